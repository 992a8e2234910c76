/*
 * Forwards analytics calls from the video player to the app's analytics. Page resume and pause and
 * the plain or labelled events go through the app's Analytics helper. Events with attribute maps,
 * begin and end pairs and durations call MobclickAgent directly. The application passed at
 * construction is stored but no method reads it.
 */
package cn.eltevia.running;

import android.content.Context;

import cn.eltevia.running.gps.Analytics;
import cn.eltevia.vplayer.IPlayerAnalytics;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

class PlayerAnalyticsImpl implements IPlayerAnalytics {

    final RunnerApplication app;

    PlayerAnalyticsImpl(RunnerApplication app) {
        this.app = app;
    }

    @Override
    public void onResume(Context context) {
        Analytics.pageResume(context);
    }

    @Override
    public void onPause(Context context) {
        Analytics.pagePause(context);
    }

    @Override
    public void onEvent(Context c, String eventId) {
        Analytics.logEvent(c, eventId);
    }

    /**
     * The label is passed on as the event value through logEventWithValue.
     */
    @Override
    public void onEvent(Context c, String eventId, String lable) {
        Analytics.logEventWithValue(c, eventId, lable);
    }

    @Override
    public void onEvent(Context c, String eventId, Map<String, String> value) {
        // Map-valued events bypass the Analytics helper and go straight to MobclickAgent.
        MobclickAgent.onEvent(c, eventId, value);
    }

    @Override
    public void onEventBegin(Context c, String eventId, String label) {
        MobclickAgent.onEventBegin(c, eventId, label);
    }

    @Override
    public void onEventEnd(Context c, String eventId, String label) {
        MobclickAgent.onEventEnd(c, eventId, label);
    }

    @Override
    public void onKVEventBegin(Context c, String eventId, Map<String, String> attributes, String label) {
        // The attributes are given only at begin; the end call passes just the event id and label.
        MobclickAgent.onKVEventBegin(c, eventId, attributes, label);
    }

    @Override
    public void onKVEventEnd(Context c, String eventId, String label) {
        MobclickAgent.onKVEventEnd(c, eventId, label);
    }

    @Override
    public void onEventDuration(Context c, String eventId, Map<String, String> attributes, long duration) {
        // The duration is passed through unchanged.
        MobclickAgent.onEventDuration(c, eventId, attributes, duration);
    }
}
