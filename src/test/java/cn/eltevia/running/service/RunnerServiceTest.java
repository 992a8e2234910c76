package cn.eltevia.running.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.eltevia.running.AppHost;
import cn.eltevia.running.Phone;
import cn.eltevia.running.R;
import cn.eltevia.running.common.preference.Preferences;
import cn.eltevia.running.gps.AppConstants;
import cn.eltevia.running.gps.NotificationHelper;
import cn.eltevia.running.model.XMActivity;
import cn.eltevia.running.model.XMMileStone;
import cn.eltevia.running.provider.ActivityProviderClient;
import cn.eltevia.running.service2.RunStateNotifier;
import cn.eltevia.running.ui.activity.CountdownActivity;
import cn.eltevia.running.ui.activity.DetailActivity;
import cn.eltevia.running.ui.activity.LockScreenActivity;
import cn.eltevia.running.ui.activity.MainTabActivity;
import cn.eltevia.running.ui.activity.RecordActivity;
import cn.eltevia.running.ui.activity.RunModeActivity;
import cn.eltevia.running.ui.activity.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystem;

import java.time.Duration;
import java.util.List;

/**
 * Recording a run, from the home screen to the stored run: run mode, countdown, the record screen
 * bound to RunnerService (in the remote process, started and bound the way the app does it), a
 * track of GPS fixes and accelerometer samples, an automatic pause while standing still, the lock
 * screen with a pause and resume by command, and the stop that stores the run and opens its
 * report.
 */
@RunWith(AppHost.class)
// The app's code is instrumented, so its System.currentTimeMillis() reads the scheduler's clock
// (ShadowSystem.currentTimeMillis() here) that idling the looper moves on; the native step
// recognizer in cn.eltevia.ldl stays native.
// This also gives the test a sandbox of its own: the run starts in a fresh process, with none of
// the app's process-wide singletons (location client, step counter, event bus) left over from
// other tests.
@Config(instrumentedPackages = {"cn.eltevia.running", "cn.eltevia.vplayer"})
public class RunnerServiceTest {

    private static final double METERS_PER_DEGREE_LAT = 111194.9;
    private static final double STEP_METERS = 20;
    private static final long BLOCK_MS = 5000;
    private static final long SAMPLE_MS = 60;
    private static final double CADENCE_SPM = 170;

    private Application app;
    private LocationManager locationManager;
    private SensorManager sensorManager;
    private Sensor accelerometer;
    private ServiceController<RunnerService> runner;
    private int startId;

    private double latitude = 39.9;
    private final double longitude = 116.4;
    private long sampleClockMs;
    /** When the run last entered each state (RunStateNotifier), on the scheduler's clock. */
    private final long[] enteredAt = new long[5];
    private int lastState = RunStateNotifier.STATE_STOPPED;

