package cn.eltevia.running.service;

import android.content.Intent;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.logic.sync.SyncManager;
import cn.eltevia.running.ui.activity.DialogActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the diff dialog with the cloud ids, then stops the service. An empty list opens nothing
 * and lets the service stop if nothing else is running.
 */
class CheckDiffCallback implements SyncManager.IdListCallback {
    final DataService service;

    CheckDiffCallback(DataService service) {
        this.service = service;
    }

    @Override
    public void onIdsReceived(List<String> ids) {
        Intent intent;

        Logger.info(DataService.logTag, " checkoutDiff : " + ids.size());
        if (! ids.isEmpty()) {
            intent = new Intent(AppContext.getContext(), DialogActivity.class);
            // NEW_TASK is needed because the activity is started from a service. The ids are
            // copied into an ArrayList for the extra.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("extra_action", "action_check_diff");
            intent.putStringArrayListExtra("diff_on_cloud", new ArrayList<String>(ids));
            service.startActivity(intent);

            service.stopSelf();
        } else {
            service.stopIfIdle();
        }
    }
}
