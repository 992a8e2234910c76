/*
 * Hosts a running session as a sticky foreground service. Start intents carry command actions that
 * are looked up in commandHandlers and run by ServiceAction objects, while event-bus events drive
 * the duration, the notification and the auto-pause state. A bound client registers one
 * IRemoteCallback through RunnerBinder and receives position, sensor, pause and resume updates
 * from the main-thread event handlers. Unless RunHelper reports a training screen, onCreate also
 * restores the current activity and, for a started or resumed run, restarts location tracking and
 * the heartbeat scheduler.
 */
package cn.eltevia.running.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.RemoteException;
import android.telephony.TelephonyManager;

import cn.eltevia.running.IRemoteCallback;
import cn.eltevia.running.IRemoteService;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.gps.Analytics;
import cn.eltevia.running.gps.ActivityFormatter;
import cn.eltevia.running.gps.HeartbeatScheduler;
import cn.eltevia.running.gps.NotificationHelper;
import cn.eltevia.running.gps.RunHelper;
import cn.eltevia.running.holder.PositionHolder;
import cn.eltevia.running.holder.ReportHolder;
import cn.eltevia.running.holder.StatusHolder;
import cn.eltevia.running.holder.TickHolder;
import cn.eltevia.running.logic.RunningSteward.State;
import cn.eltevia.running.model.XMActivity;
import cn.eltevia.running.receiver.ReportDispatcher;
import cn.eltevia.running.receiver.WakeupReceiver;
import cn.eltevia.running.service.action.BaiduStatAction;
import cn.eltevia.running.service.action.RunnerCleanupAction;
import cn.eltevia.running.service.action.RunnerResumeAction;
import cn.eltevia.running.service.action.RunnerStartAction;
import cn.eltevia.running.service.action.RunnerStopAction;
import cn.eltevia.running.service.action.ReleaseServiceAction;
import cn.eltevia.running.service.action.ServiceAction;
import cn.eltevia.running.service.action.WakeupRemoteAction;
import cn.eltevia.running.service.action.WakeupUIAction;
import cn.eltevia.running.service2.ActivityTracker;
import cn.eltevia.running.service2.LocationTracker2;
import cn.eltevia.running.service2.RunStateNotifier;
import cn.eltevia.running.service2.StepCounter;
import cn.eltevia.running.ui.activity.LockScreenActivity;

public class RunnerService extends Service {
    /**
     * Command names for sendCommand; each maps to a handler in registerCommandHandlers, and any
     * other action is ignored.
     */
    public static final String startRunAction = "start_run_cmd";
    public static final String pauseRunAction = "pause_run_cmd";
    public static final String stopRunAction = "stop_run_cmd";
    public static final String resumeRunAction = "resume_run_cmd";
    public static final String updateActivityAction = "update_activity_cmd";
    public static final String heartbeatAction = "heartbeat_cmd";
    public static final String restartFromUiAction = "restart_from_ui_cmd";
    public static final String restartFromRemoteAction = "restart_from_remote_cmd";

    /**
     * Notification refresh period in duration units: with 6, the notification updates when
     * totalDuration is 0, 6, 12 and so on.
     */
    private static final long updateInterval = 6;

    static final String logTag = RunnerService.class.getSimpleName();

    private ReportDispatcher eventReceiver;

    /**
     * Maps action name to handler; it is filled in onCreate and cleared in onDestroy.
     */
    private android.support.v4.util.ArrayMap<String, ServiceAction> commandHandlers = new android.support.v4.util.ArrayMap<>();

    private int totalDuration = 0;
    /**
     * Starts as RUNNING and changes only on StatusHolder events, where BUS counts as REST; ticks
     * advance the duration only while RUNNING.
     */
    private State.ActiveStatus activeStatus = State.ActiveStatus.RUNNING;

    boolean started = false;

    private BroadcastReceiver stateReceiver = new StateReceiver(this);

