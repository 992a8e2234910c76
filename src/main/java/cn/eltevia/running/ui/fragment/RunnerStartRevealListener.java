/*
 * Handles the reveal animation that brings up the runner start view over the main tab. As it
 * starts, the start view fades in and the tab view fades out. When it ends, the tab view is
 * removed from layout and the start button's own animation begins.
 */
package cn.eltevia.running.ui.fragment;

import android.view.View;

import cn.eltevia.circlereveal.animation.RevealAnimator;

//动画的两个状态监听器 gone：只能展现man tab  visible：只能展现 circularview
class RunnerStartRevealListener implements RevealAnimator.AnimatorListener {
    final MainTabFragment fragment;

    RunnerStartRevealListener(MainTabFragment mainTabFragment) {
        this.fragment = mainTabFragment;
    }

    @Override
    public void onAnimationStart() {
        //begin 动画开始
        fragment.mRunnerStartView.animate().alpha(1f).start();
        // Alpha is set to 1 first so the fade-out always starts from fully opaque, whatever an
        // earlier transition left behind.
        fragment.mMainTabView.setAlpha(1f);
        fragment.mMainTabView.animate().alpha(0f).start();
    }

    @Override
    public void onAnimationEnd() {
        //end 动画结束
        fragment.mMainTabView.setVisibility(View.GONE);
        fragment.mRunnerStartView.startBtnAnimation();
    }

    @Override
    public void onAnimationCancel() {
        //cancel 动画撤销
    }

    @Override
    public void onAnimationRepeat() {

    }
}
