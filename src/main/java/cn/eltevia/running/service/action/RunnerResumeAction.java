package cn.eltevia.running.service.action;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.holder.RunStateEvent;
import cn.eltevia.running.service2.RunControl;
import cn.eltevia.running.service.RunnerService;

/**
 * Calls RunControl.resumeRun(), then posts the shared run-state event so subscribers see the
 * changed state.
 */
public class RunnerResumeAction extends ServiceAction {

    public RunnerResumeAction(RunnerService service) {
        super(service);
    }

    @Override
    public void execute() {
        RunControl.resumeRun();
        AppContext.getEventBus().post(new RunStateEvent(4, 0));
    }
}
