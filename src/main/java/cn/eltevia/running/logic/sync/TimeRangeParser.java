/*
 * Parses the time-range reply into the list of activity ids the server holds, keeps those not
 * already stored locally, and hands them to the IdListCallback.
 */
package cn.eltevia.running.logic.sync;

import android.text.TextUtils;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.gps.JsonUtil;
import cn.eltevia.running.holder.AuthFailedHolder;
import cn.eltevia.running.model.IMsg;
import cn.eltevia.running.model.TimeRangeMsg;
import cn.eltevia.running.provider.ActivityProviderClient;

import java.util.ArrayList;

class TimeRangeParser implements Runnable {

    final TimeRangeListener listener;

    final String result;

    TimeRangeParser(TimeRangeListener listener, String result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void run() {
        // An empty reply, an expired session or a non-success error code each returns without
        // invoking the callback, so the caller hears nothing in those cases.
        if (TextUtils.isEmpty(result)) {
            return;
        }

        if (listener.owner.isSessionExpired(result)) {
            AppContext.getEventBus().post(new AuthFailedHolder());
            return;
        }

        TimeRangeMsg timeRangeMsg = JsonUtil.fromJson(result, TimeRangeMsg.class);
        if (timeRangeMsg.getErrorCode() != IMsg.ERR_SUCCESS_CODE) {
            // TODO handle error code
        } else {

            ArrayList<String> activityIds = timeRangeMsg.getTimeSet();
            ArrayList<String> missingIds = new ArrayList<String>();
            // For example, server ids a, b and c with b already stored yield [a, c]. If every id
            // is already stored, the result is an empty list, which is still delivered.
            for (String id : activityIds) {
                // filter out activities which already existed.
                if (!ActivityProviderClient.hasActivity(id)) {
                    missingIds.add(id);
                }
            }

            if (listener.callback !=null) {
                listener.callback.onIdsReceived(missingIds);
            }
        }
    }
}
