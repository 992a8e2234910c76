/*
 * Caches two typefaces from the app assets in static fields. Each getter loads its font on the
 * first call and returns the same Typeface afterwards. init() warms only the digital font.
 * AppContext must already hold a context when a font is first loaded.
 */
package cn.eltevia.running.ui.helper;

import android.graphics.Typeface;

import cn.eltevia.running.common.AppContext;

public class FontCache {

    private static Typeface digitalTypeface;
    private static Typeface watermarkTypeface;

    public static void init() {
        getDigitalTypeface();
    }

    public static Typeface getDigitalTypeface() {
        if (digitalTypeface == null) {
            digitalTypeface = Typeface.createFromAsset(AppContext.getContext().getAssets(), "fonts/tf_digital.ttf");
        }
        return digitalTypeface;
    }

    public static Typeface getWatermarkTypeface() {
        if (watermarkTypeface == null) {
            watermarkTypeface = Typeface.createFromAsset(AppContext.getContext().getAssets(), "fonts/tf_watermark.otf");
        }
        return watermarkTypeface;
    }
}
