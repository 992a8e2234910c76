package cn.eltevia.running.gps;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * The app's one entry to Umeng analytics: page sessions, counted events and the online
 * parameters set in the Umeng console.
 */
public class Analytics {

    /** Starts a session for the page (activity or service) that context stands for. */
    public static void pageResume(Context context) {
        MobclickAgent.onResume(context);
    }

    public static void pagePause(Context context) {
        MobclickAgent.onPause(context);
    }

    public static void logEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    /** Counts the event under a label, e.g. the share channel or the chosen mode. */
    public static void logEventWithValue(Context context, String eventId, String value) {
        MobclickAgent.onEvent(context, eventId, value);
    }

    public static void logEvent(Context context, String eventId, Map<String, String> attributes) {
        MobclickAgent.onEvent(context, eventId, attributes);
    }

    /** An online parameter; empty when the console has none under that key. */
    public static String getConfigParam(Context context, String key) {
        String value = MobclickAgent.getConfigParams(context, key);
        return value == null ? "" : value;
    }

    /** Fetches the current online parameters, which getConfigParam then answers from. */
    public static void checkUpdate(Context context) {
        MobclickAgent.updateOnlineConfig(context);
    }
}
