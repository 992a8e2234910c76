/*
 * Serves as Volley's image cache on an LruCache keyed by URL: getBitmap and putBitmap map straight
 * onto get and put, and sizeOf makes the capacity count bytes instead of entries.
 */
package cn.eltevia.running.common.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Memory cache of decoded bitmaps, bounded by their total size in bytes.
 */
public class ImageLoader2 extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

    /**
     * maxBytes must be positive, because LruCache throws IllegalArgumentException for zero or
     * less.
     */
    public ImageLoader2(int maxBytes) {
        super(maxBytes);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        // Each entry's size is measured once, when it is put, and again when it is evicted or
        // removed, so a bitmap's byte count must not change while it is cached.
        return value.getByteCount();
    }

    @Override
    public Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }
}
