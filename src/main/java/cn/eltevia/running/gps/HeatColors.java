package cn.eltevia.running.gps;

import android.graphics.Color;

/**
 * Colour scale for speeds on the route map: green, through yellow, to red.
 */
public class HeatColors {

    private static final int[] SCALE = {
            Color.rgb(0x2E, 0xCC, 0x40),
            Color.rgb(0xFF, 0xDC, 0x00),
            Color.rgb(0xFF, 0x41, 0x36)};

    /**
     * The reversed heat colour of value inside [min, max]: the top of the range is green and the
     * bottom red, so fast parts of a run look cool and slow parts hot. An empty range gives the
     * middle colour; values outside the range are clamped.
     */
    public static int reverseColorAt(double min, double max, double value) {
        double t = max > min ? (value - min) / (max - min) : 0.5;
        t = Math.max(0, Math.min(1, t));
        return colorAt(1 - t);
    }

    /** Heat colour at t in [0, 1], 0 green and 1 red. */
    static int colorAt(double t) {
        double scaled = t * (SCALE.length - 1);
        int index = (int) Math.floor(scaled);
        if (index >= SCALE.length - 1) {
            return SCALE[SCALE.length - 1];
        }
        double f = scaled - index;
        int from = SCALE[index];
        int to = SCALE[index + 1];
        return Color.rgb(
                (int) Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * f),
                (int) Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * f),
                (int) Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * f));
    }
}
