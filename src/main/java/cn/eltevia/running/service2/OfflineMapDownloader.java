/*
 * Wraps one AMap OfflineMapManager to download, pause, stop and remove offline city maps and to
 * report a city's state. The manager is created with this object as its listener, so progress,
 * removal and update-check callbacks return to onDownload, onRemove and onCheckUpdate, which turn
 * them into OfflineMapEvent posts on the app event bus and toasts. getInstance builds the single
 * instance on first use.
 */
package cn.eltevia.running.service2;

import android.text.TextUtils;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.common.util.ToastUtils;
import cn.eltevia.running.holder.OfflineMapEvent;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.amap.api.maps.offlinemap.OfflineMapStatus;

import java.util.ArrayList;

public class OfflineMapDownloader implements OfflineMapManager.OfflineMapDownloadListener {

    private static final String LOG_TAG = OfflineMapDownloader.class.getSimpleName();

    private static OfflineMapDownloader INSTANCE = null;

    private OfflineMapManager offlineMapManager = null;

    private OfflineMapDownloader() {
        offlineMapManager = new OfflineMapManager(AppContext.getContext(), this);
    }

    public static OfflineMapDownloader getInstance() {
        if (null == INSTANCE) {
            INSTANCE = new OfflineMapDownloader();
        }
        return INSTANCE;
    }

    /**
     * An AMapException is reported at once as an error OfflineMapEvent (type -1) with a toast.
     * Progress arrives through onDownload.
     */
    public void downloadCity(String city) {
        try {
            offlineMapManager.downloadByCityName(city);
        } catch (AMapException e) {
            e.printStackTrace();
            // Shows a toast meaning "download error" and posts type -1 with code 0, the same event
            // type onDownload uses for errors.
            ToastUtils.show(AppContext.getContext(), "下载出错");
            AppContext.getEventBus().post(new OfflineMapEvent(-1, 0));
        }
    }

    public void pauseDownload () {
        offlineMapManager.pause();
    }

    public void stopDownload () {
        offlineMapManager.stop();
    }

    public void removeCity(String city) {
        // A null or empty name is rejected with IllegalArgumentException before reaching the
        // manager.
        if (TextUtils.isEmpty(city)) {
            throw new IllegalArgumentException(" city is null !!");
        } else {
            offlineMapManager.remove(city);
        }
    }

    public String getCityStatus(String city) {
        // Returns a Chinese label for not downloaded, downloading or downloaded; downloading is
        // checked first, so a city in both lists reports as downloading.
        String status = "未下载";
        if (isDownloading(city)) {
            status = "下载中";
        } else if (isDownloaded(city)) {
            status = "已下载";
        }
        return status;
    }

    public boolean isDownloading(String city) {
        // Linear scan of the manager's current downloading list; the city name must match exactly.
        ArrayList<OfflineMapCity> downloadingList = offlineMapManager.getDownloadingCityList();
        for (OfflineMapCity offlineMapCity : downloadingList) {
            if (offlineMapCity.getCity().equals(city)) {
                return true;
            }
        }
        return false;
    }

    public boolean isDownloaded(String city) {
        // Same exact-name scan, over the downloaded list.
        ArrayList<OfflineMapCity> downloadedList = offlineMapManager.getDownloadOfflineMapCityList();
        for (OfflineMapCity offlineMapCity : downloadedList) {
            if (offlineMapCity.getCity().equals(city)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDownload(int type, int completeCode, String fileName) {
        // Types 0, 1, 2, 4 and -1 post an OfflineMapEvent carrying type and completeCode. Types 4
        // and -1 also show a toast. Download exception types post as type -1 with a toast. Types 3
        // and 5 only log, and others are ignored.
        switch (type) {
            /**
             * 下载中
             */
            case 0:
                Logger.log(LOG_TAG, " downloadMapByCity status LOADING");
                // completeCode is forwarded unchanged in the event.
                AppContext.getEventBus().post(new OfflineMapEvent(type, completeCode));
                break;
            /**
             * 完成
             */
            case 4:
                Logger.log(LOG_TAG, " downloadMapByCity status success : " + fileName);
                // Shows a success toast before posting the event.
                ToastUtils.show(AppContext.getContext(), "下载成功");
                AppContext.getEventBus().post(new OfflineMapEvent(type, completeCode));
                break;
            /**
             * 下载出错
             */
            case -1:
                Logger.log(LOG_TAG, " downloadMapByCity status error : " + fileName);
                ToastUtils.show(AppContext.getContext(), "下载出错");
                AppContext.getEventBus().post(new OfflineMapEvent(type, completeCode));
                break;
            /**
             * 正在解压
             */
            case 1:
                Logger.log(LOG_TAG, " downloadMapByCity status unzip : " + fileName);
                AppContext.getEventBus().post(new OfflineMapEvent(type, completeCode));
                break;
            /**
             * 停止下载
             */
            case 5:
                // Stop and pause (3) post no event, so subscribers keep the last state they saw.
                Logger.log(LOG_TAG, " downloadMapByCity status stop");
                break;
            case 2:
                Logger.log(LOG_TAG, " downloadMapByCity status waiting");
                AppContext.getEventBus().post(new OfflineMapEvent(type, completeCode));
                break;
            case 3:
                Logger.log(LOG_TAG, " downloadMapByCity status pause");
                break;
            // The three exception statuses share one branch and are re-posted as type -1 with
            // completeCode kept, so subscribers handle a single error type.
            case OfflineMapStatus.EXCEPTION_NETWORK_LOADING:
            case OfflineMapStatus.EXCEPTION_SDCARD:
            case OfflineMapStatus.EXCEPTION_AMAP:
                Logger.log(LOG_TAG, " downloadMapByCity status exception " + type + " : " + fileName);
                ToastUtils.show(AppContext.getContext(), "下载出错");
                AppContext.getEventBus().post(new OfflineMapEvent(-1, completeCode));
                break;
            default:
                break;
        }
    }

    /**
     * Results of update checks are not acted on.
     */
    @Override
    public void onCheckUpdate(boolean hasNew, String name) {

    }

    @Override
    public void onRemove(boolean success, String name, String describe) {
        Logger.log("DevLog", " onRemove  success : " + success + " name : " + name);
        // Posts type 103 with code 0 whether or not removal succeeded, so the event alone does not
        // tell success from failure.
        AppContext.getEventBus().post(new OfflineMapEvent(103, 0));
    }
}
