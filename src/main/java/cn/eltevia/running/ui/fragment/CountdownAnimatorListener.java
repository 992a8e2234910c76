/*
 * Watches a countdown fragment's countdown animation. When that animation ends normally, it makes
 * the progress ring's outline and ring colours clear and starts the record activity.
 */
package cn.eltevia.running.ui.fragment;

import android.animation.Animator;

import cn.eltevia.running.R;

class CountdownAnimatorListener implements Animator.AnimatorListener {
    final CountdownFragment fragment;

    CountdownAnimatorListener(CountdownFragment countdownFragment) {
        fragment = countdownFragment;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The fragment's animator field acts as a flag. On cancel, Android calls onAnimationCancel
        // before onAnimationEnd, so a cancelled countdown arrives here with null and does not
        // start recording. Nulling the field afterwards keeps a later end from starting recording
        // a second time.
        if (fragment.animator != null) {
            fragment.progressDrawable.setOutlineColor(fragment.getResources().getColor(R.color.clear));
            fragment.progressDrawable.setRingColor(fragment.getResources().getColor(R.color.clear));

            fragment.startRecordActivity();
            fragment.animator = null;
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        fragment.animator = null;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
