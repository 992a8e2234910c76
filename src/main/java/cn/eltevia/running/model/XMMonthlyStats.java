/*
 * Converts one month's statistics between plain fields and PBActivityStats bytes. initWithData
 * copies each message field into its own field and returns this, data() builds the message back
 * from the same fields with the type fixed to monthly, and key() turns startTime into the storage
 * key. Callers read a record, change totals and bests through the setters, and write it back with
 * data(). averagePace maps to the message's averageTime field, and leastTimeOfTenKm maps to
 * leastTimeOfTenKM.
 */
package cn.eltevia.running.model;

import cn.eltevia.running.common.util.ByteUtil;
import cn.eltevia.running.proto.PBEltevia.PBActivityStats;

import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Running totals and bests of one month, stored as PBActivityStats under the month's start time
 * (seconds). Durations are in seconds, distances in metres, the average pace in seconds per km.
 * The least times are cumulative milestone durations (5 km, 10 km, half and full marathon) and the
 * fastest 1 km split; 0 means none recorded yet.
 */
public class XMMonthlyStats implements IPbSerialize {
    /**
     * Also the source of key(), so setting it changes the key the record is written under.
     */
    private double startTime;
    private int runTimes;
    private double totalDuration;
    private double totalDistance;
    private double maxDuration;
    private double maxDistance;
    private double averagePace;
    private double leastTime;
    private double leastTimeOfFiveKM;
    private double leastTimeOfTenKm;
    private double leastTimeOfHalfMarathon;
    private double leastTimeOfFullMarathon;

    /**
     * All fields start at 0, so a new month's record has no bests until a setter fills them.
     */
    public XMMonthlyStats() {
    }

    /**
     * Null or unreadable bytes leave every field at 0.
     */
    public XMMonthlyStats(byte[] rawData) {
        // Without data there is nothing to parse, so the object stays as the no-argument
        // constructor leaves it.
        if (rawData != null) {
            initWithData(rawData);
        }
    }

    @Override
    public XMMonthlyStats initWithData(byte[] rawData) {
        try {
            // Parsing happens before any assignment, so a failed parse throws before a single
            // field changes and the object keeps its previous values.
            PBActivityStats stats = PBActivityStats.parseFrom(rawData);
            startTime = stats.getStartTime();
            runTimes = stats.getRunTimes();
            totalDuration = stats.getTotalDuration();
            totalDistance = stats.getTotalDistance();
            maxDuration = stats.getMaxDuration();
            maxDistance = stats.getMaxDistance();
            // Pace is stored in the message's averageTime field, and data() writes it back there.
            averagePace = stats.getAverageTime();
            leastTime = stats.getLeastTime();
            leastTimeOfFiveKM = stats.getLeastTimeOfFiveKM();
            leastTimeOfTenKm = stats.getLeastTimeOfTenKM();
            leastTimeOfHalfMarathon = stats.getLeastTimeOfHalfMarathon();
            leastTimeOfFullMarathon = stats.getLeastTimeOfFullMarathon();
        } catch (InvalidProtocolBufferException e) {
            // The error is only printed, not thrown, so a failed parse on a new object yields the
            // same zeros as an empty month.
            e.printStackTrace();
        }
        // Returning this lets a caller build and fill in one expression, as in new
        // XMMonthlyStats().initWithData(bytes).
        return this;
    }

    @Override
    public byte[] data() {
        // A new builder is made on each call, so nothing from an earlier serialization carries
        // over.
        PBActivityStats.Builder builder = PBActivityStats.newBuilder();
        // The type is set here on every write and is not read by initWithData, so any record
        // written from this class is marked monthly.
        builder.setType(PBActivityStats.ActivityStatsType.kActivityStatsMonthly);
        builder.setStartTime(startTime);
        builder.setRunTimes(runTimes);
        builder.setTotalDuration(totalDuration);
        builder.setTotalDistance(totalDistance);
        builder.setMaxDuration(maxDuration);
        builder.setMaxDistance(maxDistance);
        builder.setAverageTime(averagePace);
        builder.setLeastTime(leastTime);
        builder.setLeastTimeOfFiveKM(leastTimeOfFiveKM);
        builder.setLeastTimeOfTenKM(leastTimeOfTenKm);
        builder.setLeastTimeOfHalfMarathon(leastTimeOfHalfMarathon);
        builder.setLeastTimeOfFullMarathon(leastTimeOfFullMarathon);
        return builder.build().toByteArray();
    }

    /**
     * The month's start time, so MonthlyStatsDb finds the record from any time in the month.
     */
    @Override
    public byte[] key() {
        // Depends only on startTime; none of the totals or bests affect it, so updating them keeps
        // the same key.
        return ByteUtil.doubleToBytes(startTime);
    }

    public double getStartTime() {
        return startTime;
    }

    public void setStartTime(double startTime) {
        this.startTime = startTime;
    }

    public int getRunTimes() {
        return runTimes;
    }

    public void setRunTimes(int runTimes) {
        this.runTimes = runTimes;
    }

    public double getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(double totalDuration) {
        this.totalDuration = totalDuration;
    }

    public double getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(double totalDistance) {
        this.totalDistance = totalDistance;
    }

    public double getMaxDuration() {
        return maxDuration;
    }

    public void setMaxDuration(double maxDuration) {
        this.maxDuration = maxDuration;
    }

    public double getMaxDistance() {
        return maxDistance;
    }

    public void setMaxDistance(double maxDistance) {
        this.maxDistance = maxDistance;
    }

    public double getAveragePace() {
        return averagePace;
    }

    public void setAveragePace(double averagePace) {
        this.averagePace = averagePace;
    }

    public double getLeastTime() {
        return leastTime;
    }

    public void setLeastTime(double leastTime) {
        this.leastTime = leastTime;
    }

    public double getLeastTimeOfFiveKM() {
        return leastTimeOfFiveKM;
    }

    public void setLeastTimeOfFiveKM(double leastTimeOfFiveKM) {
        this.leastTimeOfFiveKM = leastTimeOfFiveKM;
    }

    public double getLeastTimeOfTenKm() {
        return leastTimeOfTenKm;
    }

    public void setLeastTimeOfTenKm(double leastTimeOfTenKm) {
        this.leastTimeOfTenKm = leastTimeOfTenKm;
    }

    public double getLeastTimeOfHalfMarathon() {
        return leastTimeOfHalfMarathon;
    }

    public void setLeastTimeOfHalfMarathon(double leastTimeOfHalfMarathon) {
        this.leastTimeOfHalfMarathon = leastTimeOfHalfMarathon;
    }

    public double getLeastTimeOfFullMarathon() {
        return leastTimeOfFullMarathon;
    }

    public void setLeastTimeOfFullMarathon(double leastTimeOfFullMarathon) {
        this.leastTimeOfFullMarathon = leastTimeOfFullMarathon;
    }

    @Override
    public String toString() {
        // Leaves out maxDuration and maxDistance, which only the getters and data() expose.
        return " month : " + startTime + " runTimes : " + runTimes + " distance : " + totalDistance
                + " duration : " + totalDuration + " pace : " + averagePace + " leastTime : " + leastTime
                + " 5km : " + leastTimeOfFiveKM + " 10km : " + leastTimeOfTenKm
                + " half : " + leastTimeOfHalfMarathon + " full : " + leastTimeOfFullMarathon;
    }
}
