/*
 * Hands a decoded bitmap to the LoadTask's callback; LoadTask posts this to the main thread after
 * caching the bitmap, and a null listener is skipped.
 */
package cn.eltevia.running.common.image;

import android.graphics.Bitmap;

class DeliverBitmapTask implements Runnable {
    final LoadTask task;
    final Bitmap bitmap;

    DeliverBitmapTask(LoadTask task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (task.listener != null) {
            task.listener.onSuccess(task.path, bitmap);
        }
    }
}
