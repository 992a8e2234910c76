/*
 * Feeds accelerometer samples to StepReconizorWrapper's recognizer and keeps a history of step
 * increments for time-window queries. Each sample updates an AccelerometerStepFilter, is scaled by
 * its baseline and, after a 20-sample warmup, passed to the recognizer; any rise in the
 * recognizer's total is stored as a timestamped record in a 1000-entry ring buffer, and the raw
 * event is forwarded to added listeners. A gap of more than 4 s between samples resets the warmup
 * and the recognizer. getTimeSlot sums the records inside a window and estimates calories from the
 * user's profile.
 */
package cn.eltevia.running.service2;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import cn.eltevia.ldl.cppwrapper.StepReconizorWrapper;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.gps.AppConstants;
import cn.eltevia.running.gps.RingBuffer;
import cn.eltevia.running.gps.RunHelper;
import cn.eltevia.running.model.XMTimeSlot;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Counts steps from the accelerometer and keeps the recent step records.
 */

public class StepCounter implements SensorEventListener {
    /**
     * Built eagerly, so the constructor's SensorManager lookup runs when the class initializes and
     * needs AppContext ready by then.
     */
    private static StepCounter INSTANCE = new StepCounter();

    /**
     * Recognizer total at the last stored record; only totals above it produce a record.
     */
    private int lastTotalSteps = 0;

    private SensorManager sensorManager;
    private Sensor stepSensor;

    private static final int STEP_RECORD_CAPACITY = 1000;
    private final RingBuffer<StepRecord> recordBuffer = new RingBuffer<>(STEP_RECORD_CAPACITY);

    private List<SensorEventListener> listeners = new ArrayList<>();


    public static StepCounter getInstance() {
        return INSTANCE;
    }

