/*
 * Holds the app's server endpoint templates as static strings and fills their %s placeholders
 * through small getters. Hosts are chosen once, at class load. The eltevia.server system property
 * wins for most roots; failing that, the debug flag picks the test hosts, and otherwise the
 * production hosts are used. Several getters also add the current uid and a device code, pc, read
 * from UserInfoManager and DeviceInfo. User-entered values such as phone numbers and combo lists
 * are passed through Uri.encode.
 */
package cn.eltevia.running.gps;

import android.net.Uri;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.common.util.AppVersionUtils;
import cn.eltevia.running.common.util.DeviceInfo;
import cn.eltevia.running.common.util.HashUtil;
import cn.eltevia.running.service2.UserInfoManager;

import org.json.JSONArray;

public class ServerUrls {
    /**
     * Read once from Logger.isDebug when the class loads; changing the debug state later does not
     * change the hosts.
     */
    public static final boolean isTestEnv = Logger.isDebug();
    // When set (e.g. "http://127.0.0.1:PORT"), the one server every host below names.
    private static final String SERVER = System.getProperty("eltevia.server");

    /**
     * The fields are static, not final, and concatenated at class load. Assigning baseHost later
     * does not rebuild apiRoot or any URL already derived from it.
     */
    public static String baseHost = SERVER != null ? SERVER : isTestEnv ? "http://test.runapp.example:7081" : "http://run.runapp.example:8091";
    public static String apiRoot = baseHost + "/v1.1/rest/";

    public static String weatherUrl = apiRoot + "weather/get_weather";
    public static String cloudParamsUrl = apiRoot + "cloud/get_params";
    public static String uploadActivityUrl = apiRoot + "users/upload_activity?uid=%s";
    public static String uploadActivityImgUrl = apiRoot + "users/upload_activity_img?uid=%s";
    public static String userInfoUrl = apiRoot + "users/get_info?uid=%s";
    public static String updateInfoUrl = apiRoot + "users/update_info?uid=%s";
    public static String updateWechatInfoUrl = apiRoot + "users/update_wechat_info?uid=%s";
    public static String eventsUrl = apiRoot + "activity/get_events";
    /**
     * The test H5 root uses a /paotuan/ path, while production and the override use /v1/h5/.
     */
    public static String h5Root = SERVER != null ? SERVER + "/v1/h5/" : isTestEnv ? "http://test.runapp.example/paotuan/" : "http://run.runapp.example/v1/h5/";
    public static String paotuanUrl = h5Root + "paotuan.html";
    public static String eventListUrl = apiRoot + "activity/event_list?uid=%s&pc=%s&callback=jsonp&lat=%s&lon=%s";
    public static String authWechatUrl = apiRoot + "users/auth_wechat";
    public static String downloadActivityUrl = apiRoot + "users/download_activity?uid=%s";
    public static String checkActivityRangeUrl = apiRoot + "users/check_activity_range?uid=%s";
    public static String checkActivityStartUrl = apiRoot + "users/check_activity_start?uid=%s";
    public static String downloadActivityImgUrl = apiRoot + "users/download_activity_img?uid=%s";
    public static String deleteActivityUrl = apiRoot + "users/delete_activity?uid=%s";
    public static String wechatApiRoot = SERVER != null ? SERVER + "/sns/" : "https://api.weixin.qq.com/sns/";
    /**
     * This host is fixed and ignores both the override property and the debug flag.
     */
    public static String xiaobaiUrl = "http://walk.runapp.example/h5/xiaobai/index.html?sid=%s&type=1";
    public static String phoneVerifyUrl = apiRoot + "users/phone_verify?uid=%s&pc=%s&phone=%s";
    public static String bindPhoneUrl = apiRoot + "users/bind_phone?uid=%s&pc=%s&phone=%s&verify_code=%s";
    public static String getWeatherUrl(double lat, double lon) {
        return String.format(weatherUrl, lat, lon);
    }

    public static String getUploadActivityUrl(String uid) {
        return String.format(uploadActivityUrl, uid);
    }

    public static String getUploadActivityImgUrl(String uid) {
        return String.format(uploadActivityImgUrl, uid);
    }

    public static String getDownloadActivityImgUrl(String uid) {
        return String.format(downloadActivityImgUrl, uid);
    }

    public static String getDownloadActivityUrl(String uid) {
        return String.format(downloadActivityUrl, uid);
    }

    public static String getCheckActivityStartUrl(String uid) {
        return String.format(checkActivityStartUrl, uid);
    }

