/*
 * Handles a failed activity download by dropping its id from the owner's pending set, then
 * signalling completion if no ids remain.
 */
package cn.eltevia.running.logic.sync;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ActivityErrorListener implements Response.ErrorListener {
    final SyncManager owner;
    final String activityId;
    final SyncManager.Callback callback;

    ActivityErrorListener(SyncManager manager, String activityId, SyncManager.Callback callback) {
        owner = manager;
        this.activityId = activityId;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        owner.removePendingActivity(activityId);

        // A failure counts as finished, so the callback still fires when this was the last pending
        // id.
        if (owner.isAllDownloaded()) {
            owner.notifyComplete(callback);
        }
    }
}
