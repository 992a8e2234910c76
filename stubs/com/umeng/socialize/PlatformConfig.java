// Stand-in for the Umeng share SDK's com.umeng.socialize.PlatformConfig (no registry serves that
// SDK): the app keys of each share target; a target without keys can't be shared to.
package com.umeng.socialize;

import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

public final class PlatformConfig {

    private static final Map<SHARE_MEDIA, String[]> keys = new EnumMap<>(SHARE_MEDIA.class);

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
        put(SHARE_MEDIA.WEIXIN, appId, appSecret);
        put(SHARE_MEDIA.WEIXIN_CIRCLE, appId, appSecret);
    }

    public static void setQQZone(String appId, String appKey) {
        put(SHARE_MEDIA.QQ, appId, appKey);
    }

    public static void setSinaWeibo(String appKey, String appSecret) {
        put(SHARE_MEDIA.SINA, appKey, appSecret);
    }

    static synchronized boolean isConfigured(SHARE_MEDIA platform) {
        String[] pair = keys.get(platform);
        return pair != null && !TextUtils.isEmpty(pair[0]) && !TextUtils.isEmpty(pair[1]);
    }

    private static synchronized void put(SHARE_MEDIA platform, String id, String secret) {
        keys.put(platform, new String[]{id, secret});
    }
}
