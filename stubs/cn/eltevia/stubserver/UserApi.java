// Part of the replacement for the app's own REST server (see StubServer): the users/* endpoints.
// Users are made by users/auth_wechat (from a WeChat access token that WechatApi issued) or by
// StubServer.addUser; each keeps the device codes (pc) it signed in from, its profile, its
// uploaded runs (the zlib-deflated PBActivity bytes exactly as sent) and run images. A uid with a
// pc it never signed in from gets errorCode -10001 (IMsg.ERR_AUTH_FAILED, "session expired").
package cn.eltevia.stubserver;

import cn.eltevia.running.proto.PBEltevia;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Every handler first looks up the session from the uid query parameter and the pc device code (a
 * form field, or a query parameter for phone_verify and bind_phone); the JSON replies wrap an
 * errorCode and an optional ret object, while download_activity answers with plain 403 or 404 text
 * instead. An upload is accepted only when the MD5 hex of the data part equals digest and the
 * inflated PBActivity holds exactly the given start_time. Accepted runs are kept in a map sorted
 * by start time, so range queries can use subMap. Each accepted upload takes at most one queued
 * reward and one queued badge. Image URLs are built from baseUrl, which StubServer sets after
 * start. bind_phone needs the code phone_verify kept for the same uid and phone, and refuses a
 * number another user already holds.
 */
class UserApi {

    static final String API = "/v1.1/rest/";
    static final String IMAGE_PATH = API + "users/activity_img/";

    static final int ERR_SUCCESS = 0;
    /** refused value (a phone number that is none, one bound to another user, ...) */
    static final int ERR_REFUSED = -1;
    static final int ERR_AUTH_FAILED = -10001;
    static final int ERR_WECHAT_AUTH_FAILED = -10002;
    static final int ERR_CHECK_SUM_FAILED = -10003;
    static final int ERR_UPLOAD_ACTIVITY_FAILED = -10004;
    static final int ERR_UPLOAD_IMG_FAILED = -10005;
    static final int ERR_VERIFY_NUMBER_WRONG = -40007;

    static class User {
        final String uid;
        final Set<String> devices = new HashSet<String>();
        int gender;
        int age;
        String height;
        String weight;
        String nickname;
        String avatar;
        String phone;
        /** start time -> deflated PBActivity bytes as uploaded */
        final TreeMap<Double, byte[]> activities = new TreeMap<Double, byte[]>();
        final Map<Double, byte[]> images = new HashMap<Double, byte[]>();
        final LinkedList<JsonObject> badges = new LinkedList<JsonObject>();
        final LinkedList<JsonObject> rewards = new LinkedList<JsonObject>();

        User(String uid) {
            this.uid = uid;
        }
    }

    private final WechatApi wechat;
    private final Map<String, User> users = new HashMap<String, User>();
    private final Map<String, User> byUnionId = new HashMap<String, User>();
    /** uid|phone -> verify code sent */
    private final Map<String, String> pendingCodes = new HashMap<String, String>();
    private final Map<String, String> lastCodeByPhone = new HashMap<String, String>();
    private final SecureRandom random = new SecureRandom();
    private int nextUid = 10001;
    String baseUrl;

    UserApi(WechatApi wechat) {
        this.wechat = wechat;
    }

    User newUser() {
        User user = new User(String.valueOf(nextUid++));
        users.put(user.uid, user);
        return user;
    }

    User user(String uid) {
        return users.get(uid);
    }

    /** The user a WeChat unionid signs in as, made when there is none yet. */
    User wechatUser(String unionid) {
        User user = byUnionId.get(unionid);
        if (user == null) {
            user = newUser();
            byUnionId.put(unionid, user);
        }
        return user;
    }

    String lastVerifyCode(String phone) {
        return lastCodeByPhone.get(phone);
    }

    /** The user whose session this uid and device code are, or null. */
    User session(String uid, String pc) {
        User user = uid == null ? null : users.get(uid);
        return user != null && pc != null && user.devices.contains(pc) ? user : null;
    }

