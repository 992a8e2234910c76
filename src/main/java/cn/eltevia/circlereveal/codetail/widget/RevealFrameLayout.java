package cn.eltevia.circlereveal.codetail.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * FrameLayout that can clip one child to a circle while a circular reveal runs on a platform
 * without one (before Lollipop). Otherwise it lays out and draws as a plain FrameLayout.
 */
public class RevealFrameLayout extends FrameLayout {

    private final Path mRevealPath = new Path();
    private View mRevealTarget;

    public RevealFrameLayout(Context context) {
        super(context);
    }

    public RevealFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RevealFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Clips the child to the circle at (centerX, centerY), given in the child's coordinates.
     */
    public void setRevealClip(View child, int centerX, int centerY, float radius) {
        mRevealTarget = child;
        mRevealPath.reset();
        mRevealPath.addCircle(child.getLeft() + centerX, child.getTop() + centerY, radius, Path.Direction.CW);
        invalidate();
    }

    public void clearRevealClip(View child) {
        if (mRevealTarget == child) {
            mRevealTarget = null;
            mRevealPath.reset();
            invalidate();
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (child != mRevealTarget) {
            return super.drawChild(canvas, child, drawingTime);
        }
        int saveCount = canvas.save();
        canvas.clipPath(mRevealPath);
        boolean result = super.drawChild(canvas, child, drawingTime);
        canvas.restoreToCount(saveCount);
        return result;
    }
}
