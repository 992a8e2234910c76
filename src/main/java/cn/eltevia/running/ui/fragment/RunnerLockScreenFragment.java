/*
 * Runs the lock screen shown during a run. A two-page ViewPager holds a fake lock page and the
 * real lock page, whose LockScreenView is fed by event-bus posts: distance, duration, pace and
 * calories come from ActivityUpdateEvent and pause or resume state from RunStateEvent, while
 * EventCode posts trigger photo, pause, resume and finish actions. onCreate binds the run service
 * and reads a per-device auto-off interval from a config parameter. Each onResume resyncs the run
 * state, asks the service for an update, and then dims or restores the window brightness depending
 * on how long ago lastActiveTime was set.
 */
package cn.eltevia.running.ui.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.InjectView;

import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.gps.Analytics;
import cn.eltevia.running.holder.ActivityUpdateEvent;
import cn.eltevia.running.holder.EventCode;
import cn.eltevia.running.holder.RunStateEvent;
import cn.eltevia.running.logic.tts.TtsBroadcaster;
import cn.eltevia.running.service.RunnerService;
import cn.eltevia.running.service2.RunServiceConnection;
import cn.eltevia.running.service2.RunStateNotifier;
import cn.eltevia.running.service2.WakeLockManager;
import cn.eltevia.running.ui.activity.RecordActivity;
import cn.eltevia.running.ui.view.LockScreenView;

import org.json.JSONArray;
import org.json.JSONObject;

public class RunnerLockScreenFragment extends AuthAwareFragment {

    public static final String TAG2 = RunnerLockScreenFragment.class.getName();

    @InjectView(R.id.view_pager_lock_screen)
    ViewPager mViewPager;

    private LockScreenPagerAdapter pagerAdapter;

    /**
     * Inflated once in initView and reused as page 1, so lockScreenView stays the same view that
     * the event handlers update.
     */
    private View lockScreenPage;

    LockScreenView lockScreenView;

    // auto off interval
    private long autoOffIntervalMs = Integer.MAX_VALUE;

    /**
     * Set in onCreate and reset each time the screen is woken and dimmed; the brightness decisions
     * measure elapsed time from it.
     */
    private long lastActiveTime = 0;// 最近一次activity激活的时间

