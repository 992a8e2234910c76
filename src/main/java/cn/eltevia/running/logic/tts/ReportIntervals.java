package cn.eltevia.running.logic.tts;

import android.support.v4.util.ArrayMap;

import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.preference.Preferences;

/**
 * Maps the localized labels of the report-frequency choices to an interval: distance entries in
 * metres, time entries in seconds.
 */
public class ReportIntervals {
    private static ArrayMap<String, Integer> intervals = new ArrayMap<>();

    static {
        // Keys are display strings from resources, and stored preferences are looked up by that
        // text, so a stored value matching none of them makes both getters throw.
        intervals.put(AppContext.getContext().getResources().getString(R.string.one_km), 1000); // 1KM = 1000M
        intervals.put(AppContext.getContext().getResources().getString(R.string.two_km), 2000); // 2KM = 2000M
        intervals.put(AppContext.getContext().getResources().getString(R.string.five_km), 5000); // 5KM = 5000M
        intervals.put(AppContext.getContext().getResources().getString(R.string.no_report), Integer.MAX_VALUE); // No Report
        intervals.put(AppContext.getContext().getResources().getString(R.string.seconds_30), 30);
        intervals.put(AppContext.getContext().getResources().getString(R.string.minute_1), 60);
        intervals.put(AppContext.getContext().getResources().getString(R.string.minute_2), 120);
        intervals.put(AppContext.getContext().getResources().getString(R.string.minute_3), 180);
        intervals.put(AppContext.getContext().getResources().getString(R.string.minute_5), 300);
    }

    public static int getDistanceReportInterval() {
        String value = TtsPreferences.getDistanceFrequency();
        if (intervals.get(value) == null) {
            throw new IllegalArgumentException("setting launch interval is wrong!!!");
        }

        // Only mode 40001, also the default when the key is unset, honours the chosen distance
        // interval; every other mode reports every 1000 metres.
        if (Preferences.getInt("pref_running_mode", 40001) == 40001) {
            return intervals.get(value);
        } else {
            return 1000;
        }
    }

    public static int getPaceReportInterval() {
        String value = TtsPreferences.getPaceFrequency();
        if (intervals.get(value) == null) {
            throw  new IllegalArgumentException("setting launch interval is wrong!!!");
        }
        return intervals.get(value);
    }

    public static int getTargetPace() {
        // Defaults to 360 when unset, unlike TtsBroadcaster, which reads the same key with a
        // default of 0.
        return Preferences.getInt("pref_target_pace", 360);
    }
}
