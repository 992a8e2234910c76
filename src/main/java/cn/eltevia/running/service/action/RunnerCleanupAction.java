package cn.eltevia.running.service.action;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.holder.RunStateEvent;
import cn.eltevia.running.service2.RunControl;
import cn.eltevia.running.service.RunnerService;

/**
 * Refreshes the notification first, then pauses the run through RunControl and tells event-bus
 * subscribers.
 */
public class RunnerCleanupAction extends ServiceAction {

    public RunnerCleanupAction(RunnerService service) {
        super(service);
    }

    @Override
    public void execute() {
        service.refreshNotification();
        RunControl.pauseRun();
        // The same RunStateEvent(4, 0) is posted by the start, stop and resume actions, always
        // after the RunControl call.
        AppContext.getEventBus().post(new RunStateEvent(4, 0));
    }
}
