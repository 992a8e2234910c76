/*
 * Moves the end of a download started by DownloadDiffCallback onto the main thread, where
 * DownloadCompleteTask posts the result and may stop the service.
 */
package cn.eltevia.running.service;

import cn.eltevia.running.common.executor.TaskExecutor;
import cn.eltevia.running.logic.sync.SyncManager;

class DownloadCompleteCallback implements SyncManager.Callback {

    final DownloadDiffCallback parent;

    DownloadCompleteCallback(DownloadDiffCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete() {
        TaskExecutor.postToMain(new DownloadCompleteTask(this));
    }
}
