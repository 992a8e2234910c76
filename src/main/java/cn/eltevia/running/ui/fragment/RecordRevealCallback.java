/*
 * Drives the reveal from the record view to the running map. The map becomes visible as the
 * animation starts. At the end the record view is hidden and location updates are set up.
 */
package cn.eltevia.running.ui.fragment;

import android.view.View;

import cn.eltevia.circlereveal.animation.RevealAnimator;

class RecordRevealCallback implements RevealAnimator.AnimatorListener {
    final RunnerRecordFragment fragment;

    RecordRevealCallback(RunnerRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart() {
        fragment.mRunningMapView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd() {
        fragment.mRecordView.setVisibility(View.GONE);
        fragment.mRunningMapView.setVisibility(View.VISIBLE);
        // Location callbacks are wired only when onAnimationEnd runs, not at the start of the
        // reveal.
        fragment.setupLocationCallback();
    }

    @Override
    public void onAnimationCancel() {

    }

    @Override
    public void onAnimationRepeat() {

    }
}
