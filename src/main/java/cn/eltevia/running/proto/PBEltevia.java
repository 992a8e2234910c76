package cn.eltevia.running.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.List;

/**
 * Holds the message types and their read-only views. It has no instance members of its own.
 */
public final class PBEltevia {

    /**
     * Read-only view of a location. Each field has a has method that reports whether it was set,
     * separate from its getter.
     */
    public interface PBLocationOrBuilder extends MessageLiteOrBuilder {
        double getAltitude();

        double getHorizontalAccuracy();

        double getLatitude();

        double getLongitude();

        double getSpeed();

        double getTimestamp();

        double getVerticalAccuracy();

        boolean hasAltitude();

        boolean hasHorizontalAccuracy();

        boolean hasLatitude();

        boolean hasLongitude();

        boolean hasSpeed();

        boolean hasTimestamp();

        boolean hasVerticalAccuracy();
    }

    public interface RunRecordOrBuilder extends MessageLiteOrBuilder {
        double getCalorie();

        double getDistance();

        double getDuration();

        double getEndTime();

        PBLocation getLocations(int index);

        int getLocationsCount();

        List<PBLocation> getLocationsList();

        double getRunningDuration();

        double getStartTime();

        int getStepCounter();

        double getVelocity();

        boolean hasCalorie();

        boolean hasDistance();

        boolean hasDuration();

        boolean hasEndTime();

        boolean hasRunningDuration();

        boolean hasStartTime();

        boolean hasStepCounter();

        boolean hasVelocity();
    }

    public interface DailyStatsOrBuilder extends MessageLiteOrBuilder {
        double getCalories();

        double getEndTime();

        int getRunningSteps();

        double getStartTime();

        int getSteps();

        long getType();

        int getWalkingSteps();

        boolean hasCalories();

        boolean hasEndTime();

        boolean hasRunningSteps();

        boolean hasStartTime();

        boolean hasSteps();

        boolean hasType();

        boolean hasWalkingSteps();
    }

    /**
     * Implemented by PBStepLength. Its getters return 0 for fields whose has method is false.
     */
    public interface PBStepOrBuilder extends MessageLiteOrBuilder {
        int getCount();

        double getFrequency();

        double getStepLength();

        double getTimestamp();

        int getType();

        boolean hasCount();

        boolean hasFrequency();

        boolean hasStepLength();

        boolean hasTimestamp();

        boolean hasType();
    }

    public interface MilestoneOrBuilder extends MessageLiteOrBuilder {
        double getDistance();

        double getDuration();

        PBLocation getLocation();

        int getSteps();

        double getTimestamp();

        boolean hasDistance();

        boolean hasDuration();

        boolean hasLocation();

        boolean hasSteps();

        boolean hasTimestamp();
    }

    public interface PBActivityStatsOrBuilder extends MessageLiteOrBuilder {
        double getAverageTime();

        double getLeastTime();

        double getLeastTimeOfFiveKM();

        double getLeastTimeOfFullMarathon();

        double getLeastTimeOfHalfMarathon();

        double getLeastTimeOfTenKM();

        double getMaxDistance();

        double getMaxDuration();

        int getRunTimes();

        double getStartTime();

        double getTotalDistance();

        double getTotalDuration();

        PBActivityStats.ActivityStatsType getType();

        boolean hasAverageTime();

        boolean hasLeastTime();

        boolean hasLeastTimeOfFiveKM();

        boolean hasLeastTimeOfFullMarathon();

        boolean hasLeastTimeOfHalfMarathon();

        boolean hasLeastTimeOfTenKM();

        boolean hasMaxDistance();

        boolean hasMaxDuration();

        boolean hasRunTimes();

        boolean hasStartTime();

        boolean hasTotalDistance();

        boolean hasTotalDuration();

        boolean hasType();
    }

    public interface BadgeOrBuilder extends MessageLiteOrBuilder {
        ByteString getBadgeDescription();

        ByteString getBadgeGroupName();

        int getBadgeID();

        ByteString getBadgeIcon();

        ByteString getBadgeName();

        boolean hasBadgeDescription();

        boolean hasBadgeGroupName();

        boolean hasBadgeID();

