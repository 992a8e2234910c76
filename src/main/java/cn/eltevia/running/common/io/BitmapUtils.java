/*
 * Writes a Bitmap to a file with a chosen format and quality, and works out decode sizes from
 * original and target dimensions.
 */
package cn.eltevia.running.common.io;

import android.graphics.Bitmap;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    public static final String SCHEME_FILE = "file";
    public static final String SCHEME_CONTENT = "content";


    /**
     * Errors opening or closing the file are printed, not thrown, so the method returns normally
     * either way.
     */
    public static void saveBitmap(CompressOptions options, Bitmap bitmap) {
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(options.path);
            bitmap.compress(options.format, options.quality, stream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The defaults give JPEG at quality 50; saveBitmap reads only path, format and quality.
     */
    public static class CompressOptions {
        public String fileName;
        public String path;
        public Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        public int quality = 50;
    }

    /**
     * Returns the largest power of two not above the smaller shrink ratio, so one side stays at
     * least target size: 4000x3000 to 1000x1000 gives ratios 4 and 3, and n stops at 2.
     */
    public static int computeInSampleSize(
            int originalWidth, int originalHeight, int targetWidth, int targetHeight) {

        double scaleX = (double) originalWidth / targetWidth;
        double scaleY = (double) originalHeight / targetHeight;

        double minScale = Math.min(scaleX, scaleY);

        float n = 1.0f;
        while (n * 2 <= minScale) {
            n *= 2;
        }
        return (int)n;
    }

    /**
     * A zero target side means unconstrained; with both sides set the width shrinks to fit the
     * box, e.g. 200x400 into 100x100 gives ratioY 2, and 100*2 > 100, so the result is 50.
     */
    private static int computeScaledWidth(
            int targetWidth, int targetHeight, int originalWidth, int originalHeight) {

        if (targetWidth == 0 && targetHeight == 0) {
            return originalWidth;
        } else if (targetWidth == 0) {
            return (int) ((double)targetHeight / originalHeight * originalWidth);
        } else if (targetHeight == 0) {
            return targetWidth;
        } else {
            double ratioY = (double) originalHeight / originalWidth;
            if (targetWidth * ratioY > targetHeight) {
                return (int) (targetHeight / ratioY);
            } else {
                return targetWidth;
            }
        }
    }
}
