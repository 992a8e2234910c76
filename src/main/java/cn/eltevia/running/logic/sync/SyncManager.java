/*
 * Coordinates pulling a user's activities from the server in two phases the caller drives. sync
 * reads the user id, then ServerTimeListener and TimeRangeListener chain two form requests that
 * end in IdListCallback with the ids not yet stored locally. The caller passes ids to
 * downloadActivities, which records them in pending sets and issues one data request and one photo
 * request per id. Listener and saver classes report back through removePendingActivity and
 * removePendingImage, and a path that finds the activity set empty after its removal calls
 * notifyComplete. Both sets are guarded by lock, because removals come from response callbacks and
 * executor tasks.
 */
package cn.eltevia.running.logic.sync;

import android.content.ContentValues;
import android.text.TextUtils;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.imageloader.RequestHelper;
import cn.eltevia.running.common.util.DeviceInfo;
import cn.eltevia.running.common.util.HashUtil;
import cn.eltevia.running.gps.AppConstants;
import cn.eltevia.running.gps.ServerUrls;
import cn.eltevia.running.model.IMsg;
import cn.eltevia.running.model.IPbSerialize;
import cn.eltevia.running.model.XMActivity;
import cn.eltevia.running.model.XMSubActivity;
import cn.eltevia.running.provider.ActivityProviderClient;
import cn.eltevia.running.service2.UserInfoManager;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Download activities from server.
 * 1. download activity list from server
 * 2. fetch activity
 * 3. fetch positive image
 */

public class SyncManager {
    static final String TAG = SyncManager.class.getSimpleName();

    /**
     * Created on the first getInstance call and kept afterwards.
     */
    private static SyncManager instance = null;

    /**
     * Set by sync and read by each later request step. Those steps throw IllegalArgumentException
     * when it is empty.
     */
    private String uid;

    /**
     * Ids of activities whose data request has not finished. An empty set is the completion
     * condition.
     */
    private HashSet<String> pendingActivityIds = new HashSet<String>();

    /**
     * Ids of activities whose photo has not been saved or has failed. isAllDownloaded looks only
     * at the activity set, not at this one.
     */
    private HashSet<String> pendingImageIds = new HashSet<String>();

    /**
     * Guards both pending sets, including their replacement in downloadActivities.
     */
    private final Object lock = new Object();

    private SyncManager() {
    }

    public static SyncManager getInstance() {
        if (instance == null) {
            instance = new SyncManager();
        }

        return instance;
    }

    public interface Callback {
        /**
         * called when all data downloaded.
         */
        public void onComplete();
    }

    public interface IdListCallback {
        /**
         * called when activity id list process completed.
         */
        public void onIdsReceived(List<String> activityIds);
    }


    /**
     * Start to sync data with server.
     */
    public void sync(IdListCallback callback) {
        uid = UserInfoManager.getUid();
        // Without a signed-in user the sync returns quietly and no callback is called.
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        requestServerTime(callback);
    }

    /**
     * Request server time to get accurate current time.
     */
    private void requestServerTime(final IdListCallback callback) {
        if (TextUtils.isEmpty(uid)) {
            throw new IllegalArgumentException(" uid is null !!");
        }

        Map<String, String> params = new HashMap<String, String>();
        // The device id is hashed before sending, and every request here carries it.
        params.put(AppConstants.PARAM_DEVICE_CODE, HashUtil.hash(DeviceInfo.getDeviceId(AppContext.getContext())));

        Response.Listener<String> listener = new ServerTimeListener(this, callback);

        // A null error listener is passed, so the chain continues only through
        // ServerTimeListener's success path.
        RequestHelper.executeFormRequest(ServerUrls.getCheckActivityStartUrl(uid), params, listener, null);
    }


