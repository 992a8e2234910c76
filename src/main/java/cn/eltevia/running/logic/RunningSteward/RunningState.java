/*
 * Passes units through to the sink while the runner is moving. It also counts rest and bus time
 * and moves the machine to RestState or BusState once either total reaches its threshold. Any
 * running unit clears both counts, so each threshold needs an unbroken stretch of that kind.
 */
package cn.eltevia.running.logic.RunningSteward;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.holder.StatusHolder;
import cn.eltevia.running.logic.motion.StepSink;

public class RunningState extends State {

    private static final String TAG = "RunningState";

    private boolean notified = false;

    int restDuration = 0;

    int busDuration = 0;

    public RunningState(StateMachine mMachine, StepSink mSource) {
        super(mMachine, mSource);
    }

    @Override
    public void onUpdate(ActivityUnit unit) {
        switch (classifyStatus(unit)) {
            case REST:
                Logger.debug(TAG, "some rest");
                restDuration += unit.duration;
                // The threshold is 60, so for example sixty one-second rest units in a row cause
                // the switch. The unit that triggers it is not emitted, because the method returns
                // first.
                if (restDuration >= StateMachine.REST_THRESHOLD) {
                    Logger.info(TAG, "transferToState=====>REST");
                    stateMachine.changeState(stateMachine.getRestState());
                    return;
                }
                break;
            case BUS:
                Logger.debug(TAG, "some bus");
                busDuration += unit.duration;
                // The bus threshold is 20, reached with >=. A rest unit leaves busDuration
                // untouched, so rest and bus time can both build up together.
                if (busDuration >= StateMachine.BUS_THRESHOLD) {
                    Logger.info(TAG, "transferToState=====>BUS");
                    stateMachine.changeState(stateMachine.getBusState());
                    return;
                }
                break;
            default:
                // This branch also catches RUNNING, so any running unit clears both counters.
                resetCounters();
        }
        Logger.debug(TAG, "notifyActivityUpdate:" + unit.distance + "," + unit.duration + "," + unit.stepCount + "," + unit.location);
        // Zero-distance units are dropped, except the first unit after entering this state, which
        // is always emitted.
        if ((unit.distance > 0 && unit.duration > 0) || !notified) {
            dataSource.emit(unit);
            notified = true;
        }
    }

    private void resetCounters() {
        restDuration = 0;
        busDuration = 0;
    }

    @Override
    public void onExit() {
        Logger.debug(TAG, "goodbye running");
    }

    @Override
    public void onEnter() {
        Logger.info(TAG, "wakeup running");
        resetCounters();
        AppContext.getEventBus().post(new StatusHolder(ActiveStatus.RUNNING));
        // Reset on each entry, so the first unit after any switch back to running is always passed
        // on.
        notified = false;
    }
}
