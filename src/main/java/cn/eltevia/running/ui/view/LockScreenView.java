/*
 * Shows a lock-screen overlay for an ongoing run, with live distance, duration, calories, speed
 * and pace plus run controls that report back through EventCode posts on the app event bus. The
 * start/pause button switches an integer state and posts resume or pause. The stop button works by
 * press-and-hold: pressing fills a ring over one second, releasing early cancels it, and only a
 * fill that completes posts the finish event. The host is expected to call setRunningStats then
 * updateRunningStatsView to sync the button, and updateLockScreenView to push fresh numbers.
 */
package cn.eltevia.running.ui.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.util.ScreenUtil;
import cn.eltevia.running.common.util.TimeFormatter;
import cn.eltevia.running.gps.ActivityFormatter;
import cn.eltevia.running.holder.EventCode;

public class LockScreenView extends FrameLayout implements View.OnClickListener, View.OnTouchListener{

    public static final String TAG = LockScreenView.class.getName();

    @InjectView(R.id.tv_lock_screen_distance_value)
    TextView mLockDistance;
    @InjectView(R.id.tv_lock_screen_duration_value)
    TextView mLockDuration;
    @InjectView(R.id.tv_lock_screen_cal_value)
    TextView mLockCal;
    @InjectView(R.id.tv_lock_screen_average_velocity_value)
    TextView mLockAvrageVelocity;
    @InjectView(R.id.tv_lock_screen_pace_value)
    TextView mLockPace;

    @InjectView(R.id.ib_lock_screen_stop)
    ImageButton mLockStop;

    @InjectView(R.id.ib_lock_screen_start_pause)
    ImageButton mLockStartPause;

    @InjectView(R.id.iv_stop_progress)
    ImageView mLockStopProgress;

    @InjectView(R.id.gv_slide_to_unlock)
    GradientView mGradientView;

    @InjectView(R.id.take_photo)
    ImageView mTakePhotoBtn;

    private Context mContext;
    /**
     * Integer state code set by the host and changed by the start/pause click; only 0, 1, 2 and 4
     * are acted on anywhere in this class.
     */
    private int mRunningStats;

    private CircularProgressDrawable mProgressDrawable;
    /**
     * The stop or stop-cancel animation currently in progress, or null when none is running;
     * whether it is still non-null when the stop animation ends decides whether the run is
     * finished.
     */
    Animator mStopAnimation;

    public LockScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
        // Builds a 4 dp white ring with clear outline and centre and no inner circle, whose fill
        // is driven by the progress animation below.
        mProgressDrawable = new CircularProgressDrawable.Builder()
                .setRingWidth(ScreenUtil.dpToPx(mContext, 4))
                .setOutlineColor(getResources().getColor(R.color.clear))
                .setRingColor(getResources().getColor(R.color.white))
                .setCenterColor(getResources().getColor(R.color.clear))
                .setInnerCircleScale(0).create();
        mLockStopProgress.setImageDrawable(mProgressDrawable);

