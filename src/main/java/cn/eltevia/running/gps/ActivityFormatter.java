package cn.eltevia.running.gps;

import cn.eltevia.running.common.util.TimeFormatter;
import cn.eltevia.running.model.XMActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Unit conversions and display texts for run values. Distances are in metres, durations in
 * seconds, velocities in m/s and paces in seconds per kilometre unless a method says otherwise.
 */
public class ActivityFormatter {

    private static final String NO_PACE = "--'--\"";

    /** Minutes per kilometre at a velocity in m/s; 0 m/s gives Infinity. */
    public static double speedToPace(double velocity) {
        return 1000.0 / 60.0 / velocity;
    }

    public static double millisToSeconds(long millis) {
        return millis / 1000.0;
    }

    /** Metres as kilometres with two decimals, cut rather than rounded: 4999 gives "4.99". */
    public static String formatKilometers(double meters) {
        DecimalFormat format = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(RoundingMode.DOWN);
        return format.format(meters / 1000.0);
    }

    /** Rounded to two decimals: 3.456 gives "3.46". */
    public static String formatTwoDecimals(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /** Velocity in m/s as km/h with two decimals. */
    public static String formatVelocity(double velocity) {
        return formatTwoDecimals(velocity * 3.6);
    }

    /** Seconds as "HH:MM:SS". */
    public static String formatHourMinuteSecond(double seconds) {
        return TimeFormatter.formatDuration((int) seconds);
    }

    /** Seconds as "MM:SS", e.g. 75 gives "01:15"; minutes go past 59. */
    public static String formatMinuteSecond(double seconds) {
        int total = (int) Math.round(seconds);
        return String.format(Locale.US, "%02d:%02d", total / 60, total % 60);
    }

    /**
     * Seconds per kilometre as minutes'seconds", e.g. 330 gives 5'30". A pace that is not a
     * positive finite number (no movement) gives --'--".
     */
    public static String formatPace(double secondsPerKm) {
        if (Double.isNaN(secondsPerKm) || Double.isInfinite(secondsPerKm) || secondsPerKm <= 0) {
            return NO_PACE;
        }
        long total = Math.round(secondsPerKm);
        return String.format(Locale.US, "%d'%02d\"", total / 60, total % 60);
    }

    /** Pace text for a velocity in m/s. */
    public static String formatPaceFromSpeed(double velocity) {
        return formatPace(speedToPace(velocity) * 60.0);
    }

    /** Seconds as "N分钟", "N秒" or "M分S秒". */
    public static String formatChineseDuration(int seconds) {
        int minutes = seconds / 60;
        int rest = seconds % 60;
        if (rest == 0) {
            return minutes + "分钟";
        }
        if (minutes == 0) {
            return rest + "秒";
        }
        return minutes + "分" + rest + "秒";
    }

    public static String formatDate(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** The summary fields of an activity, for the web pages. */
    public static JSONObject activityToJson(XMActivity activity) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("startTime", activity.getStartTime());
        json.put("endTime", activity.getEndTime());
        json.put("distance", activity.getDistance());
        json.put("duration", activity.getDuration());
        json.put("runningDuration", activity.getRunningDuration());
        json.put("velocity", activity.getVelocity());
        json.put("pace", activity.getVelocity() > 0 ? speedToPace(activity.getVelocity()) * 60.0 : 0);
        json.put("calorie", activity.getCalorie());
        json.put("step", activity.getStep());
        json.put("type", activity.getType());
        return json;
    }
}
