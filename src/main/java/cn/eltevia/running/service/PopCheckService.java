/*
 * Decides on a worker thread whether a badge or reward popup may be shown now, judged by the class
 * name of the top activity in the front task. Popups go to PopActivity on the main thread through
 * ShowBadgeTask or ShowRewardTask. If an excluded screen is in front, a badge is dropped while a
 * reward is kept in pendingReward. A later call to showPendingReward shows that stored reward once
 * no excluded screen is on top.
 */
package cn.eltevia.running.service;

import android.app.ActivityManager;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.executor.TaskExecutor;
import cn.eltevia.running.model.XMBadge;
import cn.eltevia.running.model.XMReward;
import cn.eltevia.running.ui.activity.CountdownActivity;
import cn.eltevia.running.ui.activity.PopActivity;
import cn.eltevia.running.ui.activity.RecordActivity;
import cn.eltevia.running.ui.activity.RunModeActivity;
import cn.eltevia.running.ui.activity.SettingUserInfoActivity;
import cn.eltevia.vplayer.ui.activity.VPlayerActivity;

import java.util.List;

public class PopCheckService extends IntentService {
    /**
     * Holds at most one reward: a newer reward that is held back replaces it, and a later reward
     * that can be shown clears it.
     */
    private static XMReward pendingReward;

    /**
     * Compared by full class name with the front task's top activity; while any of these is in
     * front, no popup is shown.
     */
    private static String[] excludedActivities = {
            VPlayerActivity.class.getName(),
            RecordActivity.class.getName(),
            SettingUserInfoActivity.class.getName(),
            RunModeActivity.class.getName(),
            CountdownActivity.class.getName()};

    public static final String popBadgeAction = "action_pop_badge";
    public static final String popRewardAction = "action_pop_reward";

    public PopCheckService() {
        super("PopCheckService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Both actions read the payload under the key that startPop writes, and throw if it is
        // missing.
        if (popBadgeAction.equals(intent.getAction())) {
            XMBadge badge;

            badge = intent.getParcelableExtra("extra_parcelble");
            if (badge == null) {
                throw new IllegalArgumentException("badge entity is null");
            }

            if (! isTopActivityExcluded()) {
                TaskExecutor.postToMain(new ShowBadgeTask(this, badge));
            }
        } else if (popRewardAction.equals(intent.getAction())) {
            XMReward reward;

            reward = intent.getParcelableExtra("extra_parcelble");
            if (reward == null) {
                throw new IllegalArgumentException("reward is null");
            }

            // Uses the same monitor as the static synchronized showPendingReward, so a reward
            // cannot be stored while a pending one is being shown and cleared.
            synchronized (PopCheckService.class) {
                if (! isTopActivityExcluded()) {
                    TaskExecutor.postToMain(new ShowRewardTask(this, reward));
                    pendingReward = null;
                } else {
                    pendingReward = reward;
                }
            }
        }
    }

    /**
     * The action string selects badge or reward handling, and the parcelable must be an XMBadge or
     * XMReward to match it.
     */
    public static void startPop(String action, Parcelable parcelable) {
        Intent intent;

        intent = new Intent(action);
        intent.setClass(AppContext.getContext(), PopCheckService.class);
        intent.putExtra("extra_parcelble", parcelable);
        AppContext.getContext().startService(intent);
    }

    public static synchronized void showPendingReward() {
        if (pendingReward != null && ! isTopActivityExcluded()) {
            PopActivity.startParcelableActivity(pendingReward);
            pendingReward = null;
        }
    }

    private static boolean isTopActivityExcluded() {
        String runningName;
        boolean found = false;

        runningName = topActivityClassName();
        for (String name : PopCheckService.excludedActivities) {
            if (name.equals(runningName)) {
                found = true;
                break;
            }
        }
        return found;
    }

    private static String topActivityClassName() {
        ActivityManager activityManager;
        List<ActivityManager.RunningTaskInfo> tasks;

        activityManager = (ActivityManager)AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        tasks = activityManager.getRunningTasks(1);
        // No task (the app has none in front, e.g. an upload from the background): nothing of ours
        // is on top.
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return "";
        }
        return tasks.get(0).topActivity.getClassName();
    }
}
