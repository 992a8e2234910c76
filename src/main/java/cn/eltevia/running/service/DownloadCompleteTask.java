/*
 * Runs on the main thread after a checked download ends: it posts codeDownloadFinished, then
 * reaches DataService through the two parent links to call stopIfIdle.
 */
package cn.eltevia.running.service;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.holder.IndexHolder;

class DownloadCompleteTask implements Runnable {
    final DownloadCompleteCallback parent;

    DownloadCompleteTask(DownloadCompleteCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        AppContext.getEventBus().post(new IndexHolder(SyncEventCodes.codeDownloadFinished));
        parent.parent.service.stopIfIdle();
    }
}
