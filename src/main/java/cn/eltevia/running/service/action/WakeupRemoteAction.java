/*
 * Logs an analytics event, with the service as context, recording a wakeup that came from the
 * remote process.
 */
package cn.eltevia.running.service.action;

import cn.eltevia.running.gps.Analytics;
import cn.eltevia.running.service.RunnerService;

public class WakeupRemoteAction extends ServiceAction {

    public WakeupRemoteAction(RunnerService service) {
        super(service);
    }

    @Override
    public void execute() {
        Analytics.logEvent(service, "WakeupFromRemoteProcess");
    }
}
