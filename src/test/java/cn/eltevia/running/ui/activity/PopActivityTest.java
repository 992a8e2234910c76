/*
 * Each test signs in through CloudSteps and serves an icon for that user. It stores a run, queues
 * a badge or reward on the stub server and uploads the run. The order is fixed: the upload only
 * starts PopCheckService, and the test waits for that start and runs the service itself. Only then
 * does the service start the next activity, which launchNext opens. uid and icon are refilled in
 * setUp, and the CloudSteps object is set up and torn down around every test. The last test fakes
 * the running task list and expects no activity to start.
 */
package cn.eltevia.running.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import cn.eltevia.running.AppHost;
import cn.eltevia.running.CloudSteps;
import cn.eltevia.running.R;
import cn.eltevia.running.StoredRuns;
import cn.eltevia.running.logic.sync.ActivityUploader;
import cn.eltevia.running.model.XMActivity;
import cn.eltevia.running.provider.ActivityProviderClient;
import cn.eltevia.running.service.PopCheckService;
import cn.eltevia.running.ui.fragment.pop.BadgeFragment;
import cn.eltevia.running.ui.fragment.pop.RewardFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.Callable;

/**
 * A badge or reward that the server's answer to a run upload carries pops up as a card in
 * PopActivity, by way of PopCheckService; not over the run screen.
 */
@RunWith(AppHost.class)
public class PopActivityTest {

    private final CloudSteps steps = new CloudSteps();
    private String uid;
    private String icon;

    @Before
    public void setUp() throws Exception {
        steps.setUp();
        uid = steps.signIn();
        // The icon path includes the uid, so each signed-in user gets its own file. The value
        // putFile returns is what the queued badge or reward names as its image.
        icon = steps.server.putFile("/img/pop-" + uid + ".png", CloudSteps.png(), "image/png");
    }

    @After
    public void tearDown() {
        steps.tearDown();
    }

    @Test
    public void badgeOfTheUploadedRunPopsUpAndIsKeptWithTheRun() throws Exception {
        XMActivity run = StoredRuns.store(StoredRuns.run(StoredRuns.at(2026, 6, 1, 7, 0), 5000, 1600));
        steps.server.queueBadge(uid, 5, "五公里达人", icon, "一次跑完五公里", "晨跑团");

        ActivityUploader.getInstance().uploadActivity(run, null);
        CloudSteps.waitForStartedService(PopCheckService.class);
        steps.runStartedService(PopCheckService.class);
        CloudSteps.waitForStartedActivity();
        Activity pop = steps.launchNext();

        assertTrue(((PopActivity) pop).currentFragment instanceof BadgeFragment);
        assertEquals("五公里达人", text(pop, R.id.runner_name));
        assertEquals("来自 晨跑团", text(pop, R.id.group_name));
        assertEquals("一次跑完五公里", text(pop, R.id.badge_description));
        final ImageView badge = (ImageView) pop.findViewById(R.id.badge);
        // The icon shows after the card's texts, so this polls until the ImageView holds a bitmap.
        CloudSteps.waitFor("the badge icon", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return badge.getDrawable() instanceof BitmapDrawable;
            }
        });
        // The badge is also saved on the stored run, found again by the run's start time as its
        // id.
        assertEquals("五公里达人", ActivityProviderClient.getActivityById(run.getStartTime()).getBadge().getBadgeName());
    }

    @Test
    public void rewardOfTheUploadedRunPopsUpAndOffersSharingOnceShown() throws Exception {
        XMActivity run = StoredRuns.store(StoredRuns.run(StoredRuns.at(2026, 6, 2, 7, 0), 10000, 3300));
        steps.server.queueReward(uid, "十公里奖励", "坚持就有收获", icon, "http://127.0.0.1/reward");

        ActivityUploader.getInstance().uploadActivity(run, null);
        CloudSteps.waitForStartedService(PopCheckService.class);
        steps.runStartedService(PopCheckService.class);
        CloudSteps.waitForStartedActivity();
        final Activity pop = steps.launchNext();

        assertTrue(((PopActivity) pop).currentFragment instanceof RewardFragment);
        assertEquals("十公里奖励", text(pop, R.id.tv_money_name));
        assertEquals("坚持就有收获", text(pop, R.id.tv_content));
        // the share buttons show once the card is complete with its picture
        CloudSteps.waitFor("the share buttons", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both must hold: the share row fully opaque and the card image a loaded bitmap.
                return pop.findViewById(R.id.ll_share_container).getAlpha() == 1f
                        && ((ImageView) pop.findViewById(R.id.card_img)).getDrawable() instanceof BitmapDrawable;
            }
        });
    }

    @Test
    public void noPopOverTheRunScreen() throws Exception {
        XMActivity run = StoredRuns.store(StoredRuns.run(StoredRuns.at(2026, 6, 3, 7, 0), 5000, 1600));
        steps.server.queueBadge(uid, 6, "早起鸟", icon, "清晨六点前起跑", "晨跑团");
        // A single fake task whose top activity is RecordActivity, as if the run screen were in
        // front.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), RecordActivity.class);
        ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setTasks(Collections.singletonList(task));

        ActivityUploader.getInstance().uploadActivity(run, null);
        CloudSteps.waitForStartedService(PopCheckService.class);
        final PopCheckService service = steps.runStartedService(PopCheckService.class);
        // Waits for the service to stop itself, then idles a little longer so that a late start
        // would still show; a null next activity means no pop.
        CloudSteps.waitFor("PopCheckService done", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(service).isStoppedBySelf();
            }
        });
        cn.eltevia.running.Phone.idle(500);

        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
