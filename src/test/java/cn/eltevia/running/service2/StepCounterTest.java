package cn.eltevia.running.service2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;

import cn.eltevia.ldl.cppwrapper.StepReconizorWrapper;
import cn.eltevia.running.AppHost;
import cn.eltevia.running.model.XMTimeSlot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystem;

import java.time.Duration;

/**
 * Steps from the accelerometer: samples reach StepCounter as the phone delivers them
 * (SENSOR_DELAY_UI, 60 ms apart) and the native recognizer finds the steps, walking or running
 * by cadence and stride.
 */
@RunWith(AppHost.class)
// The app's code is instrumented, so its System.currentTimeMillis() reads the scheduler's clock
// (ShadowSystem.currentTimeMillis() here).
@Config(instrumentedPackages = "cn.eltevia.running")
public class StepCounterTest {

    private static final long SAMPLE_MS = 60;

    private SensorManager sensorManager;
    private Sensor accelerometer;
    private long t;

    @Test
    public void countsWalkingAndRunningStepsAndNoneStandingStill() {
        sensorManager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensorManager).addSensor(accelerometer);
        StepCounter counter = StepCounter.getInstance();
        counter.stopCounting();
        counter.resetCounter();
        counter.startListening();

        long standing = ShadowSystem.currentTimeMillis();
        feed(20000, 0, 0);
        long walking = ShadowSystem.currentTimeMillis();
        feed(30000, 110, 0.3);
        long running = ShadowSystem.currentTimeMillis();
        feed(30000, 170, 0.8);
        long end = ShadowSystem.currentTimeMillis();
        counter.stopListening();

        assertEquals(0, counter.getTimeSlot(standing, walking - 1).getSteps());
        // 110 and 170 steps a minute for 30 s; the first few steps of a walk are given out
        // together once it has a rhythm.
        XMTimeSlot walk = counter.getTimeSlot(walking, running - 1);
        assertEquals(55, walk.getSteps(), 3);
        XMTimeSlot run = counter.getTimeSlot(running, end);
        assertEquals(85, run.getSteps(), 3);
        // Walking or running by cadence and stride; the change-over takes a step or two.
        assertEquals(55, StepReconizorWrapper.getInstance().getWalkingSteps(), 3);
        assertEquals(85, StepReconizorWrapper.getInstance().getRunningSteps(), 3);
        counter.stopCounting();
    }

    /**
     * Samples for the given time: gravity plus a stride of the given height (g) either side at
     * the given cadence, or a little noise when standing (cadence 0).
     */
    private void feed(long millis, double cadenceSpm, double stride) {
        long end = SystemClock.elapsedRealtime() + millis;
        while (SystemClock.elapsedRealtime() < end) {
            double seconds = t / 1000.0;
            double g = cadenceSpm == 0
                    ? 1 + 0.01 * Math.sin(seconds * 7.3)
                    : 1 + stride * Math.sin(2 * Math.PI * seconds * cadenceSpm / 60.0);
            float[] values = {0.3f, 0.4f, (float) (9.81 * g)};
            shadowOf(sensorManager).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder(accelerometer, values).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
            t += SAMPLE_MS;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SAMPLE_MS));
        }
    }
}
