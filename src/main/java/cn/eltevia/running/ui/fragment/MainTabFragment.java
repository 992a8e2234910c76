/*
 * Hosts the main tabs together with a run start overlay and switches between them in response to
 * event bus events. Starting a run launches RunModeActivity and sets returnedFromRun, which the
 * next onResume uses to put the tab view back. Quitting plays the shrink animation instead.
 * setMainTabHidden must be called before the view is built, because initView reads mainTabHidden
 * once to choose which view starts visible. Bus registration follows the base class's register and
 * unregister hooks.
 */
package cn.eltevia.running.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.InjectView;

import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.common.preference.Preferences;
import cn.eltevia.running.common.util.ActivityLauncher;
import cn.eltevia.running.gps.Analytics;
import cn.eltevia.running.gps.AppConstants;
import cn.eltevia.running.gps.RunHelper;
import cn.eltevia.running.holder.Notice;
import cn.eltevia.running.holder.EventCode;
import cn.eltevia.running.holder.WeatherHolder;
import cn.eltevia.running.logic.config.OnlineConfigStore;
import cn.eltevia.running.ui.helper.CommonDialog;
import cn.eltevia.running.ui.activity.RunModeActivity;
import cn.eltevia.running.ui.activity.WebPageActivity;
import cn.eltevia.running.ui.view.MainTabView;
import cn.eltevia.running.ui.view.RunnerStartView;

public class MainTabFragment extends AuthAwareFragment {

    @InjectView(R.id.tab_main)
    MainTabView mMainTabView;

    @InjectView(R.id.tab_run_start_view)
    RunnerStartView mRunnerStartView;

    /**
     * Read in initView. True shows the overlay and hides the tabs; false does the reverse.
     */
    private boolean mainTabHidden;
    /**
     * Set just before the run screen is launched. The next onResume consumes and clears it.
     */
    private boolean returnedFromRun;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_main;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mMainTabView.setVisibility(mainTabHidden ? View.GONE : View.VISIBLE);
        mRunnerStartView.setVisibility(mainTabHidden ? View.VISIBLE : View.GONE);

        // The tabs live in child fragments, so the child fragment manager is passed.
        // destroyTabHost in onDestroyView is the matching teardown.
        mMainTabView.initTabView(getChildFragmentManager());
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
    public void onResume() {
        super.onResume();
        // Restores the tabs after a run, including alpha 1, since playShrinkAnimation leaves the
        // tab view at alpha 0.
        if (returnedFromRun) {
            mRunnerStartView.setVisibility(View.GONE);
            mMainTabView.setVisibility(View.VISIBLE);
            mMainTabView.setAlpha(1.0f);
            returnedFromRun = false;
        }
        // Re-read on every resume, so a flag stored while the fragment was away is shown. Notice
        // events set the badge directly instead.
        mMainTabView.updateNewMessage(Preferences.getBoolean("pref_has_new_message", false));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mMainTabView.destroyTabHost();
    }

    private void playShrinkAnimation() {
        // Makes the tab view fully transparent before the overlay starts shrinking.
        mMainTabView.setAlpha(0f);
        mRunnerStartView.startShrinkAnimation(new MainTabRevealListener(this));
    }

    private void playSpreadAnimation() {
        // The overlay is made visible but transparent before the spread animation starts, so it
        // does not appear at full opacity first.
        mRunnerStartView.setVisibility(View.VISIBLE);
        mRunnerStartView.setAlpha(0f);
        mRunnerStartView.startSpreadAnimation(new RunnerStartRevealListener(this));
    }

    private void startRunMode() {
        // With GPS off, no run starts and returnedFromRun stays false. The dialog offers location
        // settings or dismissal.
        if (!RunHelper.isGpsEnabled()) {
            showGpsDialog();
        } else {
            // Must be set before launching, so that the resume after the run screen closes
            // restores the tab view.
            returnedFromRun = true;
            Intent intent = new Intent(getActivity(), RunModeActivity.class);
            ActivityLauncher.startWithAnimation(getActivity(), intent, R.anim.activity_fadein);
        }
    }

    private void showGpsDialog() {

        CommonDialog gpsInfoDialog = new CommonDialog(getActivity(), 0);
        gpsInfoDialog.hideTitle().setContent(getString(R.string.gps_guide));
        // Both listeners receive this fragment and this dialog instance.
        gpsInfoDialog.setConfirmButton(getString(R.string.open_gps), new LocationSettingsClickListener(this, gpsInfoDialog));
        gpsInfoDialog.setCancelButton(getString(R.string.cancel), new DismissClickListener(this, gpsInfoDialog));
        gpsInfoDialog.show();
    }

    /**
     * EVENT_START_RUN starts a run, EVENT_QUIT_RUN shrinks the overlay, EVENT_INFO opens the info
     * page, EVENT_START_RUN_TAB spreads the overlay. Other codes are ignored.
     */
    public void onEventMainThread(EventCode eventCode) {
        switch (eventCode.getType()) {
            case EventCode.EVENT_START_RUN:
                startRunMode();
                break;

            case EventCode.EVENT_QUIT_RUN:
                playShrinkAnimation();
                break;

            case EventCode.EVENT_INFO:
                openWebPage();
                Analytics.logEvent(AppContext.getContext(), "ClickIconI");
                break;

            case EventCode.EVENT_START_RUN_TAB:
                playSpreadAnimation();
                break;
        }
    }

    public void setMainTabHidden(boolean mainTabHidden) {
        this.mainTabHidden = mainTabHidden;
    }

    public void onEventMainThread(WeatherHolder weatherHolder) {
        Logger.log("devtag", " onEventMainThread : " + weatherHolder.getWeather());
        // The weather value goes to the overlay only; the tab view is not touched.
        mRunnerStartView.updateWeatherInfo(weatherHolder.getWeather());
    }

    public void onEventMainThread(Notice notice) {
        mMainTabView.updateNewMessage(true);
    }

    private void openWebPage() {
        Intent intent = new Intent(AppContext.getContext(), WebPageActivity.class);
        // The link comes from the online config store, not from the event.
        intent.putExtra(AppConstants.EXTRA_URL, OnlineConfigStore.getWebDetailLink());
        startActivity(intent);
    }

}
