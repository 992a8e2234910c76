/*
 * Wraps one RunEventModel event entry, set by the constructor and returned unchanged by getEvent.
 */
package cn.eltevia.running.holder;

import cn.eltevia.running.model.RunEventModel;

public class EventHolder {
    RunEventModel.EventEntity event;

    public EventHolder(RunEventModel.EventEntity event) {
        this.event = event;
    }

    public RunEventModel.EventEntity getEvent() {
        return event;
    }
}
