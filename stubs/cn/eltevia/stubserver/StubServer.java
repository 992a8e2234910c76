// Replacement for the app's own REST server (gps/ServerUrls: baseHost, h5Root, sportPlanRoot, the
// message center) and for WeChat's OAuth web API that WxLoginManager calls, which can't be had
// here; it also hands the MiPush stand-in the pushes for its alias (mipush/pull). One server on
// the JDK's com.sun.net.httpserver, bound to 127.0.0.1 on a free port, with the endpoints the app
// calls and nothing more. It keeps its state in memory: what the app
// uploads, and what is put in through the methods below (by a test or the start harness).
// The app talks to it when the system property "eltevia.server" (PROPERTY) holds getBaseUrl()
// before ServerUrls is first loaded.
package cn.eltevia.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class StubServer {

    /** The system property ServerUrls reads: the base URL of this server, e.g. http://127.0.0.1:PORT */
    public static final String PROPERTY = "eltevia.server";

    private static final String API = UserApi.API;
    private static final String USERS = API + "users/";
    private static final String REST = "/v1/rest/";
    private static final String SNS = "/sns/";

    private final WechatApi wechat = new WechatApi();
    private final UserApi users = new UserApi(wechat);
    private final InfoApi info = new InfoApi(users);
    private final SportPlanApi sportPlan = new SportPlanApi();
    private final Map<String, String> fileTypes = new HashMap<String, String>();
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();

    private HttpServer server;
    private ExecutorService executor;

    public synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(executor);
        server.createContext("/", new Dispatcher());
        server.start();
        users.baseUrl = getBaseUrl();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
        }
    }

    public synchronized String getBaseUrl() {
        if (server == null) {
            throw new IllegalStateException("not started");
        }
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    // ---- seeding ----

    /** One online parameter of cloud/get_params (show_dynamic_bg, dynamic_bg_key, runner_share_logo, detail_link_url). */
    public synchronized void putParam(String key, String value) {
        info.putParam(key, value);
    }

    /** The weather of a station; weather/get_weather answers the nearest within 50 km. */
    public synchronized void putWeather(double lat, double lon, String cityName, String temperature, String aqi,
            String airQuality, String condition, int weatherCode) {
        JsonObject weather = new JsonObject();
        weather.addProperty("city_name", cityName);
        weather.addProperty("temperature", temperature);
        weather.addProperty("aqi", aqi);
        weather.addProperty("air_quality", airQuality);
        weather.addProperty("condition", condition);
        weather.addProperty("weather_code", String.valueOf(weatherCode));
        info.putWeather(lat, lon, weather);
    }

    /**
     * A running event at a place, given as a RunEventModel.EventEntity JSON object without
     * distance (worked out per caller); an eid is assigned when it has none. Returns the eid.
     */
    public synchronized int putEvent(double lat, double lon, String eventJson) {
        return info.putEvent(lat, lon, JsonParser.parseString(eventJson).getAsJsonObject());
    }

    /**
     * A message-center message for one user (uid) or for everyone (uid null); timestamp in seconds.
     * It is pushed too (see InfoApi).
     */
    public synchronized void queueMessage(String uid, int type, String title, String describe, String image,
            String url, int timestamp) {
        JsonObject message = new JsonObject();
        message.addProperty("describe", describe);
        message.addProperty("image", image);
        message.addProperty("timestamp", timestamp);
        message.addProperty("title", title);
        message.addProperty("type", type);
        message.addProperty("url", url);
        info.queueMessage(uid, message);
    }

    /** A WeChat app (AppConstants.WECHAT_APP_ID / WECHAT_APP_SECRET) the OAuth endpoints accept. */
    public synchronized void putWechatApp(String appId, String secret) {
        wechat.putApp(appId, secret);
    }

    /** The WeChat account signed in on this phone: the one each new authorization code stands for. */
    public synchronized void signInWechat(String openid, String unionid, String nickname, String headimgurl, int sex) {
        wechat.signIn(new WechatApi.Account(openid, unionid, nickname, headimgurl, sex));
    }

    /** A user signed in from device code pc (HashUtil.hash of the device id); returns the new uid. */
    public synchronized String addUser(String pc) {
        UserApi.User user = users.newUser();
        user.devices.add(pc);
        return user.uid;
    }

    /**
     * A user who signed in with WeChat (unionid) before, from another phone, with a bound phone
     * number (or null); returns the uid users/auth_wechat will give that account.
     */
    public synchronized String addWechatUser(String unionid, String phone) {
        UserApi.User user = users.wechatUser(unionid);
        user.phone = phone;
        return user.uid;
    }

    /** Ends every session of the user: its calls answer -10001 until it signs in again. */
    public synchronized void expireSessions(String uid) {
        existingUser(uid).devices.clear();
    }

    /** A badge the user's next accepted run upload carries in its answer. */
    public synchronized void queueBadge(String uid, int id, String name, String icon, String description, String groupName) {
        JsonObject badge = new JsonObject();
        badge.addProperty("id", id);
        badge.addProperty("name", name);
        badge.addProperty("icon", icon);
        badge.addProperty("descpription", description);
        badge.addProperty("groupname", groupName);
        existingUser(uid).badges.add(badge);
    }

    /** A reward (answer type 1) the user's next accepted run upload carries. */
    public synchronized void queueReward(String uid, String title, String content, String icon, String url) {
        JsonObject reward = new JsonObject();
        reward.addProperty("title", title);
        reward.addProperty("content", content);
        reward.addProperty("icon", icon);
        reward.addProperty("url", url);
        existingUser(uid).rewards.add(reward);
    }

    /**
     * A run the user uploaded from another install: its deflated PBActivity bytes (stored under the
     * start time they hold) and its photo, or null for none.
     */
    public synchronized void putActivity(String uid, byte[] deflatedPBActivity, byte[] image) {
        UserApi.User user = existingUser(uid);
        double startTime = UserApi.startTimeOf(deflatedPBActivity);
        user.activities.put(startTime, deflatedPBActivity.clone());
        if (image != null) {
            user.images.put(startTime, image.clone());
        }
    }

    /** An agenda of a sport level, as a vplayer AgendaEntity JSON object (code, name, desc, image_url, combo_info); updatetime is set here. */
    public synchronized void putAgenda(int sportLevel, String agendaJson) {
        sportPlan.putAgenda(sportLevel, agendaJson);
    }

    public synchronized void removeAgenda(int sportLevel, int code) {
        sportPlan.removeAgenda(sportLevel, code);
    }

    /** A combo, as a vplayer ComboEntity JSON object (code_name, motion_group, ...); updatetime is set here. */
    public synchronized void putCombo(String comboJson) {
        sportPlan.putCombo(comboJson);
    }

    public synchronized void setSportLevel(String uid, int level) {
        sportPlan.setUserLevel(uid, level);
    }

    /** The level of a user who has none yet and asks with none (a negative sport_level). */
    public synchronized void setDefaultSportLevel(int level) {
        sportPlan.setDefaultLevel(level);
    }

    /** A file served by GET at path (e.g. "/img/bg.png", "/v1/h5/paotuan.html"); returns its URL. */
    public synchronized String putFile(String path, byte[] data, String contentType) {
        if (!path.startsWith("/")) {
            throw new IllegalArgumentException("path must start with /: " + path);
        }
        files.put(path, data.clone());
        fileTypes.put(path, contentType);
        return getBaseUrl() + path;
    }

    // ---- reading back ----

    /** The deflated PBActivity bytes the user uploaded for that start time, or null. */
    public synchronized byte[] getUploadedActivity(String uid, double startTime) {
        byte[] data = existingUser(uid).activities.get(startTime);
        return data == null ? null : data.clone();
    }

    /** The user's profile as users/get_info gives it: gender, age, height, weight, nickname, phone, avatar. */
    public synchronized String getUserInfo(String uid) {
        return UserApi.profile(existingUser(uid)).toString();
    }

    /** The run photo the user uploaded for that start time, or null. */
    public synchronized byte[] getUploadedImage(String uid, double startTime) {
        byte[] image = existingUser(uid).images.get(startTime);
        return image == null ? null : image.clone();
    }

    /** The verify code last sent to a phone number by users/phone_verify, or null. */
    public synchronized String getLastVerifyCode(String phone) {
        return users.lastVerifyCode(phone);
    }

    public synchronized int getCompleterCount(String comboCode) {
        return sportPlan.completerCount(comboCode);
    }

    private UserApi.User existingUser(String uid) {
        UserApi.User user = users.user(uid);
        if (user == null) {
            throw new IllegalArgumentException("no user " + uid);
        }
        return user;
    }

    // ---- dispatch ----

    private class Dispatcher implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            try {
                HttpCall call = new HttpCall(exchange);
                synchronized (StubServer.this) {
                    route(call);
                }
            } catch (HttpCall.BadRequest e) {
                fail(exchange, 400, e.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                fail(exchange, 500, String.valueOf(e));
            } finally {
                exchange.close();
            }
        }
    }

    private static void fail(HttpExchange exchange, int status, String message) {
        try {
            byte[] body = message.getBytes(Charset.forName("UTF-8"));
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
        } catch (IOException e) {
            // the answer was already under way
        }
    }

    private void route(HttpCall call) throws IOException, HttpCall.BadRequest {
        String path = call.path;
        if (path.startsWith(UserApi.IMAGE_PATH)) {
            if (method(call, "GET")) {
                users.activityImage(call);
            }
            return;
        }
        switch (path) {
            case API + "cloud/get_params":
                if (method(call, "GET")) {
                    info.getParams(call);
                }
                break;
            case API + "weather/get_weather":
                if (method(call, "POST")) {
                    info.getWeather(call);
                }
                break;
            case API + "activity/event_list":
                if (method(call, "POST")) {
                    info.eventList(call);
                }
                break;
            case USERS + "upload_activity":
                if (method(call, "POST")) {
                    users.uploadActivity(call);
                }
                break;
            case USERS + "upload_activity_img":
                if (method(call, "POST")) {
                    users.uploadActivityImage(call);
                }
                break;
            case USERS + "download_activity":
                if (method(call, "POST")) {
                    users.downloadActivity(call);
                }
                break;
            case USERS + "download_activity_img":
                if (method(call, "POST")) {
                    users.downloadActivityImage(call);
                }
                break;
            case USERS + "check_activity_start":
                if (method(call, "POST")) {
                    users.checkActivityStart(call);
                }
                break;
            case USERS + "check_activity_range":
                if (method(call, "POST")) {
                    users.checkActivityRange(call);
                }
                break;
            case USERS + "auth_wechat":
                if (method(call, "POST")) {
                    users.authWechat(call);
                }
                break;
            case USERS + "get_info":
                if (method(call, "POST")) {
                    users.getInfo(call);
                }
                break;
            case USERS + "update_info":
                if (method(call, "POST")) {
                    users.updateInfo(call);
                }
                break;
            case USERS + "update_wechat_info":
                if (method(call, "POST")) {
                    users.updateWechatInfo(call);
                }
                break;
            case USERS + "phone_verify":
                if (method(call, "GET")) {
                    users.phoneVerify(call);
                }
                break;
            case USERS + "bind_phone":
                if (method(call, "GET")) {
                    users.bindPhone(call);
                }
                break;
            case REST + "messagecenter/pull_message":
                if (method(call, "POST")) {
                    info.pullMessage(call);
                }
                break;
            case REST + "messagecenter/alert_message":
                if (method(call, "GET")) {
                    info.alertMessage(call);
                }
                break;
            case "/mipush/pull":
                if (method(call, "GET")) {
                    info.pullPush(call);
                }
                break;
            case REST + "agenda/check":
                if (method(call, "GET")) {
                    sportPlan.checkAgendas(call);
                }
                break;
            case REST + "agenda/get":
                if (method(call, "GET")) {
                    sportPlan.getAgendas(call);
                }
                break;
            case REST + "combo/check":
                if (method(call, "GET")) {
                    sportPlan.checkCombos(call);
                }
                break;
            case REST + "combo/get":
                if (method(call, "GET")) {
                    sportPlan.getCombos(call);
                }
                break;
            case REST + "combo/download_completer_count":
                if (method(call, "GET")) {
                    sportPlan.completerCount(call);
                }
                break;
            case REST + "combo/upload_complete_status":
                if (method(call, "GET")) {
                    sportPlan.uploadCompleteStatus(call);
                }
                break;
            case SNS + "oauth2/access_token":
                if (method(call, "GET")) {
                    wechat.accessToken(call);
                }
                break;
            case SNS + "userinfo":
                if (method(call, "GET")) {
                    wechat.userInfo(call);
                }
                break;
            default:
                byte[] file = files.get(path);
                if (file == null) {
                    call.replyText(404, "no such path: " + path);
                } else if (method(call, "GET")) {
                    call.reply(200, fileTypes.get(path), file);
                }
        }
    }

    private static boolean method(HttpCall call, String expected) throws IOException {
        if (expected.equals(call.method)) {
            return true;
        }
        call.exchange.getResponseHeaders().set("Allow", expected);
        call.replyText(405, call.method + " not allowed on " + call.path);
        return false;
    }
}
