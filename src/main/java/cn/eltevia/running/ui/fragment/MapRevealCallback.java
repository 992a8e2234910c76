/*
 * Drives the reveal from the running map back to the record view. The record view fades to full
 * opacity as the animation starts. When it ends, the map is hidden and released.
 */
package cn.eltevia.running.ui.fragment;

import android.view.View;

import cn.eltevia.circlereveal.animation.RevealAnimator;

class MapRevealCallback implements RevealAnimator.AnimatorListener {
    final RunnerRecordFragment fragment;

    MapRevealCallback(RunnerRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart() {
        fragment.mRecordView.animate().alpha(1.0f).start();
    }

    @Override
    public void onAnimationEnd() {
        fragment.mRunningMapView.setVisibility(View.GONE);
        fragment.releaseMap();
    }

    @Override
    public void onAnimationCancel() {

    }

    @Override
    public void onAnimationRepeat() {

    }
}
