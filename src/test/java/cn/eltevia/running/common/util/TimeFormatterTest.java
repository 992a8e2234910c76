/*
 * Checks that formatDuration writes seconds as zero-padded hours, minutes and seconds, with 3725 s
 * giving 01:02:05, and that 100 hours widens the hours field rather than wrapping it.
 */
package cn.eltevia.running.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeFormatterTest {

    @Test
    public void formatDurationGivesZeroPaddedHoursMinutesSeconds() {
        assertEquals("00:00:00", TimeFormatter.formatDuration(0));
        assertEquals("00:00:59", TimeFormatter.formatDuration(59));
        assertEquals("01:02:05", TimeFormatter.formatDuration(3725));
        assertEquals("100:00:00", TimeFormatter.formatDuration(360000));
    }
}
