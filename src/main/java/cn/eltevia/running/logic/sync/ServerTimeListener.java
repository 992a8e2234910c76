/*
 * Handles the server-time reply that begins a sync. It checks for an expired session, then asks
 * the owner for the ids of activities recorded between the server's time and the device's current
 * time, passing the id-list callback along.
 */
package cn.eltevia.running.logic.sync;

import android.text.TextUtils;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.gps.JsonUtil;
import cn.eltevia.running.holder.AuthFailedHolder;
import cn.eltevia.running.model.CheckMsg;
import cn.eltevia.running.model.IMsg;

import com.android.volley.Response;

class ServerTimeListener implements Response.Listener<String> {
    final SyncManager owner;

    final SyncManager.IdListCallback callback;

    ServerTimeListener(SyncManager manager, SyncManager.IdListCallback cb) {
        owner = manager;
        callback = cb;
    }

    @Override
    public void onResponse(String result) {
        handleTimeResponse(result);
    }

    public void handleTimeResponse(String result) {
        // An empty reply ends the chain, and the callback is never invoked.
        if (TextUtils.isEmpty(result)) {
            return;
        }

        // An expired session posts AuthFailedHolder on the event bus instead of continuing.
        if (owner.isSessionExpired(result)) {
            AppContext.getEventBus().post(new AuthFailedHolder());
            return;
        }

        CheckMsg checkMsg = JsonUtil.fromJson(result, CheckMsg.class);
        if (checkMsg.getErrorCode() != IMsg.ERR_SUCCESS_CODE) {
            // TODO handle error code
        } else {
            // use server-time as start time, local-time as end time.
            final String bt = checkMsg.getTime();
            // Converts milliseconds to whole seconds, so 1234567 ms becomes 1234.
            long currentTimeInSecond = System.currentTimeMillis() / 1000;
            final String et = String.valueOf(currentTimeInSecond);

            owner.fetchMissingActivityIds(bt, et, callback);
        }
    }


}
