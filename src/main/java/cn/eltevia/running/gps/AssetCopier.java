/*
 * Copies files bundled in the app's assets out to its storage so other code can open them as
 * ordinary files. Each public copy method guards itself so repeated calls are cheap: watermarks by
 * a stored version number, the dynamic background by a stored boolean, and downloads and
 * thumbnails by whether their target directory already exists. The private copy helpers share one
 * pattern: read an asset fully into memory, create the target's parent directories, then overwrite
 * the target. They differ only in source folder and target path, and they print or ignore I/O
 * errors rather than throw them. syncUploadedActivities instead forwards a saved set of uploaded
 * activities to UploadRecords.
 */
package cn.eltevia.running.gps;

import android.content.Context;
import android.content.res.AssetManager;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.preference.Preferences;
import cn.eltevia.running.common.util.FileUtil;
import cn.eltevia.running.logic.sync.UploadRecords;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;

public class AssetCopier {

    public static final int WATERMARK_VERSION_LIMIT = 30;

    /**
     * Compared with the stored pref_version_watermark value; raising it makes the next
     * copyWatermarks call copy every watermark folder again and store the new number.
     */
    private static final int WATERMARK_VERSION = 3;
    private static final int TRAIN_IMAGE_COUNT = 11;
    private static final int THUMBNAIL_COUNT = 19;
    private static final int MAX_ASSET_REVISION = 53;
    private static final int MIN_VERSION = 1;
    private static final int DEFAULT_FLAG = 1;

    private static String BG_IMAGE_NAME = "bg_runner.png";
    private static String SHARE_LOGO_NAME = "runner_share_logo.png";

    /**
     * Each name is an asset folder; copyWatermarks copies it to watermark/<name>/ under the
     * external files directory.
     */
    private static String[] WATERMARK_NAMES = new String[]{
            "watermark1", "watermark2", "watermark3", "watermark4", "watermark5", "watermark6"};

    private static String[] TRAIN_IMAGE_NAMES = new String[TRAIN_IMAGE_COUNT];

    private static String[] THUMBNAIL_NAMES = new String[19];

