// Stand-in for the Umeng analytics SDK's com.umeng.analytics.MobclickAgent (Maven Central serves
// com.umeng analytics jars, but none with the timed and key-value events or online config the app
// calls). Nothing is uploaded: page sessions, events and event durations are counted in memory
// and written to the log (tag "MobclickAgent"). Online parameters: getConfigParams answers from a
// cache, the shared preferences file "umeng_online_config" (String values by key; "" when absent);
// updateOnlineConfig refills that cache from the app's asset "umeng_online_config.properties"
// (UTF-8), which stands for the parameters set in the Umeng console. Tests can fill the cache too.
package com.umeng.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";
    private static final String CONFIG_PREFS = "umeng_online_config";
    private static final String CONFIG_ASSET = "umeng_online_config.properties";

    private static final Map<String, Integer> eventCounts = new HashMap<>();
    private static final Map<String, Long> sessionStarts = new HashMap<>();
    private static final Map<String, Long> timedEventStarts = new HashMap<>();
    private static final Map<String, Map<String, String>> kvEventAttributes = new HashMap<>();

    private MobclickAgent() {
    }

    public static synchronized void onResume(Context context) {
        sessionStarts.put(pageName(context), SystemClock.elapsedRealtime());
    }

    /** Logs the time since the matching onResume; a pause without one is ignored. */
    public static synchronized void onPause(Context context) {
        String page = pageName(context);
        Long start = sessionStarts.remove(page);
        if (start != null) {
            Log.d(TAG, "page " + page + " shown " + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }

    public static void onEvent(Context context, String eventId) {
        record(eventId, null, null, -1);
    }

    public static void onEvent(Context context, String eventId, String label) {
        record(eventId, label, null, -1);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        record(eventId, null, attributes, -1);
    }

    public static synchronized void onEventBegin(Context context, String eventId, String label) {
        timedEventStarts.put(eventId + "\u0000" + label, SystemClock.elapsedRealtime());
    }

    /** Records the event with the time since the matching onEventBegin; an end without one is ignored. */
    public static void onEventEnd(Context context, String eventId, String label) {
        Long start;
        synchronized (MobclickAgent.class) {
            start = timedEventStarts.remove(eventId + "\u0000" + label);
        }
        if (start == null) {
            Log.w(TAG, "onEventEnd without onEventBegin: " + eventId + "/" + label);
            return;
        }
        record(eventId, label, null, SystemClock.elapsedRealtime() - start);
    }

    public static synchronized void onKVEventBegin(Context context, String eventId, Map<String, String> attributes, String flag) {
        String key = eventId + "\u0000" + flag;
        timedEventStarts.put(key, SystemClock.elapsedRealtime());
        kvEventAttributes.put(key, attributes == null ? new HashMap<String, String>() : new HashMap<>(attributes));
    }

    /** Records the event with the attributes and time of the matching onKVEventBegin. */
    public static void onKVEventEnd(Context context, String eventId, String flag) {
        String key = eventId + "\u0000" + flag;
        Long start;
        Map<String, String> attributes;
        synchronized (MobclickAgent.class) {
            start = timedEventStarts.remove(key);
            attributes = kvEventAttributes.remove(key);
        }
        if (start == null) {
            Log.w(TAG, "onKVEventEnd without onKVEventBegin: " + eventId + "/" + flag);
            return;
        }
        record(eventId, null, attributes, SystemClock.elapsedRealtime() - start);
    }

    /** duration in milliseconds. */
    public static void onEventDuration(Context context, String eventId, Map<String, String> attributes, long duration) {
        record(eventId, null, attributes, duration);
    }

    /** Replaces the cached online parameters with the asset's; without the asset the cache stays. */
    public static void updateOnlineConfig(Context context) {
        Properties params = new Properties();
        InputStream in = null;
        try {
            in = context.getAssets().open(CONFIG_ASSET);
            params.load(new InputStreamReader(in, "UTF-8"));
        } catch (IOException e) {
            Log.d(TAG, "no online parameters in " + CONFIG_ASSET + "; cache kept");
            return;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                    // nothing left to read
                }
            }
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(CONFIG_PREFS, Context.MODE_PRIVATE).edit().clear();
        for (String name : params.stringPropertyNames()) {
            editor.putString(name, params.getProperty(name));
        }
        editor.apply();
        Log.d(TAG, "online parameters updated: " + params.stringPropertyNames());
    }

    public static String getConfigParams(Context context, String key) {
        return context.getSharedPreferences(CONFIG_PREFS, Context.MODE_PRIVATE).getString(key, "");
    }

    private static void record(String eventId, String label, Map<String, String> attributes, long durationMs) {
        int count;
        synchronized (MobclickAgent.class) {
            Integer old = eventCounts.get(eventId);
            count = old == null ? 1 : old + 1;
            eventCounts.put(eventId, count);
        }
        StringBuilder line = new StringBuilder("event ").append(eventId).append(" #").append(count);
        if (label != null) {
            line.append(" label=").append(label);
        }
        if (attributes != null) {
            line.append(" ").append(attributes);
        }
        if (durationMs >= 0) {
            line.append(" duration=").append(durationMs).append("ms");
        }
        Log.d(TAG, line.toString());
    }

    private static String pageName(Context context) {
        return context == null ? "" : context.getClass().getName();
    }
}
