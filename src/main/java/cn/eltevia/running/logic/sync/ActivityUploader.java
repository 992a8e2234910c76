/*
 * Uploads recorded runs. Each activity's deflated data, and its image file when on Wi-Fi or when
 * pref_upload_with_MOB is set, go out as multipart requests whose listener objects call back into
 * this class. In-flight uploads are tracked by start time text in two synchronized sets, and the
 * UploadCallback gets onComplete whenever the data set is empty after a request ends.
 * UploadRecords keeps what has succeeded so later calls can skip it. A batch first posts a
 * check-start request and, unless the reply is an auth error, uploads every stored activity.
 */
package cn.eltevia.running.logic.sync;

import android.text.TextUtils;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.io.DeflateUtils;
import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.common.imageloader.RequestHelper;
import cn.eltevia.running.common.imageloader.RequestParams;
import cn.eltevia.running.common.preference.Preferences;
import cn.eltevia.running.common.util.DeviceInfo;
import cn.eltevia.running.common.util.HashUtil;
import cn.eltevia.running.gps.NetworkUtil;
import cn.eltevia.running.gps.AppConstants;
import cn.eltevia.running.gps.RunHelper;
import cn.eltevia.running.gps.ServerUrls;
import cn.eltevia.running.model.UploadMsg;
import cn.eltevia.running.model.XMActivity;
import cn.eltevia.running.model.XMBadge;
import cn.eltevia.running.model.XMReward;
import cn.eltevia.running.provider.ActivityProviderClient;
import cn.eltevia.running.service.PopCheckService;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * 运动数据上传
 */
public class ActivityUploader {


    static final String TAG = ActivityUploader.class.getSimpleName();
    /**
     * Eagerly created single instance; the constructor is private.
     */
    private static ActivityUploader instance = new ActivityUploader();

    public static ActivityUploader getInstance() {
        return instance;
    }

    private ActivityUploader() {
    }

    private static final int NO_ERROR_CODE = 0;
    /**
     * errorCode in a server reply that isAuthError treats as an authentication failure.
     */
    private static final int AUTH_ERROR_CODE = -10001;

    /**
     * Hashed once when the singleton is built and sent as the device code with every data and
     * image upload.
     */
    private String deviceId = HashUtil.hash(DeviceInfo.getDeviceId(AppContext.getContext()));

    /**
     * Start time text of each data upload in flight; the listeners remove it when the request
     * ends.
     */
    private Set<String> uploadingActivityKeys = Collections.synchronizedSet(new HashSet<String>());
    /**
     * Same for image uploads; isUploading and hasUploadingTasks read it, notifyIfIdle does not.
     */
    private Set<String> uploadingImageKeys = Collections.synchronizedSet(new HashSet<String>());
    /**
     * Held by clearActivityUploading and clearImageUploading around each removal.
     */
    final Object lock = new Object();

    /**
     * One run can produce several calls: onComplete may follow each finished request that leaves
     * no data upload in flight, and onError may follow each refused step.
     */
    public interface UploadCallback {
        /**
         * 上传结束
         */
        void onComplete();

        /**
         * 上传报错
         *
         * @param err 错误信息
         */
        void onError(String err);
    }

    public boolean isUploading(XMActivity activity) {
        return uploadingActivityKeys.contains(String.valueOf(activity.getStartTime())) ||
                uploadingImageKeys.contains(String.valueOf(activity.getStartTime()));
    }

    /**
     * 上传单条运动数据
     */
    public void uploadActivity(XMActivity activity, UploadCallback callback) {
        // With no network nothing is sent and the callback is never called.
        if (!NetworkUtil.isNetworkAvailable()) {
            return;
        }
        // Unforced and recorded on success; skipped if already recorded or not a normal exit.
        doUploadActivity(activity, callback, UploadOptions.create().setForceUpload(false).setCheckExit(true));
        // The data request has already started; only the image waits for Wi-Fi or
        // pref_upload_with_MOB, and when neither holds onError is reported anyway.
        if (Preferences.getBoolean("pref_upload_with_MOB", false)
                || NetworkUtil.isWifiNetwork()) {
            uploadActivityImage(activity, callback);
        } else {
            Logger.info(TAG, "upload returned without Wifi");
            notifyFailure("upload without network", callback);
        }
    }

