/*
 * Drives the main run screen. initView wires a RunMapController to the map view and binds and
 * starts the run service, and the fragment is the connection's RunStateCallback, so onRunStop
 * finishes the activity when the run stops. Event-bus posts feed it: EventCode drives pause,
 * resume, finish and the switch between record view and map, ActivityUpdateEvent updates both
 * views, LocationChangedEvent adds track points, and RunStateEvent plays the pause or resume
 * animation. Map lifecycle calls are forwarded to mapHelper, and each resume restores the pause
 * state from RunStateNotifier.
 */
package cn.eltevia.running.ui.fragment;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.common.util.ProcessUtil;
import cn.eltevia.running.common.util.ToastUtils;
import cn.eltevia.running.gps.Analytics;
import cn.eltevia.running.holder.ActivityUpdateEvent;
import cn.eltevia.running.holder.EventCode;
import cn.eltevia.running.holder.LocationChangedEvent;
import cn.eltevia.running.holder.RunStateEvent;
import cn.eltevia.running.logic.tts.TtsBroadcaster;
import cn.eltevia.running.service.RunnerService;
import cn.eltevia.running.service2.RunServiceConnection;
import cn.eltevia.running.service2.RunStateNotifier;
import cn.eltevia.running.ui.helper.RunMapController;
import cn.eltevia.running.ui.view.RunnerRecordView;
import cn.eltevia.running.ui.view.RunningMapView;

import com.amap.api.maps.model.LatLng;