        // A touch listener rather than a click listener, so the press and release can start and
        // cancel the hold-to-stop animation.
        mLockStop.setOnTouchListener(this);
        mLockStartPause.setOnClickListener(this);
        mTakePhotoBtn.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId())  {
            case R.id.ib_lock_screen_start_pause:
                // 1 or 4 posts resume and moves to 2; 0 or 2 posts pause and moves to 1. Any other
                // value posts nothing and leaves the state as is.
                if (mRunningStats == 1 || mRunningStats == 4) {
                    AppContext.getEventBus().post(new EventCode(EventCode.EVENT_RESUME_RUN));
                    mRunningStats = 2;
                } else if(mRunningStats == 0 || mRunningStats == 2){
                    AppContext.getEventBus().post(new EventCode(EventCode.EVENT_PAUSE_RUN));
                    mRunningStats = 1;
                }
                // Refreshes the button icon from the state just set, so the icon matches the event
                // that was posted.
                updateRunningStatsView();
                break;
            case R.id.take_photo:
                AppContext.getEventBus().post(new EventCode(EventCode.EVENT_CLICK_TAKEPHOTO));
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startStopAnimation();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startStopCanceledAnimation();
                break;
        }
        // Returning false leaves the event unconsumed, so the button still gets its normal touch
        // handling and pressed state.
        return false;
    }

    private void startStopAnimation() {
        // Cancelling the previous animation runs its cancel callback before the field is replaced,
        // so an older listener cannot act on the new animation.
        if (mStopAnimation != null) {
            mStopAnimation.cancel();
        }
        mStopAnimation = getStopAnimation();
        mStopAnimation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Animator.cancel calls onAnimationCancel before onAnimationEnd, and the cancel
                // callback has already set this field to null, so only a hold that runs the full
                // fill reaches this post.
                if (mStopAnimation != null) {
                    AppContext.getEventBus().post(new EventCode(EventCode.EVENT_FINISH_RUN));
                }

                mStopAnimation = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Hides the ring when a hold is interrupted; getStopAnimation makes it visible
                // again on the next press.
                mLockStopProgress.setVisibility(View.GONE);
                mStopAnimation = null;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mStopAnimation.start();
    }

    private void startStopCanceledAnimation() {
        if (mStopAnimation != null) {
            mStopAnimation.cancel();
        }
        mStopAnimation = getStopCanceledAniamtion();
        mStopAnimation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The fade-out only clears the field when it finishes; its cancel callback does
                // nothing, because a new press replaces the field right after cancelling.
                mStopAnimation = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mStopAnimation.start();
    }

    private Animator getStopAnimation() {
        AnimatorSet animatorSet = new AnimatorSet();

        // Made visible before fading in, because an earlier cancel may have set the ring to GONE.
        mLockStopProgress.setVisibility(VISIBLE);

        ObjectAnimator fadeInProgress = ObjectAnimator.ofFloat(mLockStopProgress, ALPHA, 0f, 1f);
        fadeInProgress.setDuration(100);
        fadeInProgress.setInterpolator(new LinearInterpolator());


        // ObjectAnimator drives the drawable through a setter named setProgress taking a float,
        // filling the ring from 0 to 1.
        ObjectAnimator progressAnim = ObjectAnimator.ofFloat(mProgressDrawable, "progress", 0f, 1f);
        progressAnim.setDuration(1000);
        progressAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        // The 100 ms fade-in and the 1000 ms fill start together, so the set ends, and the finish
        // event posts, after about one second of holding.
        animatorSet.playTogether(progressAnim, fadeInProgress);
        return animatorSet;
    }

    private Animator getStopCanceledAniamtion() {
        AnimatorSet animatorSet = new AnimatorSet();

        // Always fades from full opacity to zero over 200 ms, whatever alpha the ring had when the
        // finger lifted.
        ObjectAnimator fadeInProgress = ObjectAnimator.ofFloat(mLockStopProgress, ALPHA, 1f, 0f);
        fadeInProgress.setDuration(200);
        fadeInProgress.setInterpolator(new LinearInterpolator());

        animatorSet.play(fadeInProgress);
        return animatorSet;
    }

    /**
     * Calories are truncated before display, so 123.9 is shown as "123". Both the average speed
     * and the pace are formatted from the same velocity value.
     */
    public void updateLockScreenView(double distance, int duration, double velocity, double cal) {
        mLockDistance.setText(ActivityFormatter.formatKilometers(distance));
        mLockCal.setText("" + (int) cal);
        mLockAvrageVelocity.setText(ActivityFormatter.formatVelocity(velocity));
        mLockPace.setText(ActivityFormatter.formatPaceFromSpeed(velocity));
        mLockDuration.setText(TimeFormatter.formatDuration(duration));
    }

    /**
     * Only stores the code; the button icon changes only when updateRunningStatsView is called.
     */
    public void setRunningStats(int mRunningStats) {
        this.mRunningStats = mRunningStats;
    }

    public void updateRunningStatsView() {
        // States 1 and 4 show the start icon and 0 and 2 show the pause icon; any other value
        // leaves the current background unchanged.
        if (mRunningStats == 1) {// running.
            mLockStartPause.setBackgroundResource(R.drawable.lockview_start);
        } else if (mRunningStats == 0 || mRunningStats == 2) {
            mLockStartPause.setBackgroundResource(R.drawable.lockview_pause);
        } else if (mRunningStats == 4) {
            mLockStartPause.setBackgroundResource(R.drawable.lockview_start);
        }
    }

    /**
     * Delegates to the slide-to-unlock gradient view to start its animator.
     */
    public void startGradientViewAnimation() {
        mGradientView.startAnimator();
    }

    /**
     * Stops the gradient view's animator and changes its color, both inside GradientView.
     */
    public void stopGradientViewAnimation() {
        mGradientView.stopAnimatorAndChangeColor();
    }
}
