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
    private static ArrayMap<Integer, Integer> intervals = new ArrayMap<>();

    static {
        // Keyed by the label's resource; a label is matched in the current language, so the
        // choices keep working after the phone's language changes.
        intervals.put(R.string.one_km, 1000); // 1KM = 1000M
        intervals.put(R.string.two_km, 2000); // 2KM = 2000M
        intervals.put(R.string.five_km, 5000); // 5KM = 5000M
        intervals.put(R.string.no_report, Integer.MAX_VALUE); // No Report
        intervals.put(R.string.seconds_30, 30);
        intervals.put(R.string.minute_1, 60);
        intervals.put(R.string.minute_2, 120);
        intervals.put(R.string.minute_3, 180);
        intervals.put(R.string.minute_5, 300);
    }

    /**
     * The interval of the option with this label, or null when no option has it.
     */
    private static Integer intervalOf(String label) {
        for (int i = 0; i < intervals.size(); i++) {
            if (AppContext.getContext().getResources().getString(intervals.keyAt(i)).equals(label)) {
                return intervals.valueAt(i);
            }
        }
        return null;
    }

    public static int getDistanceReportInterval() {
        String value = TtsPreferences.getDistanceFrequency();
        if (intervalOf(value) == null) {
            throw new IllegalArgumentException("setting launch interval is wrong!!!");
        }

        // Only mode 40001, also the default when the key is unset, honours the chosen distance
        // interval; every other mode reports every 1000 metres.
        if (Preferences.getInt("pref_running_mode", 40001) == 40001) {
            return intervalOf(value);
        } else {
            return 1000;
        }
    }

    public static int getPaceReportInterval() {
        String value = TtsPreferences.getPaceFrequency();
        if (intervalOf(value) == null) {
            throw  new IllegalArgumentException("setting launch interval is wrong!!!");
        }
        return intervalOf(value);
    }

    public static int getTargetPace() {
        // Defaults to 360 when unset, as TtsBroadcaster does for the same key.
        return Preferences.getInt("pref_target_pace", 360);
    }
}
