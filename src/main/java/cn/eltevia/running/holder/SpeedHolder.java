/*
 * Pairs a double speed with an int count, both set in the only constructor, which replaces count's
 * 0 default.
 */
package cn.eltevia.running.holder;

public class SpeedHolder {
    double speed;
    int count = 0;

    public SpeedHolder(double speed, int count) {
        this.speed = speed;
        this.count = count;
    }

    public double getSpeed() {
        return speed;
    }

    public int getCount() {
        return count;
    }

    public static int DEFAULT_SCALE = 1;
}
