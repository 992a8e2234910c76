/*
 * Runs on the main thread after a run ends: notifies the registered RunStateCallback, loads the
 * finished activity by id, and either uploads it, opens its detail screen and reports completion,
 * or shows a too-short toast.
 */
package cn.eltevia.running.service2;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.common.util.ToastUtils;
import cn.eltevia.running.logic.sync.ActivityUploader;
import cn.eltevia.running.model.XMActivity;
import cn.eltevia.running.provider.ActivityProviderClient;
import cn.eltevia.running.gps.RunEventReporter;
import cn.eltevia.running.gps.RunHelper;

class StopRunTask implements Runnable {
    final RunServiceConnection.RunEventStub stub;
    final double mChildID;

    StopRunTask(RunServiceConnection.RunEventStub stub, double childID) {
        this.stub = stub;
        this.mChildID = childID;
    }

    @Override
    public void run() {
        // The callback runs first, whatever the distance.
        if (stub.connection.callback != null) {
            stub.connection.callback.onRunStop();
        }

        XMActivity activity = ActivityProviderClient.getActivityById(mChildID);
        Logger.debug("DevLog", " onStopEvent : " + activity);

        // Written as !(distance < 200), so exactly 200 is kept and 199.9 is rejected; a missing
        // activity also takes the toast branch.
        if (activity != null && !(activity.getDistance() < 200)) {
            ActivityUploader.getInstance().uploadActivity(activity, null);
            RunHelper.startDetailActivity(mChildID, true);

            RunEventReporter.reportRunCompleted(activity);
        } else {
            Logger.debug("DevLog", " 你的运动距离过短，不予保存");
            ToastUtils.show(AppContext.getContext(), "你的运动距离过短，不予保存");
        }
    }
}
