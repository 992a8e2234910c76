// Part of the replacement for the app's own REST server (see StubServer): the sport-plan service
// under sportPlanRoot that the vplayer module (VUrlUtils) and the combo screens call. It holds the
// agendas of each sport level, the combos, each user's level and who completed which combo.
// Answers are {error_code, ret} as the vplayer.model.entity messages and ComboPaticipantsModel read.
package cn.eltevia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

class SportPlanApi {

    static final int ERR_SUCCESS = 0;
    /** vplayer MsgUtils.ERR_USER_AUTH_FAILED: app, uid or pc missing */
    static final int ERR_USER_AUTH_FAILED = -10005;

    /** level -> agenda code -> agenda (AgendaEntity shape, with updatetime) */
    private final Map<Integer, Map<Integer, JsonObject>> agendas = new HashMap<Integer, Map<Integer, JsonObject>>();
    /** combo code -> combo (ComboEntity shape, with updatetime) */
    private final Map<String, JsonObject> combos = new LinkedHashMap<String, JsonObject>();
    private final Map<String, Integer> userLevels = new HashMap<String, Integer>();
    private int defaultLevel = 0;
    /** combo code -> users (uid|pc) who reported it completed */
    private final Map<String, Set<String>> completers = new HashMap<String, Set<String>>();

    void putAgenda(int level, String agendaJson) {
        JsonObject agenda = parseObject(agendaJson);
        if (!agenda.has("code")) {
            throw new IllegalArgumentException("agenda needs an int code");
        }
        int code = agenda.get("code").getAsInt();
        Map<Integer, JsonObject> ofLevel = agendas.get(level);
        if (ofLevel == null) {
            ofLevel = new LinkedHashMap<Integer, JsonObject>();
            agendas.put(level, ofLevel);
        }
        JsonObject old = ofLevel.get(code);
        agenda.addProperty("updatetime", nextUpdateTime(old));
        ofLevel.put(code, agenda);
    }

    void removeAgenda(int level, int code) {
        Map<Integer, JsonObject> ofLevel = agendas.get(level);
        if (ofLevel != null) {
            ofLevel.remove(code);
        }
    }

    void putCombo(String comboJson) {
        JsonObject combo = parseObject(comboJson);
        if (!combo.has("code_name") || combo.get("code_name").getAsString().length() == 0) {
            throw new IllegalArgumentException("combo needs a code_name");
        }
        String code = combo.get("code_name").getAsString();
        combo.addProperty("updatetime", nextUpdateTime(combos.get(code)));
        combos.put(code, combo);
    }

    void setUserLevel(String uid, int level) {
        userLevels.put(uid, level);
    }

    void setDefaultLevel(int level) {
        defaultLevel = level;
    }

    int completerCount(String comboCode) {
        Set<String> users = completers.get(comboCode);
        return users == null ? 0 : users.size();
    }

    /** GET agenda/check?app&uid&pc&sport_level&agendas=[{"day","updatetime"}] */
    void checkAgendas(HttpCall call) throws IOException, HttpCall.BadRequest {
        if (!identified(call)) {
            return;
        }
        int requested = HttpCall.integer("sport_level", call.requireQuery("sport_level"));
        for (JsonElement item : jsonArray("agendas", call.requireQuery("agendas"))) {
            if (!item.isJsonObject() || !item.getAsJsonObject().has("day") || !item.getAsJsonObject().has("updatetime")) {
                throw new HttpCall.BadRequest("agendas items need day and updatetime");
            }
        }
        String uid = call.query("uid");
        if (!userLevels.containsKey(uid)) {
            userLevels.put(uid, requested >= 0 ? requested : defaultLevel);
        }
        int level = userLevels.get(uid);
        JsonArray data = new JsonArray();
        Map<Integer, JsonObject> ofLevel = agendas.get(level);
        if (ofLevel != null) {
            for (JsonObject agenda : ofLevel.values()) {
                JsonObject item = new JsonObject();
                item.add("code", agenda.get("code"));
                item.add("updatetime", agenda.get("updatetime"));
                data.add(item);
            }
        }
        JsonObject ret = new JsonObject();
        ret.addProperty("sport_level", level);
        ret.add("data", data);
        call.replyJson(answer(ERR_SUCCESS, ret));
    }

    /** GET agenda/get?app&uid&pc&daylist=[3,4]: the user's level's agendas with those codes. */
    void getAgendas(HttpCall call) throws IOException, HttpCall.BadRequest {
        if (!identified(call)) {
            return;
        }
        JsonArray days = jsonArray("daylist", call.requireQuery("daylist"));
        Integer level = userLevels.get(call.query("uid"));
        Map<Integer, JsonObject> ofLevel = agendas.get(level == null ? defaultLevel : level);
        JsonArray ret = new JsonArray();
        for (JsonElement day : days) {
            int code = asInt("daylist", day);
            JsonObject agenda = ofLevel == null ? null : ofLevel.get(code);
            if (agenda != null) {
                ret.add(agenda.deepCopy());
            }
        }
        call.replyJson(answer(ERR_SUCCESS, ret));
    }