    // 原始亮度
    private float originalBrightness = 0.0f;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lock_screen;
    }

    @Override
    public void initView(View view, Bundle bundle) {

        lockScreenPage = LayoutInflater.from(getActivity()).inflate(
                R.layout.layout_lock_screen, null);
        lockScreenView = (LockScreenView) lockScreenPage.findViewById(R.id.lock_screen);

        pagerAdapter = new LockScreenPagerAdapter();

        // 两个页面：假锁屏页面和普通的锁屏页面
        mViewPager.setAdapter(pagerAdapter);
        // With two pages and a limit of 2, both pages stay attached. Starting at item 1 shows the
        // real lock page, with the fake page to its left.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setCurrentItem(1);
        mViewPager.addOnPageChangeListener(new LockScreenPageListener(this));

    }

    private class LockScreenPagerAdapter extends PagerAdapter {

        private static final int PAGE_COUNT = 2;

        /**
         * Each page view is built once and cached here; the Object handed back to the pager is the
         * View itself.
         */
        private View pageViews[] = new View[PAGE_COUNT];

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Because instantiateItem returns the page view itself, a page matches only its own
            // view.
            return object != null && object.equals(view);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            if (position < 0 || position > 2) {
                return null;
            }

            LayoutInflater mInflater = LayoutInflater.from(getActivity());

            // Only the first request for a position builds its view and adds it to the container;
            // later requests return the cached view without adding it again.
            if (pageViews[position] == null) {
                switch (position) {
                    case 0: {
                        pageViews[position] = mInflater.inflate(
                                R.layout.layout_fake_lock_screen, null);
                    }
                    break;
                    case 1: {
                        // Page 1 reuses the view inflated in initView, so initView must run before
                        // the pager asks for pages.
                        pageViews[position] = lockScreenPage;
                    }
                    break;
                }

                container.addView(pageViews[position]);
            }

            return pageViews[position];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            if (object != null && object.equals(pageViews[position])) {
                container.removeView((View) object);
            }
        }
    }

    @Override
    public void registerEventBus() {
        AppContext.getEventBus().register(this);
    }

    @Override
    public void unregisterEventBus() {
        AppContext.getEventBus().unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 连接服务
        RunServiceConnection.getInstance().bindService(getActivity());
        // An onResume that comes within one second of this leaves the brightness unchanged.
        lastActiveTime = System.currentTimeMillis();

        // The window brightness is read here, before updateScreenBrightness can drop it to 0, so it
        // can be restored later.
        loadWakeUpConfig();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log("Dozen", " onDestroy..");
        RunServiceConnection.getInstance().unbindService(getActivity());
    }

    /**
     * Take-photo opens the still-image camera. Finish ends the run, broadcasts runner_is_off and
     * closes the activity. Pause and resume each speak the TTS action before commanding the
     * service.
     */
    public void onEventMainThread(EventCode event) {

        switch (event.getType()) {
            case EventCode.EVENT_CLICK_TAKEPHOTO:
                Intent intent3 = new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
                startActivity(intent3);
                break;
            case EventCode.EVENT_FINISH_RUN:
                Intent intent2 = new Intent();
                // The record-finished broadcast goes out first, then runner_is_off, and only after
                // both is the activity finished.
                intent2.setAction(RecordActivity.RECORD_FINISHED_ACTION);
                getActivity().sendBroadcast(intent2);
                sendRunnerOffBroadcast();
                getActivity().finish();
                break;
            case EventCode.EVENT_PAUSE_RUN:
                TtsBroadcaster.sendSpeechAction("cn.eltevia.running.TTS_RUN_PAUSE_ACTION");
                RunnerService.sendCommand("pause_run_cmd");
                Analytics.logEvent(AppContext.getContext(), "pause_run_event");
                break;
            case EventCode.EVENT_RESUME_RUN:
                TtsBroadcaster.sendSpeechAction("cn.eltevia.running.TTS_RUN_RESUME_ACTION");
                RunnerService.sendCommand("resume_run_cmd");
                break;
            default:
                break;
        }
    }

    public void onEventMainThread(ActivityUpdateEvent info) {


        // Pushes each activity update's four figures straight into the lock screen view.
        lockScreenView.updateLockScreenView(info.getDistance(), info.getDuration(), info.getPace(),
                info.getCalories());
    }

    public void onEventMainThread(RunStateEvent event) {

        Logger.log("dozen", " updateAutoPauseEvent : " + event.getState()
                + " , " + event.getMode());
        // Only modes 2 and 3 change the view, setting lock screen states 1 and 2; any other mode
        // is only logged.
        switch (event.getMode()) {
            case 2:
                lockScreenView.setRunningStats(1);
                lockScreenView.updateRunningStatsView();

                Logger.log("Dozen", " lockscreen updateautopause event " +
                        " MODE_REFRESH_PAUSED");

                break;

            case 3:
                lockScreenView.setRunningStats(2);
                lockScreenView.updateRunningStatsView();

                Logger.log("Dozen", " lockscreen updateautopause event " +
                        " MODE_REFRESH_RESUME");
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The state is read from RunStateNotifier first, so the view shows the current state
        // without waiting for a RunStateEvent.
        updateRunningStats();

        // 向service发送update指令
        RunnerService.sendCommand("update_activity_cmd");

        updateScreenBrightness();
    }

    /**
     * Controls screen brightness on resume. Once autoOffIntervalMs has passed
     * since lastActiveTime, the screen wakes briefly at minimum brightness and the timer restarts.
     * After more than 1 s but less than the interval, the original brightness returns. Within 1 s
     * nothing changes.
     */
    private void updateScreenBrightness() {

        // Example with a 5-minute interval (300000 ms): 400000 ms since lastActiveTime wakes and
        // dims the screen and resets the clock, 2000 ms restores the original brightness, and 500
        // ms changes nothing.
        if (System.currentTimeMillis() - lastActiveTime >= autoOffIntervalMs) {

            WakeLockManager.getInstance().wakeScreenBriefly();

            // 设置最低亮度
            WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
            // 0.0f is the lowest value a window brightness override takes.
            params.screenBrightness = 0.0f;
            getActivity().getWindow().setAttributes(params);

            // 更新 activty激活时间
            lastActiveTime = System.currentTimeMillis();

        } else if (System.currentTimeMillis() - lastActiveTime > 1000L) {

            // 恢复到原始亮度
            WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
            params.screenBrightness = originalBrightness;
            getActivity().getWindow().setAttributes(params);
        }
    }


    // 恢复跑步的状态
    private void updateRunningStats() {

        lockScreenView.setRunningStats(RunStateNotifier.getState());
        lockScreenView.updateRunningStatsView();
    }

    @Override
    public boolean onBackPressed() {

        // 不做响应
        return false;
    }

    private void sendRunnerOffBroadcast() {
        // The record fragment sends this same runner_is_off action when a run finishes.
        Intent intent = new Intent("runner_is_off");
        getActivity().sendBroadcast(intent);
    }

    // 加载唤醒参数
    private void loadWakeUpConfig() {

        // Brightness is read before anything here can throw, so originalBrightness is set even
        // when the config is missing or malformed.
        originalBrightness = getActivity().getWindow().getAttributes().screenBrightness;

        // The config is a JSON object whose models array holds entries with a brand, an interval
        // in minutes and an optional comma-separated model list.
        String str = Analytics.getConfigParam(AppContext.getContext(), "WakeUpConfig");

        try {
            JSONObject jsonData = new JSONObject(str);
            if (jsonData != null) {
                JSONArray jsonArray = jsonData.getJSONArray("models");
                int brand_num = jsonArray.length();
                // Fallback taken from an ldl_OTHERS entry; it stays Integer.MAX_VALUE when there
                // is none.
                long autoOffInterval = Integer.MAX_VALUE;
                for (int i = 0; i < brand_num; i++) {
                    JSONObject jsonElem = jsonArray.getJSONObject(i);
                    String brandName = jsonElem.getString("brand");
                    int interval = jsonElem.getInt("interval");
                    String modelName = null;
                    if (jsonElem.has("model")) {
                        modelName = jsonElem.getString("model");
                    }

                    // The first entry for this brand decides, unless it lists models and none of
                    // them equal Build.MODEL; in that case the search moves on to later entries.
                    if (brandName != null && brandName.equals(Build.BRAND)) {
                        // 检查型号
                        if (modelName != null) {
                            String[] modelList = modelName.split(",");
                            for (String model : modelList) {
                                // Model names are trimmed before comparison, so a list of "A, B"
                                // matches a device model of B.
                                if (model.trim().equals(Build.MODEL)) {
                                    setAutoOffInterval(interval * 60 * 1000);
                                    return;
                                }
                            }
                            continue;
                        }
                        // A brand entry without a model list applies to every model of that brand.
                        setAutoOffInterval(interval * 60 * 1000);
                        return;
                    }
                    if (brandName != null && brandName.equals("ldl_OTHERS")) {
                        // Each ldl_OTHERS entry overwrites the fallback, so the last one seen is
                        // used when no brand entry returns first.
                        autoOffInterval = interval * 60 * 1000;
                    }
                }// for

                // Reached only when no brand entry matched.
                setAutoOffInterval(autoOffInterval);
            }

        } catch (Exception e) {
            // 配置缺失或格式错误时保持默认值
        }
    }

    private void setAutoOffInterval(long interval) {

        // A zero or negative interval turns auto-off off, because the elapsed time can never reach
        // Long.MAX_VALUE.
        if (interval > 0) {
            this.autoOffIntervalMs = interval;
        } else {
            this.autoOffIntervalMs = Long.MAX_VALUE;
        }
    }
}
