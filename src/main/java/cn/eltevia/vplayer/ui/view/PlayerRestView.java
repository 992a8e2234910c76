/*
 * Shows the rest screen between motions: title, description, instruction, a rest-duration label
 * and a progress bar that counts up one step per second until it reaches the motion's duration,
 * then posts RestCompleteEvent on the bus. updateUI loads a motion and restarts the countdown, and
 * lifecycle callbacks stop and resume it only while PlayerStatus is STATUS_REST. Bus events set
 * visibility from the global status and, on orientation change, move progressView between this
 * layout and a supplied root view and resize the bar. onCreate must run before any event can
 * arrive, because it registers this view with the bus.
 */
package cn.eltevia.vplayer.ui.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.eltevia.vplayer.R;
import cn.eltevia.vplayer.common.VPlayerConfig;
import cn.eltevia.vplayer.common.util.DisplayUtils;
import cn.eltevia.vplayer.event.ConfigChangeEvent;
import cn.eltevia.vplayer.event.PlayerClickEvent;
import cn.eltevia.vplayer.event.RestCompleteEvent;
import cn.eltevia.vplayer.event.UIStatusChangedEvent;
import cn.eltevia.vplayer.model.player.BasePlayerMotion;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

public class PlayerRestView extends RelativeLayout implements View.OnClickListener, ILifecycleView {
    TextView tvTitle;
    TextView tvDesc;
    TextView tvInstruction;
    TextView tvRestart;
    RoundCornerProgressBar progressBar;
    PlayerProgressView progressView;
    Handler sHandler = new Handler(VPlayerConfig.getAppContext().getMainLooper());
    /**
     * Each run either finishes or adds one step and reschedules itself, so completion ends the
     * chain. With a duration of 30 and progress starting at 0, runs 1 to 30 raise progress to 30
     * and run 31 posts the event, about 31 seconds after startTimer.
     */
    Runnable sRunnable = new Runnable() {
        @Override
        public void run() {
            if (progressBar.getProgress() == progressBar.getMax()) {
                VPlayerConfig.getBus().post(new RestCompleteEvent());
            } else {
                progressBar.setProgress(progressBar.getProgress() + 1);
                sHandler.postDelayed(this, 1000);
            }
        }
    };

    public PlayerRestView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvDesc = (TextView) findViewById(R.id.tv_desc);
        tvInstruction = (TextView) findViewById(R.id.tv_instruction);
        tvRestart = (TextView) findViewById(R.id.tv_restart);
        progressBar = (RoundCornerProgressBar) findViewById(R.id.progress_bar);
        progressView = (PlayerProgressView) findViewById(R.id.iv_progress);
        // Only the progress bar gets this listener, which is why onClick checks for its id.
        progressBar.setOnClickListener(this);
    }

    public void updateUI(BasePlayerMotion motion) {
        tvTitle.setText(motion.getName());
        tvDesc.setText(motion.getDesc());
        tvInstruction.setText(motion.getInstruction());
        tvRestart.setText(getResources().getString(R.string.rest_duration, motion.getDuration()));

        // The bar's max is the duration, one step per 1000 ms tick, and progress is reset so each
        // motion starts a fresh countdown.
        progressBar.setMax(motion.getDuration());
        progressBar.setProgress(0);
        startTimer();
    }

    /**
     * These feed progressView, a separate view from the countdown bar.
     */
    public void setProgress(int progress) {
        progressView.setProgress(progress);
    }

    public void setMax(int max) {
        progressView.setMax(max);
    }

    public void startTimer() {
        // Cancelling first keeps a single callback chain; without it, repeated calls would stack
        // chains and advance the bar several steps per second.
        cancelTimer();
        sHandler.postDelayed(sRunnable, 1000);
    }

    public void cancelTimer() {
        sHandler.removeCallbacks(sRunnable);
    }

    public void switchLandUIMode(boolean landscape) {
        // Relies on the view already having layout params. Landscape fixes the width at 240 dp and
        // portrait goes back to matching the parent.
        if (landscape) {
            ViewGroup.LayoutParams params = getLayoutParams();
            params.width = DisplayUtils.dip2px(getContext(), 240);
            setLayoutParams(params);
        } else {
            ViewGroup.LayoutParams params = getLayoutParams();
            params.width = LayoutParams.MATCH_PARENT;
            setLayoutParams(params);
        }
    }

    @Override
    public void onCreate() {
        VPlayerConfig.getBus().register(this);
    }

    @Override
    public void onResume() {
        // Progress is not reset here, so a stopped countdown continues from the step it had
        // reached.
        if (PlayerStatus.getStatus() == PlayerStatus.STATUS_REST) {
            startTimer();
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
        if (PlayerStatus.getStatus() == PlayerStatus.STATUS_REST) {
            cancelTimer();
        }
    }

    @Override
    public void onDestroy() {
        VPlayerConfig.getBus().unregister(this);
    }

    public void onEventMainThread(ConfigChangeEvent event) {
        switchLandUIMode(event.getScreenState() == ConfigChangeEvent.LANDSCAPE);

        if (event.getScreenState() == ConfigChangeEvent.LANDSCAPE) {
            rebuildLandscapeLayout(event.getRootView());
        } else {
            rebuildPortraitLayout(event.getRootView());
        }
    }

    public void onEventMainThread(UIStatusChangedEvent event) {
        // Visibility comes from the global status, not from the event, so PlayerStatus.setStatus
        // must already have stored the new value.
        setVisibility(PlayerStatus.getStatus() == PlayerStatus.STATUS_REST ? VISIBLE : GONE);
    }

    private void rebuildLandscapeLayout(ViewGroup rootView) {
        // The progress view leaves this layout and is re-added to the root at bottom centre with
        // FrameLayout params, and the bar shrinks to 180 dp.
        PlayerRestView.this.removeView(progressView);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        rootView.addView(progressView, layoutParams);

        ViewGroup.LayoutParams params = progressBar.getLayoutParams();
        params.width = DisplayUtils.dip2px(getContext(), 180);
        progressBar.setLayoutParams(params);
    }

    private void rebuildPortraitLayout(ViewGroup rootView) {
        // The reverse move puts the progress view back into this RelativeLayout, pinned to the
        // top, and widens the bar to 300 dp.
        rootView.removeView(progressView);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(ALIGN_PARENT_TOP);
        PlayerRestView.this.addView(progressView, layoutParams);

        ViewGroup.LayoutParams params = progressBar.getLayoutParams();
        params.width = DisplayUtils.dip2px(getContext(), 300);
        progressBar.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.progress_bar) {
            // Cancelling stops the countdown, so no RestCompleteEvent follows the tap.
            cancelTimer();
            VPlayerConfig.getBus().post(new PlayerClickEvent(8));
        }
    }
}
