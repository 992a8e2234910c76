package cn.eltevia.running;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import cn.eltevia.running.logic.RunningSteward.ActivityUnit;
import cn.eltevia.running.service.RunnerService;
import cn.eltevia.running.service2.ActivityTracker;
import cn.eltevia.running.service2.RunServiceConnection;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSystem;

import java.time.Duration;

/**
 * A recorded run in the remote process: RunnerService is created and given the commands the app
 * sends it, as a phone would; the run's motion comes as the step record emits it, one unit every
 * five seconds at a set speed, while the main looper (the run clock's ticks, the clips) runs.
 * The run's time is Robolectric's clock, which the service packages read when they are
 * instrumented (@Config(instrumentedPackages) on the test).
 */
public final class PacedRun {
    private final ServiceController<RunnerService> controller;
    private int startId = 1;

    private PacedRun() {
        controller = Robolectric.buildService(RunnerService.class).create();
    }

    /** Starts a run on a whole second, as RunServiceConnection.bindAndStart does with no run on. */
    public static PacedRun start() {
        long now = ShadowSystem.currentTimeMillis();
        idle(1000 - now % 1000);
        PacedRun run = new PacedRun();
        RunnerService.sendCommand(RunnerService.startRunAction);
        run.deliverCommands();
        return run;
    }

    /** Connects the app's RunServiceConnection to the service, as binding does. */
    public void bind() {
        RunServiceConnection.getInstance().onServiceConnected(
                new ComponentName(RuntimeEnvironment.getApplication(), RunnerService.class),
                controller.get().onBind(new Intent()));
    }

    /** Runs for the given seconds (a multiple of five) at the given speed in metres per second. */
    public void run(int seconds, double metersPerSecond) {
        for (int t = 0; t < seconds; t += 5) {
            idle(5000);
            ActivityTracker.getInstance().emit(new ActivityUnit(5 * metersPerSecond, 5, 12, null, 2));
        }
    }

    /** Stops the run through the service and ends the service. */
    public void stop() {
        RunServiceConnection.getInstance().onServiceDisconnected(
                new ComponentName(RuntimeEnvironment.getApplication(), RunnerService.class));
        RunnerService.sendCommand(RunnerService.stopRunAction);
        deliverCommands();
        controller.destroy();
        idle(0);
    }

    private void deliverCommands() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (intent.getComponent() != null
                    && RunnerService.class.getName().equals(intent.getComponent().getClassName())) {
                controller.withIntent(intent).startCommand(0, startId++);
            }
        }
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
