package cn.eltevia.running.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.eltevia.circlereveal.animation.RevealAnimator;
import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.util.ToastUtils;
import cn.eltevia.running.gps.ActivityFormatter;
import cn.eltevia.running.holder.EventCode;
import cn.eltevia.running.ui.helper.AnimationHelper;

/**
 * The run screen's figures: distance, duration, pace and calories, with the run controls.
 * While running a pause button shows; a long press on it pauses (EventCode 1001). While paused a
 * resume button (a tap resumes, 1000) and a finish button (a long press ends the run, 1002) show
 * instead. A short tap on a long-press button only shows how to use it. The map button (1003)
 * switches to the map, which this view uncovers by shrinking into its bottom-right corner.
 * <p>
 * Its children come from the layout that declares it (R.layout.runner_record_view):
 * R.id.distance_text, R.id.duration_text, R.id.pace_value, R.id.tv_calory_value (TextView) and
 * R.id.run_pause_btn, R.id.run_resume_btn, R.id.run_finish_btn, R.id.mapview_btn (any View; the
 * map button at the bottom right).
 */
public class RunnerRecordView extends FrameLayout implements View.OnClickListener, View.OnLongClickListener {

    private static final int BUTTON_FADE_DURATION = 300;

    private TextView mDistanceText;
    private TextView mDurationText;
    private TextView mPaceText;
    private TextView mCaloryText;
    private View mPauseButton;
    private View mResumeButton;
    private View mFinishButton;

    public RunnerRecordView(Context context) {
        super(context);
    }

    public RunnerRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mDistanceText = (TextView) findViewById(R.id.distance_text);
        mDurationText = (TextView) findViewById(R.id.duration_text);
        mPaceText = (TextView) findViewById(R.id.pace_value);
        mCaloryText = (TextView) findViewById(R.id.tv_calory_value);
        mPauseButton = findViewById(R.id.run_pause_btn);
        mResumeButton = findViewById(R.id.run_resume_btn);
        mFinishButton = findViewById(R.id.run_finish_btn);

        mPauseButton.setOnClickListener(this);
        mPauseButton.setOnLongClickListener(this);
        mFinishButton.setOnClickListener(this);
        mFinishButton.setOnLongClickListener(this);
        mResumeButton.setOnClickListener(this);
        findViewById(R.id.mapview_btn).setOnClickListener(this);

        // A run starts running: only the pause button shows.
        mPauseButton.setVisibility(VISIBLE);
        mResumeButton.setVisibility(GONE);
        mFinishButton.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.run_pause_btn:
                ToastUtils.show(getContext(), getResources().getString(R.string.long_click_to_pause));
                break;
            case R.id.run_finish_btn:
                ToastUtils.show(getContext(), getResources().getString(R.string.long_click_to_stop));
                break;
            case R.id.run_resume_btn:
                AppContext.getEventBus().post(new EventCode(EventCode.EVENT_RESUME_RUN));
                performResumeAnimation();
                break;
            case R.id.mapview_btn:
                AppContext.getEventBus().post(new EventCode(EventCode.EVENT_SWITCH_MAP));
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.run_pause_btn:
                AppContext.getEventBus().post(new EventCode(EventCode.EVENT_PAUSE_RUN));
                performPauseAnimation();
                return true;
            case R.id.run_finish_btn:
                AppContext.getEventBus().post(new EventCode(EventCode.EVENT_FINISH_RUN));
                return true;
            default:
                return false;
        }
    }

    /**
     * Distance in metres (shown in km), duration in seconds, velocity in m/s (shown as pace) and
     * calories in kcal (whole units).
     */
    public void updateUI(double distance, int duration, double velocity, double calories) {
        mDistanceText.setText(ActivityFormatter.formatKilometers(distance));
        mDurationText.setText(ActivityFormatter.formatHourMinuteSecond(duration));
        mPaceText.setText(ActivityFormatter.formatPaceFromSpeed(velocity));
        mCaloryText.setText(String.valueOf((int) calories));
    }

    /**
     * Paused look: the pause button fades out, resume and finish fade in. Calling it while paused
     * changes nothing.
     */
    public void performPauseAnimation() {
        fadeOut(mPauseButton);
        fadeIn(mResumeButton);
        fadeIn(mFinishButton);
    }

    /**
     * Running look: resume and finish fade out, the pause button fades in.
     */
    public void performResumeAnimation() {
        fadeOut(mResumeButton);
        fadeOut(mFinishButton);
        fadeIn(mPauseButton);
    }

    private static void fadeIn(View view) {
        if (view.getVisibility() == VISIBLE && view.getAlpha() == 1f) {
            return;
        }
        view.animate().cancel();
        view.setVisibility(VISIBLE);
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(BUTTON_FADE_DURATION).start();
    }

    private static void fadeOut(final View view) {
        if (view.getVisibility() != VISIBLE) {
            return;
        }
        view.animate().cancel();
        view.animate().alpha(0f).setDuration(BUTTON_FADE_DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(GONE);
                view.setAlpha(1f);
            }
        }).start();
    }

    /**
     * Conceals this view into its bottom-right corner, uncovering the map below.
     */
    public void startShrinkAnimation(final RevealAnimator.AnimatorListener listener) {
        runWhenLaidOut(new Runnable() {
            @Override
            public void run() {
                AnimationHelper.concealFromBottomRight(RunnerRecordView.this, listener);
            }
        });
    }

    /**
     * Reveals this view again from its bottom-right corner, over the map.
     */
    public void startSpreadAnimation(final RevealAnimator.AnimatorListener listener) {
        runWhenLaidOut(new Runnable() {
            @Override
            public void run() {
                AnimationHelper.revealFromBottomRight(RunnerRecordView.this, listener);
            }
        });
    }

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
