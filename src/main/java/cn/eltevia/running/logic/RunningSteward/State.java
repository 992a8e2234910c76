/*
 * Defines the common base for the four running states and the rule that sorts one ActivityUnit
 * into RUNNING, REST or BUS. Each subclass gets the machine, so it can request transitions, and
 * the sink, so it can emit units.
 */
package cn.eltevia.running.logic.RunningSteward;

import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.common.preference.Preferences;
import cn.eltevia.running.logic.motion.StepSink;

public abstract class State {

    protected StateMachine stateMachine;
    protected StepSink dataSource;


    protected State(StateMachine mMachine, StepSink mSource) {
        stateMachine = mMachine;
        dataSource = mSource;
    }

    abstract void onUpdate(ActivityUnit unit);

    abstract void onExit();

    abstract void onEnter();

    public enum ActiveStatus
    {
        RUNNING,
        REST,
        BUS,
        STOP
    }

    /**
     * With auto-pause off, everything is RUNNING. A zero or negative duration is also RUNNING,
     * which avoids dividing by zero. Distance at most 0.1 with at most one step is REST. Otherwise
     * speed decides: with distance 40 over duration 4, speed is 10, which is BUS for mode 1 (limit
     * 8) but RUNNING for mode 2 (limit 13).
     */
    ActiveStatus classifyStatus(ActivityUnit unit) {
        ActiveStatus status;
        if (!Preferences.getBoolean("pref_auto_pause", false)) {
            status = ActiveStatus.RUNNING;
        } else if (unit.duration <= 0) {
            status = ActiveStatus.RUNNING;
        } else if (unit.distance <= 0.1 && unit.stepCount <= 1) {
            Logger.debug("detectStatus", "REST -- "+unit.distance+","+unit.stepCount);
            status = ActiveStatus.REST;
        } else if ((unit.transportMode == 1 && unit.distance / unit.duration >= 8) || (unit.transportMode == 2 && unit.distance / unit.duration >= 13)) {
            Logger.debug("detectStatus", "BUS -- "+(unit.distance / unit.duration)+","+(unit.distance / (unit.stepCount + 1)));
            status = ActiveStatus.BUS;
        } else {
            Logger.debug("detectStatus", "RUNNING");
            status = ActiveStatus.RUNNING;
        }
        return status;
    }
}
