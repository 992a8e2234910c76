/*
 * Base for command objects that keep their RunnerService and perform one step in execute().
 */
package cn.eltevia.running.service.action;

import cn.eltevia.running.service.RunnerService;

public abstract class ServiceAction {

    protected RunnerService service;

    public ServiceAction(RunnerService service) {
        this.service = service;
    }

    public abstract void execute();
}
