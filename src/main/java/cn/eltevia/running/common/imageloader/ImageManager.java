/*
 * Static entry point for the app's network images. It holds one started RequestQueue backed by the
 * app's disk cache, and two CacheableImageLoaders that share that queue and the same in-memory
 * cache; one may write responses to the disk cache and the other may not. A BitmapLoader handles
 * callback-based loads. Static fields initialise in declaration order, so the queue exists before
 * the loaders built from it. Most URL-taking helpers return early or return null on an empty URL
 * instead of queuing a request.
 */
package cn.eltevia.running.common.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.image.BitmapLoader;
import cn.eltevia.running.ui.view.CustomNetworkImageView;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;

public class ImageManager {
    /**
     * Must stay declared first, because the loaders below are built from it during class
     * initialisation.
     */
    private static RequestQueue requestQueue = createRequestQueue();

    private static ImageLoader imageLoader = new CacheableImageLoader(requestQueue, AppContext.getImageLoader(), true);

    private static ImageLoader imageLoaderNoCache = new CacheableImageLoader(requestQueue, AppContext.getImageLoader(), false);

    private static BitmapLoader bitmapCache = new BitmapLoader(AppContext.getImageLoader());

    private ImageManager() {
    }

    private static RequestQueue createRequestQueue() {
        Cache cache = AppContext.getDiskCache();
        Network network = new BasicNetwork(new HurlStack());
        RequestQueue queue = new RequestQueue(cache, network);
        // start launches the dispatcher threads; without it, added requests would sit in the queue
        // and never run.
        queue.start();
        return queue;
    }

    public static RequestQueue getRequestQueue() {
        return requestQueue;
    }

    /**
     * A null tag leaves the request untagged, so cancelAll cannot reach it by tag.
     */
    public static void addRequest(Request request, Object tag) {
        if (tag != null) {
            request.setTag(tag);
        }
        requestQueue.add(request);
    }

    public static void cancelAll(Object tag) {
        if (requestQueue != null) {
            requestQueue.cancelAll(tag);
        }
    }

    public static boolean setNetworkImageUrl(CustomNetworkImageView view, String url) {
        view.setImageUrl(url, imageLoader);
        return true;
    }

    public static ImageLoader.ImageContainer loadImage(String requestUrl, int width, int height, ImageLoader.ImageListener listener) {
        // Width and height of 0 mean Volley does not downscale; CENTER is used for every load
        // here.
        return imageLoader.get(requestUrl, listener, width, height, ImageView.ScaleType.CENTER);
    }

    public static ImageLoader.ImageListener createPlaceholderListener(ImageView view, Drawable noImage, Drawable defaultDrawable) {
        // The listener shows defaultDrawable on error, and also whenever a response arrives
        // without a bitmap.
        return new PlaceholderImageListener(defaultDrawable, view);
    }

    public static ImageLoader.ImageContainer loadImageWithListener(String requestUrl, ImageLoader.ImageListener listener) {
        // An empty or null URL yields null instead of a container, so callers must handle null.
        return TextUtils.isEmpty(requestUrl) ? null : loadImage(requestUrl, 0, 0, listener);
    }

    public static ImageLoader.ImageContainer loadImageNoCache(String requestUrl, ImageLoader.ImageListener listener) {
        // Uses the same memory cache as loadImage, but the network response is not kept in the
        // queue's disk cache.
        return TextUtils.isEmpty(requestUrl) ? null : imageLoaderNoCache.get(requestUrl, listener, 0, 0, ImageView.ScaleType.CENTER);
    }

    public static void putBitmap(String key, Bitmap data) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        bitmapCache.put(key, data);
    }

    public static void load(String requestUrl, int width, int height, BitmapLoader.LoadCallback callback) {
        if (TextUtils.isEmpty(requestUrl)) {
            return;
        }
        bitmapCache.load(requestUrl, width, height, callback);
    }

    public static void loadAsync(String requestUrl, int width, int height, BitmapLoader.LoadCallback callback) {
        if (TextUtils.isEmpty(requestUrl)) {
            return;
        }
        bitmapCache.loadAsync(requestUrl, width, height, callback);
    }

    public static void loadAsync(String requestUrl, BitmapLoader.LoadCallback callback) {
        if (TextUtils.isEmpty(requestUrl)) {
            return;
        }
        // Passes width and height 0, which is the size removeBitmap uses when it rebuilds the key.
        bitmapCache.loadAsync(requestUrl, 0, 0, callback);
    }

    public static void removeBitmap(String key) {
        // Removes only the entry whose key is built with width and height 0, matching
        // loadAsync(url, callback).
        AppContext.getImageLoader().remove(BitmapLoader.cacheKey(key, 0, 0));
    }
}
