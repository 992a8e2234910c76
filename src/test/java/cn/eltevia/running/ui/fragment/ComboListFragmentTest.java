package cn.eltevia.running.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import cn.eltevia.running.AppHost;
import cn.eltevia.running.Phone;
import cn.eltevia.running.R;
import cn.eltevia.running.gps.ActivityFormatter;
import cn.eltevia.running.ui.activity.ComboDetailActivity;
import cn.eltevia.running.ui.activity.MainTabActivity;
import cn.eltevia.running.ui.activity.PopActivity;
import cn.eltevia.vplayer.VPlayerParams;
import cn.eltevia.vplayer.common.util.DownloadUtils;
import cn.eltevia.vplayer.ui.activity.VPlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * A combo of the server's plan, from the combo list of the home screen's training tab: its detail, the download of its media from
 * the server with the progress shown, the player playing it to its end, the card of the training
 * done, and the next start of the downloaded combo reporting the user to the server, whose count
 * of participants the list then shows.
 */
@RunWith(AppHost.class)
// The player's code reads System.currentTimeMillis() for its timers, so it is instrumented to read
// the looper's clock; a sandbox of its own also gives the player's process-wide state (its bus,
// timers, music) a fresh process.
@Config(qualifiers = "w360dp-h640dp-xxhdpi",
        instrumentedPackages = {"cn.eltevia.running", "cn.eltevia.vplayer", "cn.eltevia.circlereveal"})
public class ComboListFragmentTest {

    private final TrainingSteps steps = new TrainingSteps();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        steps.setUp();
    }

    @After
    public void tearDown() {
        steps.tearDown();
    }

    @Test
    public void aComboOfTheServerDownloadsPlaysAndCountsItsParticipants() throws Exception {
        steps.putCombo(31, "C31", "核心激活",
                steps.motion("M3101", "开合跳", 2, 0, false),
                steps.motion("M3102", "平板支撑", 0, 5, false));

        // The training tab: the server's combo beside the preset warm-up and stretch, nobody
        // counted yet.
        ActivityController<MainTabActivity> list = steps.openList();
        View row = TrainingSteps.row(list.get(), "核心激活");
        assertNotNull("the server's combo is listed", row);
        assertNotNull(TrainingSteps.row(list.get(), "跑前热身"));
        assertNotNull(TrainingSteps.row(list.get(), "跑后拉伸"));
        assertEquals("", TrainingSteps.text(row, R.id.tv_participant));

        // Its detail: the header and a row per motion, by reps or seconds.
        row.performClick();
        Intent open = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(ComboDetailActivity.class.getName(), open.getComponent().getClassName());
        list.pause().stop();
        ActivityController<ComboDetailActivity> detail = steps.launch(open, ComboDetailActivity.class);
        Phone.idle(500);
        Activity screen = detail.get();
        View titleBar = (View) screen.findViewById(R.id.iv_back).getParent();
        assertEquals("核心激活", TrainingSteps.text(titleBar, R.id.tv_title));
        assertEquals("2 个动作", TrainingSteps.text(screen, R.id.tv_motion_count));
        assertEquals("1x2个", TrainingSteps.text(TrainingSteps.row(screen, "开合跳"), R.id.tv_group_count));
        assertEquals("1x5秒", TrainingSteps.text(TrainingSteps.row(screen, "平板支撑"), R.id.tv_group_count));

        // Start: the media come from the server, the progress shows, then the player opens.
        screen.findViewById(R.id.tv_start).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.progress_view).getVisibility());
        Intent play = TrainingSteps.nextForResult(screen, VPlayerActivity.class);
        assertEquals(100, ((ProgressBar) screen.findViewById(R.id.progress_bar)).getProgress());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_start).getVisibility());
        for (String name : new String[] {"M3101.mp4", "M3101.wav", "M3102.mp4", "M3102.wav"}) {
            File file = new File(DownloadUtils.getDownloadDir(), name);
            assertTrue(name + " downloaded", file.length() > 0);
        }

        // The player plays both motions to the end and hands back what was done.
        detail.pause().stop();
        ActivityController<VPlayerActivity> player = steps.launch(play, VPlayerActivity.class);
        steps.screen.watch(player.get());
        Phone.idle(500);
        for (int i = 0; i < 400 && !player.get().isFinishing(); i++) {
            steps.screen.run(100);
        }
        assertTrue("the player finished", player.get().isFinishing());
        assertEquals("[M3101.mp4, M3102.mp4]", steps.screen.takeVideos().toString());
        Intent done = shadowOf(player.get()).getResultIntent();
        assertEquals(1.0f, done.getFloatExtra(VPlayerParams.EXTRA_COMBO_PROGRESS, 0), 0f);
        int seconds = done.getIntExtra(VPlayerParams.EXTRA_COMBO_DURATION, 0);
        assertTrue("trained " + seconds + " s", seconds > 5 && seconds < 30);
        player.pause().stop().destroy();

        // Back on the detail: the card of the training done.
        shadowOf(screen).receiveResult(play, Activity.RESULT_OK, done);
        detail.restart().resume();
        Intent card = shadowOf(app).getNextStartedActivity();
        assertEquals(PopActivity.class.getName(), card.getComponent().getClassName());
        Activity pop = steps.launch(card, PopActivity.class).get();
        assertEquals("核心激活", TrainingSteps.text(pop, R.id.tv_combo_name));
        assertEquals("已完成 1 次", TrainingSteps.text(pop, R.id.tv_train_count));
        assertEquals(ActivityFormatter.formatChineseDuration(seconds), TrainingSteps.text(pop, R.id.tv_duration_value));
        pop.findViewById(R.id.closed_btn).performClick();
        assertTrue(pop.isFinishing());

        // Started again, downloaded now: the player opens at once and the server counts the user.
        assertEquals(0, steps.server.getCompleterCount("C31"));
        screen.findViewById(R.id.tv_start).performClick();
        TrainingSteps.nextForResult(screen, VPlayerActivity.class);
        for (int i = 0; i < 50 && steps.server.getCompleterCount("C31") == 0; i++) {
            Phone.idle(200);
        }
        assertEquals(1, steps.server.getCompleterCount("C31"));

        // Back on the list, which shows the count the server gives.
        screen.findViewById(R.id.iv_back).performClick();
        assertTrue(screen.isFinishing());
        detail.pause().stop().destroy();
        list.restart().resume();
        TrainingSteps.waitForList(list.get());
        assertEquals("1 人参加", TrainingSteps.text(TrainingSteps.row(list.get(), "核心激活"), R.id.tv_participant));
    }
}
