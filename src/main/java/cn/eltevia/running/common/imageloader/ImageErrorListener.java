/*
 * Volley error callback for one image request. It forwards the error, together with the request's
 * cache key, to CacheableImageLoader.onGetImageError so ImageLoader can fail the listeners waiting
 * on that key.
 */
package cn.eltevia.running.common.imageloader;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ImageErrorListener implements Response.ErrorListener {
    final CacheableImageLoader loader;
    final String cacheKey;

    ImageErrorListener(CacheableImageLoader imageLoader, String cacheKey) {
        this.loader = imageLoader;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        loader.onGetImageError(cacheKey, error);
    }
}
