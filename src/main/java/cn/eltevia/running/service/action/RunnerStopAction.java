/*
 * Ends a run. It stops the run, posts the run-state event, and cancels the WakeupReceiver wakeup
 * and lock-screen thread. It reports distance for the run's start time, cancels the notification,
 * leaves the foreground and stops the service.
 */
package cn.eltevia.running.service.action;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.gps.NotificationHelper;
import cn.eltevia.running.holder.RunStateEvent;
import cn.eltevia.running.receiver.WakeupReceiver;
import cn.eltevia.running.service2.ActivityTracker;
import cn.eltevia.running.service2.RunControl;
import cn.eltevia.running.service.RunnerService;
import cn.eltevia.running.common.log.Logger;

public class RunnerStopAction extends ServiceAction {

    public RunnerStopAction(RunnerService service) {
        super(service);
    }

    @Override
    public void execute() {
        // The start time is read before RunControl.stopRun() and later passed to reportDistance
        // and the log.
        double startTime = ActivityTracker.getInstance().getCurrentActivity().getStartTime();
        RunControl.stopRun();
        AppContext.getEventBus().post(new RunStateEvent(4, 0));
        WakeupReceiver.cancelWakeup();
        WakeupReceiver.stopLockScreenThread();
        service.reportDistance(startTime);
        Logger.log("dozen", " stopRuncmd : " + startTime);
        NotificationHelper.cancelNotification();
        service.stopForeground(true);
        service.stopSelf();
    }
}
