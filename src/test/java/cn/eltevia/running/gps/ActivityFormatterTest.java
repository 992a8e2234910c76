/*
 * Checks the text formats: pace in seconds per kilometre becomes minutes'seconds", speed in m/s is
 * turned into pace first, zero speed shows a placeholder, and metres become kilometres.
 */
package cn.eltevia.running.gps;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ActivityFormatterTest {

    @Test
    public void paceIsMinutesAndSecondsPerKilometre() {
        assertEquals("5'30\"", ActivityFormatter.formatPace(330));
        assertEquals("3'00\"", ActivityFormatter.formatPace(180));
        // 1000 m in 300 s
        assertEquals("5'00\"", ActivityFormatter.formatPaceFromSpeed(1000 / 300.0));
    }

    @Test
    public void paceWithoutMovementIsBlank() {
        assertEquals("--'--\"", ActivityFormatter.formatPaceFromSpeed(0));
    }

    @Test
    public void kilometersAreCutToTwoDecimals() {
        assertEquals("1.23", ActivityFormatter.formatKilometers(1234));
        // 4999 m gives 4.99, not 5.00, so the value is cut rather than rounded.
        assertEquals("4.99", ActivityFormatter.formatKilometers(4999));
        assertEquals("0.00", ActivityFormatter.formatKilometers(0));
    }
}