    public static String getCheckActivityRangeUrl(String uid) {
        return String.format(checkActivityRangeUrl, uid);
    }

    public static String getXiaobaiUrl(String sid){
        return String.format(xiaobaiUrl, sid);
    }

    /**
     * pc is a hash of the device id, not the raw id. Doubles formatted through %s appear in
     * Double.toString form, so 39.9 becomes "39.9".
     */
    public static String getEventListUrl(double lat, double lon) {
        final String uid = UserInfoManager.getUid();
        final String pc = HashUtil.hash(DeviceInfo.getDeviceId(AppContext.getContext()));
        return String.format(eventListUrl, uid, pc, lat, lon);
    }

    public static String getPhoneVerifyUrl(String phone) {
        final String uid = UserInfoManager.getUid();
        final String pc = HashUtil.hash(DeviceInfo.getDeviceId(AppContext.getContext()));
        // Uri.encode escapes reserved characters, so "+86 138" becomes "%2B86%20138" and cannot
        // break the query string.
        return String.format(phoneVerifyUrl, uid, pc, Uri.encode(phone));
    }

    public static String getBindPhoneUrl(String phone, String verifyCode) {
        final String uid = UserInfoManager.getUid();
        final String pc = HashUtil.hash(DeviceInfo.getDeviceId(AppContext.getContext()));
        return String.format(bindPhoneUrl, uid, pc, Uri.encode(phone), verifyCode);
    }

    // sportplan
    public static String sportPlanRoot = SERVER != null ? SERVER + "/v1/rest" : isTestEnv ? "http://sportplan-runner-staging.runapp.example/v1/rest" : "http://sportplan-runner.runapp.example/v1/rest";
    public static String downloadCompleterCountUrl = sportPlanRoot + "/combo/download_completer_count?app=%s&uid=%s&pc=%s&combolist=%s";
    /**
     * Like xiaobaiUrl, this template sits on a fixed host that the override property does not
     * change.
     */
    public static String trainShareUrl = "http://test.runapp.example/statics/runner/trainshare/trainShare.html?head_image=%s&username=%s&count=%s&codelist=%s";
    public static String uploadCompleteStatusUrl = sportPlanRoot + "/combo/upload_complete_status?app=%s&uid=%s&pc=%s&combolist=%s";  // 上传训练的完成状态
    public static String getDownloadCompleterCountUrl(String comboList) {
        final String app = AppVersionUtils.getAppName();
        final String uid = UserInfoManager.getUid();
        final String pc = HashUtil.hash(DeviceInfo.getDeviceId(AppContext.getContext()));
        // The combo list is encoded as one query value, so JSON brackets and quotes arrive
        // escaped.
        return String.format(downloadCompleterCountUrl, app, uid, pc, Uri.encode(comboList));
    }

    /**
     * Wraps a single id in a JSON array and URL-encodes it, so "a1" becomes ["a1"] and then
     * %5B%22a1%22%5D. The pc value here comes from UserInfoManager.getDeviceId, not from hashing
     * DeviceInfo's id as the other getters do.
     */
    public static String getUploadCompleteStatusUrl(String comboId) {
        String[] combos = new String[1];
        combos[0] = comboId;
        JSONArray comboArray = new JSONArray();
        for (int i = 0; i < combos.length; i++) {
            comboArray.put(combos[i]);
        }
        return String.format(uploadCompleteStatusUrl, AppVersionUtils.getAppName(), UserInfoManager.getUid(), UserInfoManager.getDeviceId(), Uri.encode(comboArray.toString()));
    }

    // 消息中心
    public static String pullMessageUrl = baseHost + "/v1/rest/messagecenter/pull_message?uid=%s&pc=%s&ts=%s";
    public static String alertMessageUrl = baseHost + "/v1/rest/messagecenter/alert_message?uid=%s&pc=%s&ts=%s";
    public static String getPullMessageUrl(String uid, String pc, String ts) {
        return String.format(pullMessageUrl, uid, pc, ts);
    }
    /**
     * The long timestamp is formatted through %s and is written as plain decimal digits.
     */
    public static String getAlertMessageUrl(String uid, String pc, long ts) {
        return String.format(alertMessageUrl, uid, pc, ts);
    }

    public static String getTrainShareUrl(String username, int count, String headImage, String codeList) {
        // The arguments are reordered to match the template's order: head image, username, count,
        // code list. Text arguments are encoded; the count is inserted as it is.
        return String.format(trainShareUrl, Uri.encode(headImage), Uri.encode(username), count, Uri.encode(codeList));
    }
}