    /**
     * 标记并上传 activity
     */
    public void uploadActivityFlagged(XMActivity activity, UploadCallback callback) {
        if (!NetworkUtil.isNetworkAvailable()) {
            return;
        }
        // Forced: sent even when already recorded or not a normal exit, and recorded on success.
        doUploadActivity(activity, callback, UploadOptions.create().setForceUpload(true).setCheckExit(true));
        if (Preferences.getBoolean("pref_upload_with_MOB", false)
                || NetworkUtil.isWifiNetwork()) {
            uploadActivityImage(activity, callback);
        } else {
            Logger.info(TAG, "upload returned without Wifi");
            notifyFailure("upload without network", callback);
        }
    }

    /**
     * 仅发起上传，但不标记已上传
     */
    public void uploadActivityUnflagged(XMActivity activity, UploadCallback callback) {
        if (!NetworkUtil.isNetworkAvailable()) {
            return;
        }
        // checkExit is false, so a success is not recorded and the activity stays eligible.
        doUploadActivity(activity, callback, UploadOptions.create().setForceUpload(false).setCheckExit(false));
        if (Preferences.getBoolean("pref_upload_with_MOB", false)
                || NetworkUtil.isWifiNetwork()) {
            uploadActivityImage(activity, callback);
        } else {
            Logger.info(TAG, "upload returned without Wifi");
            notifyFailure("upload without network", callback);
        }
    }

    /**
     * Example: an unforced call for an activity whose start time is already recorded returns
     * before any key is added, so no listener runs and the callback is not told.
     */
    private void doUploadActivity(XMActivity activity, UploadCallback callback, UploadOptions options) {
        String uid = Preferences.getString("pref_uid", "");
        // The uid is part of the upload URL, so without it nothing is sent.
        if (TextUtils.isEmpty(uid)) {
            Logger.info(TAG, " batchUpload uid is null");
            notifyFailure("uid is null", callback);
            return;
        }
        if (!options.isForceUpload()
                && (UploadRecords.isActivityUploaded(String.valueOf(activity.getStartTime())) || !activity.isNormalExit())) {
            Logger.debug(TAG, " activity : " + activity.getStartTime() + "don't need upload , isNormalExit : " + activity.isNormalExit());
            return;
        }
        Logger.info("Dozen", " uploading activities ： " + activity.getStartTime());
        // save the activity key in memory, when upload done, this key will be removed
        uploadingActivityKeys.add(String.valueOf(activity.getStartTime()));

        RequestParams params = buildActivityParams(activity);
        // The listeners keep the activity, callback and options so the reply can release the key
        // and decide whether to record.
        RequestHelper.executeMultipartRequest(ServerUrls.getUploadActivityUrl(uid), params,
                new ActivityUploadListener(this, activity, callback, options), new ActivityUploadErrorListener(this, activity, callback));
    }

    public boolean hasUploadingTasks() {
        return !uploadingActivityKeys.isEmpty() || !uploadingImageKeys.isEmpty();
    }

