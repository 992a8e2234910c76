/*
 * Mutable holder for one milestone: an integer distance, a total duration, a pace, and the pace
 * difference from the previous milestone. Each value is set and read on its own. Nothing here
 * computes or checks them, so callers must keep the four values consistent with each other.
 */
package cn.eltevia.running.model;

public class MilestoneWrapper {

    int distance;

    double totalDuration;

    double pace;

    double diffPaceWithLast;

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public double getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(double totalDuration) {
        this.totalDuration = totalDuration;
    }

    public double getPace() {
        return pace;
    }

    public void setPace(double pace) {
        this.pace = pace;
    }

    public double getDiffPaceWithLast() {
        return diffPaceWithLast;
    }

    public void setDiffPaceWithLast(double diffPaceWithLast) {
        this.diffPaceWithLast = diffPaceWithLast;
    }
}
