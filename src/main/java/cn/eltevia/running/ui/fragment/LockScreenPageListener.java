/*
 * Reacts to swipes on the lock screen's ViewPager. Selecting page 0 opens RecordActivity and
 * finishes the current activity. Dragging pauses the gradient animation, and coming to rest
 * restarts it.
 */
package cn.eltevia.running.ui.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import cn.eltevia.running.ui.activity.RecordActivity;

class LockScreenPageListener implements ViewPager.OnPageChangeListener {
    final RunnerLockScreenFragment fragment;

    LockScreenPageListener(RunnerLockScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            Intent intent = new Intent();
            intent.setClass(fragment.getActivity(), RecordActivity.class);
            fragment.getActivity().startActivity(intent);
            // Finishing after startActivity removes the lock screen from the back stack.
            fragment.getActivity().finish();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            fragment.lockScreenView.stopGradientViewAnimation();
        } else if (state == ViewPager.SCROLL_STATE_IDLE) {
            fragment.lockScreenView.startGradientViewAnimation();
        }
    }
}
