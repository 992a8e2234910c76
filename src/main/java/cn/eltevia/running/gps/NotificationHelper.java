/*
 * Builds and posts status-bar notifications: an ongoing one for the current run, drawn from a
 * custom layout, and one-off alert messages. The run notification reuses one static builder, so
 * buildNotification must run before updateNotification, which otherwise posts nothing. Each update
 * rebuilds the layout with the duration, distance and pace of the tracker's current activity and
 * posts it under RUNNING_NOTIFICATION_ID. The NotificationManager is fetched once when the class
 * loads, so AppContext must already hold a context by then.
 */
package cn.eltevia.running.gps;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.util.TimeFormatter;
import cn.eltevia.running.model.XMActivity;
import cn.eltevia.running.service2.ActivityTracker;
import cn.eltevia.running.ui.activity.RecordActivity;

public class NotificationHelper {

    public static final int RUNNING_NOTIFICATION_ID = 1001;
    public static final int SECONDARY_NOTIFICATION_ID = 1002;
    private static NotificationManager notificationManager =
            (NotificationManager) AppContext.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
    private static NotificationCompat.Builder notificationBuilder;

    /**
     * Returns the notification without posting it. Only the duration text is set; the distance and
     * speed fields keep their layout defaults until the first update.
     */
    public static Notification buildNotification(final int duration) {
        if (notificationBuilder == null) {
            notificationBuilder = new NotificationCompat.Builder(AppContext.getContext())
                    .setSmallIcon(R.drawable.ic_runner_small);
        }

        //跳转Intent
        Intent notificationIntent = new Intent();
        notificationIntent.setClass(AppContext.getContext(), RecordActivity.class);
        // The tap is launched from a notification outside any activity, so the intent carries
        // NEW_TASK.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        //PendingIntent
        PendingIntent pendingIntent = PendingIntent.getActivity(AppContext.getContext(), 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        //设置pendingIntent
        notificationBuilder.setContentIntent(pendingIntent);

        // A fresh RemoteViews on each call replaces whatever content the shared builder held
        // before.
        RemoteViews views = new RemoteViews(AppContext.getContext().getPackageName(), R.layout.runner_notification_layout);
        views.setTextViewText(R.id.tv_noti_duration, TimeFormatter.formatDuration(duration));

        notificationBuilder.setContent(views);
        return notificationBuilder.build();
    }

    /**
     * Does nothing if no activity is being tracked or buildNotification has not yet created the
     * builder. Posting again under the same id replaces the visible notification in place.
     */
    public static void updateNotification(final int duration) {
        XMActivity activity = ActivityTracker.getInstance().getCurrentActivity();
        if (activity != null) {
            RemoteViews views = new RemoteViews(AppContext.getContext().getPackageName(), R.layout.runner_notification_layout);
            views.setTextViewText(R.id.tv_noti_duration, TimeFormatter.formatDuration(duration));
            views.setTextViewText(R.id.tv_noti_distance, ActivityFormatter.formatKilometers(activity.getDistance()));
            views.setTextViewText(R.id.tv_noti_speed, ActivityFormatter.formatPaceFromSpeed(activity.getVelocity()));
            if (notificationBuilder != null) {
                notificationBuilder.setContent(views);
                notificationManager.notify(RUNNING_NOTIFICATION_ID, notificationBuilder.build());
            }
        }
    }

    /**
     * Removes only the run notification; notifications posted by showNotification under other ids
     * stay.
     */
    public static void cancelNotification() {
        notificationManager.cancel(RUNNING_NOTIFICATION_ID);
    }

    /**
     * Posts an alert titled with the app name and showing msg as its text. A tap opens intent and
     * dismisses the notification.
     */
    public static void showNotification(String msg, int id, Intent intent) {
        String appName = AppContext.getContext().getString(R.string.app_name);
        NotificationManager notificationManager = (NotificationManager) AppContext.getContext().
                getSystemService(Context.NOTIFICATION_SERVICE);

        int icon = R.drawable.ic_runner_small;
        Bitmap largeIcon = BitmapFactory.decodeResource(AppContext.getContext().getResources(), R.drawable.ic_runner);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(AppContext.getContext())
                .setSmallIcon(icon)
                .setLargeIcon(largeIcon)
                .setWhen(System.currentTimeMillis())
                .setContentText(msg)
                .setContentTitle(appName)
                .setAutoCancel(true)
                .setTicker(appName);

        // Uses the system default light, vibration and sound.
        builder.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND);

        //跳转Intent
        Intent notificationIntent = intent;
        // With request code 0 and FLAG_UPDATE_CURRENT, an intent matching an earlier one reuses
        // that PendingIntent and replaces its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(AppContext.getContext(), 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        //设置pendingIntent
        builder.setContentIntent(pendingIntent);

        Notification notification = builder.build();
        notificationManager.cancel(id);
        notificationManager.notify(id, notification);
    }

}