        boolean hasBadgeIcon();

        boolean hasBadgeName();
    }

    /**
     * Immutable once built. Each of the five fields has its own bit in bitField0_: timestamp 1,
     * frequency 2, stepLength 4, type 8 and count 16.
     */
    public static final class PBStepLength extends GeneratedMessageLite implements PBStepOrBuilder {
        public static final int COUNT_FIELD_NUMBER = 5;
        public static final int FREQUENCY_FIELD_NUMBER = 2;
        public static final int STEPLENGTH_FIELD_NUMBER = 3;
        public static final int TIMESTAMP_FIELD_NUMBER = 1;
        public static final int TYPE_FIELD_NUMBER = 4;
        private static final PBStepLength defaultInstance = new PBStepLength(true);
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private int count_;
        private double frequency_;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        private double stepLength_;
        private double timestamp_;
        private int type_;

        static {
            // Gives the default instance explicit zero values for every field while leaving all
            // has-bits clear.
            defaultInstance.initFields();
        }

        /**
         * Used only for the default instance. It skips the builder, so the default has no has-bits
         * set and its values come from initFields in the static block.
         */
        private PBStepLength(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        /**
         * Values and has-bits are filled in by Builder.buildPartial after this constructor
         * returns.
         */
        private PBStepLength(Builder builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        public static PBStepLength getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public final boolean isInitialized() {
            boolean z = false;
            // -1 means not yet checked, 1 means initialized, and 0 means not. This message has no
            // required fields, so the first call always stores and returns true.
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                if (isInitialized == 1) {
                    z = true;
                }
                return z;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public PBStepLength getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public boolean hasTimestamp() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public double getTimestamp() {
            return this.timestamp_;
        }

        @Override
        public boolean hasFrequency() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override
        public double getFrequency() {
            return this.frequency_;
        }

        @Override
        public boolean hasStepLength() {
            return (this.bitField0_ & 4) == 4;
        }

        @Override
        public double getStepLength() {
            return this.stepLength_;
        }

        @Override
        public boolean hasType() {
            return (this.bitField0_ & 8) == 8;
        }

        @Override
        public int getType() {
            return this.type_;
        }

        @Override
        public boolean hasCount() {
            return (this.bitField0_ & 16) == 16;
        }

        @Override
        public int getCount() {
            return this.count_;
        }

        private void initFields() {
            this.timestamp_ = 0.0d;
            this.frequency_ = 0.0d;
            this.stepLength_ = 0.0d;
            this.type_ = 0;
            this.count_ = 0;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // The returned size is ignored. The call fills memoizedSerializedSize before writing,
            // so later size queries reuse the cached value.
            getSerializedSize();
            // Fields are written in field-number order 1 to 5, and only those whose has-bit is
            // set. A field explicitly set to 0 is still written, while an unset one is skipped.
            if ((this.bitField0_ & 1) == 1) {
                output.writeDouble(1, this.timestamp_);
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeDouble(2, this.frequency_);
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeDouble(3, this.stepLength_);
            }
            if ((this.bitField0_ & 8) == 8) {
                output.a(4, this.type_);
            }
            if ((this.bitField0_ & 16) == 16) {
                output.a(5, this.count_);
            }
        }

        @Override
        public int getSerializedSize() {
            // -1 marks the size as not yet computed. The cache is never reset, so it assumes the
            // fields do not change after the size is first asked for.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                // computeDoubleSize counts a one-byte tag for field numbers up to 15 plus eight
                // bytes of value, which is 9 bytes per double. With all three doubles set, they
                // take 27 bytes before the two int fields are added.
                size = 0 + CodedOutputStream.computeDoubleSize(1, this.timestamp_);
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeDoubleSize(2, this.frequency_);
            }
            if ((this.bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeDoubleSize(3, this.stepLength_);
            }
            if ((this.bitField0_ & 8) == 8) {
                size += CodedOutputStream.g(4, this.type_);
            }
            if ((this.bitField0_ & 16) == 16) {
                size += CodedOutputStream.g(5, this.count_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static PBStepLength parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (PBStepLength) ((Builder) newBuilder().mergeFrom(data)).buildParsed();
        }

        public static PBStepLength parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PBStepLength) ((Builder) newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
        }

        public static PBStepLength parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (PBStepLength) ((Builder) newBuilder().mergeFrom(data)).buildParsed();
        }

        public static PBStepLength parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PBStepLength) ((Builder) newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
        }

        public static PBStepLength parseFrom(InputStream input) throws IOException {
            return (PBStepLength) ((Builder) newBuilder().mergeFrom(input)).buildParsed();
        }

        public static PBStepLength parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PBStepLength) ((Builder) newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
        }

        /**
         * Returns null when the stream ends before another length-prefixed message starts. Callers
         * must treat null as end of stream, not as an empty message.
         */
        public static PBStepLength parseDelimitedFrom(InputStream input) throws IOException {
            Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input)) {
                return builder.buildParsed();
            }
            return null;
        }

