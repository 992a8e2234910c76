/*
 * Runs on the main thread after a direct download ends: it posts codeDownloadFinished, the same
 * code as the checked download path, then asks the service to stop if idle.
 */
package cn.eltevia.running.service;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.holder.IndexHolder;

class SyncCompleteTask implements Runnable {
    final SyncCompleteCallback callback;

    SyncCompleteTask(SyncCompleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        AppContext.getEventBus().post(new IndexHolder(SyncEventCodes.codeDownloadFinished));
        callback.service.stopIfIdle();
    }
}
