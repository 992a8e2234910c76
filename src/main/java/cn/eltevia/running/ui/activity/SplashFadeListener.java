package cn.eltevia.running.ui.activity;

import android.animation.Animator;

/**
 * Reaches the activity through task, then runnable.
 */
class SplashFadeListener implements Animator.AnimatorListener {
    final SplashPreloadTask task;

    SplashFadeListener(SplashPreloadTask task) {
        this.task = task;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The splash screen moves on only from here, after the fade-out finishes; a splash left
        // with Back meanwhile opens nothing.
        if (!task.runnable.activity.isFinishing()) {
            task.runnable.activity.navigateNext();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
