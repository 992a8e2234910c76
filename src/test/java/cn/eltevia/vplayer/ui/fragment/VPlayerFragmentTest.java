package cn.eltevia.vplayer.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import cn.eltevia.running.AppHost;
import cn.eltevia.running.Phone;
import cn.eltevia.running.R;
import cn.eltevia.running.StoredRuns;
import cn.eltevia.running.common.preference.Preferences;
import cn.eltevia.running.database.ActivityDb;
import cn.eltevia.running.database.LocationDb;
import cn.eltevia.running.database.MonthlyStatsDb;
import cn.eltevia.running.gps.RunHelper;
import cn.eltevia.running.ui.activity.DetailActivity;
import cn.eltevia.running.ui.activity.RunModeActivity;
import cn.eltevia.running.ui.activity.SplashScreenActivity;
import cn.eltevia.vplayer.PlayerScreen;
import cn.eltevia.vplayer.VPlayerParams;
import cn.eltevia.vplayer.domain.TimerTickUtils;
import cn.eltevia.vplayer.model.viewmodel.ComboViewModel;
import cn.eltevia.vplayer.ui.activity.VPlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The warm-up before a run, as the run-mode screen starts it: the preset combo C5 (a 30 s march,
 * two 20 s sets of high knees with a 10 s rest between them, 10 lunges), whose data and media the
 * app's start put in place, plays motion by motion in the player with its announcements, and the
 * player reports how much was done and for how long; pausing, skipping and leaving work on the
 * way; without its media the player closes. The stretch after a run, combo C6, as the run's
 * report starts it.
 */
