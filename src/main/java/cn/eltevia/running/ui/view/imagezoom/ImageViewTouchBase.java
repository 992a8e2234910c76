package cn.eltevia.running.ui.view.imagezoom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

/**
 * ImageView whose image can be zoomed and moved. The image is first placed by a base matrix that
 * depends on the display type (FIT_TO_SCREEN fits it inside the view, centred); the user's zoom and
 * pan are a second matrix on top of it. Scales are relative to the base placement, so scale 1 is
 * the fitted image. After every change the image is centred where it is smaller than the view, and
 * where it is larger no gap is left at an edge.
 */
public class ImageViewTouchBase extends ImageView {

    public enum DisplayType {
        /**
         * The image keeps its own size, centred.
         */
        NONE,
        /**
         * The image is scaled, up or down, to fit inside the view, centred.
         */
        FIT_TO_SCREEN
    }

    private static final float DEFAULT_MAX_SCALE = 4f;

    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDisplayMatrix = new Matrix();
    private final float[] mMatrixValues = new float[9];
    private final RectF mBitmapRect = new RectF();

    private DisplayType mDisplayType = DisplayType.NONE;
    private float mMinScale = 1f;
    private float mMaxScale = DEFAULT_MAX_SCALE;
    private ValueAnimator mZoomAnimator;

    /**
     * A zoom asked for before the view had a size; applied at the next layout.
     */
    private float mPendingScale = -1f;
    private boolean mBaseMatrixValid;

    public ImageViewTouchBase(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public ImageViewTouchBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.MATRIX);
    }

    public void setDisplayType(DisplayType type) {
        if (type != mDisplayType) {
            mDisplayType = type;
            mBaseMatrixValid = false;
            requestLayout();
        }
    }

    /**
     * A new image (setImageBitmap comes here too) starts at scale 1, placed by the base matrix.
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's constructor may set an image before the matrices exist.
        if (mSuppMatrix == null) {
            return;
        }
        cancelZoomAnimation();
        mSuppMatrix.reset();
        mBaseMatrixValid = false;
        if (getWidth() > 0 && getHeight() > 0) {
            updateBaseMatrix();
        } else {
            requestLayout();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        if (changed || !mBaseMatrixValid) {
            updateBaseMatrix();
            center();
        }
        if (mPendingScale > 0) {
            float scale = mPendingScale;
            mPendingScale = -1f;
            zoomTo(scale, getWidth() / 2f, getHeight() / 2f);
        }
    }

    private void updateBaseMatrix() {
        mBaseMatrix.reset();
        Drawable drawable = getDrawable();
        if (drawable != null && getWidth() > 0 && getHeight() > 0) {
            float viewWidth = getWidth();
            float viewHeight = getHeight();
            float drawableWidth = drawable.getIntrinsicWidth();
            float drawableHeight = drawable.getIntrinsicHeight();
            if (drawableWidth > 0 && drawableHeight > 0) {
                float scale = 1f;
                if (mDisplayType == DisplayType.FIT_TO_SCREEN) {
                    scale = Math.min(viewWidth / drawableWidth, viewHeight / drawableHeight);
                }
                mBaseMatrix.postScale(scale, scale);
                mBaseMatrix.postTranslate((viewWidth - drawableWidth * scale) / 2f,
                        (viewHeight - drawableHeight * scale) / 2f);
            }
            mBaseMatrixValid = true;
        }
        setImageMatrix(getImageViewMatrix());
    }

    /**
     * The matrix the image is drawn with: base placement followed by the user's zoom and pan.
     */
    protected Matrix getImageViewMatrix() {
        mDisplayMatrix.set(mBaseMatrix);
        mDisplayMatrix.postConcat(mSuppMatrix);
        return mDisplayMatrix;
    }

    /**
     * The image's bounds in view coordinates as it is drawn now, or null without an image.
     */
    public RectF getBitmapRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        mBitmapRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageViewMatrix().mapRect(mBitmapRect);
        return mBitmapRect;
    }

    /**
     * The current zoom relative to the base placement.
     */
    public float getScale() {
        mSuppMatrix.getValues(mMatrixValues);
        return mMatrixValues[Matrix.MSCALE_X];
    }

    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }

    public float getMinScale() {
        return mMinScale;
    }

    public float getMaxScale() {
        return Math.max(mMaxScale, mMinScale);
    }

    /**
     * Zooms about the view's centre to this scale (kept within the min and max scales), animated
     * over durationMs milliseconds.
     */
    public void zoomTo(float scale, float durationMs) {
        if (getWidth() <= 0 || getHeight() <= 0) {
            mPendingScale = scale;
            return;
        }
        cancelZoomAnimation();
        final float centerX = getWidth() / 2f;
        final float centerY = getHeight() / 2f;
        float target = clampScale(scale);
        if (durationMs <= 0) {
            zoomTo(target, centerX, centerY);
            return;
        }
        mZoomAnimator = ValueAnimator.ofFloat(getScale(), target);
        mZoomAnimator.setDuration((long) durationMs);
        mZoomAnimator.setInterpolator(new DecelerateInterpolator());
        mZoomAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyScale((Float) animation.getAnimatedValue(), centerX, centerY);
            }
        });
        mZoomAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mZoomAnimator = null;
            }
        });
        mZoomAnimator.start();
    }

    /**
     * Zooms at once to this scale about (centerX, centerY) in view coordinates.
     */
    protected void zoomTo(float scale, float centerX, float centerY) {
        applyScale(clampScale(scale), centerX, centerY);
    }

    /**
     * Sets the scale as given; the animated zoom passes through values outside the limits when it
     * starts outside them.
     */
    private void applyScale(float target, float centerX, float centerY) {
        float current = getScale();
        if (current <= 0) {
            return;
        }
        float delta = target / current;
        mSuppMatrix.postScale(delta, delta, centerX, centerY);
        setImageMatrix(getImageViewMatrix());
        center();
    }

    /**
     * Moves the image by (dx, dy) pixels, then keeps it within the centring rules.
     */
    protected void panBy(float dx, float dy) {
        mSuppMatrix.postTranslate(dx, dy);
        setImageMatrix(getImageViewMatrix());
        center();
    }

    /**
     * Centres the image on each axis where it is smaller than the view; where it is larger, moves
     * it so that it leaves no gap at either edge.
     */
    protected void center() {
        RectF rect = getBitmapRect();
        if (rect == null) {
            return;
        }
        float deltaX = centerDelta(rect.left, rect.right, getWidth());
        float deltaY = centerDelta(rect.top, rect.bottom, getHeight());
        if (deltaX != 0 || deltaY != 0) {
            mSuppMatrix.postTranslate(deltaX, deltaY);
            setImageMatrix(getImageViewMatrix());
        }
    }

    private static float centerDelta(float start, float end, int viewSize) {
        float size = end - start;
        if (size <= viewSize) {
            return (viewSize - size) / 2f - start;
        } else if (start > 0) {
            return -start;
        } else if (end < viewSize) {
            return viewSize - end;
        }
        return 0;
    }

    private float clampScale(float scale) {
        return Math.max(mMinScale, Math.min(getMaxScale(), scale));
    }

    private void cancelZoomAnimation() {
        if (mZoomAnimator != null) {
            mZoomAnimator.cancel();
            mZoomAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelZoomAnimation();
    }
}
