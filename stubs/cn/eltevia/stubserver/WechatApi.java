// Part of the replacement for the app's own REST server (see StubServer): stands in for WeChat's
// OAuth web API that WxLoginManager calls (sns/oauth2/access_token, sns/userinfo). It knows the
// registered apps and the WeChat account signed in on this phone; each authorization code is
// taken once and turned into an access token for that account, which users/auth_wechat checks.
package cn.eltevia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

class WechatApi {

    /**
     * WeChat's access tokens lapse after this many seconds, but this stub only reports the figure
     * as expires_in and never ends a token, so an issued token keeps working for as long as this
     * object lives.
     */
    private static final int TOKEN_LIFETIME_S = 7200;

    static class Account {
        final String openid;
        final String unionid;
        final String nickname;
        final String headimgurl;
        final int sex;

        Account(String openid, String unionid, String nickname, String headimgurl, int sex) {
            this.openid = openid;
            this.unionid = unionid;
            this.nickname = nickname;
            this.headimgurl = headimgurl;
            this.sex = sex;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> appSecrets = new HashMap<String, String>();
    private final Set<String> usedCodes = new HashSet<String>();
    /** access token -> account it was issued for */
    private final Map<String, Account> tokens = new HashMap<String, Account>();
    private Account signedIn;

    void putApp(String appId, String secret) {
        appSecrets.put(appId, secret);
    }

    void signIn(Account account) {
        signedIn = account;
    }

    /** The account an access token was issued for, when it was issued for that openid. */
    Account accountFor(String accessToken, String openid) {
        Account account = tokens.get(accessToken);
        return account != null && account.openid.equals(openid) ? account : null;
    }

    /** GET sns/oauth2/access_token?appid&secret&code&grant_type=authorization_code */
    void accessToken(HttpCall call) throws IOException {
        String appId = call.query("appid");
        String secret = call.query("secret");
        String code = call.query("code");
        if (appId == null || !appSecrets.containsKey(appId)) {
            call.replyJson(error(40013, "invalid appid"));
        } else if (!appSecrets.get(appId).equals(secret)) {
            call.replyJson(error(40125, "invalid appsecret"));
        } else if (!"authorization_code".equals(call.query("grant_type"))) {
            call.replyJson(error(40002, "invalid grant_type"));
        } else if (code == null || code.length() == 0 || usedCodes.contains(code) || signedIn == null) {
            call.replyJson(error(40029, "invalid code"));
        } else {
            usedCodes.add(code);
            String token = randomHex(32);
            tokens.put(token, signedIn);
            JsonObject json = new JsonObject();
            json.addProperty("access_token", token);
            json.addProperty("expires_in", TOKEN_LIFETIME_S);
            json.addProperty("refresh_token", randomHex(32));
            json.addProperty("openid", signedIn.openid);
            json.addProperty("scope", "snsapi_userinfo");
            json.addProperty("unionid", signedIn.unionid);
            call.replyJson(json);
        }
    }

    /** GET sns/userinfo?access_token&openid */
    void userInfo(HttpCall call) throws IOException {
        String token = call.query("access_token");
        if (token == null || token.length() == 0) {
            call.replyJson(error(41001, "access_token missing"));
            return;
        }
        String openid = call.query("openid");
        Account account = tokens.get(token);
        if (account == null) {
            call.replyJson(error(40001, "invalid credential, access_token is invalid or not latest"));
        } else if (openid == null || !account.openid.equals(openid)) {
            call.replyJson(error(40003, "invalid openid"));
        } else {
            JsonObject json = new JsonObject();
            json.addProperty("openid", account.openid);
            json.addProperty("nickname", account.nickname);
            json.addProperty("sex", account.sex);
            // Province, city and country are always empty in this stub, whereas WeChat fills them
            // from the user's profile.
            json.addProperty("province", "");
            json.addProperty("city", "");
            json.addProperty("country", "");
            json.addProperty("headimgurl", account.headimgurl);
            json.add("privilege", new JsonArray());
            json.addProperty("unionid", account.unionid);
            call.replyJson(json);
        }
    }

    private static JsonObject error(int code, String message) {
        JsonObject json = new JsonObject();
        json.addProperty("errcode", code);
        json.addProperty("errmsg", message);
        return json;
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }
}
