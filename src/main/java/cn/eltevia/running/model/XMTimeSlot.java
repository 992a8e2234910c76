/*
 * Converts one time slot between plain fields and PBTimeSlotStats bytes, keyed by startTime.
 * initWithData copies each message field and returns this, data() builds the message back from the
 * same fields, and key() depends on startTime alone. walkingSteps and runningSteps have no
 * accessors here, so they are carried only from a read to the next write.
 */
package cn.eltevia.running.model;

import cn.eltevia.running.common.util.ByteUtil;
import cn.eltevia.running.proto.PBEltevia.PBTimeSlotStats;

import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Steps and calories counted between two times, in milliseconds. Stored as PBTimeSlotStats under
 * its start time. The times are kept as doubles, so step rates computed from them are not
 * truncated to whole steps per second.
 */
public class XMTimeSlot implements IPbSerialize {
    private double calories;
    private int steps;
    private double startTime;
    private double endTime;
    private long type;
    private int walkingSteps;
    private int runningSteps;

    public XMTimeSlot() {
    }

    public XMTimeSlot(byte[] rawData) {
        initWithData(rawData);
    }

    @Override
    public XMTimeSlot initWithData(byte[] rawData) {
        try {
            // The parse runs before any assignment, so unreadable bytes leave every field as it
            // was, which is all zero on a new object.
            PBTimeSlotStats slot = PBTimeSlotStats.parseFrom(rawData);
            calories = slot.getCalories();
            steps = slot.getSteps();
            startTime = slot.getStartTime();
            endTime = slot.getEndTime();
            type = slot.getType();
            walkingSteps = slot.getWalkingSteps();
            runningSteps = slot.getRunningSteps();
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    public byte[] data() {
        PBTimeSlotStats.Builder builder = PBTimeSlotStats.newBuilder();
        builder.setCalories(calories);
        builder.setSteps(steps);
        builder.setStartTime(startTime);
        builder.setEndTime(endTime);
        builder.setType(type);
        builder.setWalkingSteps(walkingSteps);
        // The walking and running totals are written back as they were read, since nothing in this
        // class changes them.
        builder.setRunningSteps(runningSteps);
        return builder.build().toByteArray();
    }

    @Override
    public byte[] key() {
        // Only startTime goes into the key, so two slots starting at the same millisecond produce
        // the same key even if their end times differ.
        return ByteUtil.doubleToBytes(startTime);
    }

    public double getCalories() {
        return calories;
    }

    public void setCalories(double calories) {
        this.calories = calories;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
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

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }
}
