/*
 * Carries one RunningSteward State.ActiveStatus, fixed at construction and read through getStatus,
 * so a status can be passed as a single object.
 */
package cn.eltevia.running.holder;

import cn.eltevia.running.logic.RunningSteward.State;

public class StatusHolder {

    private static final String TAG = "RunActivityStatusChangEvent";

    private State.ActiveStatus status;

    public StatusHolder(State.ActiveStatus status)
    {
        this.status = status;
    }
    public State.ActiveStatus getStatus()
    {
        return this.status;
    }
}