    // remote
    long pauseStartMillis = 0;
    /**
     * Volatile because the binder sets and clears it on binder threads while the main thread reads
     * it. Each user copies it into a local once, so a clear between the null check and the call
     * cannot cause a null dereference.
     */
    volatile IRemoteCallback remoteCallback;
    RunnerBinder binder = new RunnerBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Handlers are registered first so that a command delivered right after creation finds its
        // entry.
        registerCommandHandlers();

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        // Registered on the application context, so onDestroy unregisters it from that same
        // context.
        AppContext.getContext().registerReceiver(stateReceiver, filter);

        // Uses totalDuration, which is still 0 here because initRunState has not run yet.
        startForeground(NotificationHelper.RUNNING_NOTIFICATION_ID,
                NotificationHelper.buildNotification(totalDuration));

        Analytics.pageResume(this);

        // Registration lets the onEventMainThread methods below receive tick, position, status and
        // report events.
        AppContext.getEventBus().register(this);

        Logger.debug(logTag, "onCreate : " + android.os.Process.myPid());

        if (! RunHelper.shouldShowTrain()) {
            initRunState();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (intent.getAction() != null) {
                Logger.debug(logTag, "onStartCommand action : " + intent.getAction());
                if (commandHandlers.containsKey(intent.getAction())) {
                    // Looks the handler up by exact action string and runs it synchronously on the
                    // main thread.
                    commandHandlers.get(intent.getAction()).execute();
                }
            }
        }

