package cn.eltevia.running.holder;

/**
 * Live numbers of the run in progress, posted on the UI side for each update from RunnerService.
 * The third value is the velocity in m/s, although its getter is named getPace.
 */
public class ActivityUpdateEvent {
    private double distance;
    private int duration;
    private double pace;
    private double calories;

    public ActivityUpdateEvent(double distance, int duration, double pace, double calories) {
        this.distance = distance;
        this.duration = duration;
        this.pace = pace;
        this.calories = calories;
    }

    public double getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public double getPace() {
        return pace;
    }

    public double getCalories() {
        return calories;
    }
}
