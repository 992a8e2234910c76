/*
 * Round-trips runs and locations through their byte forms. A run is built field by field,
 * serialised with data(), parsed back with the byte-array constructor, and the copy is compared
 * value by value. Mode and target are checked by serialising the copy again and reading it as a
 * PBActivity. That also checks that a parsed run writes those fields back out.
 */
package cn.eltevia.running.model;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import cn.eltevia.running.proto.PBEltevia.PBActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A run is stored and uploaded as PBActivity bytes from XMActivity.data(); reading them back must
 * give the same run, with its sub-activities, their locations and its milestones.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XMActivityTest {

    @Test
    public void runSurvivesRoundTripThroughPBActivityBytes() throws Exception {
        XMActivity run = new XMActivity();
        // Start and end are half a second past whole seconds, so a lost fraction would show.
        run.setStartTime(1456789012.5);
        run.setEndTime(1456790812.5);
        run.setDistance(5230.0);
        run.setDuration(1800.0);
        // The type is set as the enum's number; the copy is expected to report it as 53.
        run.setType(PBActivity.ActivityType.kActivityOutdoorRunning.getNumber());
        run.setRunMode(PBActivity.ActivityMode.kActivityModePace);
        run.setTargetPace(360);
        XMSubActivity sub = new XMSubActivity();
        sub.setStartTime(1456789012.5);
        sub.setStep(4100);
        // Two fixes in one sub-activity, so both the count and the order of locations are checked;
        // their last argument, the altitude, is 0 here.
        sub.setLocations(new ArrayList<XMLocation>(Arrays.asList(
                new XMLocation(39.9, 116.3, 5f, 1456789013.0, 2.5f, 0),
                new XMLocation(39.91, 116.31, 8f, 1456789014.0, 2.7f, 0))));
        run.getSubActivities().add(sub);
        ArrayList<XMMileStone> mileStones = new ArrayList<>();
        // As the assertions read them, a milestone's first argument is its duration and its fourth
        // its step count; each carries its own location.
        mileStones.add(new XMMileStone(310.0, 1000.0, new XMLocation(39.92, 116.32, 6f, 1456789322.5, 3.1f, 0), 820, 1456789322.5));
        mileStones.add(new XMMileStone(600.0, 2000.0, new XMLocation(39.93, 116.33, 6f, 1456789612.5, 3.4f, 0), 1650, 1456789612.5));
        run.setMileStones(mileStones);

        byte[] bytes = run.data();
        XMActivity back = new XMActivity(bytes);

        // Delta 0: every double must come back exactly, so any narrowing in the byte form fails.
        assertEquals(1456789012.5, back.getStartTime(), 0);
        assertEquals(1456790812.5, back.getEndTime(), 0);
        assertEquals(5230.0, back.getDistance(), 0);
        assertEquals(53, back.getType());
        assertEquals(1, back.getSubActivities().size());
        assertEquals(4100, back.getSubActivities().get(0).getStep());
        assertEquals(2, back.getSubActivities().get(0).getLocations().size());
        // The second location's longitude is read, so a copy that repeated the first fix would
        // fail.
        assertEquals(116.31, back.getSubActivities().get(0).getLocations().get(1).getLongitude(), 0);
        assertEquals(2, back.getMileStones().size());
        assertEquals(600.0, back.getMileStones().get(1).getDuration(), 0);
        assertEquals(1650, back.getMileStones().get(1).getSteps());
        assertEquals(39.92, back.getMileStones().get(0).getLocation().getLatitude(), 0);
        // Mode and target are read from the copy's own bytes, the second serialisation in this
        // test.
        PBActivity parsed = PBActivity.parseFrom(back.data());
        assertEquals(PBActivity.ActivityMode.kActivityModePace, parsed.getMode());
        assertEquals(360, parsed.getTarget());
    }

    @Test
    public void locationKeepsItsAltitudeThroughItsStoredBytes() {
        // A non-zero altitude, unlike the 0 used above, so dropping it from the bytes would be
        // caught.
        XMLocation fix = new XMLocation(39.9, 116.3, 5f, 1456789013.0, 2.5f, 43.5);

        assertEquals(43.5, new XMLocation(fix.data()).getAltitude(), 0);
    }
}
