/*
 * Small numeric helpers: clamping a float, plus the mean and the sample standard deviation of a
 * double array.
 */
package cn.eltevia.running.gps;

public class MathUtils {

    private static final String TAG = "MathUtil";

    public static float clamp(float min, float value, float max) {
        return Math.max(min, Math.min(value, max));
    }

    public static double mean(@android.support.annotation.NonNull double[] data) {
        assert (data.length > 0);
        double sum = 0;
        for (double datum : data) {
            sum += datum;
        }
        return sum / data.length;
    }

    public static double standardDeviation(@android.support.annotation.NonNull double[] data) {
        assert (data.length > 0);
        double sum = 0;
        double mean = mean(data);
        for (double datum : data) {
            sum += (datum - mean) * (datum - mean);
        }
        // Divides by n-1 (sample deviation): {2, 4} gives mean 3, squared sum 2, sqrt(2/1) ≈
        // 1.414. A single value gives 0/0, which is NaN.
        return Math.sqrt(sum / (data.length - 1));
    }

}
