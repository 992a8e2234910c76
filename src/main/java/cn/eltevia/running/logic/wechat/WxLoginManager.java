/*
 * Drives WeChat login as a process-wide singleton. requestWeChatLogin only asks the WeChat client
 * for authorization, and loginWithCode then starts a chain of requests. Each reply's listener
 * calls the next manager method: code to token, token to union id, union id to app login, login to
 * profile upload, upload to user info refresh. Every failure posts ModeHolder(1) on the event bus,
 * and the final success posts ModeHolder(0). The uid field carries the server's id between steps
 * in memory. Preferences hold the nickname, the avatar URL and, once login completes, the uid that
 * isLoggedIn reads.
 */
package cn.eltevia.running.logic.wechat;

import android.text.TextUtils;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.imageloader.RequestHelper;
import cn.eltevia.running.common.preference.Preferences;
import cn.eltevia.running.common.util.DeviceInfo;
import cn.eltevia.running.common.util.HashUtil;
import cn.eltevia.running.gps.AppConstants;
import cn.eltevia.running.gps.RunHelper;
import cn.eltevia.running.gps.ServerUrls;
import cn.eltevia.running.logic.sync.UploadRecords;
import cn.eltevia.running.model.WXUnionId;
import cn.eltevia.running.provider.ActivityProviderClient;
import cn.eltevia.running.service2.UserInfoManager;

