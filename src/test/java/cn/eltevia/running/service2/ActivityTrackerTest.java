package cn.eltevia.running.service2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.os.Looper;

import cn.eltevia.running.AppHost;
import cn.eltevia.running.Phone;
import cn.eltevia.running.gps.AppConstants;
import cn.eltevia.running.logic.RunningSteward.ActivityUnit;
import cn.eltevia.running.model.XMActivity;
import cn.eltevia.running.model.XMMileStone;
import cn.eltevia.running.model.XMSubActivity;
import cn.eltevia.running.provider.ActivityProviderClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystem;

import java.time.Duration;

/**
 * What the run's tracker makes of the units it is given, in the remote process: the sums of
 * distance, time, steps, speed and energy, a milestone each kilometre, and which runs are kept.
 */
@RunWith(AppHost.class)
// The app's code is instrumented, so its System.currentTimeMillis() reads the scheduler's clock
// (ShadowSystem.currentTimeMillis() here).
@Config(instrumentedPackages = "cn.eltevia.running")
public class ActivityTrackerTest {

    private double latitude = 39.9;

    @Before
    public void setUp() {
        Phone.startRemoteProcess();
        ActivityProviderClient.deleteAllActivities();
        // The user's weight as the profile screen stores it.
        UserInfoManager.getUserPrefs().edit().putFloat(AppConstants.WEIGHT_KEY, 70f).commit();
        // Runs start on a whole second, so the times in seconds add up exactly.
        pass(1000 - ShadowSystem.currentTimeMillis() % 1000);
    }

    @After
    public void tearDown() {
        if (RunStateNotifier.getState() != RunStateNotifier.STATE_STOPPED) {
            RunControl.stopRun();
        }
    }

    @Test
    public void sumsDistanceTimeStepsSpeedAndEnergyLeavingOutAPause() {
        RunControl.startRun();
        for (int i = 0; i < 12; i++) {
            pass(5000);
            emit(new ActivityUnit(15, 5, 14, fix(15), 1));
        }
        RunControl.pauseRun();
        // Nothing counts while paused, neither what still comes in nor the minute itself.
        pass(5000);
        emit(new ActivityUnit(15, 5, 14, fix(15), 1));
        pass(55000);
        RunControl.resumeRun();
        for (int i = 0; i < 12; i++) {
            pass(5000);
            emit(new ActivityUnit(15, 5, 14, fix(15), 1));
        }

        XMActivity run = ActivityTracker.getInstance().getCurrentActivity();
        assertEquals(360, run.getDistance(), 1e-6);
        assertEquals(336, run.getStep());
        assertEquals(120, run.getRunningDuration(), 1e-6);
        assertEquals(120, run.getDuration(), 1e-6);
        assertEquals(3.0, run.getVelocity(), 1e-6);
        // Running at 180 m/min for 2 min: (3.5 + 0.2 * 180) ml/kg/min * 70 kg * 2 min at 5 kcal/l.
        assertEquals(27.65, run.getCalorie(), 1e-6);
        assertEquals(2, run.getSubActivities().size());
        XMSubActivity second = run.getSubActivities().get(1);
        assertEquals(180, second.getDistance(), 1e-6);
        assertEquals(168, second.getStep());
        assertEquals(60, second.getDuration(), 1e-6);
    }

    @Test
    public void energyOnlyGrowsWhenAnAutoPauseSlowsTheRun() {
        RunControl.startRun();
        for (int i = 0; i < 12; i++) {
            pass(5000);
            emit(new ActivityUnit(15, 5, 14, fix(15), 1));
        }
        double beforePause = ActivityTracker.getInstance().getCurrentActivity().getCalorie();
        // An auto pause keeps the clock running, so the average falls to walking speed.
        ActivityTracker.getInstance().fakePause();
        pass(60000);
        emit(new ActivityUnit(5, 5, 14, fix(5), 1));

        XMActivity run = ActivityTracker.getInstance().getCurrentActivity();
        assertTrue(run.getVelocity() * 60 < 134);
        assertTrue(run.getCalorie() + " after " + beforePause, run.getCalorie() > beforePause);
    }

    @Test
    public void aFixInTheFirstSecondGivesNoEndlessSpeed() {
        RunControl.startRun();
        pass(500);
        emit(new ActivityUnit(2, 0.5, 1, fix(2), 1));

        XMActivity run = ActivityTracker.getInstance().getCurrentActivity();
        assertEquals(0, run.getVelocity(), 1e-6);
    }

    @Test
    public void aMilestoneEachKilometre() {
        RunControl.startRun();
        // 1 km with fixes, 1.5 km more on steps alone, 30 s each 100 m.
        for (int i = 0; i < 10; i++) {
            pass(30000);
            emit(new ActivityUnit(100, 30, 90, fix(100), 1));
        }
        double lastFix = latitude;
        for (int i = 0; i < 15; i++) {
            pass(30000);
            emit(new ActivityUnit(100, 30, 90, null, 2));
        }

        XMActivity run = ActivityTracker.getInstance().getCurrentActivity();
        assertEquals(2, run.getMileStones().size());
        XMMileStone first = run.getMileStones().get(0);
        assertEquals(1000, first.getDistance(), 1e-6);
        assertEquals(300, first.getDuration(), 1e-6);
        assertEquals(900, first.getSteps());
        assertEquals(lastFix, first.getLocation().getLatitude(), 1e-9);
        XMMileStone second = run.getMileStones().get(1);
        assertEquals(2000, second.getDistance(), 1e-6);
        assertEquals(600, second.getDuration(), 1e-6);
        assertEquals(1800, second.getSteps());
        // Reached on steps alone, it is placed at the last fix.
        assertEquals(lastFix, second.getLocation().getLatitude(), 1e-9);
    }

    @Test
    public void aRunUnder200MetresIsNotKept() {
        RunControl.startRun();
        double startTime = ActivityTracker.getInstance().getCurrentActivity().getStartTime();
        for (int i = 0; i < 10; i++) {
            pass(5000);
            emit(new ActivityUnit(19.9, 5, 14, fix(19.9), 1));
        }
        RunControl.stopRun();

        assertNull(ActivityProviderClient.getActivityById(startTime));
        assertTrue(ActivityProviderClient.getAllActivities().isEmpty());
    }

    /** Units reach the tracker from the motion records through the auto pause state machine. */
    private static void emit(ActivityUnit unit) {
        ActivityTracker.getInstance().emit(unit);
    }

    private static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A fix the given metres north of the last one. */
    private Location fix(double meters) {
        latitude += meters / 111194.9;
        Location location = new Location("gps");
        location.setLatitude(latitude);
        location.setLongitude(116.4);
        location.setTime(ShadowSystem.currentTimeMillis());
        return location;
    }
}
