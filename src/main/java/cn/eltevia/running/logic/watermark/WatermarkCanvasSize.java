/*
 * Holds the watermark canvas width and height in static fields shared across the process. They are
 * set through the setters and cleared to 0 by reset, and screen-based upper limits for that size
 * sit alongside.
 */
package cn.eltevia.running.logic.watermark;

import cn.eltevia.running.common.util.ScreenUtil;

//动态水印的画布宽高
public class WatermarkCanvasSize {

    private static int width;
    private static int height;

    public static int getWidth() {
        return width;
    }

    public static void setWidth(int width) {
        WatermarkCanvasSize.width = width;
    }

    public static int getHeight() {
        return height;
    }

    public static void setHeight(int height) {
        WatermarkCanvasSize.height = height;
    }

    /**
     * Screen width capped at 720: a 1080-wide screen gives 720, and a 540-wide one gives 540.
     */
    public static int getMaxWidth() {
        //基于720P
        return ScreenUtil.getScreenWidth() < 720 ? ScreenUtil.getScreenWidth() : 720;
    }

    public static int getMaxHeight() {
        //基于960
        return ScreenUtil.getScreenHeight() < 960 ? ScreenUtil.getScreenHeight() : 960;
    }


    public static void reset() {
        width = 0; height = 0;
    }
}
