package cn.eltevia.running.common.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.eltevia.running.common.executor.TaskExecutor;
import cn.eltevia.running.common.util.BitmapUtil;

/**
 * Background half of loadAsync, submitted through TaskExecutor.submitSingle. It decodes with the
 * same rules as BitmapLoader.load.
 */
class LoadTask implements Runnable {

    final BitmapLoader loader;
    final int width;
    final int height;
    final String path;
    final BitmapLoader.LoadCallback listener;

    LoadTask(BitmapLoader loader, int width, int height, String path, BitmapLoader.LoadCallback listener) {
        this.loader = loader;
        this.width = width;
        this.height = height;
        this.path = path;
        this.listener = listener;
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (width == 0 && height == 0) {
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            bitmap = BitmapFactory.decodeFile(path, options);
        } else {

            // If we have to resize this image, first get the natural bounds.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);

            // Decode with a sample size fitting the requested dimensions.
            options.inJustDecodeBounds = false;
            options.inSampleSize = BitmapUtil.calculateInSampleSize(options, width, height);

            options.inMutable = true;

            bitmap = BitmapFactory.decodeFile(path, options);
        }

        // If fails, skip putting into cache, deliver failure message
        // Otherwise, deliver success message and update cache
        if (bitmap != null) {
            // The cache is filled before delivery is posted, so a later request for the same key
            // can hit it before this callback runs.
            loader.cache.putBitmap(BitmapLoader.cacheKey(path, width, height), bitmap);
            TaskExecutor.postToMain(new DeliverBitmapTask(this, bitmap));
        } else {
            // A null listener is still posted. The delivery tasks do the null check.
            TaskExecutor.postToMain(new DeliverFailureTask(this));
        }
    }

}