@RunWith(AppHost.class)
// The player's code reads System.currentTimeMillis() for its timers, so it is instrumented to read
// the looper's clock; a sandbox of its own also gives the player's process-wide state (its bus,
// timers, music) a fresh process.
@Config(instrumentedPackages = {"cn.eltevia.running", "cn.eltevia.vplayer", "cn.eltevia.circlereveal"})
public class VPlayerFragmentTest {

    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();
    private PlayerScreen screen;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        screen = PlayerScreen.install();
        // The tick timer keeps the clock of its last tick for the whole process; a new process
        // starts without one (this JVM's clock starts again with each test).
        ReflectionHelpers.setStaticField(TimerTickUtils.class, "lastTimestamp", 0L);
        Phone.startRemoteProcess();
    }

    @After
    public void tearDown() {
        Collections.reverse(opened);
        for (ActivityController<? extends Activity> controller : opened) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        // The remote process's stores outlive an application in this JVM.
        ActivityDb.getInstance().close();
        MonthlyStatsDb.getInstance().close();
        LocationDb.getInstance().close();
    }

    /** The phone starts the app from its launcher, in a new process: the splash sets it up. */
    private void startApp() {
        ReflectionHelpers.setStaticField(SplashScreenActivity.class, "initialized", false);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        launch(launch, SplashScreenActivity.class);
        for (int i = 0; i < 100 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            Phone.idle(200);
        }
        assertNotNull("the splash moved on", shadowOf(app).getNextStartedActivity());
    }

    private <T extends Activity> T launch(Intent intent, Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The player the app started for a result since the last call, or null. */
    private static ShadowActivity.IntentForResult nextPlayer(Activity activity) {
        for (ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
                started != null; started = shadowOf(activity).getNextStartedActivityForResult()) {
            if (VPlayerActivity.class.getName().equals(started.intent.getComponent().getClassName())) {
                return started;
            }
        }
        return null;
    }

    /** The run-mode screen, as the home screen opens it; its warm-up button starts the player. */
    private VPlayerActivity startWarmUp() {
        Activity mode = launch(new Intent(app, RunModeActivity.class), RunModeActivity.class);
        mode.findViewById(R.id.train_enter_btn).performClick();
        ShadowActivity.IntentForResult started = nextPlayer(mode);
        assertNotNull("the warm-up started the player", started);
        assertEquals(VPlayerParams.EXTRA_RESULT_CODE, started.requestCode);
        ComboViewModel combo = started.intent.getParcelableExtra(VPlayerParams.EXTRA_COMBO);
        assertEquals("C5", combo.getCode());
        VPlayerActivity player = launch(started.intent, VPlayerActivity.class);
        screen.watch(player);
        // The playlist is built on a background thread.
        Phone.idle(500);
        return player;
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String text(Activity activity, int parentId, int id) {
        return ((TextView) activity.findViewById(parentId).findViewById(id)).getText().toString();
    }

    /** Plays on until the panel with that id shows, at most maxMs. */
    private void playUntilShown(Activity player, int id, long maxMs) {
        for (long t = 0; t < maxMs && !shown(player, id); t += 100) {
            screen.run(100);
        }
        assertTrue("shown: " + player.getResources().getResourceEntryName(id), shown(player, id));
    }

    /** Plays on until the motion's countdown is over and its reps or seconds count, at most 5 s. */
    private void playPastCountdown(Activity player) {
        View counting = player.findViewById(R.id.duration_container);
        for (long t = 0; t < 5000 && counting.getVisibility() != View.VISIBLE; t += 100) {
            screen.run(100);
        }
        assertEquals(View.VISIBLE, counting.getVisibility());
    }

    @Test
    public void warmUpPlaysComboC5MotionByMotionAndReportsItsCompletion() {
        startApp();
        VPlayerActivity player = startWarmUp();

        // The march: after the announcement's 3-2-1 its 30 seconds count.
        playPastCountdown(player);
        assertEquals("1/4", text(player, R.id.player_start_view, R.id.tv_progress));
        screen.run(10000);
        assertEquals("10/30 秒", text(player, R.id.player_start_view, R.id.tv_duration));

        // High knees, set 1 of 2; then the rest before set 2 shows what comes next.
        playUntilShown(player, R.id.player_rest_view, 60000);
        assertFalse(shown(player, R.id.player_start_view));
        assertEquals("高抬腿", text(player, R.id.player_rest_view, R.id.tv_title));
        assertEquals("休息 10 秒，点击跳过", text(player, R.id.player_rest_view, R.id.tv_restart));

        // Set 2 after the rest, then the lunges, counted by the loops of their clip.
        playUntilShown(player, R.id.player_start_view, 12000);
        playPastCountdown(player);
        assertEquals("3/4", text(player, R.id.player_start_view, R.id.tv_progress));
        TextView counted = (TextView) player.findViewById(R.id.player_start_view).findViewById(R.id.tv_duration);
        for (long t = 0; t < 30000 && !counted.getText().toString().endsWith("个"); t += 100) {
            screen.run(100);
        }
        playPastCountdown(player);
        long counting = SystemClock.uptimeMillis();
        for (int i = 0; i < 600 && !player.isFinishing(); i++) {
            screen.run(100);
        }
        long lunges = SystemClock.uptimeMillis() - counting;

        // The tenth loop ends the combo (an eleventh would take one clip more).
        assertTrue(player.isFinishing());
        assertEquals("10/10 个", counted.getText().toString());
        assertTrue("lunges took " + lunges + " ms",
                lunges > 9 * PlayerScreen.VIDEO_MS - 500 && lunges < 10 * PlayerScreen.VIDEO_MS);
        assertEquals(Arrays.asList("M501.mp4", "M502.mp4", "M502.mp4", "M502.mp4", "M503.mp4"),
                screen.takeVideos());
        assertEquals(Arrays.asList(
                "m_first_motion", "M501.wav", "m_ordinal_1", "m_set", "m_ordinal_30", "m_second", "m_countdown",
                "m_next_motion", "M502.wav", "m_total", "m_ordinal_2", "m_set", "m_auxiliary", "m_ordinal_1",
                "m_set", "m_countdown",
                "m_rest", "m_ordinal_10", "m_second",
                "M502.wav", "m_auxiliary", "m_ordinal_2", "m_set", "m_countdown",
                "m_last_motion", "M503.wav", "m_ordinal_1", "m_set", "m_ordinal_10", "m_quantifier", "m_countdown"),
                screen.takeAnnounced());

        // All of it done; the seconds trained, pauses left out, go back to the run mode.
        assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());
        Intent result = shadowOf(player).getResultIntent();
        assertEquals(1.0f, result.getFloatExtra(VPlayerParams.EXTRA_COMBO_PROGRESS, -1), 0f);
        int seconds = result.getIntExtra(VPlayerParams.EXTRA_COMBO_DURATION, -1);
        assertTrue("trained " + seconds + " s", seconds >= 30 + 20 + 10 + 20 + 36 && seconds <= 170);
    }

    @Test
    public void pauseStopsTheMotionAndTheButtonsStepBySetsAndLeave() {
        startApp();
        VPlayerActivity player = startWarmUp();
        VideoView video = screen.watch(player);
        playPastCountdown(player);
        screen.run(5000);
        screen.takeAnnounced();

        // Paused: the motion's description shows, its seconds and its video stand still.
        player.findViewById(R.id.iv_pause_btn).performClick();
        String counted = text(player, R.id.player_start_view, R.id.tv_duration);
        assertTrue(shown(player, R.id.player_pause_view));
        assertEquals("原地踏步", text(player, R.id.player_pause_view, R.id.tv_title));
        assertEquals(ShadowVideoView.PAUSE, shadowOf(video).getCurrentVideoState());
        screen.run(10000);
        assertEquals(counted, text(player, R.id.player_start_view, R.id.tv_duration));
        player.findViewById(R.id.player_pause_view).findViewById(R.id.tv_resume).performClick();
        assertTrue(shown(player, R.id.player_start_view));
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        screen.run(2000);
        assertFalse(counted.equals(text(player, R.id.player_start_view, R.id.tv_duration)));

        // Next: high knees set 1; next again skips its second set and the rest before it.
        player.findViewById(R.id.iv_nextstep).performClick();
        screen.run(500);
        assertEquals("m_next_motion", screen.takeAnnounced().get(0));
        player.findViewById(R.id.iv_nextstep).performClick();
        screen.run(500);
        assertEquals("m_last_motion", screen.takeAnnounced().get(0));
        assertEquals("4/4", text(player, R.id.player_start_view, R.id.tv_progress));

        // Previous goes back to the first set of the motion before: high knees set 1.
        player.findViewById(R.id.iv_laststep).performClick();
        screen.run(500);
        assertEquals("m_next_motion", screen.takeAnnounced().get(0));
        assertEquals("2/4", text(player, R.id.player_start_view, R.id.tv_progress));

        // Tapping the rest's bar skips the rest: set 2 starts at once.
        playUntilShown(player, R.id.player_rest_view, 30000);
        player.findViewById(R.id.player_rest_view).findViewById(R.id.progress_bar).performClick();
        assertTrue(shown(player, R.id.player_start_view));
        screen.run(500);
        List<String> announced = screen.takeAnnounced();
        assertEquals(Arrays.asList("M502.wav", "m_auxiliary", "m_ordinal_2", "m_set", "m_countdown"),
                announced.subList(announced.size() - 5, announced.size()));

        // From set 2, previous goes to the motion before high knees, not to its set 1.
        player.findViewById(R.id.iv_laststep).performClick();
        screen.run(500);
        assertEquals("m_first_motion", screen.takeAnnounced().get(0));
        assertEquals("1/4", text(player, R.id.player_start_view, R.id.tv_progress));
        assertEquals(Arrays.asList("M501.mp4", "M502.mp4", "M503.mp4", "M502.mp4", "M502.mp4", "M502.mp4",
                "M501.mp4"), screen.takeVideos());

        // Back once warns; twice leaves with the part done so far.
        player.onBackPressed();
        assertEquals(player.getString(R.string.press_back_again), ShadowToast.getTextOfLatestToast());
        assertFalse(player.isFinishing());
        player.onBackPressed();
        assertTrue(player.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());
        float progress = shadowOf(player).getResultIntent().getFloatExtra(VPlayerParams.EXTRA_COMBO_PROGRESS, -1);
        assertTrue("done " + progress, progress > 0.2f && progress < 0.6f);
    }

    @Test
    public void warmUpWithoutItsMediaClosesThePlayer() {
        // An earlier install left the download folder, so the start copies no media into it.
        File downloads = new File(app.getExternalFilesDir(null), "download");
        assertTrue(downloads.mkdirs());
        startApp();
        assertEquals(0, downloads.list().length);

        VPlayerActivity player = startWarmUp();
        for (int i = 0; i < 50 && !player.isFinishing(); i++) {
            Phone.idle(200);
        }

        assertTrue("the player closed", player.isFinishing());
        assertEquals(View.GONE, player.findViewById(R.id.pb_loading).getVisibility());
    }

    @Test
    public void stretchFollowsTheReportOfARunUnlessSwitchedOff() {
        startApp();
        // The report's camera guide would blink without end under Robolectric's frame clock.
        Preferences.putBoolean("pref_camera_has_used", true);
        double start = StoredRuns.at(2016, 5, 1, 7, 0);
        StoredRuns.store(StoredRuns.run(start, 5000, 1800));

        // The run's end opens its report, which starts the stretch, combo C6.
        RunHelper.startDetailActivity(start, true);
        Activity report = launch(shadowOf(app).getNextStartedActivity(), DetailActivity.class);
        ShadowActivity.IntentForResult started = nextPlayer(report);
        assertNotNull("the report started the player", started);
        assertEquals(VPlayerParams.EXTRA_RESULT_CODE, started.requestCode);
        ComboViewModel combo = started.intent.getParcelableExtra(VPlayerParams.EXTRA_COMBO);
        assertEquals("C6", combo.getCode());
        VPlayerActivity player = launch(started.intent, VPlayerActivity.class);
        screen.watch(player);
        Phone.idle(500);

        // Its first stretch, then the rest the combo holds before the second.
        playPastCountdown(player);
        playUntilShown(player, R.id.player_rest_view, 40000);
        assertEquals("小腿拉伸", text(player, R.id.player_rest_view, R.id.tv_title));
        assertEquals(Arrays.asList("M601.mp4", "M602.mp4"), screen.takeVideos());
        List<String> announced = screen.takeAnnounced();
        assertEquals(Arrays.asList("m_first_motion", "M601.wav"), announced.subList(0, 2));
        assertEquals(Arrays.asList("m_rest", "m_ordinal_10", "m_second"),
                announced.subList(announced.size() - 3, announced.size()));

        // Switched off in the settings, the report opens alone.
        Preferences.putBoolean("pref_hot_setting", false);
        RunHelper.startDetailActivity(start, true);
        Activity second = launch(shadowOf(app).getNextStartedActivity(), DetailActivity.class);
        assertNull(nextPlayer(second));
    }
}
