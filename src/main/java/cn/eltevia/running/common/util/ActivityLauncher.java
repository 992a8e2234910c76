package cn.eltevia.running.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Starts an activity with an enter animation. From a context that is not an activity the intent
 * gets NEW_TASK and the system's default transition is used. launch and startActivityWithAnimation
 * are other names of startWithAnimation.
 */
public class ActivityLauncher {

    public static void startWithAnimation(Context context, Intent intent, int enterAnim) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(enterAnim, 0);
        }
    }

    public static void launch(Context context, Intent intent, int enterAnim) {
        startWithAnimation(context, intent, enterAnim);
    }

    public static void startActivityWithAnimation(Context context, Intent intent, int enterAnim) {
        startWithAnimation(context, intent, enterAnim);
    }
}
