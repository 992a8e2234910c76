package cn.eltevia.running.logic.sync;

import cn.eltevia.running.common.io.DeflateUtils;
import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.model.XMActivity;
import cn.eltevia.running.provider.ActivityProviderClient;

class ActivityDataSaver implements Runnable {
    final ActivityDataListener listener;

    final byte[] result;

    ActivityDataSaver(ActivityDataListener listener, byte[] result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void run() {
        try {
            byte[] inflated = DeflateUtils.inflate(result);
            XMActivity activity = new XMActivity().initWithNetworkData(inflated);

            // Mark activity with uploaded flag.
            final double startTime = activity.getStartTime();
            // The upload record key is the start time as text, not the requested id.
            String activityId = String.valueOf(startTime);
            UploadRecords.markActivityUploaded(activityId);

            Logger.log(SyncManager.TAG, " download data : " + activity);

            ActivityProviderClient.insertActivity(activity);

            listener.owner.saveLocations(activity);
        } finally {
            // The activity and its locations are stored before the id leaves the pending set, so
            // completion fires only after the data is saved; if saving fails the id still leaves
            // the set, so completion is still signalled. Removal uses the requested id, which is
            // what the set holds.
            listener.owner.removePendingActivity(listener.activityId);

            if (listener.owner.isAllDownloaded()) {
                Logger.d("Lark", " download completed ....");

                listener.owner.notifyComplete(listener.callback);
            }
        }
    }


}
