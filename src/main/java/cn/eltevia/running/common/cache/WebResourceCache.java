package cn.eltevia.running.common.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebResourceResponse;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.common.preference.Preferences;
import cn.eltevia.running.common.util.HashUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Manages cached web resources, loading them from local files or from the network.
 */
public class WebResourceCache {
    public static final String TAG = WebResourceCache.class.getName();
    private static final String ENCODING = "UTF-8";
    /**
     * 1000 * 60 * 60 * 24 * 7 = 604,800,000 ms. This fits in int before it is widened to long.
     */
    public static final long MAX_AGE_MS = 1000 * 60 * 60 * 24 * 7; // 7 days

    private static WebResourceCache instance;
    private Context context = null;
    private File cacheDir = null;

    /**
     * Singleton implementation
     */
    private WebResourceCache() {
        context = AppContext.getContext();
        cacheDir = context.getFilesDir();
    }

    public static WebResourceCache getInstance() {
        if (instance == null) {
            instance = new WebResourceCache();
        }
        return instance;
    }


    /**
     * Download (cache) a URL over the network
     *
     * @param url Full URL to download.
     */
    private void download(String url) throws IOException {
        // The URL hash is both the file name and the preferences key, so the file and its stored
        // type stay paired.
        String filename = HashUtil.hash(url);

        // Open a connection to url
        URL connection = new URL(url);
        URLConnection urlc = connection.openConnection();

        // Download the file
        InputStream stream = urlc.getInputStream();
        boolean complete = false;
        try {
            // openFileOutput writes into getFilesDir(), the same directory loadResponse looks in
            // through cacheDir.
            FileOutputStream fos = context.openFileOutput(filename, Context.MODE_PRIVATE);
            try {
                int next = -1;
                while ((next = stream.read()) != -1) {
                    fos.write(next);
                }
            } finally {
                fos.close();
            }
            complete = true;
        } finally {
            if (!complete) {
                context.deleteFile(filename);
            }
            stream.close();
        }

        // Store content type of file locally so it's served correctly to callers of loadResponse()
        saveContentType(filename, urlc.getContentType());
    }

    /**
     * Load the cached response; download from network & store if not found.
     *
     * @param url URL to resource
     * @return Response for the resource, or null if it could not be loaded
     */
    public WebResourceResponse loadResponse(String url) {
        String filename = HashUtil.hash(url);

        // Check if exists in the cache directory, if it does, return the file if it is still valid.
        File file = new File(cacheDir.getPath() + File.separator + filename);
        if (file.exists()) {
            // A file older than 7 days is deleted with its content type. The recursive call then
            // sees no file and downloads it again.
            if (System.currentTimeMillis() - file.lastModified() > MAX_AGE_MS) {
                file.delete();
                removeContentType(filename);
                return loadResponse(url);
            }
            else {
                try {
                    // The content type is null when none was stored. The encoding is always
                    // reported as UTF-8 whatever the resource is.
                    return new WebResourceResponse(getContentType(filename), ENCODING, new FileInputStream(file));
                }
                catch (FileNotFoundException e) {
                    Logger.debug(TAG, "Error loading cached file: " + file.getPath() + " : " + e.getMessage());
                }
            }
        }
        else {
            // File doesn't exist in cache -- download it (or try again!)
            try {
                download(url);
                // After a successful download the recursive call finds the fresh file and returns
                // it from disk.
                return loadResponse(url);
            }
            catch (Exception e) {
                Logger.error(TAG, "Error reading file over network: " + file.getPath());
            }
        }
        // Reached when the cached file cannot be opened or the download throws.
        return null;
    }

    /**
     * Save the content type for the given filename
     *
     * @param filename    Filename of the item.
     * @param contentType Content-Type of the item.
     */
    private void saveContentType(String filename, String contentType) {
        final SharedPreferences prefs = Preferences.getSharedPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(filename, contentType);
        // commit blocks until the preferences are written.
        editor.commit();
    }

    /**
     * Return the stored content type for a given filename.
     *
     * @param filename Filename.
     * @return Content-Type saved for the filename.
     */
    private String getContentType(String filename) {
        final SharedPreferences prefs = Preferences.getSharedPreferences();
        // Returns null when no type was saved for this file.
        return prefs.getString(filename, null);
    }

    /**
     * Remove the content type from preferences for the given filename.
     *
     * @param filename Filename.
     */
    private void removeContentType(String filename) {
        final SharedPreferences prefs = Preferences.getSharedPreferences();
        final SharedPreferences.Editor editor = prefs.edit();
        editor.remove(filename);
        editor.commit();
    }
}
