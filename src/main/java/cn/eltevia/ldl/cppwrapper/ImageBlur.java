/*
 * Blurs images by calling the native fastBlur routine. The Bitmap overload reads all pixels into
 * an int array and passes them to the array overload, which calls fastBlur. The returned array
 * becomes a new ARGB_8888 bitmap with the source's size.
 */
package cn.eltevia.ldl.cppwrapper;

import android.graphics.Bitmap;

public class ImageBlur {

    public static Bitmap doBlur(Bitmap source, int radius) {
        // A null bitmap yields null without touching native code.
        if (source == null) {
            return null;
        }
        int[] pixels = new int[source.getWidth() * source.getHeight()];
        // Stride equals the width, so row r starts at index r * width in the flat array.
        source.getPixels(pixels, 0, source.getWidth(), 0, 0, source.getWidth(), source.getHeight());
        return Bitmap.createBitmap(doBlur(pixels, source.getWidth(), source.getHeight(), radius), source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
    }


    public static int[] doBlur(int[] source, int w, int h, int radius) {
        return fastBlur(source, w, h, radius);
    }



    static native int[] fastBlur(int[] pixels, int w, int h, int radius);
}
