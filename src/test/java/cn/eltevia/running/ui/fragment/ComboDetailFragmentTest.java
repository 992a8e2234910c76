package cn.eltevia.running.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.eltevia.running.AppHost;
import cn.eltevia.running.Phone;
import cn.eltevia.running.R;
import cn.eltevia.running.ui.activity.ComboDetailActivity;
import cn.eltevia.running.ui.activity.MainTabActivity;
import cn.eltevia.vplayer.VPlayerParams;
import cn.eltevia.vplayer.ui.activity.VPlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * A combo's detail, opened from the combo list of the home screen's training tab: a download that fails leaves the start button
 * and opens no player; tapping a motion previews the combo's motions one by one.
 */
@RunWith(AppHost.class)
// The player's code reads System.currentTimeMillis() for its timers, so it is instrumented to read
// the looper's clock; a sandbox of its own also gives the player's process-wide state (its bus,
// timers, music) a fresh process.
@Config(qualifiers = "w360dp-h640dp-xxhdpi",
        instrumentedPackages = {"cn.eltevia.running", "cn.eltevia.vplayer", "cn.eltevia.circlereveal"})
public class ComboDetailFragmentTest {

    private final TrainingSteps steps = new TrainingSteps();

    @Before
    public void setUp() {
        steps.setUp();
    }

    @After
    public void tearDown() {
        steps.tearDown();
    }

    /** The combo's detail, as its row in the list opens it. */
    private Activity openDetail(String name) {
        ActivityController<MainTabActivity> list = steps.openList();
        TrainingSteps.row(list.get(), name).performClick();
        Intent open = shadowOf(list.get()).getNextStartedActivity();
        list.pause().stop();
        Activity detail = steps.launch(open, ComboDetailActivity.class).get();
        Phone.idle(500);
        return detail;
    }

    @Test
    public void aFailedDownloadLeavesTheStartButtonAndOpensNoPlayer() {
        steps.putCombo(32, "C32", "缺视频的组合",
                steps.motion("M3201", "深蹲", 3, 0, false),
                steps.motion("M3202", "弓步", 0, 5, true));
        Activity detail = openDetail("缺视频的组合");

        detail.findViewById(R.id.tv_start).performClick();
        for (int i = 0; i < 50 && ShadowToast.getLatestToast() == null; i++) {
            Phone.idle(200);
        }

        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_start).getVisibility());
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.progress_view).getVisibility());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNull("no player", started);
    }

    @Test
    public void tappingAMotionPreviewsTheCombosMotionsOneByOne() {
        steps.putCombo(33, "C33", "下肢力量",
                steps.motion("M3301", "靠墙静蹲", 0, 30, false),
                steps.motion("M3302", "提踵", 15, 0, false));
        Activity detail = openDetail("下肢力量");

        TrainingSteps.row(detail, "提踵").performClick();
        Intent preview = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VPlayerActivity.class.getName(), preview.getComponent().getClassName());
        assertTrue(preview.getBooleanExtra(VPlayerParams.EXTRA_IS_PREVIEWMODE, false));
        Activity player = steps.launch(preview, VPlayerActivity.class).get();
        steps.screen.watch(player);
        // The preview downloads the combo's media first.
        for (int i = 0; i < 50 && steps.screen.takeVideos().isEmpty(); i++) {
            Phone.idle(200);
            steps.screen.run(100);
        }

        View panel = player.findViewById(R.id.player_preview);
        assertEquals("提踵", TrainingSteps.text(panel, R.id.tv_title));
        assertEquals("2/2", TrainingSteps.text(panel, R.id.tv_progress));
        assertEquals(View.VISIBLE, player.findViewById(R.id.iv_close).getVisibility());
        assertFalse(panel.findViewById(R.id.iv_next).getVisibility() == View.VISIBLE);
        // The clip loops until the user moves on.
        steps.screen.run(3 * 4000);
        assertEquals("[]", steps.screen.takeVideos().toString());

        panel.findViewById(R.id.iv_last).performClick();
        steps.screen.run(100);
        assertEquals("靠墙静蹲", TrainingSteps.text(panel, R.id.tv_title));
        assertEquals("1/2", TrainingSteps.text(panel, R.id.tv_progress));
        assertEquals("[M3301.mp4]", steps.screen.takeVideos().toString());

        player.findViewById(R.id.iv_close).performClick();
        assertTrue(player.isFinishing());
    }
}
