/*
 * Runs the card's entrance animation once, just before the card's next draw after PopFragment
 * registers it, scaling it from 0 to full size over 500 ms.
 */
package cn.eltevia.running.ui.fragment.pop;

import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;

 class CardPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

        final PopFragment fragment;

        CardPreDrawListener(PopFragment fragment) {

            this.fragment = fragment;
        }

        @Override
        public boolean onPreDraw() {

            // Removing itself first keeps the animation from restarting on every later frame.
            fragment.mCardView.getViewTreeObserver().removeOnPreDrawListener(this);

            fragment.mCardView.setScaleX(0);
            fragment.mCardView.setScaleY(0);

            fragment.mCardView.animate()
                    .scaleX(1)
                    .scaleY(1)
                    .setDuration(500)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .setListener(new CardAnimatorListener(this))
                    .start();

            // Returning true lets the current frame draw, with the card still at scale 0.
            return true;
        }
}
