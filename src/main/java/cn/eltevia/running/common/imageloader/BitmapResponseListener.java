/*
 * Volley success callback for one image request. It keeps that request's loader and cache key and
 * hands the decoded bitmap to CacheableImageLoader.onGetImageSuccess, which that class overrides
 * so this package can reach it.
 */
package cn.eltevia.running.common.imageloader;

import android.graphics.Bitmap;

import com.android.volley.Response;

class BitmapResponseListener implements Response.Listener<Bitmap> {
    final CacheableImageLoader loader;
    final String cacheKey;

    BitmapResponseListener(CacheableImageLoader imageLoader, String cacheKey) {
        this.loader = imageLoader;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onResponse(Bitmap bitmap) {
        deliverBitmap(bitmap);
    }

    public void deliverBitmap(final Bitmap bitmap) {
        loader.onGetImageSuccess(cacheKey, bitmap);
    }
}
