/*
 * Draws and edits a dashed frame with a scale handle on its bottom-right corner, around one
 * watermark rectangle. setBoxRect must come first: it stores the rectangle and places the handle.
 * draw, updatePos, isScaleRect and updateScale then work on those two rectangles. updateScale
 * keeps the width between half and twice the value given to setInitWidth. The handle bitmap is
 * decoded once and shared by every instance.
 */
package cn.eltevia.running.ui.view.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.RectF;

import cn.eltevia.running.R;

public class WatermarkBox {


    /**
     * Half the handle's side, so the handle is a 50 px square centred on the frame's bottom-right
     * corner.
     */
    private static final int BUTTON_WIDTH = 25;
    private static final float MIN_SCALE = 0.5f;
    private static final float MAX_SCALE = 2.0f;
    private static Bitmap scaleBit;

    /**
     * 水印框
     */
    RectF helpBox;

    /**
     * 收缩缩放框
     */
    RectF scaleRect;
    /**
     * 画笔
     */
    Paint helpBoxPaint = new Paint();
    float mOriginalWidth;
    int mCanvasH;
    int mCanvasW;

    public WatermarkBox(Context con, int w, int h) {
        if (scaleBit == null) {
            scaleBit = BitmapFactory.decodeResource(con.getResources(), R.drawable.ic_scale);
        }

        helpBoxPaint.setColor(Color.WHITE);
        helpBoxPaint.setStyle(Paint.Style.STROKE);
        helpBoxPaint.setAntiAlias(true);
        helpBoxPaint.setStrokeWidth(8F);
        // Dashes of 20 px with gaps of 20 px.
        PathEffect effect = new DashPathEffect(new float[]{20, 20}, 1);
        helpBoxPaint.setPathEffect(effect);
        mCanvasH = h;
        mCanvasW = w;
    }

    public void setBoxRect(RectF helpBox) {
        // Keeps the caller's RectF itself, not a copy, so updatePos and updateScale move and
        // resize the caller's rectangle in place.
        this.helpBox = helpBox;
        scaleRect = new RectF(this.helpBox.right - BUTTON_WIDTH, this.helpBox.bottom - BUTTON_WIDTH, this.helpBox.right + BUTTON_WIDTH, this.helpBox.bottom + BUTTON_WIDTH);
    }

    public void setInitWidth(float w) {
        mOriginalWidth = w;
    }

    public void draw(Canvas canvas) {
        if (helpBox == null) {
            throw new IllegalStateException(" helpBox rect should not be null");
        }
        canvas.drawRoundRect(helpBox, 10, 10, helpBoxPaint);
        canvas.drawBitmap(scaleBit, null, scaleRect, null);
    }

    public void updatePos(float dx, float dy) {
        if (helpBox == null) return;
        helpBox.offset(dx, dy);
        scaleRect.offset(dx, dy);
    }

    public boolean isScaleRect(float x, float y) {
        return scaleRect.contains(x, y);
    }

    /**
     * Grows or shrinks r about its centre. For example, width 100 at scale 1.5 gives distWidth 25,
     * so left drops by 25 and right rises by 25, for a width of 150.
     */
    private static void scaleRect(RectF r, float scale) {
        final float width = r.width();
        final float height = r.height();
        final float distWidth = (width * scale - width) / 2;
        final float distHeight = (height * scale - height) / 2;
        r.left -= distWidth;
        r.top -= distHeight;
        r.right += distWidth;
        r.bottom += distHeight;
    }

    /**
     * 收缩缩放框
     */
    public void updateScale(float dx, float dy) {
        final float xc = helpBox.centerX();
        final float yc = helpBox.centerY();
        final float srcX = scaleRect.centerX();
        final float srcY = scaleRect.centerY();

        final float ddx1 = srcX - xc;
        final float ddy1 = srcY - yc;

        final float ddx2 = srcX + dx - xc;
        final float ddy2 = srcY + dy - yc;

        final float length1 = (float) Math.sqrt(ddx1 * ddx1 + ddy1 * ddy1);
        final float length2 = (float) Math.sqrt(ddx2 * ddx2 + ddy2 * ddy2);

        // Scale follows the handle's distance from the frame centre. A handle 50 px right of
        // centre, dragged 50 px further, gives lengths 50 and 100 and ratio 2, doubling a 100 px
        // frame.
        final float ratio = length2 / length1;
        float updateSize = helpBox.width() * ratio;
        // A move that would leave the width under 0.5 or over 2.0 times the original is dropped
        // whole, not clamped.
        if (updateSize / mOriginalWidth < MIN_SCALE) return;
        if (updateSize / mOriginalWidth > MAX_SCALE) return;
        scaleRect(helpBox, ratio);
        // Re-centres the handle on the new bottom-right corner; its 50 px size is unchanged.
        scaleRect.offsetTo(helpBox.right - BUTTON_WIDTH, helpBox.bottom - BUTTON_WIDTH);
    }

}