    /** POST users/upload_activity?uid, multipart pc, start_time, digest, data */
    void uploadActivity(HttpCall call) throws IOException, HttpCall.BadRequest {
        User user = session(call.query("uid"), call.field("pc"));
        if (user == null) {
            call.replyJson(status(ERR_AUTH_FAILED));
            return;
        }
        double startTime = HttpCall.number("start_time", call.requireField("start_time"));
        String digest = call.requireField("digest");
        byte[] data = call.requirePart("data");
        if (!md5Hex(data).equals(digest)) {
            call.replyJson(status(ERR_CHECK_SUM_FAILED));
            return;
        }
        try {
            PBEltevia.PBActivity activity = PBEltevia.PBActivity.parseFrom(inflate(data));
            if (Double.doubleToLongBits(activity.getStartTime()) != Double.doubleToLongBits(startTime)) {
                call.replyJson(status(ERR_UPLOAD_ACTIVITY_FAILED));
                return;
            }
        } catch (DataFormatException e) {
            call.replyJson(status(ERR_UPLOAD_ACTIVITY_FAILED));
            return;
        } catch (InvalidProtocolBufferException e) {
            call.replyJson(status(ERR_UPLOAD_ACTIVITY_FAILED));
            return;
        }
        user.activities.put(startTime, data);
        JsonObject ret = new JsonObject();
        ret.addProperty("starttime", Double.toString(startTime));
        JsonObject reward = user.rewards.poll();
        ret.addProperty("type", reward != null ? 1 : 0);
        if (reward != null) {
            ret.add("reward", reward);
        }
        JsonObject badge = user.badges.poll();
        if (badge != null) {
            ret.add("badge", badge);
        }
        call.replyJson(status(ERR_SUCCESS, ret));
    }

    /** POST users/upload_activity_img?uid, multipart pc, start_time, image */
    void uploadActivityImage(HttpCall call) throws IOException, HttpCall.BadRequest {
        User user = session(call.query("uid"), call.field("pc"));
        if (user == null) {
            call.replyJson(status(ERR_AUTH_FAILED));
            return;
        }
        double startTime = HttpCall.number("start_time", call.requireField("start_time"));
        byte[] image = call.part("image");
        if (image == null || image.length == 0) {
            call.replyJson(status(ERR_UPLOAD_IMG_FAILED));
            return;
        }
        user.images.put(startTime, image);
        JsonObject ret = new JsonObject();
        ret.addProperty("starttime", Double.toString(startTime));
        call.replyJson(status(ERR_SUCCESS, ret));
    }

    /** POST users/download_activity?uid, form pc, activity_id: the deflated PBActivity bytes. */
    void downloadActivity(HttpCall call) throws IOException, HttpCall.BadRequest {
        User user = session(call.query("uid"), call.field("pc"));
        if (user == null) {
            call.replyText(403, "session expired");
            return;
        }
        double id = HttpCall.number("activity_id", call.requireField("activity_id"));
        byte[] data = user.activities.get(id);
        if (data == null) {
            call.replyText(404, "no activity " + id);
            return;
        }
        call.reply(200, "application/octet-stream", data);
    }

    /** POST users/download_activity_img?uid, form pc, activity_id: ret.img_url of the stored image. */
    void downloadActivityImage(HttpCall call) throws IOException, HttpCall.BadRequest {
        User user = session(call.query("uid"), call.field("pc"));
        if (user == null) {
            call.replyJson(status(ERR_AUTH_FAILED));
            return;
        }
        double id = HttpCall.number("activity_id", call.requireField("activity_id"));
        if (!user.images.containsKey(id)) {
            call.replyJson(status(ERR_UPLOAD_IMG_FAILED));
            return;
        }
        JsonObject ret = new JsonObject();
        ret.addProperty("img_url", baseUrl + IMAGE_PATH + (long) id + ".jpg?uid=" + encode(user.uid)
                + "&start_time=" + encode(Double.toString(id)));
        call.replyJson(status(ERR_SUCCESS, ret));
    }

