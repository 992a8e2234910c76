package cn.eltevia.running.common.util;

import java.util.Locale;

/**
 * Run durations for display, and the current time in seconds.
 */
public class TimeFormatter {

    /** Seconds as "HH:MM:SS", e.g. 3725 gives "01:02:05"; hours go past 99 unpadded. */
    public static String formatDuration(int seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /** Seconds since the epoch. */
    public static long currentTimestamp() {
        return System.currentTimeMillis() / 1000;
    }
}
