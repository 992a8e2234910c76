/*
 * Represents the stopped state. It ignores every unit, and on entry it posts STOP on the app event
 * bus. None of its methods requests a transition, so the machine leaves it only if some other code
 * calls changeState.
 */
package cn.eltevia.running.logic.RunningSteward;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.holder.StatusHolder;
import cn.eltevia.running.logic.motion.StepSink;

public class StopState extends State {

    private static final String TAG = "StopState";

    public StopState(StateMachine mMachine, StepSink mSink) {
        super(mMachine, mSink);
    }

    @Override
    void onUpdate(ActivityUnit unit) {

    }

    @Override
    void onExit() {
        Logger.debug(TAG, "goodbye stop");
    }

    @Override
    void onEnter() {
        Logger.info(TAG, "wakeup dark winter");
        AppContext.getEventBus().post(new StatusHolder(ActiveStatus.STOP));
    }
}
