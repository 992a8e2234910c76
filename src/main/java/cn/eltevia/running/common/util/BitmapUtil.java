package cn.eltevia.running.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;

import cn.eltevia.running.common.io.BitmapUtils;
import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.gps.RunHelper;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap decoding, transforms and saving. Saved images go to RunHelper.getExternalFilePath(name).
 * saveToFile and saveBitmapToFile are other names of the four-argument saveBitmap, and
 * viewToBitmap of captureView.
 */
public class BitmapUtil {

    private static final String TAG = BitmapUtil.class.getSimpleName();

    /** Power-of-two sample size for the bounds in options; one target may be 0 (side free), not both. */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        return BitmapUtils.computeInSampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
    }

    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        return BitmapFactory.decodeFile(path, options);
    }

    /** Decodes path and scales it to exactly width x height; null when the file does not decode. */
    public static Bitmap decodeScaledBitmap(String path, int width, int height, boolean filter) {
        Bitmap bitmap = decodeSampledBitmap(path, width, height);
        return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, width, height, filter);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Left-right mirror image. */
    public static Bitmap mirrorBitmap(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postScale(-1, 1);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Bitmap cropBitmap(Bitmap bitmap, int x, int y, int width, int height) {
        return Bitmap.createBitmap(bitmap, x, y, width, height);
    }

    /** Draws the view, at its laid-out size, into a new bitmap. */
    public static Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap viewToBitmap(View view) {
        return captureView(view);
    }

    /** PNG bytes of bitmap, which is recycled afterwards when recycle is set. */
    public static byte[] toByteArray(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (recycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }

    public static void saveBitmap(String name, Bitmap bitmap) {
        saveBitmap(name, bitmap, Bitmap.CompressFormat.PNG, 100);
    }

    public static void saveBitmap(String name, Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(RunHelper.getExternalFilePath(name));
            bitmap.compress(format, quality, out);
        } catch (IOException e) {
            Logger.error(TAG, "saveBitmap " + name + " failed: " + e);
        } finally {
            CursorUtils.closeQuietly(out);
        }
    }

    public static void saveToFile(String name, Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        saveBitmap(name, bitmap, format, quality);
    }

    public static void saveBitmapToFile(String name, Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        saveBitmap(name, bitmap, format, quality);
    }
}
