package cn.eltevia.circlereveal.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.animation.Interpolator;

/**
 * A circular reveal or conceal of one view, made by {@link CircularRevealUtils}. It wraps the
 * platform animator and reports to listeners whose callbacks take no arguments.
 */
public class RevealAnimator {

    /**
     * Callbacks of a reveal animation.
     */
    public interface RevealListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationCancel();

        void onAnimationRepeat();
    }

    /**
     * The listener type the views take; any one of them can be passed where a RevealListener is
     * expected.
     */
    public interface AnimatorListener extends RevealListener {
    }

    private final Animator mAnimator;

    RevealAnimator(Animator animator) {
        mAnimator = animator;
    }

    public void setInterpolator(Interpolator interpolator) {
        mAnimator.setInterpolator(interpolator);
    }

    public void setDuration(int duration) {
        mAnimator.setDuration(duration);
    }

    /**
     * A null listener is ignored.
     */
    public void addListener(final RevealListener listener) {
        if (listener == null) {
            return;
        }
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.onAnimationStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                listener.onAnimationCancel();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                listener.onAnimationRepeat();
            }
        });
    }

    public void start() {
        mAnimator.start();
    }

    public void cancel() {
        mAnimator.cancel();
    }

    public boolean isRunning() {
        return mAnimator.isRunning();
    }
}