        return START_STICKY;
    }

    /**
     * Sends meters through the callback's onSpeed; a RemoteException is printed and dropped.
     */
    public void reportDistance(double meters) {
        try {
            IRemoteCallback callback = remoteCallback;
            if (callback != null) {
                callback.onSpeed(meters);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void refreshNotification() {
        NotificationHelper.updateNotification(totalDuration);
    }

    private void initRunState() {
        WakeupReceiver.scheduleWakeup();
        WakeupReceiver.startLockScreenThread();

        ActivityTracker.getInstance().recoverActivity();
        StepCounter.getInstance().restartCounting();
        // Seeds totalDuration from the recovered activity, so the notification and callbacks
        // continue from the saved value instead of 0.
        totalDuration = (int) ActivityTracker.getInstance().getCurrentActivity()
                .getDuration();
        // Location tracking, missed distance and the heartbeat scheduler start only for
        // RunStateNotifier states started and resumed.
        if (RunStateNotifier.getState() == RunStateNotifier.STATE_STARTED
                || RunStateNotifier.getState() == RunStateNotifier.STATE_RESUMED) {
            LocationTracker2.getInstance("Baidu")
                    .startFineTracking();

            ActivityTracker.getInstance().recoverMissedDistance();

            HeartbeatScheduler.start();
        }

    }

    public static void sendCommand(String action) {
        Intent intent;

        intent = new Intent(AppContext.getContext(), RunnerService.class);
        intent.setAction(action);

        AppContext.getContext().startService(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        AppContext.getContext().unregisterReceiver(stateReceiver);

        Analytics.pagePause(this);

        AppContext.getEventBus().unregister(this);
        commandHandlers.clear();

        Logger.debug(logTag, "onDestroy..");
    }

    public void onEventMainThread(TickHolder holder) {
        // Only RUNNING advances time, so during an auto-pause the duration, the notification and
        // the sensor updates stand still.
        if (activeStatus == State.ActiveStatus.RUNNING) {
            // 更新时间
            ActivityTracker.getInstance().updateDuration();
            totalDuration = ActivityTracker.getInstance().getCurrentDuration();

            // With updateInterval 6, a duration of 18 refreshes the notification and 19 to 23 do
            // not; the remote client still gets every tick through pushActivityUpdate.
            if (totalDuration % updateInterval == 0) {
                NotificationHelper.updateNotification(totalDuration);
            }

            pushActivityUpdate();
        }
    }

    public void onEventMainThread(PositionHolder holder) {
        try {
            IRemoteCallback callback = remoteCallback;
            if (callback != null) {
                callback.onPosition(holder.getLatitude(), holder.getLongitude());
            }
        } catch (RemoteException e) {
            Logger.debug(logTag, e.toString());
        }
    }

    public void onEventMainThread(StatusHolder holder) {
        Logger.debug(logTag, " RunActivityStatusChangEvent : " + holder.getStatus());

        try {
            // REST and BUS are handled alike; the pause work runs only on a change from another
            // status, so repeated REST or BUS events do nothing more.
            if (holder.getStatus() == State.ActiveStatus.REST ||
                    holder.getStatus() == State.ActiveStatus.BUS) {
                if (activeStatus != State.ActiveStatus.REST) {
                    // Records when the automatic pause began, in epoch milliseconds.
                    pauseStartMillis = System.currentTimeMillis();

                    RunStateNotifier.setState(RunStateNotifier.STATE_AUTO_PAUSED);
                    ActivityTracker.getInstance().fakePause();

                    IRemoteCallback callback = remoteCallback;
                    if (callback != null) {
                        // The client is told of the pause through onStepCount with
                        // Integer.MAX_VALUE.
                        callback.onStepCount(Integer.MAX_VALUE);
                    }
                }

                activeStatus = State.ActiveStatus.REST;
            } else if (holder.getStatus() == State.ActiveStatus.RUNNING) {
                // Resume work runs only after a non-RUNNING status, so a RUNNING event while
                // already running changes nothing.
                if (activeStatus != State.ActiveStatus.RUNNING) {
                    RunStateNotifier.setState(RunStateNotifier.STATE_RESUMED);
                    ActivityTracker.getInstance().startSubActivity();

                    IRemoteCallback callback = remoteCallback;
                    if (callback != null) {
                        callback.onFinished();
                    }
                }

                activeStatus = State.ActiveStatus.RUNNING;
            }
        } catch (RemoteException e) {
            Logger.debug(logTag, e.toString());
        }
    }

    public void onEventMainThread(ReportHolder holder) {
        // Forwards each report event to one lazily created ReportDispatcher.
        getEventReceiver().update();
    }

    /**
     * Sends distance, duration, pace, calories and raw velocity in one call, with pace computed by
     * ActivityFormatter.speedToPace from the same velocity. Nothing is sent when there is no
     * current activity or no callback.
     */
    public void pushActivityUpdate() {
        XMActivity xmActivity = ActivityTracker.getInstance().getCurrentActivity();

        if (xmActivity != null) {
            double meters = xmActivity.getDistance();
            double speed = ActivityFormatter.speedToPace(xmActivity.getVelocity());
            double calories = xmActivity.getCalorie();

            double velocity = xmActivity.getVelocity();

            try {
                IRemoteCallback callback = remoteCallback;
                if (callback != null) {
                    callback.onSensorData(meters, totalDuration, speed, calories, velocity);
                }
            } catch (RemoteException e) {
                Logger.debug(logTag, e.getMessage());
            }
        }
    }

    private ReportDispatcher getEventReceiver() {
        if (eventReceiver == null) {
            eventReceiver = new ReportDispatcher();
        }

        return eventReceiver;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
     * context, not from an activity.
     */
    public static void launchLockScreen() {
        if (! RunHelper.shouldShowTrain()) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(AppContext.getContext(), LockScreenActivity.class);
            AppContext.getContext().startActivity(intent);
        }
    }

    /**
     * One handler per command constant; adding a command needs both a constant and an entry here.
     */
    private void registerCommandHandlers() {
        commandHandlers.put(startRunAction, new RunnerStartAction(this));
        commandHandlers.put(pauseRunAction, new RunnerCleanupAction(this));
        commandHandlers.put(resumeRunAction, new RunnerResumeAction(this));
        commandHandlers.put(stopRunAction, new RunnerStopAction(this));
        commandHandlers.put(updateActivityAction, new ReleaseServiceAction(this));
        commandHandlers.put(heartbeatAction, new BaiduStatAction(this));
        commandHandlers.put(restartFromUiAction, new WakeupUIAction(this));
        commandHandlers.put(restartFromRemoteAction, new WakeupRemoteAction(this));
    }

    class RunnerBinder extends IRemoteService.Stub {
        @Override
        public void registerCallback(IRemoteCallback callback) throws RemoteException {
            // Only one callback is kept; a second registration replaces the first.
            remoteCallback = callback;
        }

        @Override
        public void unregisterCallback(IRemoteCallback callback) throws RemoteException {
            // Clears the slot whatever callback is passed, even when a different client registered
            // later.
            remoteCallback = null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

}
