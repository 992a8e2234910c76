/*
 * Clips the image to an outline that is rebuilt on every draw from the view's bounds minus
 * padding. The outline is an oval when sriv_oval is set; otherwise it is a rectangle with its own
 * radius at each corner. When the border width is above zero, the same outline is then stroked as
 * a border. The values come from XML attributes read in the three-argument constructor, and no
 * setters change them afterwards.
 */
package cn.eltevia.running.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.eltevia.running.R;

/**
 * ImageView clipped to a rectangle whose four corners each have their own radius
 * (sriv_left_top_corner_radius, ...), or to an oval (sriv_oval), with an optional border
 * (sriv_border_width, sriv_border_color) along the clip outline.
 */
public class SelectableRoundedImageView extends ImageView {

    private float mLeftTopRadius;
    private float mRightTopRadius;
    private float mLeftBottomRadius;
    private float mRightBottomRadius;
    private float mBorderWidth;
    private int mBorderColor = Color.BLACK;
    private boolean mOval;

    private final Path mClipPath = new Path();
    private final RectF mClipRect = new RectF();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Built from code, no attributes are read: square corners, no border, black colour, not oval.
     */
    public SelectableRoundedImageView(Context context) {
        super(context);
        // Both constructor chains set the stroke style, because this one does not pass through the
        // three-argument constructor.
        mBorderPaint.setStyle(Paint.Style.STROKE);
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SelectableRoundedImageView, defStyle, 0);
        // getDimensionPixelSize rounds the dimension to whole pixels; an attribute left unset
        // gives 0, which is a square corner.
        mLeftTopRadius = a.getDimensionPixelSize(R.styleable.SelectableRoundedImageView_sriv_left_top_corner_radius, 0);
        mRightTopRadius = a.getDimensionPixelSize(R.styleable.SelectableRoundedImageView_sriv_right_top_corner_radius, 0);
        mLeftBottomRadius = a.getDimensionPixelSize(R.styleable.SelectableRoundedImageView_sriv_left_bottom_corner_radius, 0);
        mRightBottomRadius = a.getDimensionPixelSize(R.styleable.SelectableRoundedImageView_sriv_right_bottom_corner_radius, 0);
        mBorderWidth = a.getDimensionPixelSize(R.styleable.SelectableRoundedImageView_sriv_border_width, 0);
        mBorderColor = a.getColor(R.styleable.SelectableRoundedImageView_sriv_border_color, Color.BLACK);
        mOval = a.getBoolean(R.styleable.SelectableRoundedImageView_sriv_oval, false);
        // The TypedArray is recycled once every value has been copied into the fields.
        a.recycle();

        mBorderPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mClipRect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        mClipPath.reset();
        if (mOval) {
            mClipPath.addOval(mClipRect, Path.Direction.CW);
        } else {
            // Each corner takes an x and a y radius, in clockwise order from the top-left; equal
            // pairs make circular corners.
            float[] radii = {mLeftTopRadius, mLeftTopRadius, mRightTopRadius, mRightTopRadius,
                    mRightBottomRadius, mRightBottomRadius, mLeftBottomRadius, mLeftBottomRadius};
            mClipPath.addRoundRect(mClipRect, radii, Path.Direction.CW);
        }

        // The clip is undone after the image is drawn, so later drawing on this canvas is not
        // confined to the outline.
        int saveCount = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);

        if (mBorderWidth > 0) {
            // The stroke is centred on the outline, so only its inner half lies inside the view.
            mBorderPaint.setColor(mBorderColor);
            // For example, a 3px border becomes a 6px stroke; the outer 3px is clipped away.
            mBorderPaint.setStrokeWidth(mBorderWidth * 2);
            saveCount = canvas.save();
            canvas.clipPath(mClipPath);
            canvas.drawPath(mClipPath, mBorderPaint);
            canvas.restoreToCount(saveCount);
        }
    }
}