import com.android.volley.Response;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class WxLoginManager {

    /**
     * Package-visible so the listeners log under the same tag.
     */
    static final String TAG = WxLoginManager.class.getSimpleName();

    private static final String OPENID_KEY = "openid";
    private static final String UNIONID_KEY = "unionid";
    private static final String ACCESS_TOKEN_KEY = "access_token";
    private static final String PC_KEY = "pc";

    /**
     * Read from preferences once when the singleton is built; nothing in this class updates it
     * afterwards.
     */
    private String savedUid;
    /**
     * Set by LoginResponseListener from the login reply, then read by uploadWxProfile,
     * refreshUserInfo and UserInfoResponseListener.
     */
    String uid;

    private WxLoginManager() {
        savedUid = Preferences.getString("pref_uid", "");
    }

    /**
     * Created eagerly when the class loads, so Preferences must be usable by then, because the
     * constructor reads from it.
     */
    private static WxLoginManager INSTANCE = new WxLoginManager();

    public static WxLoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only sends the authorization request with the user info scope; no reply is awaited here, and
     * the chain starts when loginWithCode is called with the returned code.
     */
    public void requestWeChatLogin() {
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        AppContext.getWxApi().sendReq(req);
        return;
    }

    /**
     * Checks the persisted uid, not the in-memory field, so it stays false until the user info
     * step of a login has succeeded.
     */
    public boolean isLoggedIn() {
        String uid = Preferences.getString("pref_uid", "");
        return !TextUtils.isEmpty(uid);
    }

    /**
     * Builds the token exchange URL from the app id, app secret and code; failures go to
     * TokenErrorListener.
     */
    private void requestTokenByCode(String code, Response.Listener listener) {
        String fetchTokenStr = WxUrlBuilder.accessTokenUrl(AppConstants.WECHAT_APP_ID,
                AppConstants.WECHAT_APP_SECRET, code);
        RequestHelper.executeGetRequest(fetchTokenStr, listener, new TokenErrorListener(this));
    }

    public void fetchUserInfo(Response.Listener listener) {
        String url = WxUrlBuilder.userInfoUrl(AppConstants.WECHAT_APP_ID);
        // No error listener is passed, so a failed request reports nothing through this call.
        RequestHelper.executeGetRequest(url, listener, null);
    }

    void requestUnionId(String access_token, String openid, Response.Listener listener) {
        String unionidUrl = WxUrlBuilder
                .unionIdUrl(access_token, openid);
        RequestHelper.executeGetRequest(unionidUrl, listener, new UnionIdErrorListener(this));
    }

    /**
     * Sends the openid, union id, access token and a hash of the device string to the app server's
     * WeChat auth endpoint; LoginResponseListener handles the reply.
     */
    void postWxLogin(String openid, String unionid, String access_token) {
        Map<String, String> wxInfoMap = new HashMap<>();
        wxInfoMap.put(OPENID_KEY, openid);
        wxInfoMap.put(UNIONID_KEY, unionid);
        wxInfoMap.put(ACCESS_TOKEN_KEY, access_token);
        String um = DeviceInfo.getDeviceString(AppContext.getContext());
        // The same device hash is sent as the device code in the profile upload and user info
        // requests.
        String pc = HashUtil.hash(um);
        wxInfoMap.put(PC_KEY, pc);

        RequestHelper.executeFormRequest(ServerUrls.authWechatUrl, wxInfoMap,
                new LoginResponseListener(this), new PostInfoErrorListener(this));
    }

    /**
     * Clears the persisted uid first, then the stored user info, the activity and monthly stats
     * data, the upload records, and the avatar file in external storage.
     */
    public void logout() {
        Preferences.remove("pref_uid");
        UserInfoManager.clearUserInfo();
        ActivityProviderClient.deleteAllMonthlyStats();
        ActivityProviderClient.deleteAllActivities();
        UploadRecords.clearAllRecords();

        File file = new File(RunHelper.getExternalFilePath("wx_thumbnail"));
        // The result of delete is ignored, so a missing file is not treated as an error.
        file.delete();
    }

    public void loginWithCode(String code) {
        requestTokenByCode(code, new TokenResponseListener(this));
    }

    /**
     * An empty nickname or avatar URL leaves any earlier stored value in place; a null wxUnionId
     * changes nothing.
     */
    void saveWxProfile(WXUnionId wxUnionId) {
        if (wxUnionId != null) {
            if (!TextUtils.isEmpty(wxUnionId.nickname)) {
                Preferences.putString("wx_nickname", wxUnionId.nickname);
            }
            if (!TextUtils.isEmpty(wxUnionId.headimgurl)) {
                Preferences.putString("wx_thumbnail", wxUnionId.headimgurl);
            }
        }
    }

    /**
     * Returns false and sends nothing when no login reply has set a uid. Otherwise it formats the
     * uid into the user info URL, posts the device code, and returns true before the reply
     * arrives.
     */
    public boolean refreshUserInfo() {
        String uid = this.uid;
        if (!TextUtils.isEmpty(uid)) {
            Map<String, String> wxInfoMap = new HashMap<>();

            String um = DeviceInfo.getDeviceString(AppContext.getContext());
            String cs = HashUtil.hash(um);
            wxInfoMap.put(AppConstants.PARAM_DEVICE_CODE, cs);

            RequestHelper.executeFormRequest(String.format(ServerUrls.userInfoUrl, uid),
                    wxInfoMap, new UserInfoResponseListener(this), new UserInfoErrorListener(this));
            return true;
        }
        return false;
    }

    /**
     * Same guard and return rule as refreshUserInfo. It sends the stored nickname and avatar URL,
     * each an empty string if never saved, and continues the chain through
     * ProfileResponseListener.
     */
    public boolean uploadWxProfile() {
        String uid = this.uid;
        if (!TextUtils.isEmpty(uid)) {
            Map<String, String> wxInfoMap = new HashMap<>();
            String um = DeviceInfo.getDeviceString(AppContext.getContext());
            String cs = HashUtil.hash(um);
            wxInfoMap.put(AppConstants.PARAM_DEVICE_CODE, cs);
            wxInfoMap.put("nickname", Preferences.getString("wx_nickname", ""));
            wxInfoMap.put("avatar", Preferences.getString("wx_thumbnail", ""));

            RequestHelper.executeFormRequest(String.format(ServerUrls.updateWechatInfoUrl, uid),
                    wxInfoMap, new ProfileResponseListener(this), new ProfileErrorListener(this));
            return true;
        }
        return false;
    }
}
