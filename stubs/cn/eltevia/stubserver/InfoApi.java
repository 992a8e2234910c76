// Part of the replacement for the app's own REST server (see StubServer): what the server hands
// out rather than keeps for a user: the online parameters (cloud/get_params), the weather of the
// nearest station (weather/get_weather), the running events near the caller
// (activity/event_list) and the message center (messagecenter/pull_message, alert_message). Each
// message queued for a user is also pushed to the user's push alias (the one the app sets:
// md5 of "android_for_xiaomi" + uid), a message for everyone to every alias; the MiPush stand-in
// fetches its pushes from mipush/pull.
package cn.eltevia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class InfoApi {

    /** A station farther than this answers no weather. */
    private static final double WEATHER_RADIUS_KM = 50;
    private static final int MESSAGE_PAGE = 10;
    private static final double EARTH_RADIUS_KM = 6371.0;

    private static class Placed {
        final double lat;
        final double lon;
        final JsonObject data;

        Placed(double lat, double lon, JsonObject data) {
            this.lat = lat;
            this.lon = lon;
            this.data = data;
        }
    }

    private static class Message {
        /** null: for every user */
        final String uid;
        final JsonObject data;

        Message(String uid, JsonObject data) {
            this.uid = uid;
            this.data = data;
        }

        int timestamp() {
            return data.get("timestamp").getAsInt();
        }
    }

    private final UserApi users;
    private final Map<String, String> params = new LinkedHashMap<String, String>();
    private final List<Placed> stations = new ArrayList<Placed>();
    private final List<Placed> events = new ArrayList<Placed>();
    private final List<Message> messages = new ArrayList<Message>();
    /** message -> the aliases it was pushed to */
    private final Map<Message, Set<String>> pushedTo = new HashMap<Message, Set<String>>();
    private int nextEventId = 1;

    InfoApi(UserApi users) {
        this.users = users;
    }

    void putParam(String key, String value) {
        params.put(key, value);
    }

    void putWeather(double lat, double lon, JsonObject weather) {
        weather.addProperty("last_update", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date()));
        for (int i = 0; i < stations.size(); i++) {
            if (stations.get(i).lat == lat && stations.get(i).lon == lon) {
                stations.set(i, new Placed(lat, lon, weather));
                return;
            }
        }
        stations.add(new Placed(lat, lon, weather));
    }

    int putEvent(double lat, double lon, JsonObject event) {
        int eid = event.has("eid") ? event.get("eid").getAsInt() : nextEventId;
        nextEventId = Math.max(nextEventId, eid + 1);
        event.addProperty("eid", eid);
        events.add(new Placed(lat, lon, event));
        return eid;
    }

    void queueMessage(String uid, JsonObject message) {
        Message m = new Message(uid, message);
        messages.add(m);
        pushedTo.put(m, new HashSet<String>());
    }

    /**
     * GET mipush/pull?alias: the pass-through payloads ({"alert": title}) of the messages not yet
     * pushed to this alias, oldest first, as a JSON array of strings.
     */
    void pullPush(HttpCall call) throws IOException, HttpCall.BadRequest {
        String alias = call.requireQuery("alias");
        JsonArray contents = new JsonArray();
        for (Message m : messages) {
            boolean forAlias = m.uid == null || alias.equals(UserApi.md5Hex(("android_for_xiaomi" + m.uid).getBytes("UTF-8")));
            if (forAlias && pushedTo.get(m).add(alias)) {
                JsonObject payload = new JsonObject();
                payload.add("alert", m.data.get("title"));
                contents.add(payload.toString());
            }
        }
        call.replyJson(contents);
    }

    /** GET cloud/get_params: {errorCode, ret:[{key, value}]} in the order the keys were first put. */
    void getParams(HttpCall call) throws IOException {
        JsonArray ret = new JsonArray();
        for (Map.Entry<String, String> e : params.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("key", e.getKey());
            item.addProperty("value", e.getValue());
            ret.add(item);
        }
        JsonObject json = new JsonObject();
        json.addProperty("errorCode", UserApi.ERR_SUCCESS);
        json.add("ret", ret);
        call.replyJson(json);
    }

    /** POST weather/get_weather, form lat, lon: the nearest station's weather within 50 km. */
    void getWeather(HttpCall call) throws IOException, HttpCall.BadRequest {
        double lat = HttpCall.number("lat", call.requireField("lat"));
        double lon = HttpCall.number("lon", call.requireField("lon"));
        Placed nearest = null;
        double best = WEATHER_RADIUS_KM;
        for (Placed station : stations) {
            double d = distanceKm(lat, lon, station.lat, station.lon);
            if (d <= best) {
                best = d;
                nearest = station;
            }
        }
        if (nearest == null) {
            call.replyJson(UserApi.status(UserApi.ERR_REFUSED));
        } else {
            call.replyJson(UserApi.status(UserApi.ERR_SUCCESS, nearest.data.deepCopy()));
        }
    }

    /**
     * POST activity/event_list?uid&pc&callback&lat&lon: every event, nearest first, each with its
     * distance from the caller ("2.3km"). Answered as plain JSON, the form the app parses.
     */
    void eventList(HttpCall call) throws IOException, HttpCall.BadRequest {
        call.requireQuery("uid");
        call.requireQuery("pc");
        final double lat = HttpCall.number("lat", call.requireQuery("lat"));
        final double lon = HttpCall.number("lon", call.requireQuery("lon"));
        List<Placed> sorted = new ArrayList<Placed>(events);
        Collections.sort(sorted, new Comparator<Placed>() {
            @Override
            public int compare(Placed a, Placed b) {
                return Double.compare(distanceKm(lat, lon, a.lat, a.lon), distanceKm(lat, lon, b.lat, b.lon));
            }
        });
        JsonArray ret = new JsonArray();
        for (Placed event : sorted) {
            JsonObject item = event.data.deepCopy();
            item.addProperty("distance", String.format(Locale.US, "%.1fkm", distanceKm(lat, lon, event.lat, event.lon)));
            ret.add(item);
        }
        JsonObject json = new JsonObject();
        json.addProperty("errorCode", UserApi.ERR_SUCCESS);
        json.add("ret", ret);
        call.replyJson(json);
    }

    /**
     * POST messagecenter/pull_message?uid&pc&ts: the caller's messages older than ts (seconds),
     * newest first, ten at a time: {errorCode, ret:{message:[...]}}.
     */
    void pullMessage(HttpCall call) throws IOException, HttpCall.BadRequest {
        String uid = call.query("uid");
        if (users.session(uid, call.query("pc")) == null) {
            call.replyJson(UserApi.status(UserApi.ERR_AUTH_FAILED));
            return;
        }
        double ts = HttpCall.number("ts", call.requireQuery("ts"));
        List<Message> page = new ArrayList<Message>();
        for (Message m : messages) {
            if ((m.uid == null || m.uid.equals(uid)) && m.timestamp() < ts) {
                page.add(m);
            }
        }
        Collections.sort(page, new Comparator<Message>() {
            @Override
            public int compare(Message a, Message b) {
                return Integer.compare(b.timestamp(), a.timestamp());
            }
        });
        JsonArray list = new JsonArray();
        for (int i = 0; i < page.size() && i < MESSAGE_PAGE; i++) {
            list.add(page.get(i).data.deepCopy());
        }
        JsonObject ret = new JsonObject();
        ret.add("message", list);
        call.replyJson(UserApi.status(UserApi.ERR_SUCCESS, ret));
    }

    /** GET messagecenter/alert_message?uid&pc&ts: {code, hasNew} with hasNew 1 for a message newer than ts. */
    void alertMessage(HttpCall call) throws IOException, HttpCall.BadRequest {
        String uid = call.query("uid");
        JsonObject json = new JsonObject();
        if (users.session(uid, call.query("pc")) == null) {
            json.addProperty("code", UserApi.ERR_AUTH_FAILED);
            json.addProperty("hasNew", 0);
            call.replyJson(json);
            return;
        }
        double ts = HttpCall.number("ts", call.requireQuery("ts"));
        int hasNew = 0;
        for (Message m : messages) {
            if ((m.uid == null || m.uid.equals(uid)) && m.timestamp() > ts) {
                hasNew = 1;
                break;
            }
        }
        json.addProperty("code", UserApi.ERR_SUCCESS);
        json.addProperty("hasNew", hasNew);
        call.replyJson(json);
    }

    /** Great-circle distance (haversine). */
    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_KM * Math.asin(Math.min(1, Math.sqrt(a)));
    }
}
