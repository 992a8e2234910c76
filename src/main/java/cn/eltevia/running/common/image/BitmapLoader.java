package cn.eltevia.running.common.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.eltevia.running.common.executor.TaskExecutor;
import cn.eltevia.running.common.util.BitmapUtil;

import com.android.volley.toolbox.ImageLoader;

/**
 * Bitmap cache in front of file decoding. Entries are keyed by path and requested size, so each
 * size of one file is cached separately.
 */
public class BitmapLoader {

    public interface LoadCallback {
        void onSuccess(String picPath, Bitmap bitmap);
        void onFailure(String picPath);
    }

    ImageLoader.ImageCache cache;

    public BitmapLoader(ImageLoader.ImageCache cache) {
        this.cache = cache;
    }

    public void put(String path, Bitmap bitmap) {
        // Stored under the 0x0 key, so only a load with width and height both 0 will find it.
        String key = cacheKey(path, 0, 0);
        cache.putBitmap(key, bitmap);
    }

    /**
     * Loads the bitmap synchronously, from the cache or from disk.
     */
    public void load(final String path, final int width, final int height, final LoadCallback listener) {
        // attempt to load bitmap from cache
        if (isCached(path, width, height) && listener != null) {
            // A null listener skips this cache hit, so the file is decoded and cached again.
            listener.onSuccess(path, cache.getBitmap(cacheKey(path, width, height)));
            return;
        }

        // otherwise, decode from disk
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only both zero means full size. RGB_565 uses 2 bytes per pixel, so a 1000x1000 image
        // takes about 2 MB.
        if (width == 0 && height == 0) {
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            bitmap = BitmapFactory.decodeFile(path, options);
        } else {

            // If we have to resize this image, first get the natural bounds.
            options.inJustDecodeBounds = true;
            // This pass returns no bitmap. It only fills outWidth and outHeight, which the sample
            // size needs.
            BitmapFactory.decodeFile(path, options);

            // Decode with a sample size fitting the requested dimensions.
            options.inJustDecodeBounds = false;
            // This must be reset after the bounds pass, or the next decode would also return no
            // bitmap.
            options.inSampleSize = BitmapUtil.calculateInSampleSize(options, width, height);

            options.inMutable = true;

            bitmap = BitmapFactory.decodeFile(path, options);
        }

        // If fails, skip putting into cache, deliver failure message
        // Otherwise, deliver success message and update cache
        if (bitmap != null) {
            cache.putBitmap(cacheKey(path, width, height), bitmap);
            if (listener != null) {
                listener.onSuccess(path, bitmap);
            }
        } else {
            if (listener != null) {
                listener.onFailure(path);
            }
        }
    }

    /**
     * Loads the bitmap asynchronously; results are delivered on the main thread.
     */
    public void loadAsync(final String path, final int width, final int height, final LoadCallback listener) {
        if (isCached(path, width, height) && listener != null) {
            listener.onSuccess(path, cache.getBitmap(cacheKey(path, width, height)));
            return;
        }
        TaskExecutor.submitSingle(new LoadTask(this, width, height, path, listener));
    }

    private boolean isCached(String path, int width, int height) {
        return cache.getBitmap(cacheKey(path, width, height)) != null;
    }

    /**
     * For example, cacheKey("/a.jpg", 100, 50) gives "/a.jpg#W100#H50#S". A null path throws here.
     */
    public static String cacheKey(String path, int width, int height) {
        return new StringBuilder(path)
                .append("#W").append(width)
                .append("#H").append(height)
                .append("#S").toString();
    }

}
