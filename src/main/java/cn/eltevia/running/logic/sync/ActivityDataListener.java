/*
 * Receives the raw bytes of one requested activity and hands them to an ActivityDataSaver through
 * TaskExecutor.submitSingle, so inflating and storing run off the response callback.
 */
package cn.eltevia.running.logic.sync;

import cn.eltevia.running.common.executor.TaskExecutor;

import com.android.volley.Response;

    class ActivityDataListener implements Response.Listener<byte[]> {
        final SyncManager owner;
        final String activityId;
        final SyncManager.Callback callback;

        ActivityDataListener(SyncManager manager, String activityId, SyncManager.Callback callback) {
            this.owner = manager;
            this.activityId = activityId;
            this.callback = callback;
        }

        @Override
        public void onResponse(byte[] result) {
            handleActivityData(result);
        }

        public void handleActivityData(final byte[] result) {
            // A null body returns before any saver is created, so this id is not removed from the
            // owner's pending set here.
            if (result == null) {
                return;
            }

            TaskExecutor.submitSingle(new ActivityDataSaver(this, result));
        }
    }
