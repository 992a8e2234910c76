/*
 * Reveals the card once its grow-in animation ends. It reaches the card through the pre-draw
 * listener that created it, and its other callbacks do nothing.
 */
package cn.eltevia.running.ui.fragment.pop;

import android.animation.Animator;
import android.view.View;

class CardAnimatorListener implements Animator.AnimatorListener {

    final CardPreDrawListener preDraw;

    CardAnimatorListener(CardPreDrawListener preDraw) {
        this.preDraw = preDraw;
    }

    public void onAnimationStart(Animator animation) {

    }

    public void onAnimationEnd(Animator animation) {

        // Only reached when the animation finishes, so the card becomes visible after it has grown
        // to full size.
        preDraw.fragment.mCardView.setVisibility(View.VISIBLE);
    }

    public void onAnimationCancel(Animator animation) {

    }

    public void onAnimationRepeat(Animator animation) {

    }
}