public class RunnerRecordFragment extends AuthAwareFragment implements
        RunServiceConnection.RunStateCallback {

    @InjectView(R.id.runner_record_view)
    RunnerRecordView mRecordView;

    // 地图显示
    @InjectView(R.id.running_map_view)
    RunningMapView mRunningMapView;

    /**
     * Created in initView. onResume, onPause and onDestroy forward to it, so initView must have
     * run before any of them.
     */
    RunMapController mapHelper;

    @Override
    public int getLayoutId() {
        return R.layout.runner_record_layout;
    }

    @Override
    public void initView(View view, Bundle bundle) {

        mapHelper = new RunMapController(mRunningMapView.getMapView());
        mapHelper.onCreate(bundle);

        // The map view starts hidden, so only the record view shows until the views are switched.
        mRunningMapView.setVisibility(View.GONE);

        startRecording();
    }

    @Override
    public void registerEventBus() {
        AppContext.getEventBus().register(this);
    }

    @Override
    public void unregisterEventBus() {
        AppContext.getEventBus().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The callback is set before the base class builds the view and is cleared in
        // onDestroyView after super, so onRunStop can reach this fragment while its view exists.
        RunServiceConnection.getInstance().setCallback(this);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RunServiceConnection.getInstance().clearCallback();
    }

    /**
     * Binds the run service and starts it; stopRunning undoes both.
     */
    private void startRecording() {
        // 连接服务
        RunServiceConnection.getInstance().bindAndStart(getActivity());
    }

    private void pauseRunning() {

        // 暂停播报
        TtsBroadcaster.sendSpeechAction("cn.eltevia.running.TTS_RUN_PAUSE_ACTION");

        // 向service发送此命令
        RunnerService.sendCommand("pause_run_cmd");
        // Only pause is logged to analytics; resume is not.
        Analytics.logEvent(AppContext.getContext(), "pause_run_event");
    }

    private void resumeRunning() {

        // 发送继续播报
        TtsBroadcaster.sendSpeechAction("cn.eltevia.running.TTS_RUN_RESUME_ACTION");

        RunnerService.sendCommand("resume_run_cmd");
    }

    /**
     * Speaks the stop action, then unbinds and stops the service; the activity itself is finished
     * in onRunStop rather than here.
     */
    public void stopRunning() {

        // 停止播报
        TtsBroadcaster.sendSpeechAction("cn.eltevia.running.TTS_RUN_STOP_ACTION");

        // 解绑本地服务
        RunServiceConnection.getInstance().unbindAndStop(getActivity());
    }

    private void playShrinkAnimation() {

        Analytics.logEvent(getActivity(), "click_mapview_event");

        mRecordView.startShrinkAnimation(new RecordRevealCallback(RunnerRecordFragment.this));
    }

    private void playSpreadAnimation() {

        mRecordView.setVisibility(View.VISIBLE);
        // The record view is made visible but fully transparent before the spread animation
        // starts.
        mRecordView.setAlpha(0.0f);

        mRecordView.startSpreadAnimation(new MapRevealCallback(RunnerRecordFragment.this));
    }

    public void onEventMainThread(EventCode event) {

        // Pause, resume, and finish (which also broadcasts runner_is_off); switching to the map
        // shrinks the record view and quitting the map view spreads it back.
        switch (event.getType()) {
            case EventCode.EVENT_PAUSE_RUN:
                pauseRunning();
                break;
            case EventCode.EVENT_RESUME_RUN:
                resumeRunning();
                break;
            case EventCode.EVENT_FINISH_RUN:
                // stopRunning runs before the runner_is_off broadcast, and unlike on the lock
                // screen, this branch does not finish the activity.
                stopRunning();
                sendRunnerOffBroadcast();
                break;
            case EventCode.EVENT_SWITCH_MAP:
                playShrinkAnimation();
                break;
            case EventCode.EVENT_QUIT_MAPVIEW:
                playSpreadAnimation();
                break;

            default:
                break;
        }
    }

    public void onEventMainThread(ActivityUpdateEvent info) {

        // Each update goes to both the record view and the map overlay, and the overlay takes only
        // distance and duration.
        mRecordView.updateUI(info.getDistance(), info.getDuration(), info.getPace(), info.getCalories());

        mRunningMapView.updateInfo(info.getDistance(), info.getDuration());
    }

    public void onEventMainThread(LocationChangedEvent locationChangedEvent) {

        // Points that arrive before the map has loaded are dropped, not queued.
        if (mapHelper.isMapLoaded()) {
            Location location = new Location("hybrid");
            location.setLatitude(locationChangedEvent.getLatitude());
            location.setLongitude(locationChangedEvent.getLongitude());
            mapHelper.addTrackPoint(new LatLng(locationChangedEvent.getLatitude(),
                    locationChangedEvent.getLongitude()));
        }
    }

    public void onEventMainThread(RunStateEvent event) {

        // Mode 2 plays the pause animation and mode 3 the resume animation; other modes are
        // ignored.
        switch (event.getMode()) {
            case 2:
                mRecordView.performPauseAnimation();
                break;
            case 3:
                mRecordView.performResumeAnimation();
                break;
        }
    }

    @Override
    public boolean onBackPressed() {

        boolean isExit = true;
        // Back is refused while started, paused or resumed. Any other state lets the screen close.
        if (RunStateNotifier.getState() == RunStateNotifier.STATE_STARTED ||
                RunStateNotifier.getState() == RunStateNotifier.STATE_PAUSED ||
                RunStateNotifier.getState() == RunStateNotifier.STATE_RESUMED) {

            // The toast tells the user that a run is in progress and cannot be exited.
            ToastUtils.show(AppContext.getContext(), "跑步正在进行中, 不能退出");
            isExit = false;
        }

        return isExit;
    }

    @Override
    public void onResume() {
        super.onResume();

        mapHelper.onResume();

        restoreRunningState();
    }

    @Override
    public void onPause() {
        super.onPause();

        mapHelper.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        mapHelper.onDestroy();
    }

    private void restoreRunningState() {
        // Auto-paused is rewritten as paused, so it takes the paused branch: the service is asked
        // for an activity update and the pause animation plays.
        if (RunStateNotifier.getState() == RunStateNotifier.STATE_AUTO_PAUSED) {

            RunStateNotifier.setState(RunStateNotifier.STATE_PAUSED);
        }
        // 当前处在恢复跑步中
        int state = RunStateNotifier.getState();
        if (state == RunStateNotifier.STATE_PAUSED) {

            // Only the paused state asks the service for a fresh activity update; the resumed
            // state just replays its animation.
            RunnerService.sendCommand("update_activity_cmd");

            mRecordView.performPauseAnimation();

        } else if (state == RunStateNotifier.STATE_RESUMED) {

            mRecordView.performResumeAnimation();
        }
    }

    final void setupLocationCallback() {

        // Hands a LoadRunLocationsTask built on this fragment to ProcessUtil.executeTask.
        ProcessUtil.executeTask(new LoadRunLocationsTask(this));
    }


    final void releaseMap() {
        mapHelper.clearAll();
    }

    private void sendRunnerOffBroadcast() {
        Intent intent = new Intent("runner_is_off");
        getActivity().sendBroadcast(intent);
    }

    /**
     * Called when the run stops: ends the run screen by finishing the activity.
     */
    @Override
    public void onRunStop() {

        // 结束
        Logger.d("dozen", " onStopEvent callback..");
        // The EVENT_FINISH_RUN branch does not finish the activity; this callback does.
        getActivity().finish();
    }
}
