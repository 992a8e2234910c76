/*
 * Samples the native step counter every 5 seconds on a dedicated HandlerThread. For each sample it
 * stores the steps added since the previous one, with the span and an energy estimate, as a
 * TimeSlotDb row. start creates the thread and handler and posts the first RecordTask, and each
 * recordTimeSlot reposts it until pause or stop removes it. resume restarts timing from now, and
 * stop also resets the step baseline, closes the database and quits the thread. pause and resume
 * need an earlier start, because only start creates handler.
 */
package cn.eltevia.running.service2;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import cn.eltevia.ldl.cppwrapper.StepReconizorWrapper;
import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.database.TimeSlotDb;
import cn.eltevia.running.gps.RunHelper;
import cn.eltevia.running.model.XMTimeSlot;

public class TimeSlotRecorder {

    private static final String TAG = TimeSlotRecorder.class.getSimpleName();

    private static final boolean isSdkSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    private static TimeSlotRecorder instance = new TimeSlotRecorder();

    private static final int SAMPLE_INTERVAL_MS = 5000;

    /**
     * Beginning of the current session; the first slot after start or resume begins here.
     */
    private long startTime;
    /**
     * End of the last stored slot; 0 means no slot yet since start or resume.
     */
    private long lastRecordTime;

    private Handler handler;

    /**
     * The native count at the previous stored sample, used to turn the running total into steps
     * per slot.
     */
    private int lastSteps = 0;
    private double strideLength = 1.8;
    private boolean useDefaultStride = true;
    private double weightKg = 70;
    private int age = 25;

    private HandlerThread handlerThread;
    private Runnable recordRunnable;

    public static TimeSlotRecorder getInstance() {
        return instance;
    }

    private TimeSlotRecorder() {
        handlerThread = new HandlerThread("timeslot-thread");
        recordRunnable = new RecordTask(this);
    }

    public void start() {
        startTime = System.currentTimeMillis();
        lastRecordTime = 0;
        // A HandlerThread can be started only once, so a new one is made when an earlier run has
        // already used it.
        if (handlerThread.getState() != Thread.State.NEW) {
            handlerThread = new HandlerThread("timeslot-thread");
        }
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        handler.postDelayed(recordRunnable, SAMPLE_INTERVAL_MS);
    }

    public void pause() {
        handler.removeCallbacks(recordRunnable);
    }

    public void resume() {
        startTime = System.currentTimeMillis();
        lastRecordTime = 0;
        handler.postDelayed(recordRunnable, SAMPLE_INTERVAL_MS);
    }

    public void stop() {
        lastSteps = 0;
        TimeSlotDb db  = TimeSlotDb.getInstance();
        db.close();
        handler.removeCallbacks(recordRunnable);
        handlerThread.quit();
    }

    final void recordTimeSlot() {
        Logger.log(TAG, " recordTimeSlot : " + handlerThread.isAlive());
        if (!handlerThread.isAlive()) {
            throw new IllegalStateException("TimeSlot Thead has been died !!!");
        }

        XMTimeSlot timeSlot = buildTimeSlot();
        if (timeSlot != null) {
            TimeSlotDb db = TimeSlotDb.getInstance();
            db.putModel(timeSlot);
        }

        // Posting again only after the write keeps a single task pending, so samples are spaced 5
        // s after the previous one finishes rather than on fixed ticks.
        handler.postDelayed(recordRunnable, SAMPLE_INTERVAL_MS);
    }

    private XMTimeSlot buildTimeSlot() {
        XMTimeSlot xmTimeSlot = null;
        int steps = StepReconizorWrapper.getInstance().getRunningSteps();
        // While the native count is 0 or below, no slot is built and neither lastSteps nor
        // lastRecordTime moves, so the next slot covers the longer span.
        if (steps > 0) {
            // For example, counts of 120 and then 150, taken about 5 s apart, give a slot of 30
            // steps spanning about 5000 ms.
            int addedSteps = steps - lastSteps;
            lastSteps = steps;
            if (lastRecordTime == 0) {
                lastRecordTime = startTime;
            }
            long currentTime = System.currentTimeMillis();
            long timespan = currentTime - lastRecordTime;
            double speed = RunHelper.calcCalories(addedSteps, strideLength, useDefaultStride, false) * 1000 / timespan;
            double calorie = RunHelper.calcEnergyCost(addedSteps, timespan, weightKg, strideLength, age, true);
            xmTimeSlot = new XMTimeSlot();
            xmTimeSlot.setSteps(addedSteps);
            xmTimeSlot.setStartTime(lastRecordTime);
            xmTimeSlot.setEndTime(currentTime);
            xmTimeSlot.setCalories(calorie);
            xmTimeSlot.setType(53L);
            lastRecordTime = currentTime;
        }
        return xmTimeSlot;
    }

}
