/*
 * Turns touch into zoom and pan on the image through the detectors created in init. A pinch
 * rescales the image about the fingers, and a one-finger drag moves it. A double tap animates
 * between the minimum scale and twice that scale, capped at the maximum.
 */
package cn.eltevia.running.ui.view.imagezoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * ImageViewTouchBase driven by touch: pinch zooms about the fingers, one finger drags the image,
 * and a double tap zooms in to twice the minimum scale or back out to the minimum.
 */
public class ImageViewTouch extends ImageViewTouchBase {

    /**
     * Length in milliseconds of the animated double-tap zoom.
     */
    private static final int DOUBLE_TAP_DURATION = 200;

    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public ImageViewTouch(Context context) {
        super(context);
        init(context);
    }

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ImageViewTouch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The new scale is the current one times the step's factor, so 1.5 times 1.1 gives
                // 1.65, clamped by zoomTo.
                zoomTo(getScale() * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector go on to report scrolls and double
                // taps.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Dragging is ignored while two fingers are down or a pinch is running.
                if (e2.getPointerCount() > 1 || mScaleDetector.isInProgress()) {
                    return false;
                }
                // The distances are the previous position minus the new one, so they are negated
                // to move the image with the finger.
                panBy(-distanceX, -distanceY);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float zoomedIn = Math.min(getMinScale() * 2f, getMaxScale());
                // With min 1 and max 4, zoomedIn is 2 and the midpoint is 1.5: a scale of 1.2
                // zooms in to 2, while a scale of 3 returns to 1.
                float target = getScale() < (getMinScale() + zoomedIn) / 2f ? zoomedIn : getMinScale();
                zoomTo(target, DOUBLE_TAP_DURATION);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without an image, plain ImageView touch handling applies.
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        mScaleDetector.onTouchEvent(event);
        if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        // The whole gesture stream is always consumed, so the detectors see every event.
        return true;
    }
}
