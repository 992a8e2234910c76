/*
 * Service action whose only step is asking the owning RunnerService to push an activity update.
 */
package cn.eltevia.running.service.action;

import cn.eltevia.running.service.RunnerService;

public class ReleaseServiceAction extends ServiceAction {

    public ReleaseServiceAction(RunnerService service) {
        super(service);
    }

    @Override
    public void execute() {
        service.pushActivityUpdate();
    }
}
