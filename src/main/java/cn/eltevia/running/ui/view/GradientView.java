/*
 * Draws one centred line of text and, while a sweep runs, paints it through a horizontal gradient
 * whose bright band moves from left to right. onSizeChanged builds the gradient because the band
 * width depends on the view width. startAnimator puts that gradient on the paint and starts an
 * endless ValueAnimator, whose listener turns the animated fraction into a pixel offset. onDraw
 * then applies the offset as the shader's local translation before drawing the text. Both
 * stopAnimatorAndChangeColor and detaching cancel the animator and remove the shader.
 */
package cn.eltevia.running.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import cn.eltevia.running.R;

/**
 * One line of text ("slide to unlock") with a band of SlideColor sweeping over it from left to
 * right while the animator runs. Attributes: StringToShow, TextSize, TextColor, SlideColor.
 */
public class GradientView extends View {

    /**
     * Milliseconds for one crossing of the band; the sweep repeats forever.
     */
    private static final long SWEEP_DURATION = 2000;

    private String mText;
    private int mTextColor;
    private int mSlideColor;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mGradientMatrix = new Matrix();
    /**
     * Null until the first size change; it is rebuilt on every size change after that.
     */
    private LinearGradient mGradient;
    /**
     * Non-null only while a sweep runs; both startAnimator's early return and the stop paths
     * depend on this.
     */
    private ValueAnimator mAnimator;
    /**
     * Horizontal shift of the gradient in pixels, from 0 up to the width plus a third of the
     * width.
     */
    private float mSweepOffset;

    public GradientView(Context context) {
        this(context, null);
    }

    public GradientView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GradientView, defStyleAttr, 0);
        mText = a.getString(R.styleable.GradientView_StringToShow);
        // 18sp in pixels, used when TextSize is not given.
        float defaultSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics());
        mTextPaint.setTextSize(a.getDimension(R.styleable.GradientView_TextSize, defaultSize));
        mTextColor = a.getColor(R.styleable.GradientView_TextColor, Color.GRAY);
        mSlideColor = a.getColor(R.styleable.GradientView_SlideColor, Color.WHITE);
        a.recycle();

        // A missing StringToShow becomes empty, so measureText and drawText never receive null.
        if (mText == null) {
            mText = "";
        }
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Asks for the text's width and line height plus padding; resolveSize lets an exact or
        // at-most spec from the parent override or cap this.
        int desiredWidth = (int) Math.ceil(mTextPaint.measureText(mText)) + getPaddingLeft() + getPaddingRight();
        int desiredHeight = (int) Math.ceil(fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec),
                resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The band is a third of the view wide: text colour, slide colour, text colour.
        float bandWidth = Math.max(w / 3f, 1f);
        // The gradient spans -bandWidth..0, so without a translation the band sits just left of
        // the view and CLAMP paints all the text in the text colour. For example, width 300 gives
        // a 100px band from -100 to 0, with the slide colour peaking at -50.
        mGradient = new LinearGradient(-bandWidth, 0, 0, 0,
                new int[]{mTextColor, mSlideColor, mTextColor}, new float[]{0f, 0.5f, 1f},
                Shader.TileMode.CLAMP);
        // This covers a sweep started before the first layout, when startAnimator could only set a
        // null shader.
        if (mAnimator != null) {
            mTextPaint.setShader(mGradient);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The offset is applied only while this gradient is the paint's shader, which means only
        // during a sweep.
        if (mGradient != null && mTextPaint.getShader() == mGradient) {
            mGradientMatrix.setTranslate(mSweepOffset, 0);
            mGradient.setLocalMatrix(mGradientMatrix);
        }
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // The x is the middle of the padded area because the text align is CENTER.
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Centres the line box vertically; ascent is negative, so subtracting it moves from the
        // box's top down to the baseline.
        float baseline = getPaddingTop() + (contentHeight - (fm.descent - fm.ascent)) / 2f - fm.ascent;
        canvas.drawText(mText, x, baseline, mTextPaint);
    }

    /**
     * Starts the endless sweep; a running sweep is left as it is.
     */
    public void startAnimator() {
        if (mAnimator != null) {
            return;
        }
        mTextPaint.setShader(mGradient);
        // Animates a 0..1 fraction, and the listener scales it with the current width, so a resize
        // during a sweep needs no restart.
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(SWEEP_DURATION);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The band enters at the left edge and leaves past the right one.
                float bandWidth = getWidth() / 3f;
                // Example: width 300 gives offsets from 0 to 400; at 400 the band spans 300..400,
                // entirely past the right edge.
                mSweepOffset = (getWidth() + bandWidth) * (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    /**
     * Stops the sweep and shows the whole text in its plain colour again.
     */
    public void stopAnimatorAndChangeColor() {
        if (mAnimator != null) {
            mAnimator.cancel();
            // Clearing the field lets a later startAnimator build a fresh animator instead of
            // returning early.
            mAnimator = null;
        }
        // Without a shader, the paint's own colour shows again across the whole text.
        mTextPaint.setShader(null);
        mTextPaint.setColor(mTextColor);
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
            // Does the same as stopAnimatorAndChangeColor but without invalidating, since the view
            // is leaving its window.
            mTextPaint.setShader(null);
        }
    }
}