    @Test
    public void recordsARunFromTheHomeScreenToItsReport() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Phone.startRemoteProcess();
        // The phone's side: GPS on and allowed, an accelerometer, and unbinding leaves the
        // service's callback alone (onServiceDisconnected comes only when its process dies).
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensorManager).addSensor(accelerometer);
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        // The user has switched auto pause on in the settings.
        Preferences.putBoolean("pref_auto_pause", true);
        runHost();

        // Home: the run button spreads the start overlay, its start button opens the run mode.
        Intent home = new Intent(app, MainTabActivity.class)
                .putExtra(AppConstants.EXTRA_SOURCE, SplashScreenActivity.className);
        Activity main = Robolectric.buildActivity(MainTabActivity.class, home).setup().get();
        main.findViewById(R.id.btn_tab_run).performClick();
        Phone.idle(1000);
        main.findViewById(R.id.iv_start_btn).performClick();
        Activity mode = launch(RunModeActivity.class).get();
        mode.findViewById(R.id.start_run).performClick();
        launch(CountdownActivity.class);
        Phone.idle(5000);
        ActivityController<RecordActivity> record = launch(RecordActivity.class);
        idle(0);
        assertEquals(RunStateNotifier.STATE_STARTED, RunStateNotifier.getState());
        View recordView = record.get().findViewById(R.id.runner_record_view);

        // Standing at the start for 65 s: a minute without steps pauses the run by itself.
        samples(65000, 0);
        assertTrue("auto paused after a minute", enteredAt[RunStateNotifier.STATE_AUTO_PAUSED]
                - enteredAt[RunStateNotifier.STATE_STARTED] >= 60000);
        idle(500);
        assertEquals(View.VISIBLE, recordView.findViewById(R.id.run_resume_btn).getVisibility());

        // Running north at 4 m/s, 170 steps a minute: the first fix turns the recorder to GPS,
        // the second anchors the track, and the steps and fixes resume the run by themselves.
        int credited = run(30);
        assertTrue("auto resumed", enteredAt[RunStateNotifier.STATE_RESUMED] > 0);
        assertEquals(View.VISIBLE, recordView.findViewById(R.id.run_pause_btn).getVisibility());
        // The record screen shows the live numbers. The run's clock ticks once a second and
        // counts whole seconds, so durations may fall a few seconds short of the time run.
        long standing = enteredAt[RunStateNotifier.STATE_AUTO_PAUSED] - enteredAt[RunStateNotifier.STATE_STARTED];
        long running = standing + SystemClock.elapsedRealtime() - enteredAt[RunStateNotifier.STATE_RESUMED];
        assertEquals(credited * STEP_METERS / 1000, kilometers(recordView, R.id.distance_text), 0.011);
        assertEquals(running / 1000, seconds(recordView, R.id.duration_text), 3);

        // The screen goes off: the lock screen comes up over the record screen.
        record.pause().stop();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(0);
        ActivityController<LockScreenActivity> lock = launch(LockScreenActivity.class);
        idle(0);
        View lockView = lock.get().findViewById(R.id.lock_screen);
        assertEquals(credited * STEP_METERS / 1000, kilometers(lockView, R.id.tv_lock_screen_distance_value), 0.011);

        // Pause and resume by command from the lock screen, 30 s apart.
        lockView.findViewById(R.id.ib_lock_screen_start_pause).performClick();
        idle(0);
        assertEquals(RunStateNotifier.STATE_PAUSED, RunStateNotifier.getState());
        running = standing + enteredAt[RunStateNotifier.STATE_PAUSED] - enteredAt[RunStateNotifier.STATE_RESUMED];
        idle(30000);
        lockView.findViewById(R.id.ib_lock_screen_start_pause).performClick();
        idle(0);
        assertEquals(RunStateNotifier.STATE_RESUMED, RunStateNotifier.getState());
        long resumedByCommandAt = enteredAt[RunStateNotifier.STATE_RESUMED];

        // On past the first kilometre; the GPS recorder starts over after the resume.
        credited += run(26);
        double meters = credited * STEP_METERS;
        running += SystemClock.elapsedRealtime() - resumedByCommandAt;
        assertEquals(meters / 1000, kilometers(lockView, R.id.tv_lock_screen_distance_value), 0.011);
        assertEquals(running / 1000, seconds(lockView, R.id.tv_lock_screen_duration_value), 3);
        // So does the running notification, redrawn every six seconds.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(NotificationHelper.RUNNING_NOTIFICATION_ID);
        View content = notification.contentView.apply(app, null);
        assertEquals(meters / 1000, kilometers(content, R.id.tv_noti_distance), 0.05);

        // Holding the stop button for a second ends the run.
        View stop = lockView.findViewById(R.id.ib_lock_screen_stop);
        stop.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_DOWN, 20, 20, 0));
        idle(1200);
        running += 1200;
        assertTrue(lock.get().isFinishing());
        assertTrue(record.get().isFinishing());
        assertTrue(shadowOf(runner.get()).isStoppedBySelf());
        runner.destroy();
        assertEquals(RunStateNotifier.STATE_STOPPED, RunStateNotifier.getState());

        // The run is stored and its report opens.
        Intent report = shadowOf(app).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), report.getComponent().getClassName());
        double startTime = report.getDoubleExtra("runner_starttime", 0);
        List<XMActivity> runs = ActivityProviderClient.getAllActivities();
        assertEquals(1, runs.size());
        XMActivity run = ActivityProviderClient.getActivityById(startTime);
        assertNotNull(run);
        assertEquals(meters, run.getDistance(), meters * 0.005);
        assertEquals(running / 1000.0, run.getDuration(), 3);
        assertEquals(3, run.getSubActivities().size());
        double stepping = credited * BLOCK_MS / 60000.0 * CADENCE_SPM;
        assertEquals(stepping, run.getStep(), stepping * 0.05);
        // Speed as of the last stretch recorded, a moment before the stop.
        assertEquals(run.getDistance() / run.getDuration(), run.getVelocity(), run.getVelocity() * 0.03);
        assertTrue(run.getCalorie() > 0);
        assertEquals(1, run.getMileStones().size());
        XMMileStone kilometre = run.getMileStones().get(0);
        assertTrue(kilometre.getDistance() >= 1000 && kilometre.getDistance() < 1000 + STEP_METERS + 1);
        assertNotNull(kilometre.getLocation());
    }

    /** Launches the activity the app started last, which must be of the given class. */
    private <T extends Activity> ActivityController<T> launch(Class<T> type) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity started, expected " + type.getSimpleName(), next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, next).setup();
        runHost();
        return controller;
    }

    /** Runs the main looper, then does the host's part for what the app asked of it. */
    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        runHost();
        shadowOf(Looper.getMainLooper()).idle();
        runHost();
        int state = RunStateNotifier.getState();
        if (state != lastState) {
            enteredAt[state] = SystemClock.elapsedRealtime();
            lastState = state;
        }
    }

    /**
     * The host's part for RunnerService, in the remote process: the first command creates the
     * service (its binder then answers the UI's bindService), and each command the app sent is
     * delivered to onStartCommand in order. Other services started along the way are left alone.
     */
    private void runHost() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (intent.getComponent() == null
                    || !RunnerService.class.getName().equals(intent.getComponent().getClassName())) {
                continue;
            }
            if (runner == null) {
                runner = Robolectric.buildService(RunnerService.class, intent).create();
                shadowOf(app).setComponentNameAndServiceForBindService(intent.getComponent(),
                        runner.get().onBind(intent));
            }
            if (intent.getAction() != null) {
                runner.withIntent(intent).startCommand(0, ++startId);
            }
        }
    }

    /**
     * Runs for the given number of 5 s stretches, a GPS fix at the start of each; returns the
     * stretches that add distance: after a (re)start the first fix turns the recorder from steps
     * to GPS and the second anchors the track.
     */
    private int run(int stretches) {
        for (int i = 0; i < stretches; i++) {
            fix();
            samples(BLOCK_MS, CADENCE_SPM);
        }
        return stretches - 2;
    }

    /** A GPS fix at the runner's place; the runner then moves 20 m north. */
    private void fix() {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(5);
        location.setSpeed(4);
        location.setTime(ShadowSystem.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager).simulateLocation(location);
        latitude += STEP_METERS / METERS_PER_DEGREE_LAT;
    }

    /**
     * Accelerometer samples every 60 ms for the given time: at rest (cadence 0) gravity with a
     * little noise, else a stride of 0.8 g either side of gravity at the given cadence.
     */
    private void samples(long millis, double cadenceSpm) {
        long end = SystemClock.elapsedRealtime() + millis;
        idle(20);
        while (SystemClock.elapsedRealtime() + SAMPLE_MS <= end) {
            double t = sampleClockMs / 1000.0;
            double g = cadenceSpm == 0
                    ? 1 + 0.01 * Math.sin(t * 7.3)
                    : 1 + 0.8 * Math.sin(2 * Math.PI * t * cadenceSpm / 60.0);
            float[] values = {0.3f, 0.4f, (float) (9.81 * g)};
            shadowOf(sensorManager).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder(accelerometer, values).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
            sampleClockMs += SAMPLE_MS;
            idle(SAMPLE_MS);
        }
        idle(end - SystemClock.elapsedRealtime());
    }

    private static double kilometers(View screen, int id) {
        return Double.parseDouble(((TextView) screen.findViewById(id)).getText().toString());
    }

    private static long seconds(View screen, int id) {
        String[] parts = ((TextView) screen.findViewById(id)).getText().toString().split(":");
        return Long.parseLong(parts[0]) * 3600 + Long.parseLong(parts[1]) * 60 + Long.parseLong(parts[2]);
    }
}
