/*
 * Draws a ring progress indicator, sizing everything from the shorter side of the bounds and
 * centring it. Each draw fills the centre circle if it has room, strokes the full outline ring,
 * then strokes the progress arc on top, starting at the top and going clockwise. The setters store
 * their value and call invalidateSelf, so the next draw uses it. All three shapes share one Paint,
 * so draw sets the style and colour before each shape. Since setColor replaces the paint's alpha,
 * applyAlpha scales each colour's alpha by the drawable alpha.
 */
package cn.eltevia.running.ui.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A ring progress indicator: a full outline ring, an arc of the ring colour from 12 o'clock
 * clockwise over the progress (0..1), and a filled centre circle whose radius is the inner circle
 * scale times the radius inside the ring. Progress is a float property named "progress", so an
 * ObjectAnimator can drive it. Built with {@link Builder}.
 */
public class CircularProgressDrawable extends Drawable {

    /**
     * Reused for the fill and both strokes; its stroke width stays set from the outline pass to
     * the arc pass.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on each draw to hold the square that the arc's centre line runs on.
     */
    private final RectF mArcRect = new RectF();

    /**
     * In pixels; it is both the stroke width and the inset of the ring from the edge.
     */
    private final int mRingWidth;
    /**
     * Fraction of the space inside the ring that the centre circle fills; at 1 it reaches the
     * ring's inner edge.
     */
    private final float mInnerCircleScale;
    private final int mCenterColor;
    private int mOutlineColor;
    private int mRingColor;
    private float mProgress;
    /**
     * 0..255, multiplied into every colour by applyAlpha.
     */
    private int mAlpha = 255;

    CircularProgressDrawable(int ringWidth, int outlineColor, int ringColor, int centerColor,
                             float innerCircleScale) {
        mRingWidth = ringWidth;
        mOutlineColor = outlineColor;
        mRingColor = ringColor;
        mCenterColor = centerColor;
        mInnerCircleScale = innerCircleScale;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Non-square bounds get a circle fitted to the shorter side; for example, 200x120 gives a
        // size of 120.
        float size = Math.min(bounds.width(), bounds.height());
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        // The stroke is centred on its path, so the ring's middle line sits half a width inside.
        float ringRadius = (size - mRingWidth) / 2f;
        mArcRect.set(cx - ringRadius, cy - ringRadius, cx + ringRadius, cy + ringRadius);

        // Example: size 120, ring 10 and scale 1 give (60 - 10) * 1 = 50, the ring's inner edge,
        // since the ring radius of 55 with a stroke of 10 covers 50..60. If the ring is wider than
        // half the size, this is zero or negative and the fill is skipped.
        float innerRadius = (size / 2f - mRingWidth) * mInnerCircleScale;
        if (innerRadius > 0) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(applyAlpha(mCenterColor));
            canvas.drawCircle(cx, cy, innerRadius, mPaint);
        }

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mRingWidth);
        mPaint.setColor(applyAlpha(mOutlineColor));
        canvas.drawCircle(cx, cy, ringRadius, mPaint);

        if (mProgress > 0) {
            mPaint.setColor(applyAlpha(mRingColor));
            // -90 degrees is 12 o'clock; a progress of 0.25 sweeps 90 degrees, to 3 o'clock.
            canvas.drawArc(mArcRect, -90f, 360f * mProgress, false, mPaint);
        }
    }

    /**
     * Progress from 0 (empty) to 1 (full ring); values outside are clamped.
     */
    public void setProgress(float progress) {
        // Clamping keeps the sweep within 0..360 degrees, so a full ring never overdraws.
        mProgress = Math.max(0f, Math.min(1f, progress));
        invalidateSelf();
    }

    public float getProgress() {
        return mProgress;
    }

    public void setOutlineColor(int outlineColor) {
        mOutlineColor = outlineColor;
        invalidateSelf();
    }

    public void setRingColor(int ringColor) {
        mRingColor = ringColor;
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        mAlpha = alpha;
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    private int applyAlpha(int color) {
        // Example: a colour alpha of 200 with mAlpha 128 gives 200 * 128 / 255 = 100 under integer
        // division.
        int alpha = Color.alpha(color) * mAlpha / 255;
        // Keeps the RGB bits and replaces only the top byte.
        return (color & 0x00FFFFFF) | (alpha << 24);
    }

    public static class Builder {
        /**
         * If this is never set it stays 0, so the ring radius is half the size and the centre
         * circle reaches the edge.
         */
        private int mRingWidth;
        private int mOutlineColor = Color.DKGRAY;
        private int mRingColor = Color.WHITE;
        private int mCenterColor = Color.TRANSPARENT;
        private float mInnerCircleScale = 1f;

        public Builder setRingWidth(int ringWidth) {
            mRingWidth = ringWidth;
            return this;
        }

        public Builder setOutlineColor(int outlineColor) {
            mOutlineColor = outlineColor;
            return this;
        }

        public Builder setRingColor(int ringColor) {
            mRingColor = ringColor;
            return this;
        }

        public Builder setCenterColor(int centerColor) {
            mCenterColor = centerColor;
            return this;
        }

        public Builder setInnerCircleScale(float innerCircleScale) {
            mInnerCircleScale = innerCircleScale;
            return this;
        }

        /**
         * Each call builds a new drawable from the current values, so one builder can make
         * several.
         */
        public CircularProgressDrawable create() {
            return new CircularProgressDrawable(mRingWidth, mOutlineColor, mRingColor, mCenterColor,
                    mInnerCircleScale);
        }
    }
}
