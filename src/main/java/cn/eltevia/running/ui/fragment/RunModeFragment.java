/*
 * Lets the user pick free running or running to a target pace, choose the pace on a wheel, and
 * then start a run or open a warmup. initView restores the saved mode and pace from Preferences
 * and updates which controls are shown. Pressing start saves the mode and the selected pace, opens
 * CountdownActivity, records the start time in seconds, logs an analytics event and sends a
 * "runner_is_on" broadcast. A slogan picked at random from the "RunningSlogan" remote config value
 * is shown when that value holds any entries.
 */
package cn.eltevia.running.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import cn.eltevia.running.R;
import cn.eltevia.running.common.preference.Preferences;
import cn.eltevia.running.common.util.ActivityLauncher;
import cn.eltevia.running.gps.ActivityFormatter;
import cn.eltevia.running.gps.Analytics;
import cn.eltevia.running.gps.JsonUtil;
import cn.eltevia.running.model.SloganModel;
import cn.eltevia.running.ui.activity.CountdownActivity;
import cn.eltevia.running.ui.view.picker.LoopView;
import cn.eltevia.vplayer.VPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RunModeFragment extends AuthAwareFragment implements View.OnClickListener {

    @InjectView(R.id.common_mode) TextView mCommonModeView;
    @InjectView(R.id.pace_mode) TextView mPaceModeView;
    @InjectView(R.id.loop_view) LoopView mLoopView;
    @InjectView(R.id.start_run) Button mStartRunBtn;
    @InjectView(R.id.train_enter_btn) Button mTrainBtn;
    @InjectView(R.id.tip_view) RelativeLayout mTipView;
    @InjectView(R.id.slogan) TextView mSloganView;
    @InjectView(R.id.reference) TextView mSloganReference;

    // 40001: free run, 40002: target pace run
    private int runMode = 40001;

    /**
     * labels and paceValues are parallel lists, so wheel position i shows labels[i] and stands for
     * paceValues[i]. Both are static, filled once when the class loads and shared by every
     * instance.
     */
    private static List<String> labels = new ArrayList<>();
    private static List<Integer> paceValues = new ArrayList<>();

    static {
        // Runs from 180 to 600 in steps of 15, giving (600 - 180) / 15 + 1 = 29 entries: 180, 195,
        // and so on up to 600.
        for (int i = 180; i <= 600; i = i + 15) {
            labels.add(ActivityFormatter.formatPace(i));
            paceValues.add(i);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.run_mode_layout;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mCommonModeView.setOnClickListener(this);
        mPaceModeView.setOnClickListener(this);
        // The wheel's own id matches no case in onClick, so a click on it falls through to default
        // and does nothing.
        mLoopView.setOnClickListener(this);
        mTrainBtn.setOnClickListener(this);
        loadSlogan();

        // getDimension returns pixels as a float, and the cast truncates it. The vertical padding
        // of 20 is fixed.
        int padding = (int) getResources().getDimension(R.dimen.wheel_padding);
        mLoopView.setViewPadding(padding, 20, padding, 20);

        mStartRunBtn.setOnClickListener(this);
        // The items must be set before restoreTargetPace picks the initial position among them.
        mLoopView.setItems(labels);
        // The default is free mode. Any other stored value makes updateModeView throw.
        runMode = Preferences.getInt("pref_running_mode", 40001);
        updateModeView(runMode);
        restoreTargetPace();
    }

    @Override
    public void registerEventBus() {

    }

    @Override
    public void unregisterEventBus() {

    }

    /**
     * Accepts only 40001 and 40002. Free mode highlights the common label and shows the tip panel.
     * Pace mode highlights the pace label and shows the wheel.
     */
    private void updateModeView(int status){
        if(status == 40001) {
            mCommonModeView.setTextColor(getResources().getColor(R.color.white));
            mPaceModeView.setTextColor(getResources().getColor(R.color.white30));
            mLoopView.setVisibility(View.INVISIBLE);
            mTipView.setVisibility(View.VISIBLE);
        }else if(status == 40002) {
            mCommonModeView.setTextColor(getResources().getColor(R.color.white30));
            mPaceModeView.setTextColor(getResources().getColor(R.color.white));
            mLoopView.setVisibility(View.VISIBLE);
            mTipView.setVisibility(View.INVISIBLE);
        }else{
            throw new IllegalArgumentException(" updateUI status : "+status);
        }
    }

    private void restoreTargetPace() {
        // With the default of 360, the match is found at index (360 - 180) / 15 = 12. A stored
        // pace not in the table, such as 365, matches nothing, and the wheel keeps its default
        // position.
        int pace = Preferences.getInt("pref_target_pace", 360);
        for (int i = 0; i < paceValues.size(); i++) {
            // The Integer from the list is unboxed for ==, so values are compared, not object
            // identity.
            if (paceValues.get(i) == pace) {
                mLoopView.setInitPosition(i);
                break;
            }
        }
    }

    private void startRun() {
        // Any mode other than 40002 is saved as 40001, so the stored value is always one that
        // updateModeView accepts.
        Preferences.putInt("pref_running_mode", runMode == 40002 ? 40002 : 40001);
        // The selected wheel index maps back through paceValues. The pace is saved even in free
        // mode, so the wheel opens there next time.
        Preferences.putInt("pref_target_pace", paceValues.get(mLoopView.getSelectedItem()));
        Intent intent = new Intent(getActivity(), CountdownActivity.class);
        ActivityLauncher.startWithAnimation(getActivity(), intent, R.anim.activity_fadein);
        // The start time is stored in seconds, not milliseconds, because of the division by 1000.
        Preferences.putLong("pref_activity_start_timestamp", System.currentTimeMillis() / 1000);
        Analytics.logEventWithValue(getActivity(), "start_run_event", runMode == 40002 ? "mode_pace_run" : "mode_normal_run");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_mode:
                runMode = 40001;
                updateModeView(runMode);
                break;
            case R.id.pace_mode:
                runMode = 40002;
                updateModeView(runMode);
                break;
            case R.id.start_run:
                startRun();
                // The broadcast is sent only after startRun has saved the preferences and launched
                // the countdown.
                sendRunnerBroadcast();
                break;
            case R.id.train_enter_btn:
                enterWarmup();
                break;
            default:
                break;
        }
    }

    private void sendRunnerBroadcast(){
        Intent intent = new Intent("runner_is_on");
        getActivity().sendBroadcast(intent);
    }

    private void enterWarmup() {
        VPlayer.directStartRunnerCombo(getActivity(), "C5");
        Analytics.logEvent(getActivity(), "EnterWarmup");
    }

    private void loadSlogan() {
        String slogan = Analytics.getConfigParam(getActivity(), "RunningSlogan");
        if (!TextUtils.isEmpty(slogan)) {
            SloganModel sloganModel = JsonUtil.fromJson(slogan, SloganModel.class);
            // One random index in the range 0 to size - 1 picks both the content and its
            // reference, so the two always come from the same entry. For example, with 3 entries
            // the index is 0, 1 or 2.
            if (sloganModel.getRet() != null && sloganModel.getRet().size() > 0) {
                int selected = new Random().nextInt(sloganModel.getRet().size());
                mSloganView.setText(sloganModel.getRet().get(selected).getContent());
                mSloganReference.setText(sloganModel.getRet().get(selected).getReference());
            }
        }
    }
}
