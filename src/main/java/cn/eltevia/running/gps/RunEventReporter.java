package cn.eltevia.running.gps;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.preference.Preferences;
import cn.eltevia.running.model.XMActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports a saved run to analytics as the "run_completed" event, with its distance in whole
 * kilometres, its duration in whole minutes and the run mode it was recorded in.
 */
public class RunEventReporter {

    static final String EVENT_RUN_COMPLETED = "run_completed";

    public static void reportRunCompleted(XMActivity activity) {
        Map<String, String> attributes = new HashMap<>();
        attributes.put("distance_km", String.valueOf((int) (activity.getDistance() / 1000)));
        attributes.put("duration_min", String.valueOf((int) (activity.getDuration() / 60)));
        attributes.put("mode", Preferences.getInt("pref_running_mode", 40001) == 40002 ? "mode_pace_run" : "mode_normal_run");
        Analytics.logEvent(AppContext.getContext(), EVENT_RUN_COMPLETED, attributes);
    }
}
