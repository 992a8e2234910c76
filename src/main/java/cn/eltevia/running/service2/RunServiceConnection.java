/*
 * Binds activities to RunnerService and relays its remote callbacks into the app. One shared
 * instance is the ServiceConnection: on connect it wraps the binder as IRemoteService and
 * registers its RunEventStub, and on disconnect it unregisters and drops the reference. The stub
 * turns each callback into event-bus posts, speech actions or a StopRunTask run on the main
 * thread, which also calls the RunStateCallback set through setCallback.
 */
package cn.eltevia.running.service2;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import cn.eltevia.running.IRemoteCallback;
import cn.eltevia.running.IRemoteService;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.common.executor.TaskExecutor;
import cn.eltevia.running.holder.ActivityUpdateEvent;
import cn.eltevia.running.holder.LocationChangedEvent;
import cn.eltevia.running.holder.RunStateEvent;
import cn.eltevia.running.logic.tts.TtsBroadcaster;
import cn.eltevia.running.service.RunnerService;
import cn.eltevia.running.gps.RunHelper;

public class RunServiceConnection implements ServiceConnection {

    /**
     * Created eagerly, so every caller binds and unbinds with the same ServiceConnection object,
     * which unbindService requires.
     */
    private static RunServiceConnection INSTANCE = new RunServiceConnection();

    IRemoteService service;

    RunEventStub stub = new RunEventStub();

    RunStateCallback callback;

    public interface RunStateCallback {
        public void onRunStop();
    }

    private RunServiceConnection() {
    }

    public static RunServiceConnection getInstance() {
        return INSTANCE;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        Logger.log("DevLog", " onServiceConnection : " + componentName);
        try {
            service = IRemoteService.Stub.asInterface(iBinder);
            // If registration throws, service stays assigned but no callbacks arrive through this
            // stub.
            service.registerCallback(stub);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        try {
            if (service != null)
                service.unregisterCallback(stub);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        // Cleared even when unregistering fails.
        service = null;
    }

    public void bindAndStart(Activity ctx) {
        // Binding is asynchronous, so the command below may be sent before onServiceConnected
        // runs; sendCommand is static and does not go through this connection.
        bindService(ctx);

        if (RunHelper.shouldShowTrain()) {
            RunnerService.sendCommand("start_run_cmd");
        } else {
            RunnerService.sendCommand("restart_from_ui_cmd");
        }
    }

    public void unbindAndStop(Activity ctx) {
        unbindService(ctx);
        RunnerService.sendCommand("stop_run_cmd");
    }


    public void bindService(Activity ctx) {
        // A null activity is ignored, so nothing is bound or unbound.
        if (ctx != null)
            ctx.bindService(new Intent(AppContext.getContext(), RunnerService.class), this, Context.BIND_AUTO_CREATE);
    }

    public void unbindService(Activity ctx) {
        if (ctx != null)
            ctx.unbindService(this);
    }

    /**
     * Only one callback is held; a new call replaces the previous one.
     */
    public void setCallback(RunStateCallback callback) {
        this.callback = callback;
    }

    public void clearCallback() {
        callback = null;
    }

    public class RunEventStub extends IRemoteCallback.Stub {

        // Owning connection, read by StopRunTask
        final RunServiceConnection connection = RunServiceConnection.this;

        @Override
        public void onPosition(double longitude, double latitude) throws RemoteException {
            AppContext.getEventBus().post(new LocationChangedEvent(longitude, latitude));
        }

        @Override
        public void onSpeed(double speed) throws RemoteException {
            Logger.debug("DevLog", " onStopEvent : " + speed);
            // The value goes to StopRunTask, which uses it as the activity id; posting to the main
            // thread moves the work off the binder thread that delivers this call.
            TaskExecutor.postToMain(new StopRunTask(this, speed));
        }

        @Override
        public void onFinished() throws RemoteException {
            // onFinished, onStatus and onStepCount post RunStateEvent types 3, 1 and 2; the latter
            // two carry cmd or count as a second value.
            AppContext.getEventBus().post(new RunStateEvent(3));
            TtsBroadcaster.sendSpeechAction("cn.eltevia.running.TTS_RUN_RESUME_ACTION");
        }

        @Override
        public void onStatus(int cmd) throws RemoteException {
            AppContext.getEventBus().post(new RunStateEvent(1, cmd));
        }

        @Override
        public void onStepCount(int count) throws RemoteException {
            AppContext.getEventBus().post(new RunStateEvent(2, count));
            TtsBroadcaster.sendSpeechAction("cn.eltevia.running.TTS_RUN_PAUSE_ACTION");
        }

        @Override
        public void onSensorData(double step, double freq, double ratio, double altitude, double timestamp) throws RemoteException {
            // The event is built only when someone subscribes; freq is truncated to int (2.9
            // becomes 2) and timestamp comes before altitude in the constructor.
            if (AppContext.getEventBus().hasSubscriberForEvent(ActivityUpdateEvent.class)) {
                AppContext.getEventBus().post(new ActivityUpdateEvent(step, (int) freq, timestamp, altitude));
            }
        }
    }
}
