/*
 * Moves one stretch of a run between three forms: the PBSubActivity message, Java fields and a
 * Parcel. The message constructor and toPBSubActivity map the fields one to one, with step going
 * to stepCounter, and both carry the location list through XMLocation, keeping its order.
 * writeToParcel and the private Parcel constructor do the same for passing the object between
 * Android components. locations starts as an empty list, but setLocations and a Parcel can make it
 * null, which toPBSubActivity and toString allow for.
 */
package cn.eltevia.running.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.eltevia.running.proto.PBEltevia.PBLocation;
import cn.eltevia.running.proto.PBEltevia.PBSubActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * One stretch of a run between a start (or resume) and a pause (or stop). Times are in seconds,
 * distance in metres, velocity in m/s. Backed by PBSubActivity; its stepCounter field holds step.
 */
public class XMSubActivity implements Parcelable {
    private double startTime;
    private double endTime;
    private int step;
    private double calorie;
    private double velocity;
    private double distance;
    private double duration;
    private double runningDuration;
    /**
     * Starts empty, so the message constructor can add to it and an unfilled object serializes
     * with no locations.
     */
    private List<XMLocation> locations = new ArrayList<>();

    /**
     * Every number stays 0 and the track stays empty until the setters fill them.
     */
    public XMSubActivity() {
    }

    /**
     * Reads every field of the message, locations included. A run downloaded from the server
     * (fromNetwork) carries its track here, and SyncManager moves it into the location store; a
     * run recorded on this phone keeps its track in the location store from the start.
     */
    public XMSubActivity(PBSubActivity subActivity, boolean fromNetwork) {
        startTime = subActivity.getStartTime();
        endTime = subActivity.getEndTime();
        step = subActivity.getStepCounter();
        calorie = subActivity.getCalorie();
        velocity = subActivity.getVelocity();
        distance = subActivity.getDistance();
        duration = subActivity.getDuration();
        runningDuration = subActivity.getRunningDuration();
        // Each PBLocation becomes its own XMLocation in message order; an empty list leaves
        // locations empty.
        for (PBLocation location : subActivity.getLocationsList()) {
            locations.add(new XMLocation(location));
        }
    }

    public PBSubActivity toPBSubActivity() {
        PBSubActivity.Builder builder = PBSubActivity.newBuilder();
        builder.setStartTime(startTime);
        builder.setEndTime(endTime);
        builder.setStepCounter(step);
        builder.setCalorie(calorie);
        builder.setVelocity(velocity);
        builder.setDistance(distance);
        builder.setDuration(duration);
        builder.setRunningDuration(runningDuration);
        // Needed because setLocations or the Parcel constructor may leave locations null; a null
        // list adds no locations rather than failing.
        if (locations != null) {
            for (XMLocation location : locations) {
                builder.addLocations(location.toPBLocation());
            }
        }
        // build() returns an immutable message, so later changes to this object do not reach it.
        return builder.build();
    }

    public double getStartTime() {
        return startTime;
    }

    public void setStartTime(double startTime) {
        this.startTime = startTime;
    }

    public double getEndTime() {
        return endTime;
    }

    public void setEndTime(double endTime) {
        this.endTime = endTime;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public double getCalorie() {
        return calorie;
    }

    public void setCalorie(double calorie) {
        this.calorie = calorie;
    }

    public double getVelocity() {
        return velocity;
    }

    public void setVelocity(double velocity) {
        this.velocity = velocity;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public double getRunningDuration() {
        return runningDuration;
    }

    public void setRunningDuration(double runningDuration) {
        this.runningDuration = runningDuration;
    }

    public List<XMLocation> getLocations() {
        // Returns the list itself, not a copy, so a caller that adds to it changes this object.
        return locations;
    }

    public void setLocations(List<XMLocation> locations) {
        // Keeps the given reference, so later changes the caller makes to that list show up here.
        this.locations = locations;
    }

    @Override
    public String toString() {
        // Prints the number of locations rather than the points themselves, and 0 when the list is
        // null.
        return " sub startTime : " + startTime + " endTime : " + endTime + " distance : " + distance
                + " duration : " + duration + " step : " + step + " locations : "
                + (locations == null ? 0 : locations.size());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(startTime);
        dest.writeDouble(endTime);
        dest.writeInt(step);
        dest.writeDouble(calorie);
        dest.writeDouble(velocity);
        dest.writeDouble(distance);
        dest.writeDouble(duration);
        dest.writeDouble(runningDuration);
        // A null list is written as a null marker and comes back as null from
        // createTypedArrayList, not as an empty list.
        dest.writeTypedList(locations);
    }

    private XMSubActivity(Parcel in) {
        startTime = in.readDouble();
        endTime = in.readDouble();
        step = in.readInt();
        calorie = in.readDouble();
        velocity = in.readDouble();
        distance = in.readDouble();
        duration = in.readDouble();
        runningDuration = in.readDouble();
        // Each point is rebuilt by XMLocation.CREATOR in the order writeTypedList wrote them.
        locations = in.createTypedArrayList(XMLocation.CREATOR);
    }

    public static final Creator<XMSubActivity> CREATOR = new Creator<XMSubActivity>() {
        @Override
        public XMSubActivity createFromParcel(Parcel source) {
            return new XMSubActivity(source);
        }

        @Override
        public XMSubActivity[] newArray(int size) {
            return new XMSubActivity[size];
        }
    };
}
