package cn.eltevia.running.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import cn.eltevia.circlereveal.animation.RevealAnimator;
import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.holder.EventCode;
import cn.eltevia.running.model.WeatherModel;
import cn.eltevia.running.ui.helper.AnimationHelper;

/**
 * Run-start overlay over the main tabs: the weather, a big start button (posts EventCode 3001),
 * a close button (3002) and an info button (3003). It spreads in as a circle growing from the
 * bottom centre, where the tab bar's run button is, and shrinks back into it.
 * <p>
 * Its children come from the layout that declares it (R.layout.runner_start): R.id.iv_start_btn,
 * R.id.iv_close, R.id.btn_info (any View) and R.id.weather_view (WeatherView).
 */
public class RunnerStartView extends FrameLayout implements View.OnClickListener {

    private static final int START_BUTTON_DURATION = 400;

    private View mStartButton;
    private WeatherView mWeatherView;

    public RunnerStartView(Context context) {
        super(context);
    }

    public RunnerStartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mStartButton = findViewById(R.id.iv_start_btn);
        mWeatherView = (WeatherView) findViewById(R.id.weather_view);
        mStartButton.setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.btn_info).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_start_btn:
                AppContext.getEventBus().post(new EventCode(EventCode.EVENT_START_RUN));
                break;
            case R.id.iv_close:
                AppContext.getEventBus().post(new EventCode(EventCode.EVENT_QUIT_RUN));
                break;
            case R.id.btn_info:
                AppContext.getEventBus().post(new EventCode(EventCode.EVENT_INFO));
                break;
            default:
                break;
        }
    }

    public void updateWeatherInfo(WeatherModel weather) {
        mWeatherView.updateWeatherInfo(weather);
    }

    /**
     * Conceals this view into the bottom centre; the listener hears the reveal's start and end.
     */
    public void startShrinkAnimation(final RevealAnimator.AnimatorListener listener) {
        runWhenLaidOut(new Runnable() {
            @Override
            public void run() {
                AnimationHelper.concealFromBottomCenter(RunnerStartView.this, listener);
            }
        });
    }

    /**
     * Reveals this view from the bottom centre. The start button stays hidden until
     * startBtnAnimation.
     */
    public void startSpreadAnimation(final RevealAnimator.AnimatorListener listener) {
        mStartButton.setScaleX(0f);
        mStartButton.setScaleY(0f);
        runWhenLaidOut(new Runnable() {
            @Override
            public void run() {
                AnimationHelper.revealFromBottomCenter(RunnerStartView.this, listener);
            }
        });
    }

    /**
     * Pops the start button in from nothing, overshooting a little.
     */
    public void startBtnAnimation() {
        mStartButton.setScaleX(0f);
        mStartButton.setScaleY(0f);
        mStartButton.animate().scaleX(1f).scaleY(1f).setDuration(START_BUTTON_DURATION)
                .setInterpolator(new OvershootInterpolator()).start();
    }

    /**
     * A view that has been GONE since it was inflated has no size yet, and a reveal needs one.
     */
    private void runWhenLaidOut(final Runnable action) {
        if (getWidth() > 0 && getHeight() > 0 && !isLayoutRequested()) {
            action.run();
            return;
        }
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                getViewTreeObserver().removeOnPreDrawListener(this);
                action.run();
                return true;
            }
        });
    }
}