    /**
     * Fetch ids of all activities between the corresponding time range.
     */
    final void fetchMissingActivityIds(final String bt, final String et, final IdListCallback callback) {
        if (TextUtils.isEmpty(uid)) {
            throw new IllegalArgumentException(" uid is null !!");
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put(AppConstants.PARAM_DEVICE_CODE, HashUtil.hash(DeviceInfo.getDeviceId(AppContext.getContext())));
        // bt is the server's time string and et is the local time in seconds; both come from
        // ServerTimeListener.
        params.put(AppConstants.PARAM_BEGIN_TIME, bt);
        params.put(AppConstants.PARAM_END_TIME, et);

        Response.Listener<String> listener = new TimeRangeListener(this, callback);


        RequestHelper.executeFormRequest(ServerUrls.getCheckActivityRangeUrl(uid), params, listener, null);
    }

    /**
     * Fetch activity image.
     *
     * @param activityId activity full time
     */
    private void fetchImageInfo(String activityId) {

        if (TextUtils.isEmpty(uid)) {
            throw new IllegalArgumentException(" uid is null !!");
        }

        // avoid re-download
        if (ActivityProviderClient.hasActivity(activityId)) {
            return;
        }

        Map<String, String> params = buildParams(activityId);

        RequestHelper.executeFormRequest(ServerUrls.getDownloadActivityImgUrl(uid), params, new  ImageInfoListener(this, activityId), null);

    }

    /**
     * Fetch activity.
     */
    private void downloadActivity(String activityId, Callback callback) {
        if (TextUtils.isEmpty(uid)) {
            throw new IllegalArgumentException(" uid is null !!");
        }

        // avoid re-download
        if (ActivityProviderClient.hasActivity(activityId)) {
            return;
        }

        Map<String, String> params = buildParams(activityId);


        // The success and failure listeners both carry the id and callback, so either path can
        // clear the pending entry and signal completion.
        RequestHelper.executeBytesRequest(ServerUrls.getDownloadActivityUrl(uid), params, new ActivityDataListener(this, activityId, callback), new ActivityErrorListener(this, activityId, callback));
    }

    /**
     * Download activities.
     */
    public void downloadActivities(List<String> activityIds, Callback callback) {

        // record for download complete condition checking.
        synchronized (lock) {
            // The sets are replaced rather than added to, so ids still pending from an earlier
            // call are dropped and duplicate ids collapse to one entry. They are filled before any
            // request goes out, so an early response finds its id.
            pendingActivityIds = new HashSet<String>(activityIds);
            pendingImageIds = new HashSet<String>(activityIds);
        }

        for (String id : activityIds) {
            // Data and photo requests are issued independently, and their responses can arrive in
            // either order.
            downloadActivity(id, callback);

            fetchImageInfo(id);
        }
    }

    /**
     * Build http params.
     */
    private Map<String, String> buildParams(String activityId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put(AppConstants.PARAM_DEVICE_CODE, HashUtil.hash(DeviceInfo.getDeviceId(AppContext.getContext())));
        params.put(AppConstants.PARAM_ACTIVITY_ID, activityId);
        return params;
    }

    final void removePendingImage(String activityId) {
        synchronized (lock) {
            // Removing an id that is not in the set has no effect, so a repeated report changes
            // nothing.
            pendingImageIds.remove(activityId);
        }
    }

    final void removePendingActivity(String activityId) {
        synchronized (lock) {
            pendingActivityIds.remove(activityId);
        }
    }

    /**
     * Check whether all activities are downloaded.
     */
    public boolean isAllDownloaded() {
        synchronized (lock) {
            // This is also true before downloadActivities is ever called, because the set starts
            // empty.
            return pendingActivityIds.isEmpty();
        }
    }

    public boolean hasPendingActivities() {
        synchronized (lock) {
            return !pendingActivityIds.isEmpty();
        }
    }

    /**
     * Save location data with provider.
     */
    void saveLocations(XMActivity activity) {
        // Locations from every sub-activity are flattened into one list and inserted in a single
        // bulk call. Each row holds the item's key and serialized data.
        List<XMSubActivity> subActivityList = activity.getSubActivities();
        List<IPbSerialize> allLocations = new ArrayList<IPbSerialize>();
        for (XMSubActivity subActivity : subActivityList) {
            List locations = subActivity.getLocations();

            allLocations.addAll(locations);
        }

        List<ContentValues> values = new ArrayList<ContentValues>();
        for (IPbSerialize s : allLocations) {
            ContentValues cv = new ContentValues();
            cv.put("key", s.key());
            cv.put("value", s.data());

            values.add(cv);
        }

        ActivityProviderClient.bulkInsertLocations(values);
    }

    /**
     * Notify the callback that all data downloaded.
     */
    void notifyComplete(Callback callback) {
        if (callback != null) {
            callback.onComplete();
        }
    }

    /**
     * Reports an expired session only when the reply is a JSON object whose errorCode equals
     * IMsg.ERR_AUTH_FAILED. Unparsable text, or a missing or non-integer errorCode, is printed and
     * treated as not expired.
     */
    final boolean isSessionExpired(String result) {
        boolean expired = false;

        try {
            // extract error info from result.
            JSONObject jsonObject = new JSONObject(result);
            final int errorCode = jsonObject.getInt("errorCode");

            // Session expired
            if (errorCode == IMsg.ERR_AUTH_FAILED) {
                expired = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return expired;
    }

}
