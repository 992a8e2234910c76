package cn.eltevia.running.service2;

import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.common.preference.Preferences;

/**
 * The state of the run, kept in the shared preferences so that the service process and the UI
 * process read the same value. States: 0 started, 1 paused, 2 running again after a pause,
 * 3 stopped (also when no run was ever started), 4 paused automatically.
 */
public class RunStateNotifier {

    private static final String TAG = "RunStateNotifier";

    private static final String PREF_RUN_STATE = "pref_run_state";

    public static final int STATE_STARTED = 0;
    public static final int STATE_PAUSED = 1;
    public static final int STATE_RESUMED = 2;
    public static final int STATE_STOPPED = 3;
    public static final int STATE_AUTO_PAUSED = 4;

    public static int getState() {
        return Preferences.getInt(PREF_RUN_STATE, STATE_STOPPED);
    }

    public static void setState(int state) {
        Preferences.putInt(PREF_RUN_STATE, state);
    }

    /**
     * A state change commanded by the user (start, pause, resume, stop); logged with the state it
     * replaces.
     */
    public static void notifyState(int state) {
        Logger.info(TAG, "run state " + getState() + " -> " + state);
        setState(state);
    }
}
