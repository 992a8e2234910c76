/*
 * Draws one bitmap scaled into a rectangle. drawUnDraggableItem stores the bitmap and bounds and
 * then asks for a redraw.
 */
package cn.eltevia.running.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.eltevia.running.common.log.Logger;

public class UnDraggableView extends View {

    private Bitmap mItem;
    private float left, top, right, bottom;

    public UnDraggableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void drawUnDraggableItem(Bitmap item, float l, float t, float r, float b) {
        mItem = item;
        left = l;
        top = t;
        right = r;
        bottom = b;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws nothing while no bitmap is set or after it is recycled; the null source rect
        // stretches the whole bitmap into the bounds, filtered for smoother scaling, and every
        // draw is logged.
        if (mItem != null && !mItem.isRecycled()) {
            RectF drawRectF = new RectF(left, top, right, bottom);
            Logger.log("Vantor", " draw undraggable " + drawRectF);
            canvas.drawBitmap(mItem, null, drawRectF, new Paint(Paint.FILTER_BITMAP_FLAG));
        }
    }
}