    /**
     * True if some normal-exit activity has no record. Example: 5 normal exits against 3 stored
     * records returns true without any per-activity lookup; 5 against 5 checks each one, because
     * records can belong to activities outside the list.
     */
    public boolean hasUploadableActivities(List<XMActivity> activities) {
        int officialCount = 0;
        for (XMActivity activity : activities) {
            if (activity.isNormalExit()) {
                officialCount++;
            }
        }
        int hasUploadedCount = UploadRecords.getActivityRecordCount();
        if (officialCount > hasUploadedCount) {
            return true;
        } else {
            for (XMActivity activity : activities) {
                if (activity.isNormalExit() && !UploadRecords.isActivityUploaded(String.valueOf(activity.getStartTime()))) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * 获取数据库中所有数据，对每条数据发起一个请求
     */
    public void batchUpload(int count, UploadCallback callback) {
        // Zero or negative counts report onError and send nothing.
        if (count <= 0) {
            notifyFailure("db is empty.", callback);
            return;
        }
        Logger.info("Dozen", "batchUpload...");
        getInstance().startBatchUpload(callback);
    }

    /**
     * Only the auth check happens here; CheckStartListener starts the actual uploads, and no error
     * listener is given for this request.
     */
    private void startBatchUpload(final UploadCallback callback) {
        String uid = Preferences.getString("pref_uid", "");
        if (TextUtils.isEmpty(uid)) {
            Logger.info(TAG, " batchUpload uid is null");
            notifyFailure("uid is null", callback);
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put(AppConstants.PARAM_DEVICE_CODE, HashUtil.hash(DeviceInfo.getDeviceId(AppContext.getContext())));

        RequestHelper.executeFormRequest(ServerUrls.getCheckActivityStartUrl(uid), params, new CheckStartListener(this, callback), null);
    }

    /**
     * Returns without any callback when the image file is missing or the image is already
     * recorded.
     */
    public void uploadActivityImage(XMActivity activity, UploadCallback callback) {
        String uid = Preferences.getString("pref_uid", "");
        if (TextUtils.isEmpty(uid)) {
            Logger.info(TAG, " batchUpload uid is null");
            notifyFailure("uid is null", callback);
            return;
        }

        File activityFile = new File(RunHelper.getActivityFilePath(activity));
        if (!activityFile.exists()) return;

        if (UploadRecords.isImageUploaded(String.valueOf(activity.getStartTime()))) {
            Logger.info(TAG, " batchUpload img has uploaded");
            return;
        }

        // Added only after both checks pass, so a skipped image holds no key.
        uploadingImageKeys.add(String.valueOf(activity.getStartTime()));

        RequestParams params = buildImageParams(activity);
        RequestHelper.executeMultipartRequest(ServerUrls.getUploadActivityImgUrl(uid), params,
                new ImageUploadListener(this, callback, activity), new ImageUploadErrorListener(this, activity, callback));
    }

    /**
     * 构造entity，准备请求数据
     */
    private RequestParams buildActivityParams(XMActivity activity) {
        RequestParams params = new RequestParams();
        // deviceId
        params.putString(AppConstants.PARAM_DEVICE_CODE, deviceId);
        // 运动开始时间
        params.putString(AppConstants.PARAM_START_TIME, String.valueOf(activity.getStartTime()));
        // 运动数据, compress
        byte[] activityData = DeflateUtils.deflate(activity.data());
        // The digest covers the deflated bytes, exactly what is sent as data.
        String digest = HashUtil.hash(activityData);
        // 运动数据散列值
        params.putString(AppConstants.PARAM_DATA_DIGEST, digest);
        // 运动数据 二进制内容
        params.putBytes(AppConstants.PARAM_DATA, activityData);

        return params;
    }


    /**
     * 构造图片上传请求数据
     */
    private RequestParams buildImageParams(XMActivity data) {
        RequestParams params = new RequestParams();

        params.putString(AppConstants.PARAM_DEVICE_CODE, deviceId);

        params.putString(AppConstants.PARAM_START_TIME, String.valueOf(data.getStartTime()));

        File file = new File(RunHelper.getActivityFilePath(data));
        params.putFile(AppConstants.PARAM_IMAGE, file);

        return params;
    }

    void clearImageUploading(String key) {
        synchronized (lock) {
            // remove upload image record from upload map
            uploadingImageKeys.remove(key);
        }
    }

    /**
     * Must run before notifyIfIdle so the last finished upload sees an empty set.
     */
    void clearActivityUploading(String key) {
        synchronized (lock) {
            // remove uploading record from upload map
            uploadingActivityKeys.remove(key);
        }
    }


    public boolean isNoActivityUploading() {
        return uploadingActivityKeys.isEmpty();
    }

    /**
     * Empties both sets at once; used on an auth error so nothing is reported as still uploading.
     */
    final void clearUploadingState() {
        uploadingActivityKeys.clear();
        uploadingImageKeys.clear();

    }

    /**
     * Each finished request calls this, so onComplete can fire more than once, for example when an
     * image finishes after the last data upload; image keys are not checked.
     */
    void notifyIfIdle(UploadCallback callback) {
        if (isNoActivityUploading() && null != callback) {
            callback.onComplete();
        }
    }

    /**
     * A null callback is skipped.
     */
    void notifyFailure(String msg, UploadCallback callback) {
        if (null != callback) {
            callback.onError(msg);
        }
    }

    /**
     * True only for a JSON object whose integer errorCode is -10001; other text, or a missing
     * errorCode, is logged and gives false.
     */
    boolean isAuthError(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            int errorCode = jsonObject.getInt("errorCode");
            if (errorCode == AUTH_ERROR_CODE) {
                return true;
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return false;
    }

    /**
     * Sends the same check-start request as startBatchUpload, but the reply only raises the
     * auth-failed event; an empty uid throws instead of reporting.
     */
    private void verifyAuth() {
        String uid = Preferences.getString("pref_uid", "");
        if (TextUtils.isEmpty(uid)) {
            throw new IllegalArgumentException(" uid is null !!");
        }

        Map<String, String> params = new HashMap<>();
        params.put(AppConstants.PARAM_DEVICE_CODE, HashUtil.hash(DeviceInfo.getDeviceId(AppContext.getContext())));

        RequestHelper.executeFormRequest(ServerUrls.getCheckActivityStartUrl(uid), params, new AuthCheckListener(this), null);
    }


    /**
     * Skips replies without a badge. Otherwise it stores the badge on the activity, writes the
     * activity back through the provider to keep it, and asks PopCheckService to show it.
     */
    void notifyBadge(UploadMsg uploadMsg, XMActivity xmActivity) {
        Logger.info("Dozen", " notifyBadge : " + uploadMsg);
        if (uploadMsg == null
                || uploadMsg.getRet() == null
                || uploadMsg.getRet().getBadge() == null
                || xmActivity == null) {
            return;
        }
        UploadMsg.RetEntity.BadgeEntity badgeEntity = uploadMsg.getRet().getBadge();
        XMBadge xmBadge = new XMBadge(badgeEntity.getId(), badgeEntity.getName(), badgeEntity.getIcon(),
                badgeEntity.getDescpription(), badgeEntity.getGroupname());

        xmActivity.setBadge(xmBadge);

        // update the badge information
        ActivityProviderClient.insertActivity(xmActivity);
        PopCheckService.startPop("action_pop_badge", xmBadge);
    }

    void notifyReward(UploadMsg uploadMsg) {
        // Only ret type 1 starts the reward popup.
        if (uploadMsg == null || uploadMsg.getRet() == null || uploadMsg.getRet().getType() != 1) {
            return;
        }

        PopCheckService.startPop("action_pop_reward", new XMReward(uploadMsg.getRet().getReward()));
    }

    /**
     * Per-call flags with chained setters; by default an upload is not forced and is recorded.
     * forceUpload skips both the record check and the normal-exit check in doUploadActivity;
     * checkExit only decides whether a success is written to UploadRecords.
     */
    static class UploadOptions {
        private boolean forceUpload = false;
        private boolean checkExit = true;

        private UploadOptions() {
        }

        public static UploadOptions create() {
            return new UploadOptions();
        }

        public UploadOptions setForceUpload(boolean forceUpload) {
            this.forceUpload = forceUpload;
            return this;
        }

        public UploadOptions setCheckExit(boolean checkExit) {
            this.checkExit = checkExit;
            return this;
        }

        public boolean isForceUpload() {
            return forceUpload;
        }

        public boolean isCheckExit() {
            return checkExit;
        }
    }
}
