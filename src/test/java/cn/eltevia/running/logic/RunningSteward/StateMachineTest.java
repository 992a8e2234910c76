package cn.eltevia.running.logic.RunningSteward;

import static org.junit.Assert.assertEquals;

import android.location.Location;

import cn.eltevia.running.AppHost;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.preference.Preferences;
import cn.eltevia.running.holder.StatusHolder;
import cn.eltevia.running.logic.motion.StepSink;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Auto pause: the state machine between the motion records and the run's tracker. Standing still
 * for a minute announces a rest and holds the units back; moving again for more than 3 s
 * announces running and passes on what came in meanwhile; 20 s at car speed is a ride.
 */
@RunWith(AppHost.class)
public class StateMachineTest {

    private final List<ActivityUnit> emitted = new ArrayList<>();
    private final List<State.ActiveStatus> announced = new ArrayList<>();
    private StateMachine machine;

    @Before
    public void setUp() {
        AppContext.getEventBus().register(this);
        machine = new StateMachine(new StepSink() {
            @Override
            public void emit(ActivityUnit unit) {
                emitted.add(unit);
            }
        });
        // As the motion switcher does when a run starts.
        machine.changeState(machine.getRunningState());
    }

    @After
    public void tearDown() {
        AppContext.getEventBus().unregister(this);
    }

    public void onEvent(StatusHolder holder) {
        announced.add(holder.getStatus());
    }

    @Test
    public void aMinuteStandingStillPausesAndMovingAgainResumes() {
        Preferences.putBoolean("pref_auto_pause", true);
        ActivityUnit first = steps(12, 14);
        machine.dispatch(first);
        // 30 s still, one stride, then 55 s still: the minute starts over after the stride.
        for (int i = 0; i < 6; i++) {
            machine.dispatch(steps(0, 0));
        }
        ActivityUnit stride = steps(3, 4);
        machine.dispatch(stride);
        for (int i = 0; i < 11; i++) {
            machine.dispatch(steps(0, 0));
        }
        assertEquals(Arrays.asList(State.ActiveStatus.RUNNING), announced);

        machine.dispatch(steps(0, 0));
        assertEquals(Arrays.asList(State.ActiveStatus.RUNNING, State.ActiveStatus.REST), announced);

        // At rest: a fix that only anchors the track (no time) is kept back, then 5 s of running
        // resumes the run and both go on.
        ActivityUnit anchor = new ActivityUnit(0, 0, 0, fix(), 1);
        machine.dispatch(anchor);
        ActivityUnit again = new ActivityUnit(20, 5, 14, fix(), 1);
        machine.dispatch(again);
        assertEquals(Arrays.asList(State.ActiveStatus.RUNNING, State.ActiveStatus.REST,
                State.ActiveStatus.RUNNING), announced);
        assertEquals(Arrays.asList(first, stride, anchor, again), emitted);
    }

    @Test
    public void twentySecondsAtCarSpeedIsARide() {
        Preferences.putBoolean("pref_auto_pause", true);
        List<ActivityUnit> counted = new ArrayList<>();
        counted.add(new ActivityUnit(20, 5, 14, fix(), 1));
        machine.dispatch(counted.get(0));
        // 50 m in 5 s: 10 m/s, beyond a runner on GPS (8 m/s). The first 15 s still count; at
        // 20 s it is a ride, and the rest of it is left out.
        for (int i = 0; i < 6; i++) {
            ActivityUnit fast = new ActivityUnit(50, 5, 2, fix(), 1);
            if (i < 3) {
                counted.add(fast);
            }
            machine.dispatch(fast);
        }
        assertEquals(Arrays.asList(State.ActiveStatus.RUNNING, State.ActiveStatus.BUS), announced);
        assertEquals(counted, emitted);
    }

    @Test
    public void withAutoPauseOffStandingStillNeverPauses() {
        Preferences.putBoolean("pref_auto_pause", false);
        ActivityUnit first = steps(12, 14);
        machine.dispatch(first);
        for (int i = 0; i < 30; i++) {
            machine.dispatch(steps(0, 0));
        }
        ActivityUnit later = steps(12, 14);
        machine.dispatch(later);
        assertEquals(Arrays.asList(State.ActiveStatus.RUNNING), announced);
        assertEquals(Arrays.asList(first, later), emitted);
    }

    /** 5 s from the step record: the given metres and steps, no fix. */
    private static ActivityUnit steps(double meters, int steps) {
        return new ActivityUnit(meters, 5, steps, null, 2);
    }

    private static Location fix() {
        Location location = new Location("gps");
        location.setLatitude(39.9);
        location.setLongitude(116.4);
        return location;
    }
}
