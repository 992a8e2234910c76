package cn.eltevia.running.gps;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;

import cn.eltevia.ldl.cppwrapper.ImageBlur;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.imageloader.ImageManager;
import cn.eltevia.running.common.util.BitmapUtil;

/**
 * The blurred window background of the app's screens. The blurred image is kept as a file at
 * RunHelper.getCardImagePath(); screens load it and share one drawable made from it.
 */
public class BlurBackground {

    static final String CARD_IMAGE_NAME = "card_bg.png";

    /** The source is shrunk by this factor before blurring: faster, and blurred all the same. */
    private static final int DOWNSCALE = 4;
    private static final int BLUR_RADIUS = 12;

    private static Drawable drawable;

    /**
     * Makes the blurred background from the local poster when none is saved yet, e.g. on the
     * first start after the poster was copied from the assets.
     */
    public static void init() {
        if (new File(RunHelper.getCardImagePath()).exists()) {
            return;
        }
        Bitmap poster = BitmapFactory.decodeFile(RunHelper.getPosterImagePath());
        if (poster != null) {
            blurAndSave(poster);
        }
    }

    /** Blurs the image and saves it as the background file, replacing the one there. */
    public static void blurAndSave(Bitmap source) {
        int width = Math.max(1, source.getWidth() / DOWNSCALE);
        int height = Math.max(1, source.getHeight() / DOWNSCALE);
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
        Bitmap blurred = ImageBlur.doBlur(small, BLUR_RADIUS);
        BitmapUtil.saveBitmap(CARD_IMAGE_NAME, blurred);
    }

    /**
     * Forgets the loaded background, in memory and in the image cache, so the next screen loads
     * the file saved last.
     */
    public static synchronized void clear() {
        drawable = null;
        ImageManager.removeBitmap(RunHelper.getCardImagePath());
    }

    public static synchronized void setBitmap(Bitmap bitmap) {
        drawable = new BitmapDrawable(AppContext.getContext().getResources(), bitmap);
    }

    /** The shared background drawable, or null until setBitmap. */
    public static synchronized Drawable getDrawable() {
        return drawable;
    }
}
