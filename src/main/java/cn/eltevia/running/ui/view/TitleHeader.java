/*
 * A title bar layout whose child buttons become app-wide events. onFinishInflate binds the child
 * views through ButterKnife and makes the header the click listener of most of them. onClick maps
 * each view id to an EventCode posted on the shared event bus. The visibility and enable setters
 * return the header so calls can be chained. animateCamera starts a fade-in and fade-out loop on
 * the highlight camera button, which runs until hideHighlightCamera or detaching cancels it.
 */
package cn.eltevia.running.ui.view;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.holder.EventCode;

public class TitleHeader extends RelativeLayout implements View.OnClickListener {

    @InjectView(R.id.back)
    View mBack;
    @InjectView(R.id.title)
    TextView mTitle;
    @InjectView(R.id.btn_trend)
    Button mSetting;
    @InjectView(R.id.share_btn)
    Button mShareBtn;
    @InjectView(R.id.camera_btn)
    Button mCameraBtn;
    @InjectView(R.id.closed_btn)
    Button mClosed;
    @InjectView(R.id.confirm_btn)
    Button mConfirmBtn;
    @InjectView(R.id.camera_highlight)
    Button mCameraHighlight;
    @InjectView(R.id.camera_container)
    FrameLayout mCameraContainer;

    /**
     * When false, title clicks post nothing; true by default.
     */
    private boolean mTitleEnable = true;

    public TitleHeader(Context context) {
        super(context);
    }

    public TitleHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Must come first: the fields are null until inject fills them, and the listener calls
        // below would throw a NullPointerException otherwise.
        ButterKnife.inject(this);
        mBack.setOnClickListener(this);
        mSetting.setOnClickListener(this);
        mShareBtn.setOnClickListener(this);
        mCameraBtn.setOnClickListener(this);
        mTitle.setOnClickListener(this);
        mConfirmBtn.setOnClickListener(this);
        mCameraHighlight.setOnClickListener(this);
        mCameraContainer.setOnClickListener(this);
    }

    /**
     * Share and setting hide with INVISIBLE, keeping their space in the layout; the other
     * visibility setters use GONE, which removes it.
     */
    public TitleHeader shareVisible(boolean visible) {
        mShareBtn.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public TitleHeader shareEnable(boolean enable) {
        mShareBtn.setClickable(enable);
        return this;
    }

    public TitleHeader settingVisible(boolean visible) {
        mSetting.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public TitleHeader cameraVisible(boolean visible) {
        mCameraContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public TitleHeader closeVisible(boolean visible) {
        mClosed.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public TitleHeader backVisible(boolean visible) {
        mBack.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public TitleHeader setTitle(String text) {
        mTitle.setText(text);
        return this;
    }

    public TitleHeader confirmVisible(boolean visible) {
        mConfirmBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
    public void hideHighlightCamera() {
        // Canceling sets the listener's flag before its end callback runs, which stops the fade
        // loop from restarting.
        mCameraHighlight.animate().cancel();
        mCameraHighlight.setVisibility(View.GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the blink loop so its fades do not keep restarting once the header leaves the
        // window.
        mCameraHighlight.animate().cancel();
        super.onDetachedFromWindow();
    }

    public TextView getTitle() {
        return mTitle;
    }

    public Button getSettingBtn() {
        return mSetting;
    }

    public Button getShareBtn() {
        return mShareBtn;
    }

    public Button getComfirmBtn() {
        return mConfirmBtn;
    }

    /**
     * Returns the highlight button, not mCameraBtn.
     */
    public Button getCameraBtn() {
        return mCameraHighlight;
    }

    @Override
    public void onClick(View v) {
        // Only the eight ids below are handled; a click on any other view posts nothing.
        switch (v.getId()) {
            case R.id.title:
                // An enabled title click posts the same back event as the back button.
                if (mTitleEnable) {
                    AppContext.getEventBus().post(new EventCode(EventCode.EVENT_TITLEBAR_BACK));
                }
                break;
            case R.id.share_btn:
                AppContext.getEventBus().post(new EventCode(EventCode.EVENT_TITLEBAR_SHARE));
                break;
            case R.id.btn_trend:
                AppContext.getEventBus().post(new EventCode(EventCode.EVENT_TITELBAR_SETTING));
                break;
            case R.id.back:
                AppContext.getEventBus().post(new EventCode(EventCode.EVENT_TITLEBAR_BACK));
                break;
            // All three camera views post one and the same camera event.
            case R.id.camera_container:
            case R.id.camera_btn:
            case R.id.camera_highlight:
                AppContext.getEventBus().post(new EventCode(EventCode.EVENT_TITLEBAR_CAMERA));
                break;
            case R.id.confirm_btn:
                AppContext.getEventBus().post(new EventCode(EventCode.EVENT_TITLEBAR_CONFIRM));
                break;
        }
    }

    /**
     * Affects only title clicks; the back button keeps posting its event.
     */
    public TitleHeader setTitleEnable(boolean titleEnable) {
        mTitleEnable = titleEnable;
        return this;
    }

    public void animateCamera() {
        // Runs once before the next draw: it removes itself first so later frames do not restart
        // the fade, sets alpha to 0, then fades in; returning true lets that draw proceed.
        mCameraHighlight.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                mCameraHighlight.getViewTreeObserver().removeOnPreDrawListener(this);
                mCameraHighlight.setAlpha(0f);
                animateToAlphla1();
                return true;
            }
        });
    }

    /**
     * This and animateToAlphla1 restart each other when they end. The result is a blink until canceled:
     * a 1 s linear fade in, then a 1 s accelerate-decelerate fade out. Each setListener replaces
     * the one set on the same view animator.
     */
    final void animateToAlpha0() {
        mCameraHighlight.animate().alpha(0f).setDuration(1000).setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    private boolean mCanceled;

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (!mCanceled) {
                            animateToAlphla1();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        mCanceled = true;
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
    }

    final void animateToAlphla1() {
        // Called from animateCamera after alpha is set to 0, and from animateToAlpha0 when a
        // fade-out ends without being canceled.
        mCameraHighlight.animate().alpha(1f).setDuration(1000).setInterpolator(new LinearInterpolator())
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    // Per-listener flag: a canceled animator still calls onAnimationEnd after
                    // onAnimationCancel, and this flag keeps that end from starting
                    // animateToAlpha0.
                    private boolean mCanceled;

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (!mCanceled) {
                            animateToAlpha0();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        mCanceled = true;
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
    }
}