        /**
         * Same null-on-end-of-stream rule as the overload without a registry.
         */
        public static PBStepLength parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
                return builder.buildParsed();
            }
            return null;
        }

        public static PBStepLength parseFrom(CodedInputStream input) throws IOException {
            return (PBStepLength) ((Builder) newBuilder().mergeFrom(input)).buildParsed();
        }

        public static PBStepLength parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(PBStepLength prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable counterpart of PBStepLength using the same has-bit layout. Setters set the bit,
         * and clear methods drop the bit and reset the value to zero.
         */
        public static final class Builder extends GeneratedMessageLite.Builder implements PBStepOrBuilder {
            private int bitField0_;
            private int count_;
            private double frequency_;
            private double stepLength_;
            private int type_;
            private double timestamp_;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                super.clear();
                this.timestamp_ = 0.0d;
                // Each mask is the complement of one has-bit: -2 is ~1, -3 is ~2, -5 is ~4, -9 is
                // ~8 and -17 is ~16. Only that field's bit is dropped, and the others are kept.
                this.bitField0_ &= -2;
                this.frequency_ = 0.0d;
                this.bitField0_ &= -3;
                this.stepLength_ = 0.0d;
                this.bitField0_ &= -5;
                this.type_ = 0;
                this.bitField0_ &= -9;
                this.count_ = 0;
                this.bitField0_ &= -17;
                return this;
            }

            @Override
            public Builder clone() {
                // The copy goes through buildPartial and mergeFrom, so only fields whose has-bit
                // is set are carried over. Unset fields start at zero in the clone.
                return create().mergeFrom(buildPartial());
            }

            @Override
            public PBStepLength getDefaultInstanceForType() {
                return PBStepLength.getDefaultInstance();
            }

            @Override
            public PBStepLength build() {
                PBStepLength result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            /**
             * Parse methods use this instead of build so that an uninitialized result surfaces as
             * InvalidProtocolBufferException, the type they declare. Since isInitialized is always
             * true here, it does not throw.
             */
            private PBStepLength buildParsed() throws InvalidProtocolBufferException {
                PBStepLength result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
            }

            @Override
            public PBStepLength buildPartial() {
                // The result's has-bits are rebuilt from the builder's bits. Field 1 seeds the
                // mask with 1 or 0, and each later field ORs in its own bit. Values are copied
                // whether or not their bit is set, so an unset field carries the builder's current
                // value, which is 0 unless it was set and cleared.
                int i = 1;
                PBStepLength result = new PBStepLength(this);
                int from_bitField0_ = this.bitField0_;
                if ((from_bitField0_ & 1) != 1) {
                    i = 0;
                }
                result.timestamp_ = this.timestamp_;
                if ((from_bitField0_ & 2) == 2) {
                    i |= 2;
                }
                result.frequency_ = this.frequency_;
                if ((from_bitField0_ & 4) == 4) {
                    i |= 4;
                }
                result.stepLength_ = this.stepLength_;
                if ((from_bitField0_ & 8) == 8) {
                    i |= 8;
                }
                result.type_ = this.type_;
                if ((from_bitField0_ & 16) == 16) {
                    i |= 16;
                }
                result.count_ = this.count_;
                result.bitField0_ = i;
                return result;
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
                // The cast throws ClassCastException if other is a different message type.
                return mergeFrom((PBStepLength) other);
            }

            /**
             * Only fields set on other overwrite this builder. Fields absent from other keep their
             * current values here.
             */
            public Builder mergeFrom(PBStepLength other) {
                // The shared default instance has no has-bits set, so merging it could change
                // nothing and is skipped by identity.
                if (other == PBStepLength.getDefaultInstance()) {
                    return this;
                }
                if (other.hasTimestamp()) {
                    setTimestamp(other.getTimestamp());
                }
                if (other.hasFrequency()) {
                    setFrequency(other.getFrequency());
                }
                if (other.hasStepLength()) {
                    setStepLength(other.getStepLength());
                }
                if (other.hasType()) {
                    setType(other.getType());
                }
                if (other.hasCount()) {
                    setCount(other.getCount());
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                // Reads fields until the end of input or an unknown field that ends the message.
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        // A tag of 0 means the input is exhausted, so the switch breaks out and
                        // the builder is returned with whatever was read.
                        case 0:
                            break;
                        case 9:
                            // The has-bit is set before the value is read. If the read throws, the
                            // builder is left marked as having the field.
                            this.bitField0_ |= 1;
                            this.timestamp_ = input.readDouble();
                            continue;
                        case 17:
                            this.bitField0_ |= 2;
                            this.frequency_ = input.readDouble();
                            continue;
                        case 25:
                            this.bitField0_ |= 4;
                            this.stepLength_ = input.readDouble();
                            continue;
                        case 32:
                            this.bitField0_ |= 8;
                            this.type_ = input.g();
                            continue;
                        case 40:
                            this.bitField0_ |= 16;
                            this.count_ = input.g();
                            continue;
                        default:
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                break;
                            }
                            continue;
                    }
                    return this;
                }
            }

            @Override
            public boolean hasTimestamp() {
                return (this.bitField0_ & 1) == 1;
            }

            @Override
            public double getTimestamp() {
                return this.timestamp_;
            }

            /**
             * Sets the has-bit as well as the value, so a timestamp of 0.0 set here is still
             * serialized.
             */
            public Builder setTimestamp(double value) {
                this.bitField0_ |= 1;
                this.timestamp_ = value;
                return this;
            }

            /**
             * Drops bit 1 and restores the zero value, so the field is no longer serialized.
             */
            public Builder clearTimestamp() {
                this.bitField0_ &= -2;
                this.timestamp_ = 0.0d;
                return this;
            }

            @Override
            public boolean hasFrequency() {
                return (this.bitField0_ & 2) == 2;
            }

            @Override
            public double getFrequency() {
                return this.frequency_;
            }

            public Builder setFrequency(double value) {
                this.bitField0_ |= 2;
                this.frequency_ = value;
                return this;
            }

            public Builder clearFrequency() {
                this.bitField0_ &= -3;
                this.frequency_ = 0.0d;
                return this;
            }

            @Override
            public boolean hasStepLength() {
                return (this.bitField0_ & 4) == 4;
            }

            @Override
            public double getStepLength() {
                return this.stepLength_;
            }

            public Builder setStepLength(double value) {
                this.bitField0_ |= 4;
                this.stepLength_ = value;
                return this;
            }

            public Builder clearStepLength() {
                this.bitField0_ &= -5;
                this.stepLength_ = 0.0d;
                return this;
            }

            @Override
            public boolean hasType() {
                return (this.bitField0_ & 8) == 8;
            }

            @Override
            public int getType() {
                return this.type_;
            }

            public Builder setType(int value) {
                this.bitField0_ |= 8;
                this.type_ = value;
                return this;
            }

            public Builder clearType() {
                this.bitField0_ &= -9;
                this.type_ = 0;
                return this;
            }

            @Override
            public boolean hasCount() {
                return (this.bitField0_ & 16) == 16;
            }

            @Override
            public int getCount() {
                return this.count_;
            }

            public Builder setCount(int value) {
                this.bitField0_ |= 16;
                this.count_ = value;
                return this;
            }

            public Builder clearCount() {
                this.bitField0_ &= -17;
                this.count_ = 0;
                return this;
            }
        }
    }
}
