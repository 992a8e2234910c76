package cn.eltevia.running.gps;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GaussProjectionTest {

    @Test
    public void oneDegreeOfLatitudeIsAboutOneHundredElevenKilometres() {
        // WGS-84 meridian arc from 39°N to 40°N: 111025 m
        double distance = new GaussProjection().distanceMeters(116.0, 39.0, 116.0, 40.0);
        assertEquals(111025, distance, 5);
    }
}
