package cn.eltevia.running.holder;

/**
 * A change of the run state. Modes as posted: 1 status from the service (state = its value),
 * 2 auto-pause (state = step count or duration), 3 auto-resume, 4 run command handled.
 */
public class RunStateEvent {
    private int mode;
    private int state;

    public RunStateEvent(int mode) {
        this.mode = mode;
    }

    public RunStateEvent(int mode, int state) {
        this.mode = mode;
        this.state = state;
    }

    public int getMode() {
        return mode;
    }

    public int getState() {
        return state;
    }
}
