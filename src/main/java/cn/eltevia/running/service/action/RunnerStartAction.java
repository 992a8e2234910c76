/*
 * Starts a run through RunControl and posts the shared run-state event to the event bus. It then
 * schedules the WakeupReceiver wakeup and starts its lock-screen thread.
 */
package cn.eltevia.running.service.action;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.holder.RunStateEvent;
import cn.eltevia.running.receiver.WakeupReceiver;
import cn.eltevia.running.service2.RunControl;
import cn.eltevia.running.service.RunnerService;

public class RunnerStartAction extends ServiceAction {

    public RunnerStartAction(RunnerService service) {
        super(service);
    }

    @Override
    public void execute() {
        RunControl.startRun();
        AppContext.getEventBus().post(new RunStateEvent(4, 0));
        WakeupReceiver.scheduleWakeup();
        WakeupReceiver.startLockScreenThread();
    }

}
