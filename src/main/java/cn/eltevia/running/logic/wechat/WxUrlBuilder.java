package cn.eltevia.running.logic.wechat;

import android.net.Uri;

import cn.eltevia.running.gps.ServerUrls;

/**
 * Addresses of WeChat's OAuth web API used by the login: exchange the authorization code for an
 * access token, then read the user's profile (with its unionid).
 */
class WxUrlBuilder {

    private static final String API_ROOT = ServerUrls.wechatApiRoot;

    static String accessTokenUrl(String appId, String appSecret, String code) {
        return Uri.parse(API_ROOT + "oauth2/access_token").buildUpon()
                .appendQueryParameter("appid", appId)
                .appendQueryParameter("secret", appSecret)
                .appendQueryParameter("code", code)
                .appendQueryParameter("grant_type", "authorization_code")
                .build().toString();
    }

    static String unionIdUrl(String accessToken, String openId) {
        return Uri.parse(API_ROOT + "userinfo").buildUpon()
                .appendQueryParameter("access_token", accessToken)
                .appendQueryParameter("openid", openId)
                .build().toString();
    }

    /**
     * The profile address for the app alone; WeChat answers it only with an access token and an
     * openid added, as unionIdUrl does.
     */
    static String userInfoUrl(String appId) {
        return Uri.parse(API_ROOT + "userinfo").buildUpon()
                .appendQueryParameter("appid", appId)
                .build().toString();
    }
}