    private StepCounter() {
        sensorManager = (SensorManager) AppContext.getContext().getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer is the only sensor used; step counts come from the recognizer, not
        // from a step sensor.
        stepSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    public void startListening() {
        sensorManager.registerListener(this, stepSensor, SensorManager.SENSOR_DELAY_UI);
    }

    public void stopListening() {
        sensorManager.unregisterListener(this);
    }

    public void resumeListening() {
        sensorManager.registerListener(this, stepSensor, SensorManager.SENSOR_DELAY_UI);
    }

    /**
     * Unlike stopListening, also zeroes lastTotalSteps and stops the recognizer's counter. Warmup
     * and sample time are not reset here, but a gap over 4 s resets them on the next sample.
     */
    public void stopCounting() {
        sensorManager.unregisterListener(this);
        lastTotalSteps = 0;
        StepReconizorWrapper.getInstance().stopStepCounter();
    }

    public void restartCounting() {
        stopCounting();
        startListening();
    }

    public double getRunningDistance(double stepLength, boolean calibrated) {
        return RunHelper.calcCalories(StepReconizorWrapper.getInstance().getRunningSteps(), stepLength, calibrated, false);
    }

    public double getWalkingDistance(double stepLength, boolean calibrated) {
        return RunHelper.calcCalories(StepReconizorWrapper.getInstance().getWalkingSteps(), stepLength, calibrated, false);
    }

    /**
     * Times are milliseconds, as recorded in onSensorChanged. Returns null with no records or when
     * the newest is older than startTime. Walking back from the head, records after endTime are
     * skipped and the first one before startTime ends the walk. Example: records at 100 (3 steps),
     * 200 (2), 300 (4) with window 150 to 250 give 2 steps, with start and end both 200.
     */
    public XMTimeSlot getTimeSlot(long startTime, long endTime) {
        if (recordBuffer.getCount() <= 0) {
            return null;
        }
        if (recordBuffer.getAt(recordBuffer.getHead()).timestamp < startTime) {
            return null;
        }

        long actualEndTime = Long.MIN_VALUE;
        long actualStartTime = Long.MAX_VALUE;
        int accumulatedSteps = 0;
        int index = recordBuffer.getHead();
        int totalRecordCount = recordBuffer.getCount();
        int recordCheckedCount = 0;
        while (recordCheckedCount < totalRecordCount) {
            StepRecord record = recordBuffer.getAt(index);
            if (record.timestamp >= startTime && record.timestamp <= endTime) {
                accumulatedSteps += record.steps;
                actualStartTime = Math.min(actualStartTime, record.timestamp);
                actualEndTime = Math.max(actualEndTime, record.timestamp);
            } else if (record.timestamp < startTime) {
                break;
            }
            recordCheckedCount++;
            index--;
        }

        double weight = UserInfoManager.getWeight();
        double height = UserInfoManager.getHeight();
        // The value passed on as age is the current calendar year minus UserInfoManager.getAge().
        int userAge = (new Date().getYear() + 1900) - UserInfoManager.getAge();
        boolean isMale = UserInfoManager.getGender() == AppConstants.GENDER_MALE;
        double calorie = RunHelper.calcEnergyCost(accumulatedSteps, actualEndTime - actualStartTime, weight, height, userAge, isMale);

        Logger.log("getTimeSlot", "start:" + startTime + ",endtime:" + endTime + ",size:" + recordBuffer.getCount() + ",index:" + recordBuffer.getHead() + ",steps:" + accumulatedSteps);

        XMTimeSlot timeSlot = new XMTimeSlot();
        timeSlot.setSteps(accumulatedSteps);
        timeSlot.setStartTime(actualStartTime);
        timeSlot.setEndTime(actualEndTime);
        timeSlot.setCalories(calorie);
        timeSlot.setType(53L);

        return timeSlot;
    }

    long lastSampleTime;
    int warmupCount = 0;
    AccelerometerStepFilter accelerationFilter = new AccelerometerStepFilter();

    @Override
    public void onSensorChanged(SensorEvent event) {
        accelerationFilter.processSensorEvent(event);

        long now = System.currentTimeMillis();

        // Each axis is negated and divided by the filter's baseline, which processSensorEvent has
        // just updated with this same event.
        double LPx = -event.values[0] / accelerationFilter.getBaseline();
        double LPy = -event.values[1] / accelerationFilter.getBaseline();
        double LPz = -event.values[2] / accelerationFilter.getBaseline();

        if (0 == lastSampleTime) {
            lastSampleTime = now;
        }

        // A silence of more than 4000 ms drops this sample and resets; since lastSampleTime
        // becomes 0, the next sample restarts timing and the warmup.
        if (now - lastSampleTime > 4000) {
            resetCounter();
            return;
        }
        // the first 20 samples after a reset are skipped
        warmupCount++;
        if (warmupCount <= 20) {
            return;
        }

        StepReconizorWrapper.getInstance().startStepCounter(LPx, LPy, LPz);

        int totalSteps = StepReconizorWrapper.getInstance().getTotalSteps();
        // Only increases become records. Example: last total 40 and new total 43 store a record of
        // 3 steps at now.
        if (totalSteps > lastTotalSteps) {
            int steps = totalSteps - lastTotalSteps;
            recordBuffer.add(new StepRecord(now, steps));
            lastTotalSteps = totalSteps;
        }

        lastSampleTime = now;

        // Listeners get the unscaled event only for samples past warmup and not dropped by the gap
        // check.
        if (listeners.size() > 0) {
            for (SensorEventListener listener : listeners) {
                listener.onSensorChanged(event);
            }
        }
    }

    /**
     * Leaves lastTotalSteps and the ring buffer as they are.
     */
    public void resetCounter() {
        warmupCount = 0;
        lastSampleTime = 0;
        StepReconizorWrapper.getInstance().resetStepRecognizer();
    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }


    public void addListener(SensorEventListener listener) {
        // Null and already-added listeners are ignored, so each is called once per forwarded
        // sample.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(SensorEventListener listener) {
        listeners.remove(listener);
    }



    private class StepRecord {
        long timestamp;
        int steps;

        public StepRecord(long timestamp, int steps) {
            this.timestamp = timestamp;
            this.steps = steps;
        }
    }
}
