/*
 * Volley ImageLoader whose requests decode to RGB_565 bitmaps. A flag fixed at construction
 * decides whether responses may be written to the request queue's cache. Each request gets
 * listeners bound to its own cache key. Those listeners route the result back through the
 * overridden success and error methods into ImageLoader's normal handling.
 */
package cn.eltevia.running.common.imageloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageRequest;

public class CacheableImageLoader extends ImageLoader {
    /**
     * Stays true when the two-argument constructor is used.
     */
    private boolean shouldCache = true;

    public CacheableImageLoader(RequestQueue queue, ImageCache imageCache) {
        super(queue, imageCache);
    }

    public CacheableImageLoader(RequestQueue queue, ImageCache imageCache, boolean shouldCache) {
        super(queue, imageCache);
        this.shouldCache = shouldCache;
    }

    @Override
    protected Request<Bitmap> makeImageRequest(String requestUrl, int maxWidth, int maxHeight, ImageView.ScaleType scaleType, String cacheKey) {
        // RGB_565 uses two bytes per pixel and drops alpha, which halves memory compared with
        // ARGB_8888.
        ImageRequest request = new ImageRequest(requestUrl,
                new BitmapResponseListener(this, cacheKey),
                maxWidth, maxHeight, scaleType, Bitmap.Config.RGB_565,
                new ImageErrorListener(this, cacheKey));
        // This governs only the RequestQueue's cache. ImageLoader still looks up and stores
        // bitmaps in its own ImageCache either way.
        request.setShouldCache(shouldCache);
        return request;
    }

    // Overridden so that this package's listeners may call them.
    @Override
    protected void onGetImageSuccess(String cacheKey, Bitmap response) {
        super.onGetImageSuccess(cacheKey, response);
    }

    @Override
    protected void onGetImageError(String cacheKey, VolleyError error) {
        super.onGetImageError(cacheKey, error);
    }
}
