package cn.eltevia.running.gps;

import android.graphics.Bitmap;

/**
 * Hands a bitmap from one screen to the next inside the process (the picture picker's crop
 * back to the web page), where an Intent extra would be too large.
 */
public class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();

    private Bitmap lastBitmap;

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setBitmap(Bitmap bitmap) {
        lastBitmap = bitmap;
    }

    /** The bitmap last set, or null after clear(). */
    public synchronized Bitmap getLastBitmap() {
        return lastBitmap;
    }

    public synchronized void clear() {
        lastBitmap = null;
    }
}
