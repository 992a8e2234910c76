package cn.eltevia.running.model;

import cn.eltevia.running.common.util.ByteUtil;
import cn.eltevia.running.proto.PBEltevia.PBStepLength;

import com.google.protobuf.InvalidProtocolBufferException;

/**
 * A learned stride: the step length (metres) seen at one cadence (frequency, steps per second),
 * blended over count samples. Stored as PBStepLength. timestamp (seconds) is when the model was
 * first learned; type -1 marks a stride learned from GPS.
 */
public class XMStepLength implements IPbSerialize {
    private double timestamp;
    private double frequency;
    private double steplength;
    private int type;
    private int count;

    public XMStepLength() {
    }

    public XMStepLength(byte[] rawData) {
        initWithData(rawData);
    }

    @Override
    public XMStepLength initWithData(byte[] rawData) {
        try {
            PBStepLength stepLength = PBStepLength.parseFrom(rawData);
            timestamp = stepLength.getTimestamp();
            frequency = stepLength.getFrequency();
            steplength = stepLength.getStepLength();
            type = stepLength.getType();
            count = stepLength.getCount();
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    public byte[] data() {
        PBStepLength.Builder builder = PBStepLength.newBuilder();
        builder.setTimestamp(timestamp);
        builder.setFrequency(frequency);
        builder.setStepLength(steplength);
        builder.setType(type);
        builder.setCount(count);
        return builder.build().toByteArray();
    }

    /**
     * A model's frequency is fixed when it is first learned, and models lie at least the learner's
     * tolerance apart, so each model keeps one key while its stride and count are updated.
     */
    @Override
    public byte[] key() {
        return ByteUtil.doubleToBytes(frequency);
    }

    public double getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(double timestamp) {
        this.timestamp = timestamp;
    }

    public double getFrequency() {
        return frequency;
    }

    public void setFrequency(double frequency) {
        this.frequency = frequency;
    }

    public double getSteplength() {
        return steplength;
    }

    public void setSteplength(double steplength) {
        this.steplength = steplength;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
