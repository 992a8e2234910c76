/*
 * Mutable holder for a user's aggregate running figures: one int run count and ten doubles. The
 * doubles cover totals, paces, the longest distance and duration, and four distance-specific
 * durations. The empty constructor leaves every field at zero, and each field changes only through
 * its own setter. Nothing here computes, validates or links the values, so a zero can mean either
 * "not set" or a real zero. Units are not fixed here, so the code that sets a value and the code
 * that reads it must agree on them.
 */
package cn.eltevia.running.model;

public class UserProfileData {
    /**
     * The only int field. The other ten are doubles, so the count cannot hold a fraction.
     */
    private int mTotalTimes;
    private double mTotalDuration;
    private double mFastestPace;
    private double mAveragePace;
    private double mLongestDistance;
    private double mLongestDuration;
    private double mTotalDistance;
    private double mFiveLeastDuration;
    private double mTenLeastDuration;
    private double mHalfMarathonDuration;
    private double mMarathonDuration;

    /**
     * Leaves every field at its Java default: 0 for the count and 0.0 for the doubles.
     */
    public UserProfileData() {

    }

    public void setTotalTimes(int mTotalTimes) {
        this.mTotalTimes = mTotalTimes;
    }

    public void setTotalDuration(double mTotalDuration) {
        this.mTotalDuration = mTotalDuration;
    }

    /**
     * Stores the value exactly as given. Nothing compares it with other runs, so the caller
     * decides which pace counts as fastest.
     */
    public void setFastestPace(double mFastestPace) {
        this.mFastestPace = mFastestPace;
    }

    /**
     * Stored directly rather than derived from total duration and total distance. It can disagree
     * with them unless callers update all three together.
     */
    public void setAveragePace(double mAveragePace) {
        this.mAveragePace = mAveragePace;
    }

    public void setLongestDistance(double mLongestDistance) {
        this.mLongestDistance = mLongestDistance;
    }

    public void setLongestDuration(double mLongestDuration) {
        this.mLongestDuration = mLongestDuration;
    }

    public void setTotalDistance(double mTotalDistance) {
        this.mTotalDistance = mTotalDistance;
    }

    public void setFiveLeastDuration(double mFiveLeastDuration) {
        this.mFiveLeastDuration = mFiveLeastDuration;
    }

    public void setTenLeastDuration(double mTenLeastDuration) {
        this.mTenLeastDuration = mTenLeastDuration;
    }

    public void setHalfMarathonDuration(double mHalfMarathonDuration) {
        this.mHalfMarathonDuration = mHalfMarathonDuration;
    }

    public void setMarathonDuration(double mMarathonDuration) {
        this.mMarathonDuration = mMarathonDuration;
    }

    public int getTotalTimes() {
        return mTotalTimes;
    }

    public double getTotalDuration() {
        return mTotalDuration;
    }

    public double getFastestPace() {
        return mFastestPace;
    }

    public double getAveragePace() {
        return mAveragePace;
    }

    public double getLongestDistance() {
        return mLongestDistance;
    }

    public double getLongestDuration() {
        return mLongestDuration;
    }

    public double getTotalDistance() {
        return mTotalDistance;
    }

    public double getFiveLeastDuration() {
        return mFiveLeastDuration;
    }

    public double getTenLeastDuration() {
        return mTenLeastDuration;
    }

    public double getHalfMarathonDuration() {
        return mHalfMarathonDuration;
    }

    public double getMarathonDuration() {
        return mMarathonDuration;
    }
}
