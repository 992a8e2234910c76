/*
 * Carries a single click type code set in the constructor. Callers compare getType against the
 * CLICK_ constants, whose values are all distinct, so any event built through the constructor
 * replaces the -1 default.
 */
package cn.eltevia.vplayer.event;

public class PlayerClickEvent {
	public static final int CLICK_MUSIC = 0x01;
	public static final int CLICK_PAUSE = 0x02;
	public static final int CLICK_LAST = 0x03;
	public static final int CLICK_NEXT = 0x04;
	public static final int CLICK_RESUME = 0x05;
	public static final int CLICK_COMPLETED = 0x06;
	public static final int CLICK_START_PLAY = 0x07;
	public static final int CLICK_RESTART = 0x08;
	public static final int CLICK_BACK = 0x15b;
	public static final int CLICK_CLOSE = 0x2bf;
	
	private int type = -1;
	
	public PlayerClickEvent(int pType) {
		type = pType;
	}

	public int getType() {
		return type;
	}
}
