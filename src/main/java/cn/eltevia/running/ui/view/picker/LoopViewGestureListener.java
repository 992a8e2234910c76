/*
 * Gesture listener that turns a fling into a scroll on its LoopView. Only the vertical velocity is
 * passed to scrollBy, and returning true consumes the fling.
 */
package cn.eltevia.running.ui.view.picker;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class LoopViewGestureListener extends GestureDetector.SimpleOnGestureListener {
    final LoopView loopView;

    LoopViewGestureListener(LoopView loopview) {
        super();
        loopView = loopview;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        loopView.scrollBy(velocityY);
        return true;
    }
}
