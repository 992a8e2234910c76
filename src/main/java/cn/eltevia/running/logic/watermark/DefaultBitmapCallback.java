/*
 * Draws a bitmap that was loaded for a watermark element onto a group's canvas once the loader
 * reports success. WatermarkRenderer uses it for the route track image.
 */
package cn.eltevia.running.logic.watermark;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import cn.eltevia.running.common.image.BitmapLoader;

class DefaultBitmapCallback implements BitmapLoader.LoadCallback {
    final WatermarkRenderer renderer;
    final Canvas canvas;
    final RectF rectF;

    DefaultBitmapCallback(WatermarkRenderer renderer,
                          Canvas canvas,
                          RectF rectF) {
        this.renderer = renderer;
        this.canvas = canvas;
        this.rectF = rectF;
    }

    @Override
    public void onSuccess(String path, Bitmap bitmap) {
        // A null source rect scales the whole bitmap into rectF, and filtering smooths that
        // scaling. On failure nothing is drawn.
        canvas.drawBitmap(bitmap, null, rectF, new Paint(Paint.FILTER_BITMAP_FLAG));
    }

    @Override
    public void onFailure(String path) {
    }
}
