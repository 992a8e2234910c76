/*
 * Renders watermark groups for a run through WatermarkRenderer and compares the bitmaps with ones
 * drawn independently, with native graphics so the pixels are real. Models are built from JSON by
 * JsonUtil. Groups place themselves in percent of the canvas, and elements place themselves in
 * percent of their group, each naming a type and a font. The first test demands a pixel-exact
 * match with centredText, so the paint settings there must follow the renderer's. The second
 * counts non-transparent pixels on either side of the middle to see where the text lands.
 */
package cn.eltevia.running.logic.watermark;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;

import cn.eltevia.running.AppHost;
import cn.eltevia.running.gps.JsonUtil;
import cn.eltevia.running.model.WatermarkModel;
import cn.eltevia.running.model.XMActivity;
import cn.eltevia.running.ui.helper.FontCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Watermark text comes from the run: distance in km, duration and pace, each drawn in its
 * element; the two-part distance stays inside its element.
 */
@RunWith(AppHost.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class WatermarkRendererTest {

    /**
     * The canvas the groups' percentages are taken of: a 50% by 10% group is 360 by 96 pixels.
     */
    private static final int CANVAS_WIDTH = 720;
    private static final int CANVAS_HEIGHT = 960;

    @Test
    public void textElementsShowTheRunsFigures() {
        // 5230 m in 30:30 is 350 s a kilometre.
        XMActivity run = new XMActivity();
        // Metres and seconds: 5230 m shows as 5.23 and 1830 s as 00:30:30. 1830 / 5.23 = 349.9 s
        // per km shows as 5'50". Velocity is also set, in metres per second.
        run.setDistance(5230);
        run.setDuration(1830);
        run.setVelocity(5230 / 1830.0);
        // Four groups stacked 20% apart, in the same order as expected, so group i is checked
        // against expected[i].
        WatermarkModel model = JsonUtil.fromJson("{\"id\":9,\"groups\":["
                + textGroup(0, WatermarkModel.TYPE_DISTANCE) + ","
                + textGroup(20, WatermarkModel.TYPE_DURATION) + ","
                + textGroup(40, WatermarkModel.TYPE_PACE) + ","
                + textGroup(60, WatermarkModel.TYPE_DISTANCE_WITH_BIGUNIT) + "]}", WatermarkModel.class);
        // The last type puts the unit right after the distance, with no space.
        String[] expected = {"5.23", "00:30:30", "5'50\"", "5.23KM"};

        WatermarkRenderer renderer = new WatermarkRenderer(run);
        for (int i = 0; i < expected.length; i++) {
            // Each group is rendered alone, and the reference text is drawn at the size of the
            // bitmap that came back.
            Bitmap drawn = renderer.render(model, model.getGroups().get(i), CANVAS_WIDTH, CANVAS_HEIGHT).getBitmap();
            // sameAs needs the same size, config and every pixel, so any change of face, size,
            // colour, bolding or anti-aliasing in the renderer fails here; the message names the
            // text that differed.
            assertTrue(expected[i], drawn.sameAs(centredText(expected[i], drawn.getWidth(), drawn.getHeight())));
        }
    }

    @Test
    public void twoPartDistanceStaysInsideItsElement() {
        XMActivity run = new XMActivity();
        run.setDistance(12345);
        // The element is the right half of its group.
        WatermarkModel model = JsonUtil.fromJson("{\"id\":9,\"groups\":[{\"x\":0,\"y\":0,\"width\":100,\"height\":20,"
                + "\"draggable\":1,\"elements\":[{\"type\":5,\"x\":50,\"y\":0,\"width\":50,\"height\":100,"
                + "\"font_size\":30,\"font_name\":\"tf_watermark\"}]}]}", WatermarkModel.class);

        // The group is 100% by 20% of the canvas, 720 by 192 pixels, and its only element starts
        // at its middle, x 50 with width 50.
        Bitmap drawn = new WatermarkRenderer(run).render(model, model.getGroups().get(0), CANVAS_WIDTH, CANVAS_HEIGHT).getBitmap();

        // Column half is the element's left edge, 360 in a 720-pixel-wide bitmap.
        int half = drawn.getWidth() / 2;
        int[] pixels = new int[drawn.getWidth() * drawn.getHeight()];
        drawn.getPixels(pixels, 0, drawn.getWidth(), 0, 0, drawn.getWidth(), drawn.getHeight());
        int leftInk = 0;
        int rightInk = 0;
        // i % width is the pixel's column in the row-major array; any pixel with non-zero alpha
        // counts as ink, anti-aliased edges included.
        for (int i = 0; i < pixels.length; i++) {
            if (Color.alpha(pixels[i]) != 0) {
                if (i % drawn.getWidth() < half) {
                    leftInk++;
                } else {
                    rightInk++;
                }
            }
        }
        // Even one faint pixel left of the element means part of the text was drawn outside it.
        assertTrue("text left of its element: " + leftInk, leftInk == 0);
        assertTrue("no text in its element", rightInk > 0);
    }

    /** One group of one text element filling it, 50% by 10% of the canvas. */
    private static String textGroup(int y, int type) {
        // Element box at 0, 0 and 100 by 100 percent, so the text's box is the whole group;
        // font_size 20 is the size centredText scales by density.
        return "{\"group_id\":\"g" + y + "\",\"x\":0,\"y\":" + y + ",\"width\":50,\"height\":10,\"draggable\":1,"
                + "\"elements\":[{\"type\":" + type + ",\"x\":0,\"y\":0,\"width\":100,\"height\":100,"
                + "\"font_size\":20,\"font_name\":\"tf_watermark\"}]}";
    }

    /** The text in the watermark's white bold face, centred in a width x height bitmap. */
    private static Bitmap centredText(String text, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        TextPaint paint = new TextPaint();
        paint.setColor(Color.WHITE);
        paint.setFakeBoldText(true);
        // At xxhdpi the density is 3, so size 20 becomes 60 pixels.
        paint.setTextSize(20 * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        paint.setTypeface(FontCache.getWatermarkTypeface());
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        // The baseline (height - bottom - top) / 2 centres the span from top to bottom, top being
        // negative. For example, height 96, top -56 and bottom 15 give a baseline of 68, leaving
        // 12 pixels above and 13 below; integer division rounds down.
        new Canvas(bitmap).drawText(text, width / 2f, (height - metrics.bottom - metrics.top) / 2, paint);
        return bitmap;
    }
}
