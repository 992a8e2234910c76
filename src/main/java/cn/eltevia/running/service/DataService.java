/*
 * Runs the cloud sync work for activities as a sticky service. Each start intent carries one of
 * four actions, which hand the work to SyncManager or ActivityUploader along with a small callback
 * object. Those callbacks report progress as IndexHolder events carrying SyncEventCodes, and most
 * end by calling stopIfIdle, so the service stops only when neither downloads nor uploads are
 * still pending. Uploads first run checkAndUpload on TaskExecutor through LocalCheckTask.
 */
package cn.eltevia.running.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.executor.TaskExecutor;
import cn.eltevia.running.gps.NetworkUtil;
import cn.eltevia.running.holder.IndexHolder;
import cn.eltevia.running.logic.sync.ActivityUploader;
import cn.eltevia.running.logic.sync.SyncManager;
import cn.eltevia.running.logic.wechat.WxLoginManager;
import cn.eltevia.running.model.XMActivity;
import cn.eltevia.running.provider.ActivityProviderClient;

import java.util.ArrayList;
import java.util.List;

public class DataService extends Service {
    /**
     * Package-visible so the callback classes log under the same tag.
     */
    static String logTag = DataService.class.getSimpleName();

    public static String checkDiffCloudAction = "action_check_diff_cloud";
    public static String uploadDataAction = "action_upload_data";
    public static String downloadWithCheckAction = "action_download_data_with_check";
    public static String downloadDirectAction = "action_download_data_directly";
    private static String diffTimesExtra = "extra_difftimes";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart can deliver a null intent, which does nothing; an unknown action is
        // ignored the same way.
        if (intent != null) {
            if (checkDiffCloudAction.equals(intent.getAction())) {
                SyncManager.getInstance().sync(new CheckDiffCallback(this));
            } else if (uploadDataAction.equals(intent.getAction())) {
                uploadData();
            } else if (downloadWithCheckAction.equals(intent.getAction())) {
                downloadWithCheck();
            } else if (downloadDirectAction.equals(intent.getAction())) {
                downloadDiff(intent.getStringArrayListExtra(diffTimesExtra));
            }
        }

        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static void startAction(String action) {
        // Without a network and a logged-in user no service starts, so no result event follows.
        if (NetworkUtil.isNetworkAvailable() && WxLoginManager.getInstance().isLoggedIn()) {
            Intent intent = new Intent(AppContext.getContext(), DataService.class);
            intent.setAction(action);
            AppContext.getContext().startService(intent);
        }
    }

    public static void startDownload(List<String> diffList) {
        // Unlike startAction, only the network is checked; the list is copied because the extra
        // needs an ArrayList.
        if (NetworkUtil.isNetworkAvailable()) {
            Intent intent = new Intent(AppContext.getContext(), DataService.class);
            intent.setAction(downloadDirectAction);
            intent.putStringArrayListExtra(diffTimesExtra, new ArrayList<String>(diffList));
            AppContext.getContext().startService(intent);
        }
    }

    /**
     * Called from the completion, empty and error paths; the service stops only when SyncManager
     * reports all downloads done and ActivityUploader reports no upload running, so one finished
     * job does not stop the other.
     */
    final void stopIfIdle() {
        if (SyncManager.getInstance().isAllDownloaded() && ActivityUploader.getInstance().isNoActivityUploading()) {
            DataService.this.stopSelf();
        }
    }

    private void downloadDiff(List<String> diffList) {
        SyncManager.getInstance().downloadActivities(diffList, new SyncCompleteCallback(this));
    }

    private void downloadWithCheck() {
        SyncManager.getInstance().sync(new DownloadDiffCallback(this));
    }

    private void uploadData() {
        TaskExecutor.submit(new LocalCheckTask(this));
    }

    /**
     * Runs on a TaskExecutor thread via LocalCheckTask. If nothing is uploadable it posts
     * codeUploadEmpty; if an upload is already running it posts codeLoadFailed instead of starting
     * a second batch. Otherwise it passes the whole list's size to batchUpload and posts
     * codeLoadStarted. The first two cases try to stop at once; the third leaves stopping to
     * UploadResultCallback.
     */
    final void checkAndUpload() {
        List<XMActivity> list;

        list = ActivityProviderClient.getAllActivities();
        if (! ActivityUploader.getInstance().hasUploadableActivities(list)) {
            AppContext.getEventBus().post(new IndexHolder(SyncEventCodes.codeUploadEmpty));
            stopIfIdle();
        } else if (ActivityUploader.getInstance().hasUploadingTasks()) {
            AppContext.getEventBus().post(new IndexHolder(SyncEventCodes.codeLoadFailed));
            stopIfIdle();
        } else {
            ActivityUploader.getInstance().batchUpload(list.size(), new UploadResultCallback(this));
            AppContext.getEventBus().post(new IndexHolder(SyncEventCodes.codeLoadStarted));
        }
    }
}
