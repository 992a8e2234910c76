/*
 * Lets DataService.checkAndUpload run on a TaskExecutor thread instead of the service's main
 * thread.
 */
package cn.eltevia.running.service;

class LocalCheckTask implements Runnable {

    final DataService service;

    LocalCheckTask(DataService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.checkAndUpload();
    }
}
