/*
 * Holds the machine in a "bus" state until the runner keeps running long enough, then switches
 * back to running. It also replays the units that arrived during that running streak, so the
 * distance they cover is not lost.
 */
package cn.eltevia.running.logic.RunningSteward;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.holder.StatusHolder;
import cn.eltevia.running.logic.motion.StepSink;

import java.util.ArrayList;
import java.util.List;

public class BusState extends State {

    private static final String TAG = "BusState";

    private static final int RUNNING_THRESHOLD = 3;

    /**
     * Summed with +=, which casts each result to int. A duration of 1.5 added to 0 therefore
     * leaves 1.
     */
    int runningCount = 0;

    int totalDuration = 0;

    /**
     * Holds the units of the current running streak so they can be emitted after switching back to
     * RUNNING.
     */
    List<ActivityUnit> recentUnits = new ArrayList<ActivityUnit>(20);

    public BusState(StateMachine mMachine, StepSink mSource) {
        super(mMachine, mSource);
    }

    @Override
    public void onUpdate(ActivityUnit unit) {
        totalDuration += unit.duration;

        switch (classifyStatus(unit)) {
            case RUNNING:
                runningCount += unit.duration;
                recentUnits.add(unit);
                Logger.debug(TAG, "some running");
                // The sum must exceed 3, so with one-second units the fourth consecutive running
                // unit triggers the switch.
                if (runningCount > RUNNING_THRESHOLD) {
                    Logger.debug(TAG, "transferToState=====>RUNNING");
                    // The state changes first, so onExit and onEnter have run before the buffered
                    // units, including the current one, are emitted. recentUnits is cleared again
                    // by onEnter the next time this state is entered.
                    stateMachine.changeState(stateMachine.getRunningState());
                    for (ActivityUnit lagUnit : recentUnits) {
                        // try to send those leaking locations
                        dataSource.emit(lagUnit);
                    }
                }
                break;
            default:
                Logger.debug(TAG, "keep bus");
                // Any non-running unit breaks the streak, so only consecutive running time counts
                // toward leaving.
                resetCounters();
                if (totalDuration > StateMachine.STOP_THRESHOLD) {
                    Logger.info(TAG, "transferToState=====>STOP");
                    stateMachine.changeState(stateMachine.getStopState());
                }
        }
    }

    private void resetCounters() {
        runningCount = 0;
        recentUnits.clear();
    }

    @Override
    public void onExit() {
        // Resetting here makes the total count from zero on each new visit to this state.
        totalDuration = 0;
        Logger.debug(TAG, "goodbye bus");
    }

    @Override
    public void onEnter() {
        Logger.debug(TAG, "wakeup bus");
        resetCounters();
        AppContext.getEventBus().post(new StatusHolder(ActiveStatus.BUS));
    }
}
