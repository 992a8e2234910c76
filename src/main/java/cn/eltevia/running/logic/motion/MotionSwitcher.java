/*
 * Chooses between the accelerometer and GPS motion records from the type of each incoming
 * location. It also stands between those records and a StateMachine: both records emit into this
 * object, which may drop units before dispatching the rest. start registers for locations, puts
 * the state machine in its running state and begins with the accelerometer record. stop
 * unregisters both the active record and this listener.
 */
package cn.eltevia.running.logic.motion;

import android.location.Location;

import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.common.preference.Preferences;
import cn.eltevia.running.gps.RingBuffer;
import cn.eltevia.running.logic.RunningSteward.ActivityUnit;
import cn.eltevia.running.logic.RunningSteward.StateMachine;
import cn.eltevia.running.service2.LocationTracker2;

import com.amap.api.location.AMapLocation;

public class MotionSwitcher implements LocationTracker2.LocationListener, StepSink {

    /**
     * Meters per second above which a unit counts as fast; fast units are dropped once five
     * buffered speeds are all at or above it.
     */
    private static final int STEP_SPEED_THRESHOLD = 8;

    private static final int SPEED_CAP = 13;

    private enum SwitchMode {
        GPS,
        ACC
    }

    StepSink sink;

    StateMachine steward;

    RingBuffer<Double> stepSpeeds;

    private boolean started;

    MotionRecord accLogic;
    MotionRecord gpsLogic;

    MotionRecord activeLogic;

    public MotionSwitcher(StepSink sink) {
        stepSpeeds = new RingBuffer<>(5);

        this.started = false;
        this.accLogic = new AccMotionRecord(this);
        this.gpsLogic = new GpsMotionRecord(this);
        this.activeLogic = accLogic;  // default to acc
        this.sink = sink;
        this.steward = new StateMachine(sink);

        started = false;
    }

    public void start() {
        if (!started) {
            LocationTracker2.getInstance("Baidu").addListener(this);
            steward.changeState(steward.getRunningState());
            // Stopping whichever record was active before forcing the accelerometer one keeps a
            // record from staying registered after a restart.
            activeLogic.stop();
            activeLogic = accLogic;
            activeLogic.start();
            started = true;
            stepSpeeds = new RingBuffer<>(5);
        }
    }

    public void stop() {
        if (started) {
            activeLogic.stop();
            LocationTracker2.getInstance("Baidu").removeListener(this);
            started = false;
        }
    }

    @Override
    public void onLocation(Location location) {

        if (!(location instanceof AMapLocation)) return;

        AMapLocation aLoc = (AMapLocation) location;

        // If this is a gps point,
        // we could believe we are outdoor for now.
        if (aLoc.getLocationType() == 1) {
            // A GPS-type fix worse than 300 meters is handled like a non-GPS fix.
            if (aLoc.getAccuracy() > 300) {
                switchMode(SwitchMode.ACC);
            } else {
                switchMode(SwitchMode.GPS);
            }
        } else {
            switchMode(SwitchMode.ACC);
        }
    }

    private void switchMode(SwitchMode newMode) {
        switch (newMode) {
            case GPS:
                // Switching only when the other record is active avoids restarting the current
                // one, which would reset its state, on every fix.
                if (this.activeLogic instanceof AccMotionRecord) {
                    Logger.log("newLogic", "ACC -- > GPS");
                    this.activeLogic.stop();
                    this.activeLogic = gpsLogic;
                    this.activeLogic.start();
                }
                break;
            case ACC:
            default:
                if (this.activeLogic instanceof GpsMotionRecord) {
                    Logger.log("newLogic", "GPS -- > ACC");
                    this.activeLogic.stop();
                    this.activeLogic = accLogic;
                    this.activeLogic.start();
                }
                break;
        }
    }

    private boolean isSpeedStable() {
        if (stepSpeeds.getCount() >= stepSpeeds.getCapacity()) {
            for (int i = 0; i < stepSpeeds.getCount(); ++i) {
                if (stepSpeeds.getAt(i) < STEP_SPEED_THRESHOLD) {
                    return false;
                }
            }

            return true;
        }

        return false;
    }

    @Override
    public void emit(ActivityUnit unit) {
        // With auto pause on, every unit goes straight to the state machine and the speed buffer
        // is left untouched.
        if (Preferences.getBoolean("pref_auto_pause", false)) {
            steward.dispatch(unit);
            return;
        }

        // Units from the accelerometer record (type 2) skip the speed check.
        if (unit.transportMode != 2 && unit.duration > 0) {
            double speed = unit.distance / unit.duration;
            stepSpeeds.add(speed);

            // Example: buffered speeds 9, 10, 9 and 8.5 plus a new 12 m/s unit fill all five slots
            // at 8 or above, so the unit is dropped; one 7.9 among them lets it through.
            if (speed > STEP_SPEED_THRESHOLD && isSpeedStable()) {
                return;
            }
        }

        steward.dispatch(unit);
    }
}
