/*
 * Keeps the player's UI status in a process-wide static field, plus a separate countdown-finished
 * flag. setStatus may only run on the UI thread. It opens or closes the "ResumeTraining" analytics
 * duration around a pause and broadcasts UIStatusChangedEvent so views re-read getStatus.
 */
package cn.eltevia.vplayer.ui.view;

import cn.eltevia.vplayer.VPlayer;
import cn.eltevia.vplayer.common.VPlayerConfig;
import cn.eltevia.vplayer.common.thread.ThreadPool;
import cn.eltevia.vplayer.event.UIStatusChangedEvent;

public class PlayerStatus {
    public static final int STATUS_START = 0;
    public static final int STATUS_PAUSE = 1;
    public static final int STATUS_REST = 2;
    public static final int STATUS_PREVIEW = 3;


    private static int sStatus = STATUS_START;

    private static boolean countdownFinished = false;

    public static int getStatus() {
        return sStatus;
    }

    public static void setStatus(int status) {
        // A call off the UI thread throws IllegalArgumentException before anything changes.
        if (!ThreadPool.ensureRunOnUi()) {
            throw new IllegalArgumentException("update ui status should be on ui thread.");
        }

        sStatus = status;
        // Rest and preview start no analytics event, and the change event is posted even when the
        // status is unchanged.
        if (sStatus == STATUS_PAUSE) {
            VPlayer.getAnalytics().onEventBegin(VPlayerConfig.getAppContext(), "ResumeTraining", "duration");
        } else if (sStatus == STATUS_START) {
            VPlayer.getAnalytics().onEventEnd(VPlayerConfig.getAppContext(), "ResumeTraining", "duration");
        }
        VPlayerConfig.getBus().post(new UIStatusChangedEvent());
    }

    /**
     * The flag is only stored and returned here; this class never reads it itself.
     */
    public static void setCountdownFinished(boolean finished) {
        countdownFinished = finished;
    }

    public static boolean isCountdownFinished() {
        return countdownFinished;
    }
}
