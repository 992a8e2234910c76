/*
 * Draws its image as a circle. The drawable is turned into a Bitmap, the Bitmap becomes a clamped
 * BitmapShader on mBitmapPaint, and onDraw fills a circle with that paint and strokes a second
 * circle for the ring. Each image setter and each size change funnels into setup(), which
 * recomputes the square area, both radii and the shader matrix and then invalidates, so onDraw
 * only reads cached state. mReady holds this pipeline off until the constructor has run init().
 */
package cn.eltevia.running.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.eltevia.running.R;

/**
 * ImageView that shows its image centre-cropped into a circle, with an optional ring around it
 * (attributes border_width, border_color, border_overlay). With border_overlay the ring is drawn
 * over the image's edge instead of outside it.
 */
public class CircleImageView extends ImageView {

    /**
     * A ColorDrawable has no intrinsic size, so it is rendered into a 2 by 2 bitmap and the shader
     * scale stretches that single colour over the circle.
     */
    private static final int COLOR_DRAWABLE_SIZE = 2;

    private final RectF mDrawableRect = new RectF();
    private final RectF mBorderRect = new RectF();
    private final Matrix mShaderMatrix = new Matrix();
    private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int mBorderColor = Color.BLACK;
    private int mBorderWidth;
    private boolean mBorderOverlay;

    private Bitmap mBitmap;
    private float mDrawableRadius;
    private float mBorderRadius;

    /**
     * False while ImageView's constructor runs: it may set the image before these fields exist.
     */
    private boolean mReady;

    public CircleImageView(Context context) {
        super(context);
        // init() runs after super() so the fields above exist when the current drawable is read.
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0);
        mBorderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_border_width, 0);
        mBorderColor = a.getColor(R.styleable.CircleImageView_border_color, Color.BLACK);
        mBorderOverlay = a.getBoolean(R.styleable.CircleImageView_border_overlay, false);
        a.recycle();

        init();
    }

    private void init() {
        // Set before reading the drawable so setup() does not return early on this first pass.
        mReady = true;
        mBitmap = getBitmapFromDrawable(getDrawable());
        setup();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        // The shader paints the bitmap, so filling a circle with it shows only the part of the
        // image inside the circle.
        canvas.drawCircle(mDrawableRect.centerX(), mDrawableRect.centerY(), mDrawableRadius, mBitmapPaint);
        if (mBorderWidth > 0) {
            canvas.drawCircle(mBorderRect.centerX(), mBorderRect.centerY(), mBorderRadius, mBorderPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The square and radii depend on the view size, so they are recomputed here; before the
        // first layout, setup() stopped at its zero-size check.
        setup();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        onImageChanged();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        onImageChanged();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        onImageChanged();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        onImageChanged();
    }

    private void onImageChanged() {
        if (!mReady) {
            return;
        }
        mBitmap = getBitmapFromDrawable(getDrawable());
        setup();
    }

    private Bitmap getBitmapFromDrawable(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width;
        int height;
        if (drawable instanceof ColorDrawable) {
            width = COLOR_DRAWABLE_SIZE;
            height = COLOR_DRAWABLE_SIZE;
        } else {
            width = drawable.getIntrinsicWidth();
            height = drawable.getIntrinsicHeight();
        }
        // Drawables that report no intrinsic size, such as a size of -1, give no bitmap, and so
        // nothing is drawn.
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    private void setup() {
        if (!mReady) {
            return;
        }
        // Without a bitmap or a laid-out size there is nothing to compute; invalidating still
        // clears a previously drawn image after the drawable is removed.
        if (mBitmap == null || getWidth() == 0 || getHeight() == 0) {
            invalidate();
            return;
        }

        BitmapShader bitmapShader = new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        mBitmapPaint.setShader(bitmapShader);

        // A stroke is centred on its path, so a radius of (side - width) / 2 keeps the ring's
        // outer edge on the square's edge: side 100 and width 4 give radius 48, with the ring
        // spanning 46 to 50.
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(mBorderColor);
        mBorderPaint.setStrokeWidth(mBorderWidth);

        // The circle fills the largest square centred in the padded area.
        int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float side = Math.min(availableWidth, availableHeight);
        float left = getPaddingLeft() + (availableWidth - side) / 2f;
        float top = getPaddingTop() + (availableHeight - side) / 2f;
        mBorderRect.set(left, top, left + side, top + side);
        mBorderRadius = (side - mBorderWidth) / 2f;

        mDrawableRect.set(mBorderRect);
        if (!mBorderOverlay) {
            // Without overlay the image shrinks inside the ring: side 100 and width 4 leave a 92
            // square and radius 46, exactly the ring's inner edge.
            mDrawableRect.inset(mBorderWidth, mBorderWidth);
        }
        mDrawableRadius = Math.min(mDrawableRect.height() / 2f, mDrawableRect.width() / 2f);

        updateShaderMatrix(bitmapShader);
        invalidate();
    }

    private void updateShaderMatrix(BitmapShader shader) {
        int bitmapWidth = mBitmap.getWidth();
        int bitmapHeight = mBitmap.getHeight();
        float scale;
        float dx = 0;
        float dy = 0;

        // Centre crop: scale until both sides cover the rect, then centre the overflow.
        if (bitmapWidth * mDrawableRect.height() > mDrawableRect.width() * bitmapHeight) {
            // The bitmap is wider in aspect than the rect, found by cross-multiplying instead of
            // dividing. A 200 by 100 bitmap in a 92 square scales by 0.92 to 184 wide and shifts
            // left by 46.
            scale = mDrawableRect.height() / (float) bitmapHeight;
            dx = (mDrawableRect.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = mDrawableRect.width() / (float) bitmapWidth;
            dy = (mDrawableRect.height() - bitmapHeight * scale) * 0.5f;
        }

        mShaderMatrix.set(null);
        mShaderMatrix.setScale(scale, scale);
        // The offsets are moved to the rect's corner because the shader maps bitmap coordinates
        // onto view coordinates, where the rect sits inside the padding.
        mShaderMatrix.postTranslate((int) (dx + 0.5f) + mDrawableRect.left, (int) (dy + 0.5f) + mDrawableRect.top);
        shader.setLocalMatrix(mShaderMatrix);
    }
}
