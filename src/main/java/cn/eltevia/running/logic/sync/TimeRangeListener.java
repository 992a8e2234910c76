/*
 * Receives the reply that lists activity times in a range and passes it to a TimeRangeParser task
 * via TaskExecutor.submit, so parsing and local lookups run off the response callback.
 */
package cn.eltevia.running.logic.sync;

import cn.eltevia.running.common.executor.TaskExecutor;

import com.android.volley.Response;

class TimeRangeListener implements Response.Listener<String> {
    final SyncManager owner;

    final SyncManager.IdListCallback callback;

    TimeRangeListener(SyncManager manager, SyncManager.IdListCallback cb) {
        owner = manager;
        callback = cb;
    }

    @Override
    public void onResponse(String result) {
        handleTimeRangeResponse(result);
    }

    public void handleTimeRangeResponse(String result) {
        TaskExecutor.submit(new TimeRangeParser(this, result));
    }
}
