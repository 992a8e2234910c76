/*
 * Routes each ActivityUnit to the current state and swaps states on request. It always starts in
 * RunningState.
 */
package cn.eltevia.running.logic.RunningSteward;

import cn.eltevia.running.logic.motion.StepSink;

public class StateMachine {

    public static final int REST_THRESHOLD = 60;

    public static final int BUS_THRESHOLD = 20;

    /**
     * totalDuration in the states is an int, so it can never exceed this value.
     */
    public static final int STOP_THRESHOLD = Integer.MAX_VALUE;

    State runningState;

    State restState;

    State busState;

    State stopState;

    State currentState;

    public StateMachine(StepSink mSink) {
        // currentState is assigned again once the states exist. The initial state's onEnter is not
        // called, so RunningState starts from its field defaults.
        currentState = runningState;
        runningState = new RunningState(this, mSink);
        restState = new RestState(this, mSink);
        busState = new BusState(this, mSink);
        stopState = new StopState(this, mSink);
        currentState = runningState;
    }

    /**
     * onExit runs on the old state before onEnter runs on the new one, so a state being re-entered
     * is reset after it is left.
     */
    public void changeState(State newState) {
        currentState.onExit();
        currentState = newState;
        currentState.onEnter();
    }

    public void dispatch(ActivityUnit unit) {
        currentState.onUpdate(unit);
    }

    public State getBusState() {
        return busState;
    }

    public State getRestState() {
        return restState;
    }

    public State getRunningState() {
        return runningState;
    }

    public State getStopState() {
        return stopState;
    }
}
