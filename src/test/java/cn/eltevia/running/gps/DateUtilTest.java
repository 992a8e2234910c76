/*
 * Checks DateUtil's month arithmetic on local seconds since the epoch: the start of a timestamp's
 * month, the month as a yyyymm integer, and the step to the next month across December.
 */
package cn.eltevia.running.gps;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;

public class DateUtilTest {

    private static double seconds(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute, 0);
        // Long division happens before widening to double; with the seconds set to 0 and the
        // calendar cleared, no fraction is lost.
        return calendar.getTimeInMillis() / 1000;
    }

    @Test
    public void startOfMonthIsMidnightOfTheFirst() {
        assertEquals(seconds(2016, 3, 1, 0, 0), DateUtil.startOfMonthOf(seconds(2016, 3, 17, 18, 45)), 0);
        assertEquals(seconds(2016, 3, 1, 0, 0), DateUtil.startOfMonthOf(seconds(2016, 3, 1, 0, 0)), 0);
    }

    @Test
    public void monthOfTimestampIsYearAndMonth() {
        assertEquals(201603, DateUtil.monthOfTimestamp(seconds(2016, 3, 31, 23, 59)));
        // These are one minute apart yet in different months, so the month boundary falls at
        // midnight on the first.
        assertEquals(201604, DateUtil.monthOfTimestamp(seconds(2016, 4, 1, 0, 0)));
    }

    @Test
    public void nextMonthCrossesTheYearEnd() {
        assertEquals(201701, DateUtil.getNextMonth(201612));
        assertEquals(201612, DateUtil.getNextMonth(201611));
        assertEquals(seconds(2017, 1, 1, 0, 0), DateUtil.monthToStartTime(DateUtil.getNextMonth(201612)), 0);
    }
}