    /** GET combo/check?app&uid&pc&combos=[{"code","updatetime"}]: the codes whose stored time differs. */
    void checkCombos(HttpCall call) throws IOException, HttpCall.BadRequest {
        if (!identified(call)) {
            return;
        }
        JsonArray stale = new JsonArray();
        for (JsonElement item : jsonArray("combos", call.requireQuery("combos"))) {
            if (!item.isJsonObject() || !item.getAsJsonObject().has("code") || !item.getAsJsonObject().has("updatetime")) {
                throw new HttpCall.BadRequest("combos items need code and updatetime");
            }
            String code = item.getAsJsonObject().get("code").getAsString();
            int time = asInt("updatetime", item.getAsJsonObject().get("updatetime"));
            JsonObject combo = combos.get(code);
            if (combo != null && combo.get("updatetime").getAsInt() != time) {
                stale.add(code);
            }
        }
        JsonObject ret = new JsonObject();
        ret.addProperty("needupdate", stale.size() > 0 ? 1 : 0);
        ret.add("needupdatecombolist", stale);
        call.replyJson(answer(ERR_SUCCESS, ret));
    }

    /** GET combo/get?app&uid&pc&combolist=["C5"] */
    void getCombos(HttpCall call) throws IOException, HttpCall.BadRequest {
        if (!identified(call)) {
            return;
        }
        JsonArray ret = new JsonArray();
        for (String code : codes(call)) {
            JsonObject combo = combos.get(code);
            if (combo != null) {
                ret.add(combo.deepCopy());
            }
        }
        call.replyJson(answer(ERR_SUCCESS, ret));
    }

    /** GET combo/download_completer_count?app&uid&pc&combolist=[...]: ret [{code, count}] */
    void completerCount(HttpCall call) throws IOException, HttpCall.BadRequest {
        if (!identified(call)) {
            return;
        }
        JsonArray ret = new JsonArray();
        for (String code : codes(call)) {
            JsonObject item = new JsonObject();
            item.addProperty("code", code);
            item.addProperty("count", completerCount(code));
            ret.add(item);
        }
        call.replyJson(answer(ERR_SUCCESS, ret));
    }

    /** GET combo/upload_complete_status?app&uid&pc&combolist=[...]: records the user for each code. */
    void uploadCompleteStatus(HttpCall call) throws IOException, HttpCall.BadRequest {
        if (!identified(call)) {
            return;
        }
        String user = call.query("uid") + "|" + call.query("pc");
        for (String code : codes(call)) {
            Set<String> users = completers.get(code);
            if (users == null) {
                users = new HashSet<String>();
                completers.put(code, users);
            }
            users.add(user);
        }
        call.replyJson(answer(ERR_SUCCESS, null));
    }

    private boolean identified(HttpCall call) throws IOException {
        if (isEmpty(call.query("app")) || isEmpty(call.query("uid")) || isEmpty(call.query("pc"))) {
            call.replyJson(answer(ERR_USER_AUTH_FAILED, null));
            return false;
        }
        return true;
    }

    private static String[] codes(HttpCall call) throws HttpCall.BadRequest {
        JsonArray list = jsonArray("combolist", call.requireQuery("combolist"));
        String[] codes = new String[list.size()];
        for (int i = 0; i < codes.length; i++) {
            JsonElement e = list.get(i);
            if (!e.isJsonPrimitive() || e.getAsString().length() == 0) {
                throw new HttpCall.BadRequest("combolist holds a non-code");
            }
            codes[i] = e.getAsString();
        }
        return codes;
    }

    private static JsonObject answer(int errorCode, JsonElement ret) {
        JsonObject json = new JsonObject();
        json.addProperty("error_code", errorCode);
        if (ret != null) {
            json.add("ret", ret);
        }
        return json;
    }

    private static int nextUpdateTime(JsonObject old) {
        int now = (int) (System.currentTimeMillis() / 1000);
        if (old != null && old.has("updatetime") && old.get("updatetime").getAsInt() >= now) {
            return old.get("updatetime").getAsInt() + 1;
        }
        return now;
    }

    private static JsonArray jsonArray(String name, String text) throws HttpCall.BadRequest {
        try {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonArray()) {
                return e.getAsJsonArray();
            }
        } catch (JsonParseException e) {
            // reported below
        }
        throw new HttpCall.BadRequest(name + " is not a JSON array");
    }

    private static int asInt(String name, JsonElement e) throws HttpCall.BadRequest {
        try {
            return e.getAsInt();
        } catch (RuntimeException ex) {
            throw new HttpCall.BadRequest(name + " holds a non-integer");
        }
    }

    private static JsonObject parseObject(String json) {
        JsonElement e = JsonParser.parseString(json);
        if (!e.isJsonObject()) {
            throw new IllegalArgumentException("not a JSON object: " + json);
        }
        return e.getAsJsonObject();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
