/*
 * Completes the reveal animation that leaves the runner start view: when it ends, the start view
 * is removed from layout and the main tab view is made visible and faded in.
 */
package cn.eltevia.running.ui.fragment;

import android.view.View;

import cn.eltevia.circlereveal.animation.RevealAnimator;

//动画之后，把CircularView的layout gone掉
class MainTabRevealListener implements RevealAnimator.AnimatorListener {
    final MainTabFragment fragment;

    MainTabRevealListener(MainTabFragment mainTabFragment) {
        this.fragment = mainTabFragment;
    }

    @Override
    public void onAnimationStart() {
    }

    @Override
    public void onAnimationEnd() {
        fragment.mRunnerStartView.setVisibility(View.GONE);
        fragment.mMainTabView.setVisibility(View.VISIBLE);
        // The fade is needed because RunnerStartRevealListener animates the tab view's alpha to 0.
        // Without it, the view would be visible but fully transparent.
        fragment.mMainTabView.animate().alpha(1f).start();
    }

    @Override
    public void onAnimationCancel() {

    }

    @Override
    public void onAnimationRepeat() {

    }
}
