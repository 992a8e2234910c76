/*
 * Pause screen showing the current motion's name, description and instruction, plus a resume
 * button that posts CLICK_RESUME and a segmented progress bar. It is visible only while
 * PlayerStatus is STATUS_PAUSE, and this is checked again on each UIStatusChangedEvent. On a
 * ConfigChangeEvent it narrows itself to 240dp in landscape and moves the progress bar out into
 * the event's root view, then moves it back in portrait. Events arrive only after onCreate has
 * registered it with the bus.
 */
package cn.eltevia.vplayer.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.eltevia.vplayer.R;
import cn.eltevia.vplayer.common.VPlayerConfig;
import cn.eltevia.vplayer.common.debug.VLog;
import cn.eltevia.vplayer.common.util.DisplayUtils;
import cn.eltevia.vplayer.event.ConfigChangeEvent;
import cn.eltevia.vplayer.event.PlayerClickEvent;
import cn.eltevia.vplayer.event.UIStatusChangedEvent;
import cn.eltevia.vplayer.model.player.BasePlayerMotion;

public class PlayerPauseView extends RelativeLayout implements ILifecycleView {

    TextView tvResume;
    TextView tvTitle;
    TextView tvDesc;
    TextView tvInstruction;

    PlayerProgressView progressView;

    public PlayerPauseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tvResume = (TextView) findViewById(R.id.tv_resume);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvDesc = (TextView) findViewById(R.id.tv_desc);
        tvInstruction = (TextView) findViewById(R.id.tv_instruction);
        progressView = (PlayerProgressView) findViewById(R.id.iv_progress);

        tvResume.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                VPlayerConfig.getBus().post(new PlayerClickEvent(PlayerClickEvent.CLICK_RESUME));
            }
        });
    }

    /**
     * Only the texts are set here; the progress bar is driven separately through setMax and
     * setProgress.
     */
    public void updateUI(BasePlayerMotion basePlayerMotion) {
        tvTitle.setText(basePlayerMotion.getName());
        tvDesc.setText(basePlayerMotion.getDesc());
        tvInstruction.setText(basePlayerMotion.getInstruction());

    }

    public void setProgress(int progress) {
        progressView.setProgress(progress);
    }

    /**
     * Passes through to PlayerProgressView, which appends max cells rather than replacing existing
     * ones.
     */
    public void setMax(int max) {
        progressView.setMax(max);
    }

    /**
     * Landscape fixes the width at 240dp, and portrait returns to the full parent width. The
     * existing layout params are changed in place.
     */
    public void switchLandUIMode(boolean isLandScrren) {
        if (isLandScrren) {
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
    public void onResume() {}

    @Override
    public void onPause() {}

    @Override
    public void onStop() {}

    @Override
    public void onDestroy() {
        VPlayerConfig.getBus().unregister(this);
    }


    /**
     * The width switch runs first, and then the progress bar is moved between this view and the
     * event's root view.
     */
    public void onEventMainThread(ConfigChangeEvent configChangeEvent) {
        VLog.i("Dozen", " configChangeEvent : " + configChangeEvent.getScreenState());
        switchLandUIMode(configChangeEvent.getScreenState() == ConfigChangeEvent.LANDSCAPE);
        if ( configChangeEvent.getScreenState() == ConfigChangeEvent.LANDSCAPE) {
            rebuildLandscapeLayout(configChangeEvent.getRootView());
        } else {
            rebuildPortraitLayout(configChangeEvent.getRootView());
        }

    }

    public void onEventMainThread(UIStatusChangedEvent uiStatusChangedEvent) {
        // Visibility follows the global status, not the event's contents, so any status change
        // re-evaluates it.
        setVisibility(PlayerStatus.getStatus() == PlayerStatus.STATUS_PAUSE ? VISIBLE : GONE);
    }

    /**
     * The bar leaves this view first because a view can have only one parent. The FrameLayout
     * params place it full width at the bottom of the root, and the resume button narrows to
     * 180dp.
     */
    private void rebuildLandscapeLayout(ViewGroup rootView) {
        removeView(progressView);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        rootView.addView(progressView, lp);

        ViewGroup.LayoutParams params =  tvResume.getLayoutParams();
        params.width = DisplayUtils.dip2px(getContext(), 180);
        tvResume.setLayoutParams(params);
    }

    /**
     * Reverses the landscape move: the bar returns to this view, aligned to the top and filling
     * it, and the resume button widens to 300dp.
     */
    private void rebuildPortraitLayout(ViewGroup rootView) {
        rootView.removeView(progressView);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_TOP);
        addView(progressView, lp);

        ViewGroup.LayoutParams params =  tvResume.getLayoutParams();
        params.width = DisplayUtils.dip2px(getContext(), 300);
        tvResume.setLayoutParams(params);
    }


}
