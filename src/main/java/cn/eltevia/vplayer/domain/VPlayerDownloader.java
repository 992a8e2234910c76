/*
 * Checks whether a combo's media files are all on the device and downloads the rest through
 * DownloadHandler. checkComboDownloadCompleted fills downloadUrlSet with the combo's URLs that are
 * still missing. downloadComboByCode downloads that same set, so it only makes sense after a check
 * for the same combo. The other methods pass through to the handler.
 */
package cn.eltevia.vplayer.domain;

import android.text.TextUtils;

import cn.eltevia.vplayer.IVPlayerDownloadCallback;
import cn.eltevia.vplayer.common.util.DownloadHandler;
import cn.eltevia.vplayer.common.util.DownloadUtils;
import cn.eltevia.vplayer.dao.Motion;
import cn.eltevia.vplayer.db.DaoManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

public class VPlayerDownloader {

    /**
     * Shared between the check and the download; it holds the URLs left over from the latest
     * check.
     */
    private Collection<String> downloadUrlSet = new HashSet<>();

    private DownloadHandler downloadHandler = new DownloadHandler();

    /**
     * 检查下载状态并标记vplayer好的是否已经下载完成
     */
    public boolean checkComboDownloadCompleted(String downloadComboCode) {
        if (TextUtils.isEmpty(downloadComboCode)) {
            throw new IllegalArgumentException("downloadComboCode is null");
        }

        // Clears the URLs from an earlier check so they don't carry over into this combo's set.
        downloadUrlSet.clear();

        // An empty list is treated the same as null: the combo counts as unknown and the method
        // throws.
        List<Motion> motions = DaoManager.getMotionsByComboCodeWithoutRest(downloadComboCode);
        if (motions == null || motions.isEmpty()) {
            throw new IllegalStateException("checkComboDownloadCompleted comboCode not exist : " + downloadComboCode);
        }

        // Motions that share a URL add it only once, because the field is a HashSet.
        for (Motion motion : motions) {
            if (!TextUtils.isEmpty(motion.getDownloadAudioUrl())) {
                downloadUrlSet.add(motion.getDownloadAudioUrl());
            }
            if (!TextUtils.isEmpty(motion.getDownloadVideoUrl())) {
                downloadUrlSet.add(motion.getDownloadVideoUrl());
            }
        }

        // Iterates over a copy so that removing from downloadUrlSet doesn't change the set while
        // it is being traversed.
        List<String> copiedUrls = new ArrayList<>(downloadUrlSet);
        for (String url : copiedUrls) {
            if (DownloadUtils.hasUrlDownloaded(url)) {
                downloadUrlSet.remove(url);
            }
        }
        return downloadUrlSet.isEmpty();
    }


    /**
     * The code is only checked for emptiness; the URLs come from the last
     * checkComboDownloadCompleted call, so with no check first the set is empty or belongs to
     * another combo.
     */
    public void downloadComboByCode(String downloadComboCode, IVPlayerDownloadCallback callback) {
        if (TextUtils.isEmpty(downloadComboCode)) {
            throw new IllegalArgumentException("downloadComboCode is null");
        }
        batchDownload(downloadUrlSet, callback);
    }


    public void batchDownload(Collection<String> urls, IVPlayerDownloadCallback downloadCallback) {
        downloadHandler.startDownloader(urls, downloadCallback);
    }

    public void cancelAllDownloadTask() {
        downloadHandler.cancelAll();
    }

    public boolean isDownloading() {
        return downloadHandler.isDownloading();
    }

}
