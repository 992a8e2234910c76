/*
 * Holds the process-wide application Context set through setContext and hands out shared helpers
 * that are built on first request and reused afterwards. getWxApi and getDiskCache read the stored
 * context when they first build their object, so setContext must run before either is first
 * called.
 */
package cn.eltevia.running.common;

import android.content.Context;

import cn.eltevia.running.common.cache.ImageLoader2;
import cn.eltevia.running.common.util.FileCacheUtil;
import cn.eltevia.running.gps.AppConstants;

import com.android.volley.toolbox.DiskBasedCache;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

public class AppContext {

    private static Context context;

    private static IWXAPI wxApi;

    private static DiskBasedCache diskCache;

    private static ImageLoader2 imageLoader;

    public static void setContext(Context context) {
        AppContext.context = context;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Nothing is cached here; each call returns the library's default bus, so all callers share
     * one instance.
     */
    public static EventBus getEventBus() {
        return EventBus.getDefault();
    }

    public static IWXAPI getWxApi() {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(context, AppConstants.WECHAT_APP_ID);
        }
        return wxApi;
    }

    public static ImageLoader2 getImageLoader() {
        if (imageLoader == null) {
            imageLoader = new ImageLoader2(FileCacheUtil.getMemoryClassCacheSize());
        }
        return imageLoader;
    }

    public static DiskBasedCache getDiskCache() {
        if (diskCache == null) {
            // The cache directory is resolved once, from whichever context is stored at the first
            // call.
            diskCache = new DiskBasedCache(FileCacheUtil.getDiskCacheDir(AppContext.getContext()), FileCacheUtil.getDefaultDiskCacheSize());
        }
        return diskCache;
    }
}
