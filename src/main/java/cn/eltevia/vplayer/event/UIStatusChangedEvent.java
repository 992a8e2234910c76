/*
 * Carries no data; its empty constructor only creates an instance whose type is the signal.
 */
package cn.eltevia.vplayer.event;

/**
 * UI状态变化事件
 */
public class UIStatusChangedEvent {

	public UIStatusChangedEvent() {

	}

}
