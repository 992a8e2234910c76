/*
 * Keeps a sticky foreground service alive and, from a background thread, sends RunnerService its
 * heartbeat action about every 65 seconds while RunHelper reports no training screen. onCreate
 * posts the foreground notification and starts the thread; onDestroy removes the notification and
 * stops the thread with a flag plus an interrupt. On API 18 and up it also starts InnerService,
 * which posts a notification under the same id and then stops itself at once.
 */
package cn.eltevia.running.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.widget.RemoteViews;

import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.gps.RunHelper;

public class DaemonService extends Service {
    private static final String logTag = "DaemonService";

    /**
     * Shared by DaemonService and InnerService, so both foreground calls use one notification id.
     */
    private static final int notificationId = 1986;

    private HeartbeatThread heartbeat;

    @Override
    public void onCreate() {
        super.onCreate();

        startForegroundNotification();

        heartbeat = new HeartbeatThread();
        heartbeat.start();

        Logger.info(logTag, "onCreate" + android.os.Process.myPid());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.info(logTag, "onStartCommand");

        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        Logger.info(logTag, "onDestroy");

        stopForeground(true);
        // The flag ends the loop and the interrupt cuts short the current 65 s sleep, so the
        // thread exits without waiting out the rest of the sleep.
        heartbeat.stopRequested = true;
        heartbeat.interrupt();
        heartbeat = null;

        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void startForegroundNotification() {
        if (Build.VERSION.SDK_INT < 18) {
            startForeground(notificationId, new Notification());
        } else {
            startForeground(notificationId, buildNotification());
            startService(new Intent(this, InnerService.class));
        }
    }

    private static Notification buildNotification() {
        Notification notification = new Notification();
        notification.icon = R.drawable.ic_runner_small;
        notification.contentView = new RemoteViews(AppContext.getContext().getPackageName(),
                R.layout.runner_notification_layout);
        return notification;
    }

    private class HeartbeatThread extends Thread {
        public boolean stopRequested = false;
        int tickCount = 1;

        @Override
        public void run() {
            while (! stopRequested) {
                // tickCount starts at 1, so the first pass compares 1 > 1 and sends nothing; the
                // first heartbeat goes out on the second pass, about 65 s after onCreate.
                if (tickCount++ > 1 && ! RunHelper.shouldShowTrain()) {
                    Intent intent = new Intent(AppContext.getContext(), RunnerService.class);
                    intent.setAction(RunnerService.heartbeatAction);
                    AppContext.getContext().startService(intent);
                }

                try {
                    Thread.sleep(65000);
                } catch (InterruptedException e) {
                }
            }
        }
    }

    public static class InnerService extends Service {
        @Override
        public void onCreate() {
            super.onCreate();
            startForeground(notificationId, buildNotification());
            stopSelf();
        }

        @Override
        public void onDestroy() {
            stopForeground(true);
            super.onDestroy();
        }

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }

}