    /** GET users/activity_img/SECONDS.jpg?uid&start_time: the image bytes as uploaded. */
    void activityImage(HttpCall call) throws IOException, HttpCall.BadRequest {
        User user = users.get(call.requireQuery("uid"));
        double id = HttpCall.number("start_time", call.requireQuery("start_time"));
        byte[] image = user == null ? null : user.images.get(id);
        if (image == null) {
            call.replyText(404, "no image");
            return;
        }
        call.reply(200, imageType(image), image);
    }

    /** POST users/check_activity_start?uid, form pc: ret.time = start (s) of the user's first run, or now. */
    void checkActivityStart(HttpCall call) throws IOException {
        User user = session(call.query("uid"), call.field("pc"));
        if (user == null) {
            call.replyJson(status(ERR_AUTH_FAILED));
            return;
        }
        long time = user.activities.isEmpty() ? System.currentTimeMillis() / 1000
                : (long) Math.floor(user.activities.firstKey());
        JsonObject ret = new JsonObject();
        ret.addProperty("time", String.valueOf(time));
        call.replyJson(status(ERR_SUCCESS, ret));
    }

    /** POST users/check_activity_range?uid, form pc, begin_time, end_time: ret.timelist of start times. */
    void checkActivityRange(HttpCall call) throws IOException, HttpCall.BadRequest {
        User user = session(call.query("uid"), call.field("pc"));
        if (user == null) {
            call.replyJson(status(ERR_AUTH_FAILED));
            return;
        }
        double begin = HttpCall.number("begin_time", call.requireField("begin_time"));
        double end = HttpCall.number("end_time", call.requireField("end_time"));
        JsonArray list = new JsonArray();
        if (begin <= end) {
            for (Double startTime : user.activities.subMap(begin, true, end, true).keySet()) {
                list.add(Double.toString(startTime));
            }
        }
        JsonObject ret = new JsonObject();
        ret.add("timelist", list);
        call.replyJson(status(ERR_SUCCESS, ret));
    }

    /** POST users/auth_wechat, form openid, unionid, access_token, pc: ret.uid */
    void authWechat(HttpCall call) throws IOException, HttpCall.BadRequest {
        String openid = call.requireField("openid");
        String unionid = call.requireField("unionid");
        String token = call.requireField("access_token");
        String pc = call.requireField("pc");
        WechatApi.Account account = wechat.accountFor(token, openid);
        if (account == null || !account.unionid.equals(unionid)) {
            call.replyJson(status(ERR_WECHAT_AUTH_FAILED));
            return;
        }
        User user = byUnionId.get(unionid);
        if (user == null) {
            user = wechatUser(unionid);
            user.gender = account.sex;
            user.nickname = account.nickname;
            user.avatar = account.headimgurl;
        }
        user.devices.add(pc);
        JsonObject ret = new JsonObject();
        ret.addProperty("uid", user.uid);
        call.replyJson(status(ERR_SUCCESS, ret));
    }

    /** POST users/get_info?uid, form pc */
    void getInfo(HttpCall call) throws IOException {
        User user = session(call.query("uid"), call.field("pc"));
        if (user == null) {
            call.replyJson(status(ERR_AUTH_FAILED));
            return;
        }
        call.replyJson(status(ERR_SUCCESS, profile(user)));
    }

    /** gender, age (birth year), height, weight, nickname, phone, avatar */
    static JsonObject profile(User user) {
        JsonObject ret = new JsonObject();
        ret.addProperty("gender", user.gender);
        ret.addProperty("age", user.age);
        ret.addProperty("height", user.height);
        ret.addProperty("weight", user.weight);
        ret.addProperty("nickname", user.nickname);
        ret.addProperty("phone", user.phone);
        ret.addProperty("avatar", user.avatar);
        return ret;
    }

    /** POST users/update_info?uid, form pc, height, weight, age (birth year), gender (1 male, 2 female) */
    void updateInfo(HttpCall call) throws IOException, HttpCall.BadRequest {
        User user = session(call.query("uid"), call.field("pc"));
        if (user == null) {
            call.replyJson(status(ERR_AUTH_FAILED));
            return;
        }
        String height = call.requireField("height");
        String weight = call.requireField("weight");
        if (HttpCall.number("height", height) <= 0 || HttpCall.number("weight", weight) <= 0) {
            throw new HttpCall.BadRequest("height and weight must be positive");
        }
        int age = HttpCall.integer("age", call.requireField("age"));
        int gender = HttpCall.integer("gender", call.requireField("gender"));
        if (gender != 1 && gender != 2) {
            throw new HttpCall.BadRequest("gender must be 1 or 2");
        }
        user.height = height;
        user.weight = weight;
        user.age = age;
        user.gender = gender;
        call.replyJson(status(ERR_SUCCESS));
    }

