/*
 * Turns step-counter activity into distance units for times without a usable GPS fix. Registering
 * with StepCounter routes its sensor callbacks here, and a callback five or more seconds after the
 * last recorded point closes a segment. Each segment asks StepCounter for the steps in that span
 * and multiplies them by StepLengthLearner's estimated step length. It then emits a unit of mode 2
 * with no location to the sink.
 */
package cn.eltevia.running.logic.motion;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import cn.eltevia.running.logic.RunningSteward.ActivityUnit;
import cn.eltevia.running.logic.steplength.StepLengthLearner;
import cn.eltevia.running.model.XMTimeSlot;
import cn.eltevia.running.service2.StepCounter;

public class AccMotionRecord extends MotionRecord implements SensorEventListener {

    private static final String TAG = "ACCMotionRecord";

    private static final int SAMPLE_INTERVAL_MS = 5000;

    private long lastTimestamp;

    AccMotionRecord(StepSink sink) {
        super(sink);
    }

    @Override
    public void start() {
        StepCounter.getInstance().addListener(this);
        // Seeds the first segment's start at registration time; without it the first callback
        // would measure from a previous session or from zero.
        lastTimestamp = System.currentTimeMillis();
    }

    @Override
    public void stop() {
        StepCounter.getInstance().removeListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long now = System.currentTimeMillis();
        if (now - lastTimestamp >= SAMPLE_INTERVAL_MS) {
            recordSegment(lastTimestamp, now);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * 记录一段数据，包括距离、时长和步数。
     *
     * @param startTimestamp 起始时间戳(毫秒)
     * @param endTimestamp   结束时间戳(毫秒)
     */
    private void recordSegment(long startTimestamp, long endTimestamp) {
        if (endTimestamp <= startTimestamp) return;

        XMTimeSlot timeslot = StepCounter.getInstance()
                .getTimeSlot(startTimestamp, endTimestamp);

        // Advancing the start here makes consecutive segments meet end to end without overlap.
        lastTimestamp = endTimestamp;

        double distance = 0;
        int steps = 0;

        // A missing slot or zero steps still emits a unit carrying the elapsed time, with zero
        // distance and steps.
        if (timeslot != null && timeslot.getSteps() > 0) {
            distance = StepLengthLearner.getInstance().estimateStepLength(timeslot) * timeslot.getSteps();
            steps = timeslot.getSteps();
        }

        // 距离和步数
        this.sink.emit(new ActivityUnit(
                distance,
                (endTimestamp - startTimestamp) / 1000.0,
                steps,
                null,
                2));
    }
}
