/*
 * Runs after a run stops, off the receiver's thread. It loads the stored activity for the given
 * start time. If that activity exists and its distance is at least 200, it uploads it, opens its
 * detail screen and reports the run as completed. Otherwise it logs and shows a toast saying the
 * distance is too short to save.
 */
package cn.eltevia.running.receiver;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.common.util.ToastUtils;
import cn.eltevia.running.gps.RunEventReporter;
import cn.eltevia.running.gps.RunHelper;
import cn.eltevia.running.logic.sync.ActivityUploader;
import cn.eltevia.running.model.XMActivity;
import cn.eltevia.running.provider.ActivityProviderClient;

class ActivitySaveTask implements Runnable {

    final UIActionReceiver receiver;
    /**
     * Serves as the lookup key passed to ActivityProviderClient.getActivityById; it is the same
     * value UIActionReceiver read from the stop broadcast.
     */
    final double startTime;

    ActivitySaveTask(UIActionReceiver receiver, double startTime) {
        this.receiver = receiver;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        XMActivity recordActivity = ActivityProviderClient.getActivityById(startTime);
        Logger.debug("Dozen", " onStopEvent : " + recordActivity);
        // The negated comparison accepts a distance of exactly 200. A null activity falls to the
        // else branch, so the toast covers both "not found" and "too short".
        if (recordActivity != null && !(recordActivity.getDistance() < 200.f)) {
            ActivityUploader.getInstance().uploadActivity(recordActivity, null);
            RunHelper.startDetailActivity(startTime, true);
            RunEventReporter.reportRunCompleted(recordActivity);
        } else {
            Logger.debug("Dozen", " 你的运动距离过短，不予保存");
            ToastUtils.show(AppContext.getContext(), "你的运动距离过短，不予保存");
        }
    }
}
