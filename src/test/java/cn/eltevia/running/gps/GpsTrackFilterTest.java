package cn.eltevia.running.gps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import cn.eltevia.running.model.XMLocation;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/**
 * How a recorded track is cleaned for the map: fixes that imply running faster than 8 m/s go,
 * fixes around one spot make one point, and a poor fix that leaves a spot stands for the mean of
 * the fixes there.
 */
public class GpsTrackFilterTest {

    private static final double LAT = 39.9;
    private static final double LNG = 116.4;
    /** Metres per degree of latitude, as GaussProjection measures it here. */
    private static final double METERS_PER_DEGREE = new GaussProjection().distanceMeters(LNG, LAT, LNG, LAT + 1);

    /** A fix the given metres north of the origin at the given second. */
    private static XMLocation fix(double north, double second, float accuracy) {
        return new XMLocation(LAT + north / METERS_PER_DEGREE, LNG, accuracy, 1000 + second, 0f, 0);
    }

    private static double northOf(XMLocation location) {
        return (location.getLatitude() - LAT) * METERS_PER_DEGREE;
    }

    @Test
    public void aFixFasterThanEightMetresPerSecondIsDropped() {
        XMLocation first = fix(0, 0, 5);
        XMLocation second = fix(12, 6, 5);
        XMLocation jump = fix(212, 12, 5);

        List<XMLocation> track = GpsTrackFilter.filterTrack(Arrays.asList(first, second, jump));

        assertEquals(2, track.size());
        assertSame(first, track.get(0));
        assertSame(second, track.get(1));
    }

    @Test
    public void theFixAfterASpikeIsMeasuredFromTheLastKeptFix() {
        XMLocation first = fix(0, 0, 5);
        XMLocation spike = fix(500, 10, 5);
        XMLocation back = fix(12, 20, 5);

        List<XMLocation> track = GpsTrackFilter.filterTrack(Arrays.asList(first, spike, back));

        assertEquals(2, track.size());
        assertSame(back, track.get(1));
    }

    @Test
    public void fixesAroundOneSpotMakeOnePoint() {
        List<XMLocation> track = GpsTrackFilter.filterTrack(Arrays.asList(
                fix(0, 0, 5), fix(3, 5, 5), fix(-2, 10, 5), fix(4, 15, 5), fix(1, 20, 5)));

        assertEquals(1, track.size());
        assertEquals(0, northOf(track.get(0)), 0.01);
    }

    @Test
    public void aPoorFixLeavingASpotStandsForTheMeanOfTheSpot() {
        // Two good fixes within the first fix's 10 m, then one accurate only to 30 m, 30 m away.
        List<XMLocation> track = GpsTrackFilter.filterTrack(Arrays.asList(
                fix(0, 0, 5), fix(4, 5, 5), fix(8, 10, 5), fix(30, 15, 30)));

        assertEquals(2, track.size());
        assertEquals((4 + 8 + 30) / 3.0, northOf(track.get(1)), 0.01);
        assertEquals(1015, track.get(1).getTimestamp(), 0);
    }

    @Test
    public void aFixAtZeroZeroIsDropped() {
        XMLocation nowhere = new XMLocation(0.001, 0.001, 5f, 1000, 0f, 0);
        XMLocation first = fix(0, 5, 5);

        List<XMLocation> track = GpsTrackFilter.filterTrack(Arrays.asList(nowhere, first));

        assertEquals(1, track.size());
        assertSame(first, track.get(0));
    }

    @Test
    public void aFixSouthAndWestOfZeroIsKept() {
        XMLocation santiago = new XMLocation(-33.45, -70.66, 5f, 1000, 0f, 0);

        List<XMLocation> track = GpsTrackFilter.filterTrack(Arrays.asList(santiago));

        assertEquals(1, track.size());
        assertSame(santiago, track.get(0));
    }
}
