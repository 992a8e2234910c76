/*
 * Completion callback for DataService's direct download; it posts SyncCompleteTask to the main
 * thread instead of acting on SyncManager's calling thread.
 */
package cn.eltevia.running.service;

import cn.eltevia.running.common.executor.TaskExecutor;
import cn.eltevia.running.logic.sync.SyncManager;

class SyncCompleteCallback implements SyncManager.Callback {
    final DataService service;

    SyncCompleteCallback(DataService service) {
        this.service = service;
    }

    @Override
    public void onComplete() {
        TaskExecutor.postToMain(new SyncCompleteTask(this));
    }
}
