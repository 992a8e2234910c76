/*
 * Service action that asks LocationTracker2 for the tracker registered under a fixed name and
 * starts it according to preferences.
 */
package cn.eltevia.running.service.action;

import cn.eltevia.running.service2.LocationTracker2;
import cn.eltevia.running.service.RunnerService;

public class BaiduStatAction extends ServiceAction {

    public BaiduStatAction(RunnerService service) {
        super(service);
    }

    @Override
    public void execute() {
        LocationTracker2.getInstance("Baidu").startTrackingByPreference();
    }
}
