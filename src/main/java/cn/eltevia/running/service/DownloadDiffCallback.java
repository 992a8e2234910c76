package cn.eltevia.running.service;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.holder.IndexHolder;
import cn.eltevia.running.logic.sync.SyncManager;

import java.util.List;

/**
 * Downloads the ids found by sync. An empty list posts codeDownloadEmpty and lets the service stop
 * if nothing else is running.
 */
class DownloadDiffCallback implements SyncManager.IdListCallback {
    final DataService service;

    DownloadDiffCallback(DataService service) {
        this.service = service;
    }

    @Override
    public void onIdsReceived(List<String> ids) {
        if (! ids.isEmpty()) {
            AppContext.getEventBus().post(new IndexHolder(SyncEventCodes.codeDownloadStarted));
            SyncManager.getInstance().downloadActivities(ids, new DownloadCompleteCallback(this));
        }  else {
            AppContext.getEventBus().post(new IndexHolder(SyncEventCodes.codeDownloadEmpty));
            service.stopIfIdle();
        }
    }
}
