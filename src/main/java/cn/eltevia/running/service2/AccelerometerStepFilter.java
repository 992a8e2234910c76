/*
 * Keeps a running estimate of the resting acceleration magnitude. Each sensor event adds one
 * magnitude to a 200-slot buffer. When the buffer fills, the code computes the window's mean and
 * its mean absolute deviation, and adopts the mean as the new baseline if the deviation is under
 * 5% of the mean. reset starts the buffer over and restores the constant starting baseline.
 */
package cn.eltevia.running.service2;

import android.hardware.SensorEvent;

public class AccelerometerStepFilter {

    static final int WINDOW_SIZE = 200;

    private static final double GRAVITY = 9.56789; // m/s^2

    int sampleIndex = 0;
    double[] magnitudes = new double[WINDOW_SIZE];

    private double baseline;

    public AccelerometerStepFilter() {
        reset();
    }

    public void reset() {
        sampleIndex = 0;
        baseline = GRAVITY;
    }

    public void processSensorEvent(SensorEvent event) {
        double temp = 0;
        double magnitude = Math.sqrt((event.values[0] * event.values[0]) + (event.values[1] * event.values[1])
                + (event.values[2] * event.values[2]));

        magnitudes[sampleIndex] = magnitude;
        sampleIndex++;
        if (sampleIndex == WINDOW_SIZE) {
            sampleIndex = 0;
        } else
            return;
        double total = 0;
        for (int i = 0; i < WINDOW_SIZE; i++) {
            total += magnitudes[i];
        }
        total /= WINDOW_SIZE;
        for (int i = 0; i < WINDOW_SIZE; i++) {
            temp += Math.abs(magnitudes[i] - total);
        }
        // For example, a mean of 9.8 makes the cutoff 0.49, so the samples must average less than
        // 0.49 away from that mean.
        temp /= WINDOW_SIZE;
        // only take the mean as the new baseline when the window was steady
        if (temp < (total / 20)) {
            baseline = (float) total;
        }
    }

    public double getBaseline() {
        return baseline;
    }
}
