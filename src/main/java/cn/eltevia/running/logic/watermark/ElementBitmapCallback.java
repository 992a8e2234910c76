/*
 * Paints a loaded element image into its rectangle on a group's canvas. WatermarkRenderer creates
 * one per image element, with the rectangle in that group bitmap's coordinates.
 */
package cn.eltevia.running.logic.watermark;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import cn.eltevia.running.common.image.BitmapLoader;

class ElementBitmapCallback implements BitmapLoader.LoadCallback {
    final WatermarkRenderer renderer;
    final Canvas canvas;
    final RectF rectF;

    ElementBitmapCallback(WatermarkRenderer renderer,
                          Canvas canvas,
                          RectF rectF) {
        this.renderer = renderer;
        this.canvas = canvas;
        this.rectF = rectF;
    }

    @Override
    public void onSuccess(String path, Bitmap bitmap) {
        // With a null source rect the bitmap is stretched to fill rectF, which can change its
        // aspect ratio. A failed load draws nothing.
        canvas.drawBitmap(bitmap, null, rectF, new Paint(Paint.FILTER_BITMAP_FLAG));
    }

    @Override
    public void onFailure(String path) {
    }
}
