package cn.eltevia.running.gps;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Month arithmetic and date labels for run times. Times are seconds since the epoch (as stored
 * in activities and monthly stats), taken in the device's time zone. A month is the int yyyyMM,
 * e.g. 201612 for December 2016.
 */
public class DateUtil {

    /**
     * Start of the month that holds the time, in seconds. Every time inside a month gives the
     * same value, so it serves as the month's key.
     */
    public static double startOfMonthOf(double seconds) {
        return monthToStartTime(monthOfTimestamp(seconds));
    }

    /** The yyyyMM month that holds the time. */
    public static int monthOfTimestamp(double seconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis((long) (seconds * 1000));
        return calendar.get(Calendar.YEAR) * 100 + calendar.get(Calendar.MONTH) + 1;
    }

    /** Midnight of the first day of the yyyyMM month, in seconds. */
    public static double monthToStartTime(int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(month / 100, month % 100 - 1, 1, 0, 0, 0);
        return calendar.getTimeInMillis() / 1000;
    }

    /** The month after, across the year end: 201612 gives 201701. */
    public static int getNextMonth(int month) {
        int year = month / 100;
        int monthOfYear = month % 100;
        if (monthOfYear >= 12) {
            return (year + 1) * 100 + 1;
        }
        return year * 100 + monthOfYear + 1;
    }

    public static Date toDate(double seconds) {
        return new Date((long) (seconds * 1000));
    }

    /**
     * "今天" or "昨天" for the last two calendar days, "MM月dd日" for other days of this year and
     * "yyyy年MM月dd日" before that.
     */
    public static String formatRelativeDate(double seconds) {
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis((long) (seconds * 1000));
        Calendar today = Calendar.getInstance();
        if (isSameDay(date, today)) {
            return "今天";
        }
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (isSameDay(date, yesterday)) {
            return "昨天";
        }
        String pattern = date.get(Calendar.YEAR) == today.get(Calendar.YEAR) ? "MM月dd日" : "yyyy年MM月dd日";
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date.getTime());
    }

    private static boolean isSameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