    /**
     * Reads image/<assetName> from assets and writes it as targetName directly under the external
     * files directory, replacing any existing content.
     */
    private static void copyImageAsset(Context context, String assetName, String targetName) {
        AssetManager assetManager = context.getAssets();
        InputStream stream = null;
        FileOutputStream os = null;
        try {
            stream = assetManager.open("image" + File.separator + assetName);
            // The whole asset is held in one buffer sized from available(), so the copy is one
            // read followed by one write.
            byte[] buffer = new byte[stream.available()];
            stream.read(buffer);
            stream.close();

            File file = new File(context.getExternalFilesDir(null) + File.separator + targetName);
            if (!file.exists()) {
                // Missing parent directories are created first, so a targetName containing a
                // subfolder also works.
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            os = new FileOutputStream(file);
            os.write(buffer);
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(stream);
            closeQuietly(os);
        }
    }

    public static void copyWatermarks(Context context) {
        String watermarkDir = context.getExternalFilesDir(null) + File.separator + "watermark";
        int oldVersion = Preferences.getInt("pref_version_watermark", 0);
        // Example: a stored 0 or 2 is below 3, so all six folders are copied and 3 is stored;
        // later calls read 3 and skip the copy.
        if (oldVersion < WATERMARK_VERSION) {
            for (String s : WATERMARK_NAMES) {
                copyNestedAssetDir(context, s, watermarkDir);
            }
            Preferences.putInt("pref_version_watermark", WATERMARK_VERSION);
        }
    }

    public static void copyDownloads(Context context) {
        String downloadDir = context.getExternalFilesDir(null) + File.separator + "download";
        File file = new File(downloadDir);
        // Only the directory's existence decides: once download exists, even partly filled, the
        // train assets are not copied again.
        if (!file.exists()) {
            copyAssetDir(context, "train", downloadDir);
        }
    }

    private static boolean thumbnailsExist(Context context) {
        String thumbnailDir = context.getFilesDir().getAbsolutePath()
                + File.separator + "thumbnails";
        File file = new File(thumbnailDir);
        return file.exists();
    }

    public static void copyThumbnails(Context context) {
        if (!thumbnailsExist(context)) {
            // copyNestedAssetDir keeps the folder name, so files land in <filesDir>/thumbnails/,
            // the same directory thumbnailsExist checks.
            copyNestedAssetDir(context, "thumbnails",
                    context.getFilesDir().getAbsolutePath());
        }
    }

    /**
     * Copies every file listed directly under the asset folder dirName into targetDir without the
     * folder name: train/a.png becomes <targetDir>/a.png. An IOException on one file ends the
     * loop, so the files after it are not copied.
     */
    private static void copyAssetDir(Context context, String dirName, String targetDir) {
        AssetManager assetManager = context.getAssets();
        InputStream stream = null;
        FileOutputStream os = null;
        try {
            String[] files = assetManager.list(dirName);

            for (String fileName : files) {

                stream = assetManager.open(dirName + File.separator + fileName);
                byte[] buffer = new byte[stream.available()];
                stream.read(buffer);
                stream.close();

                File file = new File(targetDir + File.separator + fileName);
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                os = new FileOutputStream(file);
                os.write(buffer);
                os.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(stream);
            closeQuietly(os);
        }
    }

    /**
     * Null is accepted so finally blocks can pass streams that were never opened; an IOException
     * from close is ignored.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignore) {
        }
    }

    /**
     * Like copyAssetDir, except that the target keeps dirName as a subfolder: watermark1/x.png
     * goes to <targetDir>/watermark1/x.png.
     */
    private static void copyNestedAssetDir(Context context, String dirName, String targetDir) {
        AssetManager assetManager = context.getAssets();
        InputStream stream = null;
        FileOutputStream os = null;
        try {
            String[] files = assetManager.list(dirName);

            for (String fileName : files) {

                stream = assetManager.open(dirName + File.separator + fileName);
                byte[] buffer = new byte[stream.available()];
                stream.read(buffer);
                stream.close();
                File file = new File(targetDir + File.separator + dirName + File.separator + fileName);
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                os = new FileOutputStream(file);
                os.write(buffer);
                os.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(stream);
            closeQuietly(os);
        }

    }

    /**
     * Reads the caller's stream fully, closes it and overwrites file with its bytes. The stream is
     * closed in every case, and any IOException is dropped without notice.
     */
    public static void writeStreamToFile(InputStream stream, File file) {
        FileOutputStream os = null;
        try {
            byte[] buffer = new byte[stream.available()];
            stream.read(buffer);
            stream.close();
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            os = new FileOutputStream(file);
            os.write(buffer);
            os.close();
        } catch (IOException ignore) {
        } finally {
            closeQuietly(stream);
            closeQuietly(os);
        }
    }

    public static void copyDynamicBackgrounds(Context context) {
        boolean copied = Preferences.getBoolean("pref_dynamic_bg_copied", false);
        if (!copied) {
            copyImageAsset(context, BG_IMAGE_NAME, AppConstants.DYNAMIC_BG_NAME);
            copyImageAsset(context, SHARE_LOGO_NAME, AppConstants.SHARE_LOGO_NAME);
            // The flag is written after both copy calls return, so later calls skip both copies.
            Preferences.putBoolean("pref_dynamic_bg_copied", true);
        }
    }

    /**
     * Loads the set stored under the name uploaded_activities and hands it to
     * UploadRecords.markActivitiesUploaded; a null result or an empty set makes this a no-op.
     */
    public static void syncUploadedActivities() {
        HashSet uploaded =
                FileUtil.readObject(AppContext.getContext(), "uploaded_activities", HashSet.class);
        if (uploaded != null && !uploaded.isEmpty()) {
            UploadRecords.markActivitiesUploaded(uploaded);
        }
    }
}