    /** POST users/update_wechat_info?uid, form pc, nickname, avatar */
    void updateWechatInfo(HttpCall call) throws IOException, HttpCall.BadRequest {
        User user = session(call.query("uid"), call.field("pc"));
        if (user == null) {
            call.replyJson(status(ERR_AUTH_FAILED));
            return;
        }
        String nickname = call.field("nickname");
        String avatar = call.field("avatar");
        if (nickname == null || avatar == null) {
            throw new HttpCall.BadRequest("missing nickname or avatar");
        }
        user.nickname = nickname;
        user.avatar = avatar;
        call.replyJson(status(ERR_SUCCESS));
    }

    /** GET users/phone_verify?uid&pc&phone: sends (keeps) a six-digit code for the number. */
    void phoneVerify(HttpCall call) throws IOException, HttpCall.BadRequest {
        User user = session(call.query("uid"), call.query("pc"));
        if (user == null) {
            call.replyJson(status(ERR_AUTH_FAILED));
            return;
        }
        String phone = call.requireQuery("phone");
        if (!phone.matches("1\\d{10}")) {
            call.replyJson(status(ERR_REFUSED));
            return;
        }
        String code = String.format("%06d", random.nextInt(1000000));
        pendingCodes.put(user.uid + "|" + phone, code);
        lastCodeByPhone.put(phone, code);
        call.replyJson(status(ERR_SUCCESS));
    }

    /** GET users/bind_phone?uid&pc&phone&verify_code */
    void bindPhone(HttpCall call) throws IOException, HttpCall.BadRequest {
        User user = session(call.query("uid"), call.query("pc"));
        if (user == null) {
            call.replyJson(status(ERR_AUTH_FAILED));
            return;
        }
        String phone = call.requireQuery("phone");
        String code = call.requireQuery("verify_code");
        String key = user.uid + "|" + phone;
        if (!code.equals(pendingCodes.get(key))) {
            call.replyJson(status(ERR_VERIFY_NUMBER_WRONG));
            return;
        }
        for (User other : users.values()) {
            if (other != user && phone.equals(other.phone)) {
                call.replyJson(status(ERR_REFUSED));
                return;
            }
        }
        pendingCodes.remove(key);
        user.phone = phone;
        call.replyJson(status(ERR_SUCCESS));
    }

    /** The start time a deflated PBActivity holds. */
    static double startTimeOf(byte[] deflatedPBActivity) {
        try {
            return PBEltevia.PBActivity.parseFrom(inflate(deflatedPBActivity)).getStartTime();
        } catch (DataFormatException | InvalidProtocolBufferException e) {
            throw new IllegalArgumentException("not a deflated PBActivity", e);
        }
    }

    static JsonObject status(int errorCode) {
        return status(errorCode, null);
    }

    static JsonObject status(int errorCode, JsonObject ret) {
        JsonObject json = new JsonObject();
        json.addProperty("errorCode", errorCode);
        if (ret != null) {
            json.add("ret", ret);
        }
        return json;
    }

    static String md5Hex(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] inflate(byte[] data) throws DataFormatException {
        Inflater inflater = new Inflater();
        try {
            inflater.setInput(data);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    throw new DataFormatException("truncated zlib data");
                }
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            inflater.end();
        }
    }

    /** The MIME type of a JPEG, PNG or WebP image; octet-stream for other bytes. */
    private static String imageType(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) {
            return "image/jpeg";
        }
        if (b.length > 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return "image/png";
        }
        if (b.length > 12 && b[0] == 'R' && b[1] == 'I' && b[2] == 'F' && b[3] == 'F' && b[8] == 'W' && b[9] == 'E') {
            return "image/webp";
        }
        return "application/octet-stream";
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
