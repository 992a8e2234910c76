package cn.eltevia.vplayer.common.util;

import android.text.TextUtils;

import cn.eltevia.vplayer.common.VPlayerConfig;

import java.io.File;

/**
 * Maps media URLs to files in <external files>/download/, the folder the host also fills from its
 * assets. A file is named after the last path segment of its URL, without query or fragment, so
 * "http://host/media/M1.mp4?v=2" is stored as download/M1.mp4.
 */
public class DownloadUtils {

    public static final String DOWNLOAD_DIR_NAME = "download";

    public static String getDownloadDir() {
        return VPlayerConfig.getAppContext().getExternalFilesDir(null) + File.separator + DOWNLOAD_DIR_NAME;
    }

    public static String convertUrlToDownloadPath(String url) {
        return getDownloadDir() + File.separator + getFileName(url);
    }

    /**
     * Only the file's presence can be checked: the checksums of the media are not stored.
     * Downloads are written to a temporary file and renamed when complete, so a present file is a
     * whole one.
     */
    public static boolean hasUrlDownloaded(String url) {
        File file = new File(convertUrlToDownloadPath(url));
        return file.isFile() && file.length() > 0;
    }

    /**
     * A URL with no last segment (e.g. ending in '/') is named by its hash instead.
     */
    static String getFileName(String url) {
        String path = url;
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (TextUtils.isEmpty(name)) {
            name = Integer.toHexString(url.hashCode());
        }
        return name;
    }
}
