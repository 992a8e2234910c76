package cn.eltevia.running.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the message types and their read-only views. It has no instance members of its own.
 * Each message has an immutable class, a Builder and one OrBuilder view interface that both of
 * them implement.
 */
public final class PBEltevia {
    /**
     * Read view shared by PBLocation and PBLocation.Builder, so code that only reads coordinates
     * can take either one. Each has method reports a presence bit, and the matching getter returns
     * 0.0 when that bit is clear, because both classes store 0.0 in any unset field.
     */
    public interface PBLocationOrBuilder extends MessageLiteOrBuilder {

        // optional double longitude = 1;
        /**
         * <code>optional double longitude = 1;</code>
         *
         * <pre>
         *经度
         * </pre>
         */
        boolean hasLongitude();
        /**
         * <code>optional double longitude = 1;</code>
         *
         * <pre>
         *经度
         * </pre>
         */
        double getLongitude();

        // optional double latitude = 2;
        /**
         * <code>optional double latitude = 2;</code>
         *
         * <pre>
         *纬度
         * </pre>
         */
        boolean hasLatitude();
        /**
         * <code>optional double latitude = 2;</code>
         *
         * <pre>
         *纬度
         * </pre>
         */
        double getLatitude();

        // optional double horizontalAccuracy = 3;
        /**
         * <code>optional double horizontalAccuracy = 3;</code>
         *
         * <pre>
         *水平精确度
         * </pre>
         */
        boolean hasHorizontalAccuracy();
        /**
         * <code>optional double horizontalAccuracy = 3;</code>
         *
         * <pre>
         *水平精确度
         * </pre>
         */
        double getHorizontalAccuracy();

        // optional double timestamp = 4;
        /**
         * <code>optional double timestamp = 4;</code>
         *
         * <pre>
         *时间戳
         * </pre>
         */
        boolean hasTimestamp();
        /**
         * <code>optional double timestamp = 4;</code>
         *
         * <pre>
         *时间戳
         * </pre>
         */
        double getTimestamp();

        // optional double altitude = 5;
        /**
         * <code>optional double altitude = 5;</code>
         *
         * <pre>
         *海拔高度
         * </pre>
         */
        boolean hasAltitude();
        /**
         * <code>optional double altitude = 5;</code>
         *
         * <pre>
         *海拔高度
         * </pre>
         */
        double getAltitude();

        // optional double verticalAccuracy = 6;
        /**
         * <code>optional double verticalAccuracy = 6;</code>
         *
         * <pre>
         *垂直精确度
         * </pre>
         */
        boolean hasVerticalAccuracy();
        /**
         * <code>optional double verticalAccuracy = 6;</code>
         *
         * <pre>
         *垂直精确度
         * </pre>
         */
        double getVerticalAccuracy();

        // optional double speed = 7;
        /**
         * <code>optional double speed = 7;</code>
         *
         * <pre>
         *速度
         * </pre>
         */
        boolean hasSpeed();
        /**
         * <code>optional double speed = 7;</code>
         *
         * <pre>
         *速度
         * </pre>
         */
        double getSpeed();
    }

    /**
     * Read view of a sub-activity shared by the message and its Builder. A scalar getter returns 0
     * when its has method is false. The repeated locations field has no has method; it is present
     * exactly when getLocationsCount is above zero.
     */
    public interface PBSubActivityOrBuilder extends MessageLiteOrBuilder {

        double getCalorie();

        double getDistance();

        double getDuration();

        double getEndTime();

        /**
         * Both implementations delegate to List.get, so an index outside 0 to getLocationsCount()
         * minus 1 throws IndexOutOfBoundsException.
         */
        PBLocation getLocations(int index);

        int getLocationsCount();

        /**
         * The message returns its stored list, which is empty or unmodifiable, and the Builder
         * returns an unmodifiable view, so a caller cannot add points through the result of
         * either.
         */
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

    /**
     * Read view of one time slot. getType returns a long that is written as int64 field 6, unlike
     * the int type of PBStepLength, so a value outside the int range survives a round trip.
     */
    public interface PBTimeSlotStatsOrBuilder extends MessageLiteOrBuilder {
        double getCalories();

        double getEndTime();

        int getRunningSteps();

        double getStartTime();

        int getSteps();

        /**
         * Returns 0 when hasType is false, and 0 can also be an explicit value, so only hasType
         * tells the two apart.
         */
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
     * Read view of a step-length sample. getType is a plain int32 rather than an enum, so any
     * number read from the wire is kept as it is and none is rejected.
     */
    public interface PBStepLengthOrBuilder extends MessageLiteOrBuilder {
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

    /**
     * In both implementations getLocation returns PBLocation's default instance when no location
     * has been set, and every coordinate of that instance reads 0.0.
     */
    public interface PBMilestoneOrBuilder extends MessageLiteOrBuilder {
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

    /**
     * getType returns kActivityStatsMonthly when the field is absent, because both implementations
     * start type_ at that constant; use hasType to tell an explicit value from the default.
     */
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

    /**
     * The four ByteString fields come back as raw bytes, so the caller chooses how to decode them,
     * and an unset one is ByteString.EMPTY rather than null.
     */
    public interface PBBadgeOrBuilder extends MessageLiteOrBuilder {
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
     * Read view of a whole activity with three repeated children. Both implementations default
     * isValid to true, so getIsValid returns true when hasIsValid is false; the other booleans and
     * numbers default to false or 0.
     */
    public interface PBActivityOrBuilder extends MessageLiteOrBuilder {
        PBBadge getBadge();

        double getCalorie();

        double getDistance();

        double getDuration();

        double getEndTime();

        /**
         * Returns false both when the field is absent and when it was set to false; hasIsRemoved
         * separates the two.
         */
        boolean getIsRemoved();

        boolean getIsValid();

        PBMilestone getMilestones(int i);

        int getMilestonesCount();

        List<PBMilestone> getMilestonesList();

        /**
         * An absent mode reads as kActivityModeNormal, whose wire number is 1.
         */
        PBActivity.ActivityMode getMode();

        double getRunningDuration();

        double getStartTime();

        int getStep();

        PBSubActivity getSubActivity(int i);

        int getSubActivityCount();

        List<PBSubActivity> getSubActivityList();

        int getTarget();

        PBTimeSlotStats getTimeSlots(int i);

        int getTimeSlotsCount();

        List<PBTimeSlotStats> getTimeSlotsList();

        /**
         * When hasType is false this returns kActivityUnknown, whose wire number is 0.
         */
        PBActivity.ActivityType getType();

        double getVelocity();

        /**
         * The stored int is returned as read, and no lookup or range check is made on it.
         */
        int getWeatherCode();

        boolean hasBadge();

        boolean hasCalorie();

        boolean hasDistance();

        boolean hasDuration();

        boolean hasEndTime();

        boolean hasIsRemoved();

        boolean hasIsValid();

        boolean hasMode();

        boolean hasRunningDuration();

        boolean hasStartTime();

        boolean hasStep();

        boolean hasTarget();

        boolean hasType();

        boolean hasVelocity();

        boolean hasWeatherCode();
    }

    /**
     * Immutable message of five optional scalars. Bits 1, 2, 4, 8 and 16 of bitField0_ mark
     * timestamp, frequency, stepLength, type and count as present, which is also the order in
     * which writeTo emits them as field numbers 1 to 5. There is no repeated field, so the message
     * and its Builder use the same bit layout.
     */
    public static final class PBStepLength extends GeneratedMessageLite implements PBStepLengthOrBuilder {
        public static final int COUNT_FIELD_NUMBER = 5;
        public static final int FREQUENCY_FIELD_NUMBER = 2;
        public static final int STEPLENGTH_FIELD_NUMBER = 3;
        public static final int TIMESTAMP_FIELD_NUMBER = 1;
        public static final int TYPE_FIELD_NUMBER = 4;
        /**
         * Created through the no-init constructor, so building it needs no Builder, and filled
         * with zeros by the static block below. mergeFrom compares against this object by
         * identity, so only this instance takes its early return, not an empty message that merely
         * looks equal.
         */
        private static final PBStepLength defaultInstance = new PBStepLength(true);
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private int count_;
        private double frequency_;
        /**
         * Cache for isInitialized: -1 means not yet computed and 1 means initialized; no other
         * value is stored in this class.
         */
        private byte memoizedIsInitialized;
        /**
         * Cache for getSerializedSize, where -1 means not yet computed. The message does not
         * change after buildPartial fills it, so the first computed size stays valid for all later
         * calls.
         */
        private int memoizedSerializedSize;
        private double stepLength_;
        private double timestamp_;
        private int type_;

        static {
            defaultInstance.initFields();
        }

        /**
         * Sets both caches to -1 by hand, because this class declares those fields without
         * initializers and Java would otherwise leave them at 0, which would read as a cached size
         * of zero.
         */
        private PBStepLength(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        /**
         * The library base class receives the builder; the field values are copied afterwards by
         * Builder.buildPartial, which can reach these private fields.
         */
        private PBStepLength(Builder builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        public static PBStepLength getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * This message has no required fields, so the first call stores 1 and every call returns
         * true; the branch that reads a cached value is only a shortcut.
         */
        @Override
        public final boolean isInitialized() {
            boolean z = false;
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

        /**
         * Called only from the static block, so it sets the zero values that the default instance
         * shows. Built messages get their values from the Builder, and Builder.clear resets a
         * builder to the same zeros.
         */
        private void initFields() {
            this.timestamp_ = 0.0d;
            this.frequency_ = 0.0d;
            this.stepLength_ = 0.0d;
            this.type_ = 0;
            this.count_ = 0;
        }

        /**
         * getSerializedSize runs first only to fill the size cache; its result is not used here.
         * Each field is written only if its presence bit is set, so a field set to 0 is still
         * written, while an unset field is left out.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                // Field 1 uses fixed 64-bit encoding: tag byte 9, that is 1 times 8 plus wire type
                // 1, followed by 8 data bytes, 9 bytes in all.
                output.writeDouble(1, this.timestamp_);
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeDouble(2, this.frequency_);
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeDouble(3, this.stepLength_);
            }
            if ((this.bitField0_ & 8) == 8) {
                // int32 values use varint encoding, so a type from 0 to 127 takes one byte after
                // tag 32, while a negative type is sign-extended to 10 bytes.
                output.writeInt32(4, this.type_);
            }
            if ((this.bitField0_ & 16) == 16) {
                output.writeInt32(5, this.count_);
            }
        }

        /**
         * Example: with only timestamp and count 3 set, the size is 9 for the double plus 2 for
         * count (tag 40 and one varint byte), which gives 11, and that value is cached for later
         * calls.
         */
        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                size = 0 + CodedOutputStream.computeDoubleSize(1, this.timestamp_);
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeDoubleSize(2, this.frequency_);
            }
            if ((this.bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeDoubleSize(3, this.stepLength_);
            }
            if ((this.bitField0_ & 8) == 8) {
                size += CodedOutputStream.computeInt32Size(4, this.type_);
            }
            if ((this.bitField0_ & 16) == 16) {
                size += CodedOutputStream.computeInt32Size(5, this.count_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Hands Java serialization replacement to the GeneratedMessageLite implementation, so a
         * serialized message is written through the base class's substitute object.
         */
        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static PBStepLength parseFrom(ByteString data) throws InvalidProtocolBufferException {
            // Fills a new Builder through the library's mergeFrom(ByteString), which reads with
            // this Builder's mergeFrom(CodedInputStream, ExtensionRegistryLite), then freezes it
            // with buildParsed. Builder extends the base Builder without type arguments, so the
            // inherited method is typed as the base class and the casts are needed.
            return (PBStepLength) ((Builder) newBuilder().mergeFrom(data)).buildParsed();
        }

        public static PBStepLength parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PBStepLength) ((Builder) newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
        }

        /**
         * Follows the same path as the ByteString form. An empty array produces a builder with no
         * bits set, so the result has the default instance's content but is a new object, not the
         * default instance itself.
         */
        public static PBStepLength parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (PBStepLength) ((Builder) newBuilder().mergeFrom(data)).buildParsed();
        }

        public static PBStepLength parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PBStepLength) ((Builder) newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
        }

        /**
         * Reads the stream to its end as one message. To read several messages from one stream,
         * use parseDelimitedFrom, which reads a length prefix before each one.
         */
        public static PBStepLength parseFrom(InputStream input) throws IOException {
            return (PBStepLength) ((Builder) newBuilder().mergeFrom(input)).buildParsed();
        }

        public static PBStepLength parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PBStepLength) ((Builder) newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
        }

        public static PBStepLength parseDelimitedFrom(InputStream input) throws IOException {
            // mergeDelimitedFrom returns false when the stream ends before a length prefix, and
            // this method then returns null instead of throwing, so a caller can read in a loop
            // until it gets null.
            Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input)) {
                return builder.buildParsed();
            }
            return null;
        }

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

        /**
         * Each call returns a new, empty Builder with no bits set; builders are never shared
         * between calls.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Copies only the fields whose presence bits are set in prototype. Passing the default
         * instance returns an empty builder through mergeFrom's early return, and a null prototype
         * throws NullPointerException inside mergeFrom.
         */
        public static Builder newBuilder(PBStepLength prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        /**
         * The returned builder is independent: setting fields on it does not change this message,
         * which stays as it was built.
         */
        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable counterpart of PBStepLength with its own copy of each field and the same bit
         * layout. Setters write plain fields without synchronisation, so one builder should be
         * used by one thread at a time.
         */
        public static final class Builder extends GeneratedMessageLite.Builder implements PBStepLengthOrBuilder {
            private int bitField0_;
            private int count_;
            private double frequency_;
            private double stepLength_;
            private int type_;
            private double timestamp_;

            /**
             * The constructor is private, so builders are made only by create, through newBuilder;
             * the hook it calls does nothing for this message.
             */
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * super.clear() runs first, then each field is zeroed and its bit removed: -2, -3, -5,
             * -9 and -17 are the complements of bits 1, 2, 4, 8 and 16, so for example x &= -2
             * clears only bit 1.
             */
            @Override
            public Builder clear() {
                super.clear();
                this.timestamp_ = 0.0d;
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

            /**
             * Copies by freezing the current state with buildPartial and merging it into a new
             * builder, so the copy skips the isInitialized check, and later changes to either
             * builder do not reach the other.
             */
            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public PBStepLength getDefaultInstanceForType() {
                return PBStepLength.getDefaultInstance();
            }

            /**
             * Throws the library's uninitialized-message exception if the message's check fails.
             * That check always passes for this type, so build returns the same result as
             * buildPartial.
             */
            @Override
            public PBStepLength build() {
                PBStepLength result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            /**
             * Used only by the static parse methods. It turns the uninitialized case into
             * InvalidProtocolBufferException, so a parse caller handles one checked exception
             * type.
             */
            private PBStepLength buildParsed() throws InvalidProtocolBufferException {
                PBStepLength result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
            }

            /**
             * Copies every value, whether set or not, and rebuilds the presence bits. i starts at
             * 1 and is zeroed when timestamp is absent, which copies bit 1; the other bits are
             * OR-ed in. Example: builder bits 0b10101 (timestamp, stepLength, count) give the
             * result bits 21.
             */
            @Override
            public PBStepLength buildPartial() {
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

            /**
             * Bridge for the library's untyped API. Passing a message of any other type throws
             * ClassCastException here.
             */
            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
                return mergeFrom((PBStepLength) other);
            }

            /**
             * Overwrites only the fields that other has set and keeps this builder's other fields.
             * The identity test skips the default instance, which has no bits set, and a null
             * other throws NullPointerException at the first has call.
             */
            public Builder mergeFrom(PBStepLength other) {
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

            /**
             * Returns true without checking, because no field is required; build relies on the
             * check of the built message instead.
             */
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
                        case 0:
                            break;
                        // A tag is the field number times 8 plus the wire type: 9 is field 1 with
                        // wire type 1 (64-bit) and 32 is field 4 with wire type 0 (varint). A
                        // known field number sent with another wire type falls to default and is
                        // skipped as unknown.
                        case 9:
                            this.bitField0_ |= 1;
                            // When a field appears more than once, each read overwrites the last,
                            // so the final value on the wire wins.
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
                            this.type_ = input.readInt32();
                            continue;
                        case 40:
                            this.bitField0_ |= 16;
                            this.count_ = input.readInt32();
                            continue;
                        default:
                            // parseUnknownField returns false for an end-group tag, which ends
                            // this message, and otherwise skips the unknown field's bytes so the
                            // loop can read the next tag.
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
             * Even a value equal to the default 0.0 sets the presence bit, so hasTimestamp becomes
             * true and writeTo will emit the field.
             */
            public Builder setTimestamp(double value) {
                this.bitField0_ |= 1;
                this.timestamp_ = value;
                return this;
            }

            /**
             * Removes the bit and restores 0.0, so the field is left out of the next built
             * message's output and its getter matches the default instance again.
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

            /**
             * Any int is stored as given, with no range or enum check; a negative value will be
             * written as a 10-byte varint.
             */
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

            /**
             * The presence bit is set for any value, including 0, so a count of zero is still
             * written when this builder is built and serialized.
             */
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

    /**
     * This is an immutable message for one time slot's calories, steps and times. It is built
     * through Builder and exposed through PBTimeSlotStatsOrBuilder.
     */
    public static final class PBTimeSlotStats extends GeneratedMessageLite implements
                    PBTimeSlotStatsOrBuilder {
        private static final long serialVersionUID = 0L;

        /**
         * The base class receives the builder; Builder.buildPartial copies the field values in
         * after this returns.
         */
        private PBTimeSlotStats(Builder builder) {
            super(builder);
        }

        /**
         * Used only for the default instance. The field initializers of this class still run here,
         * so both caches start at -1.
         */
        private PBTimeSlotStats(boolean noInit) {
        }

        /**
         * final, so its only assignment is the static block at the end of this class, which runs
         * after the other static initializers above it.
         */
        private static final PBTimeSlotStats defaultInstance;

        public static PBTimeSlotStats getDefaultInstance() {
            return defaultInstance;
        }

        public PBTimeSlotStats getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Seven presence bits, 0x01 to 0x40, one per field in declaration order. Field numbers
         * skip 3 (calories 1, steps 2, startTime 4), so from startTime on the bit position no
         * longer matches the field number.
         */
        private int bitField0_;

        public static final int CALORIES_FIELD_NUMBER = 1;
        private double calories_;

        public boolean hasCalories() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public double getCalories() {
            return calories_;
        }

        public static final int STEPS_FIELD_NUMBER = 2;
        private int steps_;

        public boolean hasSteps() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public int getSteps() {
            return steps_;
        }

        public static final int STARTTIME_FIELD_NUMBER = 4;
        private double startTime_;

        public boolean hasStartTime() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        public double getStartTime() {
            return startTime_;
        }

        public static final int ENDTIME_FIELD_NUMBER = 5;
        private double endTime_;

        public boolean hasEndTime() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        public double getEndTime() {
            return endTime_;
        }

        public static final int TYPE_FIELD_NUMBER = 6;
        /**
         * A 64-bit value written as int64 field 6. readInt64 and computeInt64Size keep the whole
         * long, so a value such as 5000000000 survives where an int32 field would not.
         */
        private long type_;

        public boolean hasType() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        public long getType() {
            return type_;
        }

        public static final int WALKINGSTEPS_FIELD_NUMBER = 7;
        private int walkingSteps_;

        public boolean hasWalkingSteps() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        public int getWalkingSteps() {
            return walkingSteps_;
        }

        public static final int RUNNINGSTEPS_FIELD_NUMBER = 8;
        private int runningSteps_;

        public boolean hasRunningSteps() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }

        public int getRunningSteps() {
            return runningSteps_;
        }

        /**
         * Sets the zero values of the default instance only; built messages take theirs from the
         * Builder.
         */
        private void initFields() {
            calories_ = 0D;
            steps_ = 0;
            startTime_ = 0D;
            endTime_ = 0D;
            type_ = 0L;
            walkingSteps_ = 0;
            runningSteps_ = 0;
        }

        private byte memoizedIsInitialized = -1;

        /**
         * Only -1 and 1 are ever stored, so after the first call this returns the cached true.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(
                        com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
            // Fills memoizedSerializedSize before any bytes are written; the returned value is not
            // needed here.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeDouble(1, calories_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeInt32(2, steps_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                // Field 4 has tag 33 (4 times 8 plus wire type 1) and takes 9 bytes: one tag byte
                // and eight data bytes.
                output.writeDouble(4, startTime_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeDouble(5, endTime_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeInt64(6, type_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeInt32(7, walkingSteps_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeInt32(8, runningSteps_);
            }
        }

        private int memoizedSerializedSize = -1;

        /**
         * Adds up only the present fields. Example: calories and steps 100 give 9 for the double
         * plus one tag byte and one varint byte, 11 in all; steps 200 needs two varint bytes,
         * giving 12.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                                .computeDoubleSize(1, calories_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                                .computeInt32Size(2, steps_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += com.google.protobuf.CodedOutputStream
                                .computeDoubleSize(4, startTime_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += com.google.protobuf.CodedOutputStream
                                .computeDoubleSize(5, endTime_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                // computeInt64Size counts a negative long as 10 varint bytes plus the tag, and a
                // small positive one as one or two bytes.
                size += com.google.protobuf.CodedOutputStream
                                .computeInt64Size(6, type_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += com.google.protobuf.CodedOutputStream
                                .computeInt32Size(7, walkingSteps_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += com.google.protobuf.CodedOutputStream
                                .computeInt32Size(8, runningSteps_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * No cast is needed, because this Builder extends the generic base Builder with itself as
         * the builder type, so the inherited mergeFrom returns Builder.
         */
        public static PBTimeSlotStats parseFrom(
                        ByteString data)
                        throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static PBTimeSlotStats parseFrom(
                        ByteString data,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry)
                            .buildParsed();
        }

        public static PBTimeSlotStats parseFrom(byte[] data)
                        throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static PBTimeSlotStats parseFrom(
                        byte[] data,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry)
                            .buildParsed();
        }

        public static PBTimeSlotStats parseFrom(java.io.InputStream input)
                        throws java.io.IOException {
            return newBuilder().mergeFrom(input)
                            .buildParsed();
        }

        public static PBTimeSlotStats parseFrom(
                        java.io.InputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws java.io.IOException {
            return newBuilder().mergeFrom(input, extensionRegistry)
                            .buildParsed();
        }

        /**
         * Reads one length-prefixed message and leaves the stream just after it, so the next call
         * reads the next message; null marks a clean end of the stream.
         */
        public static PBTimeSlotStats parseDelimitedFrom(java.io.InputStream input)
                        throws java.io.IOException {
            Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }

        public static PBTimeSlotStats parseDelimitedFrom(
                        java.io.InputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws java.io.IOException {
            Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }

        public static PBTimeSlotStats parseFrom(
                        CodedInputStream input)
                        throws java.io.IOException {
            return newBuilder().mergeFrom(input).buildParsed();
        }

        public static PBTimeSlotStats parseFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws java.io.IOException {
            return newBuilder().mergeFrom(input, extensionRegistry)
                            .buildParsed();
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Copies the fields set in prototype. The default instance takes mergeFrom's early return
         * and yields an empty builder.
         */
        public static Builder newBuilder(PBTimeSlotStats prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Holds its own copy of the seven fields and presence bits in the same layout as the
         * message, so buildPartial copies each bit to the same position.
         */
        public static final class Builder extends
                        GeneratedMessageLite.Builder<
                                        PBTimeSlotStats, Builder>
                        implements PBTimeSlotStatsOrBuilder {
            /**
             * The init hook is empty, because this message has no nested builders to create.
             */
            private Builder() {
                init();
            }

            private void init() {
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Each ~0x... mask clears one presence bit; for example bitField0_ & ~0x04 removes
             * only startTime's bit. The values return to zero, so the getters match the default
             * instance after this call.
             */
            public Builder clear() {
                super.clear();
                calories_ = 0D;
                bitField0_ = (bitField0_ & ~0x00000001);
                steps_ = 0;
                bitField0_ = (bitField0_ & ~0x00000002);
                startTime_ = 0D;
                bitField0_ = (bitField0_ & ~0x00000004);
                endTime_ = 0D;
                bitField0_ = (bitField0_ & ~0x00000008);
                type_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000010);
                walkingSteps_ = 0;
                bitField0_ = (bitField0_ & ~0x00000020);
                runningSteps_ = 0;
                bitField0_ = (bitField0_ & ~0x00000040);
                return this;
            }

            /**
             * buildPartial and then mergeFrom give an independent copy of all set fields, skipping
             * the initialization check.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public PBTimeSlotStats getDefaultInstanceForType() {
                return PBTimeSlotStats.getDefaultInstance();
            }

            /**
             * Does not throw for this type, since the message's isInitialized returns true; build
             * and buildPartial differ only by that check.
             */
            public PBTimeSlotStats build() {
                PBTimeSlotStats result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(
                                    result);
                }
                return result;
            }

            private PBTimeSlotStats buildParsed()
                            throws InvalidProtocolBufferException {
                PBTimeSlotStats result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(
                                    result).asInvalidProtocolBufferException();
                }
                return result;
            }

            /**
             * Copies each value even when it is absent, and rebuilds the result's bits mask by
             * mask. Since the layouts match, to_bitField0_ ends equal to from_bitField0_, for
             * example 0x05 for calories plus startTime.
             */
            public PBTimeSlotStats buildPartial() {
                PBTimeSlotStats result = new PBTimeSlotStats(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.calories_ = calories_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.steps_ = steps_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.startTime_ = startTime_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.endTime_ = endTime_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.type_ = type_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.walkingSteps_ = walkingSteps_;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.runningSteps_ = runningSteps_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Copies the present fields of other over this builder's values and leaves the others
             * alone; merging steps 10 into a builder holding calories 5 gives both.
             */
            public Builder mergeFrom(PBTimeSlotStats other) {
                if (other == PBTimeSlotStats.getDefaultInstance()) return this;
                if (other.hasCalories()) {
                    setCalories(other.getCalories());
                }
                if (other.hasSteps()) {
                    setSteps(other.getSteps());
                }
                if (other.hasStartTime()) {
                    setStartTime(other.getStartTime());
                }
                if (other.hasEndTime()) {
                    setEndTime(other.getEndTime());
                }
                if (other.hasType()) {
                    setType(other.getType());
                }
                if (other.hasWalkingSteps()) {
                    setWalkingSteps(other.getWalkingSteps());
                }
                if (other.hasRunningSteps()) {
                    setRunningSteps(other.getRunningSteps());
                }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws java.io.IOException {
                // Reads tagged fields until the end tag (0) or an unparseable unknown field.
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                return this;
                            }
                            break;
                        }
                        // Tag 9 is field 1 with wire type 1. The uneven tags 33 and 41 belong to
                        // fields 4 and 5; field number 3 has no case here, so a field 3 on the
                        // wire falls to default and is skipped.
                        case 9: {
                            bitField0_ |= 0x00000001;
                            calories_ = input.readDouble();
                            break;
                        }
                        // Tag 16 is field 2 as a varint; readInt32 also accepts the 10-byte form
                        // that writeInt32 produces for a negative value.
                        case 16: {
                            bitField0_ |= 0x00000002;
                            steps_ = input.readInt32();
                            break;
                        }
                        case 33: {
                            bitField0_ |= 0x00000004;
                            startTime_ = input.readDouble();
                            break;
                        }
                        case 41: {
                            bitField0_ |= 0x00000008;
                            endTime_ = input.readDouble();
                            break;
                        }
                        case 48: {
                            bitField0_ |= 0x00000010;
                            // readInt64 keeps the full 64-bit value that writeInt64 put at field
                            // 6, tag 48.
                            type_ = input.readInt64();
                            break;
                        }
                        case 56: {
                            bitField0_ |= 0x00000020;
                            walkingSteps_ = input.readInt32();
                            break;
                        }
                        case 64: {
                            bitField0_ |= 0x00000040;
                            runningSteps_ = input.readInt32();
                            break;
                        }
                    }
                }
            }

            private int bitField0_;

            private double calories_;

            public boolean hasCalories() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public double getCalories() {
                return calories_;
            }

            /**
             * Even 0.0 sets the presence bit, so the field is written when this builder's message
             * is serialized.
             */
            public Builder setCalories(double value) {
                bitField0_ |= 0x00000001;
                calories_ = value;

                return this;
            }

            /**
             * Clears the bit and resets the value to 0.0, so hasCalories is false again and the
             * field is left out of output.
             */
            public Builder clearCalories() {
                bitField0_ = (bitField0_ & ~0x00000001);
                calories_ = 0D;

                return this;
            }

            private int steps_;

            public boolean hasSteps() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public int getSteps() {
                return steps_;
            }

            public Builder setSteps(int value) {
                bitField0_ |= 0x00000002;
                steps_ = value;

                return this;
            }

            public Builder clearSteps() {
                bitField0_ = (bitField0_ & ~0x00000002);
                steps_ = 0;

                return this;
            }

            private double startTime_;

            public boolean hasStartTime() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            public double getStartTime() {
                return startTime_;
            }

            public Builder setStartTime(double value) {
                bitField0_ |= 0x00000004;
                startTime_ = value;

                return this;
            }

            public Builder clearStartTime() {
                bitField0_ = (bitField0_ & ~0x00000004);
                startTime_ = 0D;

                return this;
            }

            private double endTime_;

            public boolean hasEndTime() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            public double getEndTime() {
                return endTime_;
            }

            public Builder setEndTime(double value) {
                bitField0_ |= 0x00000008;
                endTime_ = value;

                return this;
            }

            public Builder clearEndTime() {
                bitField0_ = (bitField0_ & ~0x00000008);
                endTime_ = 0D;

                return this;
            }

            private long type_;

            public boolean hasType() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            public long getType() {
                return type_;
            }

            /**
             * Accepts any long, negative values included, with no range check.
             */
            public Builder setType(long value) {
                bitField0_ |= 0x00000010;
                type_ = value;

                return this;
            }

            public Builder clearType() {
                bitField0_ = (bitField0_ & ~0x00000010);
                type_ = 0L;

                return this;
            }

            private int walkingSteps_;

            public boolean hasWalkingSteps() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }

            public int getWalkingSteps() {
                return walkingSteps_;
            }

            public Builder setWalkingSteps(int value) {
                bitField0_ |= 0x00000020;
                walkingSteps_ = value;

                return this;
            }

            public Builder clearWalkingSteps() {
                bitField0_ = (bitField0_ & ~0x00000020);
                walkingSteps_ = 0;

                return this;
            }

            private int runningSteps_;

            public boolean hasRunningSteps() {
                return ((bitField0_ & 0x00000040) == 0x00000040);
            }

            public int getRunningSteps() {
                return runningSteps_;
            }

            public Builder setRunningSteps(int value) {
                bitField0_ |= 0x00000040;
                runningSteps_ = value;

                return this;
            }

            public Builder clearRunningSteps() {
                bitField0_ = (bitField0_ & ~0x00000040);
                runningSteps_ = 0;

                return this;
            }

        }

        static {
            // The no-init constructor needs no Builder; initFields then sets the zero defaults on
            // this shared instance.
            defaultInstance = new PBTimeSlotStats(true);
            defaultInstance.initFields();
        }
    }

    /**
     * Immutable message built only through Builder. Each scalar field has a presence
     * bit in bitField0_, and locations is repeated field 10.
     */
    public static final class PBSubActivity extends GeneratedMessageLite implements
            PBSubActivityOrBuilder {
        /**
         * The base class receives the builder; Builder.buildPartial then copies the fields in,
         * including the locations list.
         */
        private PBSubActivity(Builder builder) {
            super(builder);
        }

        /**
         * Used only for the default instance, whose locations_ stays null until initFields sets it
         * to the empty list in the static block.
         */
        private PBSubActivity(boolean noInit) {
        }

        /**
         * final, and assigned once in the static block placed after the Builder class.
         */
        private static final PBSubActivity defaultInstance;

        public static PBSubActivity getDefaultInstance() {
            return defaultInstance;
        }

        public PBSubActivity getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Uses nine bits: 0x01 to 0x40 for the first seven scalars, 0x80 to mean that locations_
         * is this builder's own ArrayList, and 0x100 for runningDuration. The message has only
         * eight bits because a repeated field needs no presence bit, so buildPartial moves
         * runningDuration from 0x100 down to 0x80.
         */
        public static final class Builder extends GeneratedMessageLite.Builder
                implements PBSubActivityOrBuilder {
            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
                return mergeFrom((PBSubActivity) message);
            }

            // Construct using PBSubActivity.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Also drops the points by pointing at the shared empty list and clearing bit 0x80, so
             * the next add copies into a new ArrayList instead of changing the shared one.
             */
            public Builder clear() {
                super.clear();
                startTime_ = 0D;
                bitField0_ = (bitField0_ & ~0x00000001);
                endTime_ = 0D;
                bitField0_ = (bitField0_ & ~0x00000002);
                stepCounter_ = 0;
                bitField0_ = (bitField0_ & ~0x00000004);
                calorie_ = 0D;
                bitField0_ = (bitField0_ & ~0x00000008);
                velocity_ = 0D;
                bitField0_ = (bitField0_ & ~0x00000010);
                distance_ = 0D;
                bitField0_ = (bitField0_ & ~0x00000020);
                duration_ = 0D;
                bitField0_ = (bitField0_ & ~0x00000040);
                locations_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000080);
                runningDuration_ = 0D;
                bitField0_ = (bitField0_ & ~0x00000100);
                return this;
            }

            /**
             * buildPartial freezes the location list and clears bit 0x80, and the clone adopts
             * that same list in mergeFrom, so both builders share it until one of them changes it
             * and copies it first.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public PBSubActivity getDefaultInstanceForType() {
                return PBSubActivity.getDefaultInstance();
            }

            /**
             * The message's isInitialized returns true, so this does not throw for this type.
             */
            public PBSubActivity build() {
                PBSubActivity result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            private PBSubActivity buildParsed()
                    throws InvalidProtocolBufferException {
                PBSubActivity result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(
                            result).asInvalidProtocolBufferException();
                }
                return result;
            }

            /**
             * Example: builder bits 0x1A1 (startTime, distance, list owned, runningDuration)
             * become message bits 0xA1. 0x01 and 0x20 copy to themselves, 0x100 maps to 0x80, and
             * the ownership bit 0x80 is not copied.
             */
            public PBSubActivity buildPartial() {
                PBSubActivity result = new PBSubActivity(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.startTime_ = startTime_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.endTime_ = endTime_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.stepCounter_ = stepCounter_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.calorie_ = calorie_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.velocity_ = velocity_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.distance_ = distance_;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.duration_ = duration_;
                // Reads and changes the live bitField0_, not from_bitField0_: an owned list is
                // wrapped as unmodifiable and the ownership bit cleared, so the message and this
                // builder share the list and the builder copies it before its next change.
                if (((bitField0_ & 0x00000080) == 0x00000080)) {
                    locations_ = Collections.unmodifiableList(locations_);
                    bitField0_ = (bitField0_ & ~0x00000080);
                }
                // When the bit was clear, locations_ is already the empty list or a list adopted
                // from another message, and it is passed on unchanged.
                result.locations_ = locations_;
                if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
                    to_bitField0_ |= 0x00000080;
                }
                result.runningDuration_ = runningDuration_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Scalars present in other overwrite this builder's values, while locations are
             * appended, not replaced: merging a message with 3 points into a builder with 2 gives
             * 5, in that order.
             */
            public Builder mergeFrom(PBSubActivity other) {
                if (other == PBSubActivity.getDefaultInstance()) {
                    return this;
                }
                if (other.hasStartTime()) {
                    setStartTime(other.getStartTime());
                }
                if (other.hasEndTime()) {
                    setEndTime(other.getEndTime());
                }
                if (other.hasStepCounter()) {
                    setStepCounter(other.getStepCounter());
                }
                if (other.hasCalorie()) {
                    setCalorie(other.getCalorie());
                }
                if (other.hasVelocity()) {
                    setVelocity(other.getVelocity());
                }
                if (other.hasDistance()) {
                    setDistance(other.getDistance());
                }
                if (other.hasDuration()) {
                    setDuration(other.getDuration());
                }
                if (!other.locations_.isEmpty()) {
                    // With nothing here to append to, the other message's list is adopted without
                    // copying and the ownership bit is cleared, so a later change copies it first
                    // and the other message's list is never altered.
                    if (locations_.isEmpty()) {
                        locations_ = other.locations_;
                        bitField0_ = (bitField0_ & ~0x00000080);
                    } else {
                        // Otherwise the list is first made an owned ArrayList, because the current
                        // one may be unmodifiable or shared with a built message.
                        ensureLocationsIsMutable();
                        locations_.addAll(other.locations_);
                    }
                }
                if (other.hasRunningDuration()) {
                    setRunningDuration(other.getRunningDuration());
                }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Reads tags until readTag returns 0 or parseUnknownField reports an end-group tag. A
             * repeated scalar tag overwrites its earlier value, while each tag 82 appends one more
             * location, so points keep their order on the wire.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                return this;
                            }
                            break;
                        }
                        // Field numbers here start at 2, so tag 17 (2 times 8 plus 1) is
                        // startTime; fields 1 and 4 have no case and go to default.
                        case 17: {
                            bitField0_ |= 0x00000001;
                            startTime_ = input.readDouble();
                            break;
                        }
                        case 25: {
                            bitField0_ |= 0x00000002;
                            endTime_ = input.readDouble();
                            break;
                        }
                        case 40: {
                            bitField0_ |= 0x00000004;
                            stepCounter_ = input.readInt32();
                            break;
                        }
                        case 49: {
                            bitField0_ |= 0x00000008;
                            calorie_ = input.readDouble();
                            break;
                        }
                        case 57: {
                            bitField0_ |= 0x00000010;
                            velocity_ = input.readDouble();
                            break;
                        }
                        case 65: {
                            bitField0_ |= 0x00000020;
                            distance_ = input.readDouble();
                            break;
                        }
                        case 73: {
                            bitField0_ |= 0x00000040;
                            duration_ = input.readDouble();
                            break;
                        }
                        // Tag 82 is field 10 with wire type 2: readMessage reads a length and
                        // fills a fresh PBLocation builder from exactly that many bytes.
                        // buildPartial skips the initialization check, which PBLocation would pass
                        // anyway.
                        case 82: {
                            PBLocation.Builder subBuilder =
                                    PBLocation.newBuilder();
                            input.readMessage(subBuilder, extensionRegistry);
                            // addLocations makes the list owned if needed and rejects null, which
                            // buildPartial never returns.
                            addLocations(subBuilder.buildPartial());
                            break;
                        }
                        // Tag 89 is field 11; it sets builder bit 0x100, which buildPartial turns
                        // into message bit 0x80.
                        case 89: {
                            bitField0_ |= 0x00000100;
                            runningDuration_ = input.readDouble();
                            break;
                        }
                    }
                }
            }

            private int bitField0_;

            private double startTime_;

            public boolean hasStartTime() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public double getStartTime() {
                return startTime_;
            }

            /**
             * Setting 0.0 still marks the field present, so writeTo emits it as field 2.
             */
            public Builder setStartTime(double value) {
                bitField0_ |= 0x00000001;
                startTime_ = value;
                return this;
            }

            public Builder clearStartTime() {
                bitField0_ = (bitField0_ & ~0x00000001);
                startTime_ = 0D;
                return this;
            }

            private double endTime_;

            public boolean hasEndTime() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public double getEndTime() {
                return endTime_;
            }

            public Builder setEndTime(double value) {
                bitField0_ |= 0x00000002;
                endTime_ = value;
                return this;
            }

            public Builder clearEndTime() {
                bitField0_ = (bitField0_ & ~0x00000002);
                endTime_ = 0D;
                return this;
            }

            private int stepCounter_;

            public boolean hasStepCounter() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            public int getStepCounter() {
                return stepCounter_;
            }

            public Builder setStepCounter(int value) {
                bitField0_ |= 0x00000004;
                stepCounter_ = value;
                return this;
            }

            public Builder clearStepCounter() {
                bitField0_ = (bitField0_ & ~0x00000004);
                stepCounter_ = 0;
                return this;
            }

            private double calorie_;

            public boolean hasCalorie() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            public double getCalorie() {
                return calorie_;
            }

            public Builder setCalorie(double value) {
                bitField0_ |= 0x00000008;
                calorie_ = value;
                return this;
            }

            public Builder clearCalorie() {
                bitField0_ = (bitField0_ & ~0x00000008);
                calorie_ = 0D;
                return this;
            }

            private double velocity_;

            public boolean hasVelocity() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            public double getVelocity() {
                return velocity_;
            }

            public Builder setVelocity(double value) {
                bitField0_ |= 0x00000010;
                velocity_ = value;
                return this;
            }

            public Builder clearVelocity() {
                bitField0_ = (bitField0_ & ~0x00000010);
                velocity_ = 0D;
                return this;
            }

            private double distance_;

            public boolean hasDistance() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }

            public double getDistance() {
                return distance_;
            }

            public Builder setDistance(double value) {
                bitField0_ |= 0x00000020;
                distance_ = value;
                return this;
            }

            public Builder clearDistance() {
                bitField0_ = (bitField0_ & ~0x00000020);
                distance_ = 0D;
                return this;
            }

            private double duration_;

            public boolean hasDuration() {
                return ((bitField0_ & 0x00000040) == 0x00000040);
            }

            public double getDuration() {
                return duration_;
            }

            public Builder setDuration(double value) {
                bitField0_ |= 0x00000040;
                duration_ = value;
                return this;
            }

            public Builder clearDuration() {
                bitField0_ = (bitField0_ & ~0x00000040);
                duration_ = 0D;
                return this;
            }

            private List<PBLocation> locations_ = Collections.emptyList();

            /**
             * Copy-on-write guard. When bit 0x80 is clear, the list may be the shared empty list
             * or another message's unmodifiable list, so it is copied into a new ArrayList once
             * and the bit set; later calls find the bit set and do nothing.
             */
            private void ensureLocationsIsMutable() {
                if (!((bitField0_ & 0x00000080) == 0x00000080)) {
                    locations_ = new ArrayList<PBLocation>(locations_);
                    bitField0_ |= 0x00000080;
                }
            }

            /**
             * Returns a read-only view of the current list object. If a later change makes the
             * builder copy its list, an earlier view keeps showing the old list.
             */
            public List<PBLocation> getLocationsList() {
                return Collections.unmodifiableList(locations_);
            }

            public int getLocationsCount() {
                return locations_.size();
            }

            /**
             * Throws IndexOutOfBoundsException outside 0 to getLocationsCount() minus 1, since it
             * delegates to List.get.
             */
            public PBLocation getLocations(int index) {
                return locations_.get(index);
            }

            /**
             * Replaces one point. The index must be inside the current size, as List.set throws
             * otherwise, and null is rejected before the list is copied.
             */
            public Builder setLocations(
                    int index,
                    PBLocation value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureLocationsIsMutable();
                locations_.set(index, value);
                return this;
            }

            /**
             * Calls build() on the given builder now, so its later changes do not reach this list.
             * A null builderForValue throws NullPointerException after the list has already been
             * made owned.
             */
            public Builder setLocations(
                    int index,
                    PBLocation.Builder builderForValue) {
                ensureLocationsIsMutable();
                locations_.set(index, builderForValue.build());
                return this;
            }

            public Builder addLocations(PBLocation value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureLocationsIsMutable();
                locations_.add(value);
                return this;
            }

            /**
             * Inserts before index and shifts the later points up; an index equal to the current
             * size appends.
             */
            public Builder addLocations(
                    int index,
                    PBLocation value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureLocationsIsMutable();
                locations_.add(index, value);
                return this;
            }

            public Builder addLocations(
                    PBLocation.Builder builderForValue) {
                ensureLocationsIsMutable();
                locations_.add(builderForValue.build());
                return this;
            }

            public Builder addLocations(
                    int index,
                    PBLocation.Builder builderForValue) {
                ensureLocationsIsMutable();
                locations_.add(index, builderForValue.build());
                return this;
            }

            /**
             * Makes the list owned first, then adds every element of values to it through the
             * library helper, so the additions never reach a list shared with a built message.
             */
            public Builder addAllLocations(
                    Iterable<? extends PBLocation> values) {
                ensureLocationsIsMutable();
                GeneratedMessageLite.Builder.addAll(
                        values, locations_);
                return this;
            }

            /**
             * Points at the shared empty list instead of clearing in place, because the current
             * list may be shared with a built message.
             */
            public Builder clearLocations() {
                locations_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000080);
                return this;
            }

            /**
             * Copies the list first if needed, so removing a point from a builder never changes a
             * message built earlier.
             */
            public Builder removeLocations(int index) {
                ensureLocationsIsMutable();
                locations_.remove(index);
                return this;
            }

            private double runningDuration_;

            public boolean hasRunningDuration() {
                return ((bitField0_ & 0x00000100) == 0x00000100);
            }

            public double getRunningDuration() {
                return runningDuration_;
            }

            /**
             * Uses builder bit 0x100; the built message stores the same flag at 0x80.
             */
            public Builder setRunningDuration(double value) {
                bitField0_ |= 0x00000100;
                runningDuration_ = value;
                return this;
            }

            public Builder clearRunningDuration() {
                bitField0_ = (bitField0_ & ~0x00000100);
                runningDuration_ = 0D;
                return this;
            }
        }

        static {
            // initFields sets locations_ to the empty list; without it, the default instance's
            // list getters would throw NullPointerException on a null list.
            defaultInstance = new PBSubActivity(true);
            defaultInstance.initFields();
        }

        /**
         * Eight presence bits: 0x01 to 0x40 for the first seven scalars and 0x80 for
         * runningDuration; locations has no bit.
         */
        private int bitField0_;

        /**
         * Field numbers match the tags read in Builder.mergeFrom and written in
         * writeTo.
         */
        public static final int STARTTIME_FIELD_NUMBER = 2;
        private double startTime_;

        public boolean hasStartTime() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public double getStartTime() {
            return startTime_;
        }

        public static final int ENDTIME_FIELD_NUMBER = 3;
        private double endTime_;

        public boolean hasEndTime() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public double getEndTime() {
            return endTime_;
        }

        public static final int STEPCOUNTER_FIELD_NUMBER = 5;
        private int stepCounter_;

        public boolean hasStepCounter() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        public int getStepCounter() {
            return stepCounter_;
        }

        public static final int CALORIE_FIELD_NUMBER = 6;
        private double calorie_;

        public boolean hasCalorie() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        public double getCalorie() {
            return calorie_;
        }

        public static final int VELOCITY_FIELD_NUMBER = 7;
        private double velocity_;

        public boolean hasVelocity() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        public double getVelocity() {
            return velocity_;
        }

        public static final int DISTANCE_FIELD_NUMBER = 8;
        private double distance_;

        public boolean hasDistance() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        public double getDistance() {
            return distance_;
        }

        public static final int DURATION_FIELD_NUMBER = 9;
        private double duration_;

        public boolean hasDuration() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }

        public double getDuration() {
            return duration_;
        }

        public static final int LOCATIONS_FIELD_NUMBER = 10;
        private List<PBLocation> locations_;

        /**
         * Returns the stored list itself, which is the empty list or an unmodifiable one from
         * buildPartial or another message, so it cannot be changed through the result.
         */
        public List<PBLocation> getLocationsList() {
            return locations_;
        }

        /**
         * The same list typed as the read view; the wildcard lets it be returned without a copy.
         */
        public List<? extends PBLocationOrBuilder>
        getLocationsOrBuilderList() {
            return locations_;
        }

        public int getLocationsCount() {
            return locations_.size();
        }

        public PBLocation getLocations(int index) {
            return locations_.get(index);
        }

        public PBLocationOrBuilder getLocationsOrBuilder(
                int index) {
            return locations_.get(index);
        }

        public static final int RUNNINGDURATION_FIELD_NUMBER = 11;
        private double runningDuration_;

        public boolean hasRunningDuration() {
            // Tests 0x80 here but 0x100 in the Builder, because the message keeps no bit for the
            // repeated locations field.
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }

        public double getRunningDuration() {
            return runningDuration_;
        }

        /**
         * Sets the default instance's values, including the empty list that keeps its list getters
         * from seeing null.
         */
        private void initFields() {
            startTime_ = 0D;
            endTime_ = 0D;
            stepCounter_ = 0;
            calorie_ = 0D;
            velocity_ = 0D;
            distance_ = 0D;
            duration_ = 0D;
            locations_ = Collections.emptyList();
            runningDuration_ = 0D;
        }

        private byte memoizedIsInitialized = -1;

        /**
         * Only -1 and 1 are ever stored, so this returns true; the locations need no check, since
         * PBLocation's check also always passes.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes in field-number order, with the location entries as field 10 just before field
         * 11. getSerializedSize runs first so this message's size, and each nested size it asks
         * for, is cached before output starts.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeDouble(2, startTime_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeDouble(3, endTime_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeInt32(5, stepCounter_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeDouble(6, calorie_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeDouble(7, velocity_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeDouble(8, distance_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeDouble(9, duration_);
            }
            // Each PBLocation is written as tag 82, its length and then its bytes. The loop needs
            // no presence bit, so an empty list writes nothing.
            for (int i = 0; i < locations_.size(); i++) {
                output.writeMessage(10, locations_.get(i));
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.writeDouble(11,
                        runningDuration_);
            }
        }

        private int memoizedSerializedSize = -1;

        /**
         * Example: startTime set plus one location with only longitude gives 9 for field 2 and,
         * for field 10, one tag byte, one length byte and the nested 9 bytes: 20 in all.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeDoubleSize(2, startTime_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeDoubleSize(3, endTime_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeInt32Size(5, stepCounter_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeDoubleSize(6, calorie_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeDoubleSize(7, velocity_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .computeDoubleSize(8, distance_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream
                        .computeDoubleSize(9, duration_);
            }
            for (int i = 0; i < locations_.size(); i++) {
                // computeMessageSize asks each PBLocation for its own cached size, so the size of
                // a nested point is worked out only once.
                size += CodedOutputStream
                        .computeMessageSize(10, locations_.get(i));
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += CodedOutputStream
                        .computeDoubleSize(11, runningDuration_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        public static PBSubActivity parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            // The cast is needed because this Builder extends the base Builder without type
            // arguments, so the inherited mergeFrom(ByteString) is typed as the base class.
            return ((Builder) newBuilder().mergeFrom(data)).buildParsed();
        }

        public static PBSubActivity parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return ((Builder) newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
        }

        public static PBSubActivity parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return ((Builder) newBuilder().mergeFrom(data)).buildParsed();
        }

        public static PBSubActivity parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return ((Builder) newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
        }

        public static PBSubActivity parseFrom(InputStream input) throws IOException {
            return ((Builder) newBuilder().mergeFrom(input)).buildParsed();
        }

        public static PBSubActivity parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return ((Builder) newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
        }

        /**
         * Returns null instead of a message when mergeDelimitedFrom returns false.
         */
        public static PBSubActivity parseDelimitedFrom(InputStream input) throws IOException {
            Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }

        /**
         * Same as the form above, but extensionRegistry is passed down, including to the
         * readMessage call that parses each location.
         */
        public static PBSubActivity parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }

        public static PBSubActivity parseFrom(
                CodedInputStream input)
                throws IOException {
            return ((Builder) newBuilder().mergeFrom(input)).buildParsed();
        }

        public static PBSubActivity parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // No cast is needed, because this mergeFrom overload already returns
            // Builder.
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * The new builder adopts prototype's location list without copying, through mergeFrom, and
         * copies it only when it is first changed.
         */
        public static Builder newBuilder(PBSubActivity prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        /**
         * The returned builder starts with this message's set fields and shares its location list
         * until it changes it.
         */
        public Builder toBuilder() {
            return newBuilder(this);
        }
    }

    /**
     * Protobuf type {@code PBLocation}
     *
     * <pre>
     *GPS轨迹点
     * </pre>
     */
    public static final class PBLocation extends
            GeneratedMessageLite implements
            PBLocationOrBuilder {
        // Use PBLocation.newBuilder() to construct.
        private PBLocation(PBLocation.Builder builder) {
            super(builder);
        }
        /**
         * Used only for the default instance; its fields stay at Java's zero values until the
         * static block calls initFields.
         */
        private PBLocation(boolean noInit) {}

        /**
         * Shared empty location. PBMilestone uses it as the value of an unset location and
         * compares against it by identity in mergeLocation.
         */
        private static final PBLocation defaultInstance;
        public static PBLocation getDefaultInstance() {
            return defaultInstance;
        }

        public PBLocation getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Seven presence bits, 0x01 to 0x40, that follow field numbers 1 to 7 in order, so field n
         * uses bit 1 shifted left by n minus 1.
         */
        private int bitField0_;
        // optional double longitude = 1;
        public static final int LONGITUDE_FIELD_NUMBER = 1;
        private double longitude_;
        /**
         * <code>optional double longitude = 1;</code>
         *
         * <pre>
         *经度
         * </pre>
         */
        public boolean hasLongitude() {
            // A longitude of 0.0 and an absent longitude both read 0.0 from getLongitude; only
            // this bit tells them apart.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * <code>optional double longitude = 1;</code>
         *
         * <pre>
         *经度
         * </pre>
         */
        public double getLongitude() {
            return longitude_;
        }

        // optional double latitude = 2;
        public static final int LATITUDE_FIELD_NUMBER = 2;
        private double latitude_;
        /**
         * <code>optional double latitude = 2;</code>
         *
         * <pre>
         *纬度
         * </pre>
         */
        public boolean hasLatitude() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * <code>optional double latitude = 2;</code>
         *
         * <pre>
         *纬度
         * </pre>
         */
        public double getLatitude() {
            return latitude_;
        }

        // optional double horizontalAccuracy = 3;
        public static final int HORIZONTALACCURACY_FIELD_NUMBER = 3;
        private double horizontalAccuracy_;
        /**
         * <code>optional double horizontalAccuracy = 3;</code>
         *
         * <pre>
         *水平精确度
         * </pre>
         */
        public boolean hasHorizontalAccuracy() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        /**
         * <code>optional double horizontalAccuracy = 3;</code>
         *
         * <pre>
         *水平精确度
         * </pre>
         */
        public double getHorizontalAccuracy() {
            return horizontalAccuracy_;
        }

        // optional double timestamp = 4;
        public static final int TIMESTAMP_FIELD_NUMBER = 4;
        private double timestamp_;
        /**
         * <code>optional double timestamp = 4;</code>
         *
         * <pre>
         *时间戳
         * </pre>
         */
        public boolean hasTimestamp() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        /**
         * <code>optional double timestamp = 4;</code>
         *
         * <pre>
         *时间戳
         * </pre>
         */
        public double getTimestamp() {
            return timestamp_;
        }

        // optional double altitude = 5;
        public static final int ALTITUDE_FIELD_NUMBER = 5;
        private double altitude_;
        /**
         * <code>optional double altitude = 5;</code>
         *
         * <pre>
         *海拔高度
         * </pre>
         */
        public boolean hasAltitude() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        /**
         * <code>optional double altitude = 5;</code>
         *
         * <pre>
         *海拔高度
         * </pre>
         */
        public double getAltitude() {
            return altitude_;
        }

        // optional double verticalAccuracy = 6;
        public static final int VERTICALACCURACY_FIELD_NUMBER = 6;
        private double verticalAccuracy_;
        /**
         * <code>optional double verticalAccuracy = 6;</code>
         *
         * <pre>
         *垂直精确度
         * </pre>
         */
        public boolean hasVerticalAccuracy() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }
        /**
         * <code>optional double verticalAccuracy = 6;</code>
         *
         * <pre>
         *垂直精确度
         * </pre>
         */
        public double getVerticalAccuracy() {
            return verticalAccuracy_;
        }

        // optional double speed = 7;
        public static final int SPEED_FIELD_NUMBER = 7;
        private double speed_;
        /**
         * <code>optional double speed = 7;</code>
         *
         * <pre>
         *速度
         * </pre>
         */
        public boolean hasSpeed() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }
        /**
         * <code>optional double speed = 7;</code>
         *
         * <pre>
         *速度
         * </pre>
         */
        public double getSpeed() {
            return speed_;
        }

        /**
         * Sets the default instance's seven doubles to 0.0; built messages get theirs from
         * Builder.buildPartial.
         */
        private void initFields() {
            longitude_ = 0D;
            latitude_ = 0D;
            horizontalAccuracy_ = 0D;
            timestamp_ = 0D;
            altitude_ = 0D;
            verticalAccuracy_ = 0D;
            speed_ = 0D;
        }
        private byte memoizedIsInitialized = -1;
        /**
         * Only -1 and 1 are ever stored, so this returns true.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Emits only the present fields, so a point with just longitude and latitude takes 18
         * bytes.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeDouble(1, longitude_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeDouble(2, latitude_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeDouble(3, horizontalAccuracy_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeDouble(4, timestamp_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeDouble(5, altitude_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeDouble(6, verticalAccuracy_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeDouble(7, speed_);
            }
        }

        private int memoizedSerializedSize = -1;
        /**
         * Each present field costs exactly 9 bytes, one tag byte (field numbers stay below 16) and
         * eight data bytes, so the size is 9 times the number of set bits, from 0 to 63.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeDoubleSize(1, longitude_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeDoubleSize(2, latitude_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeDoubleSize(3, horizontalAccuracy_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeDoubleSize(4, timestamp_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeDoubleSize(5, altitude_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .computeDoubleSize(6, verticalAccuracy_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream
                        .computeDoubleSize(7, speed_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        public static PBLocation parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            // The Builder extends the generic base with PBLocation.Builder as its type, so the
            // inherited mergeFrom returns that type and buildParsed can be called without a cast.
            return newBuilder().mergeFrom(data).buildParsed();
        }
        public static PBLocation parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }
        public static PBLocation parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }
        public static PBLocation parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }
        public static PBLocation parseFrom(InputStream input)
                throws IOException {
            return newBuilder().mergeFrom(input)
                    .buildParsed();
        }
        public static PBLocation parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }
        public static PBLocation parseDelimitedFrom(InputStream input)
                throws IOException {
            // Returns null when the stream ends before a length prefix; otherwise reads exactly
            // one length-prefixed point and leaves the stream after it.
            Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }
        public static PBLocation parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }
        public static PBLocation parseFrom(
                CodedInputStream input)
                throws IOException {
            return newBuilder().mergeFrom(input).buildParsed();
        }
        public static PBLocation parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder(PBLocation prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        /**
         * The returned builder starts with this point's set fields; changing it leaves this
         * message as it is.
         */
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Protobuf type {@code PBLocation}
         *
         * <pre>
         *GPS轨迹点
         * </pre>
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        PBLocation, PBLocation.Builder>
                implements PBLocationOrBuilder {
            // Construct using PBLocation.newBuilder()
            private Builder() {
                prepareBuilder();
            }

            // No field of this message needs preparing before use.
            private void prepareBuilder() {
            }
            private static PBLocation.Builder create() {
                return new PBLocation.Builder();
            }

            /**
             * Clears all seven bits and zeroes the values. A message built after this has no
             * fields set but is a new object, not the default instance, so mergeFrom's identity
             * test will not skip it.
             */
            @Override
            public PBLocation.Builder clear() {
                super.clear();
                longitude_ = 0D;
                bitField0_ = (bitField0_ & ~0x00000001);
                latitude_ = 0D;
                bitField0_ = (bitField0_ & ~0x00000002);
                horizontalAccuracy_ = 0D;
                bitField0_ = (bitField0_ & ~0x00000004);
                timestamp_ = 0D;
                bitField0_ = (bitField0_ & ~0x00000008);
                altitude_ = 0D;
                bitField0_ = (bitField0_ & ~0x00000010);
                verticalAccuracy_ = 0D;
                bitField0_ = (bitField0_ & ~0x00000020);
                speed_ = 0D;
                bitField0_ = (bitField0_ & ~0x00000040);
                return this;
            }

            /**
             * Freezes the current state and merges it into a new builder, so the two builders are
             * independent afterwards.
             */
            @Override
            public PBLocation.Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public PBLocation getDefaultInstanceForType() {
                return PBLocation.getDefaultInstance();
            }

            /**
             * Does not throw for this type, since PBLocation has no required fields.
             */
            @Override
            public PBLocation build() {
                PBLocation result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            private PBLocation buildParsed()
                    throws InvalidProtocolBufferException {
                PBLocation result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(
                            result).asInvalidProtocolBufferException();
                }
                return result;
            }

            /**
             * Copies all seven values and, since the layouts match, reproduces the builder's bits.
             * Example: bits 0x03 (longitude, latitude) give a message whose hasAltitude is false
             * and getAltitude is 0.0.
             */
            @Override
            public PBLocation buildPartial() {
                PBLocation result = new PBLocation(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.longitude_ = longitude_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.latitude_ = latitude_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.horizontalAccuracy_ = horizontalAccuracy_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.timestamp_ = timestamp_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.altitude_ = altitude_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.verticalAccuracy_ = verticalAccuracy_;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.speed_ = speed_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Each set field of other overwrites this builder's value and unset ones leave it
             * alone, so merging a point holding only speed into one holding longitude and latitude
             * gives all three.
             */
            @Override
            public Builder mergeFrom(PBLocation other) {
                if (other == PBLocation.getDefaultInstance()) return this;
                if (other.hasLongitude()) {
                    setLongitude(other.getLongitude());
                }
                if (other.hasLatitude()) {
                    setLatitude(other.getLatitude());
                }
                if (other.hasHorizontalAccuracy()) {
                    setHorizontalAccuracy(other.getHorizontalAccuracy());
                }
                if (other.hasTimestamp()) {
                    setTimestamp(other.getTimestamp());
                }
                if (other.hasAltitude()) {
                    setAltitude(other.getAltitude());
                }
                if (other.hasVerticalAccuracy()) {
                    setVerticalAccuracy(other.getVerticalAccuracy());
                }
                if (other.hasSpeed()) {
                    setSpeed(other.getSpeed());
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Every field is a double, so the tags 9, 17, 25, 33, 41, 49 and 57 are the field
             * numbers 1 to 7 times 8 plus wire type 1.
             */
            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            // parseUnknownField returns false for an end-group tag, which ends
                            // this point; otherwise it skips the field's bytes and the loop goes
                            // on.
                            if (!parseUnknownField(input, extensionRegistry, tag)) {

                                return this;
                            }
                            break;
                        }
                        case 9: {
                            bitField0_ |= 0x00000001;
                            longitude_ = input.readDouble();
                            break;
                        }
                        case 17: {
                            bitField0_ |= 0x00000002;
                            latitude_ = input.readDouble();
                            break;
                        }
                        case 25: {
                            bitField0_ |= 0x00000004;
                            horizontalAccuracy_ = input.readDouble();
                            break;
                        }
                        case 33: {
                            bitField0_ |= 0x00000008;
                            timestamp_ = input.readDouble();
                            break;
                        }
                        case 41: {
                            bitField0_ |= 0x00000010;
                            altitude_ = input.readDouble();
                            break;
                        }
                        case 49: {
                            bitField0_ |= 0x00000020;
                            verticalAccuracy_ = input.readDouble();
                            break;
                        }
                        case 57: {
                            bitField0_ |= 0x00000040;
                            speed_ = input.readDouble();
                            break;
                        }
                    }
                }
            }

            private int bitField0_;

            // optional double longitude = 1;
            private double longitude_ ;
            /**
             * <code>optional double longitude = 1;</code>
             *
             * <pre>
             *经度
             * </pre>
             */
            public boolean hasLongitude() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            /**
             * <code>optional double longitude = 1;</code>
             *
             * <pre>
             *经度
             * </pre>
             */
            public double getLongitude() {
                return longitude_;
            }
            /**
             * <code>optional double longitude = 1;</code>
             *
             * <pre>
             *经度
             * </pre>
             */
            public PBLocation.Builder setLongitude(double value) {
                // The bit is set even for 0.0, so the value is then written on output.
                bitField0_ |= 0x00000001;
                longitude_ = value;

                return this;
            }
            /**
             * <code>optional double longitude = 1;</code>
             *
             * <pre>
             *经度
             * </pre>
             */
            public PBLocation.Builder clearLongitude() {
                // Resets the value to 0.0 together with the bit, so a later get matches the
                // default instance.
                bitField0_ = (bitField0_ & ~0x00000001);
                longitude_ = 0D;

                return this;
            }

            // optional double latitude = 2;
            private double latitude_ ;
            /**
             * <code>optional double latitude = 2;</code>
             *
             * <pre>
             *纬度
             * </pre>
             */
            public boolean hasLatitude() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }
            /**
             * <code>optional double latitude = 2;</code>
             *
             * <pre>
             *纬度
             * </pre>
             */
            public double getLatitude() {
                return latitude_;
            }
            /**
             * <code>optional double latitude = 2;</code>
             *
             * <pre>
             *纬度
             * </pre>
             */
            public PBLocation.Builder setLatitude(double value) {
                bitField0_ |= 0x00000002;
                latitude_ = value;

                return this;
            }
            /**
             * <code>optional double latitude = 2;</code>
             *
             * <pre>
             *纬度
             * </pre>
             */
            public PBLocation.Builder clearLatitude() {
                bitField0_ = (bitField0_ & ~0x00000002);
                latitude_ = 0D;

                return this;
            }

            // optional double horizontalAccuracy = 3;
            private double horizontalAccuracy_ ;
            /**
             * <code>optional double horizontalAccuracy = 3;</code>
             *
             * <pre>
             *水平精确度
             * </pre>
             */
            public boolean hasHorizontalAccuracy() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }
            /**
             * <code>optional double horizontalAccuracy = 3;</code>
             *
             * <pre>
             *水平精确度
             * </pre>
             */
            public double getHorizontalAccuracy() {
                return horizontalAccuracy_;
            }
            /**
             * <code>optional double horizontalAccuracy = 3;</code>
             *
             * <pre>
             *水平精确度
             * </pre>
             */
            public PBLocation.Builder setHorizontalAccuracy(double value) {
                // No range check is made; a negative value is stored and written as given.
                bitField0_ |= 0x00000004;
                horizontalAccuracy_ = value;

                return this;
            }
            /**
             * <code>optional double horizontalAccuracy = 3;</code>
             *
             * <pre>
             *水平精确度
             * </pre>
             */
            public PBLocation.Builder clearHorizontalAccuracy() {
                bitField0_ = (bitField0_ & ~0x00000004);
                horizontalAccuracy_ = 0D;

                return this;
            }

            // optional double timestamp = 4;
            private double timestamp_ ;
            /**
             * <code>optional double timestamp = 4;</code>
             *
             * <pre>
             *时间戳
             * </pre>
             */
            public boolean hasTimestamp() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }
            /**
             * <code>optional double timestamp = 4;</code>
             *
             * <pre>
             *时间戳
             * </pre>
             */
            public double getTimestamp() {
                return timestamp_;
            }
            /**
             * <code>optional double timestamp = 4;</code>
             *
             * <pre>
             *时间戳
             * </pre>
             */
            public PBLocation.Builder setTimestamp(double value) {
                bitField0_ |= 0x00000008;
                timestamp_ = value;

                return this;
            }
            /**
             * <code>optional double timestamp = 4;</code>
             *
             * <pre>
             *时间戳
             * </pre>
             */
            public PBLocation.Builder clearTimestamp() {
                bitField0_ = (bitField0_ & ~0x00000008);
                timestamp_ = 0D;

                return this;
            }

            // optional double altitude = 5;
            private double altitude_ ;
            /**
             * <code>optional double altitude = 5;</code>
             *
             * <pre>
             *海拔高度
             * </pre>
             */
            public boolean hasAltitude() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }
            /**
             * <code>optional double altitude = 5;</code>
             *
             * <pre>
             *海拔高度
             * </pre>
             */
            public double getAltitude() {
                return altitude_;
            }
            /**
             * <code>optional double altitude = 5;</code>
             *
             * <pre>
             *海拔高度
             * </pre>
             */
            public PBLocation.Builder setAltitude(double value) {
                bitField0_ |= 0x00000010;
                altitude_ = value;

                return this;
            }
            /**
             * <code>optional double altitude = 5;</code>
             *
             * <pre>
             *海拔高度
             * </pre>
             */
            public PBLocation.Builder clearAltitude() {
                bitField0_ = (bitField0_ & ~0x00000010);
                altitude_ = 0D;

                return this;
            }

            // optional double verticalAccuracy = 6;
            private double verticalAccuracy_ ;
            /**
             * <code>optional double verticalAccuracy = 6;</code>
             *
             * <pre>
             *垂直精确度
             * </pre>
             */
            public boolean hasVerticalAccuracy() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }
            /**
             * <code>optional double verticalAccuracy = 6;</code>
             *
             * <pre>
             *垂直精确度
             * </pre>
             */
            public double getVerticalAccuracy() {
                return verticalAccuracy_;
            }
            /**
             * <code>optional double verticalAccuracy = 6;</code>
             *
             * <pre>
             *垂直精确度
             * </pre>
             */
            public PBLocation.Builder setVerticalAccuracy(double value) {
                bitField0_ |= 0x00000020;
                verticalAccuracy_ = value;

                return this;
            }
            /**
             * <code>optional double verticalAccuracy = 6;</code>
             *
             * <pre>
             *垂直精确度
             * </pre>
             */
            public PBLocation.Builder clearVerticalAccuracy() {
                bitField0_ = (bitField0_ & ~0x00000020);
                verticalAccuracy_ = 0D;

                return this;
            }

            // optional double speed = 7;
            private double speed_ ;
            /**
             * <code>optional double speed = 7;</code>
             *
             * <pre>
             *速度
             * </pre>
             */
            public boolean hasSpeed() {
                return ((bitField0_ & 0x00000040) == 0x00000040);
            }
            /**
             * <code>optional double speed = 7;</code>
             *
             * <pre>
             *速度
             * </pre>
             */
            public double getSpeed() {
                return speed_;
            }
            /**
             * <code>optional double speed = 7;</code>
             *
             * <pre>
             *速度
             * </pre>
             */
            public PBLocation.Builder setSpeed(double value) {
                // The value is stored as given, with no unit or range check, and written as field
                // 7.
                bitField0_ |= 0x00000040;
                speed_ = value;

                return this;
            }
            /**
             * <code>optional double speed = 7;</code>
             *
             * <pre>
             *速度
             * </pre>
             */
            public PBLocation.Builder clearSpeed() {
                bitField0_ = (bitField0_ & ~0x00000040);
                speed_ = 0D;

                return this;
            }
        }

        static {
            // PBMilestone's initFields and its Builder's field initializer call
            // getDefaultInstance, and that first call makes Java run this block, so the instance
            // is ready before they use it.
            defaultInstance = new PBLocation(true);
            defaultInstance.initFields();
        }
    }

    /**
     * Immutable badge record with one int32 and four bytes fields. Presence bits are 0x01 for
     * badgeID and 0x02 to 0x10 for the ByteString fields numbered 2 to 5.
     */
    public static final class PBBadge extends
            GeneratedMessageLite implements PBBadgeOrBuilder {
        // Use PBBadge.newBuilder() to construct.
        private PBBadge(Builder builder) {
            super(builder);
        }
        /**
         * Used only for the default instance, which has no builder to copy from.
         */
        private PBBadge(boolean noInit) {}
        
        /**
         * Created here and filled by the static block just below, which sets the four ByteString
         * fields to ByteString.EMPTY; before that they would be null on this instance.
         */
        private static final PBBadge defaultInstance = new PBBadge(true);
        static {
            defaultInstance.initFields();
        }
        public static PBBadge getDefaultInstance() {
            return defaultInstance;
        }
        
        public PBBadge getDefaultInstanceForType() {
            return defaultInstance;
        }
        
        public static final int BADGEID_FIELD_NUMBER = 1;
        private int badgeID_;
        public boolean hasBadgeID() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public int getBadgeID() {
            return badgeID_;
        }
        
        public static final int BADGENAME_FIELD_NUMBER = 2;
        private ByteString badgeName_;
        public boolean hasBadgeName() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * Returns raw bytes for the caller to decode with a charset of its choice. An unset name
         * is ByteString.EMPTY, because builders start and clear to that value.
         */
        public ByteString getBadgeName() {
            return badgeName_;
        }
        
        public static final int BADGEICON_FIELD_NUMBER = 3;
        private ByteString badgeIcon_;
        public boolean hasBadgeIcon() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        public ByteString getBadgeIcon() {
            return badgeIcon_;
        }
        
        public static final int BADGEDESCRIPTION_FIELD_NUMBER = 4;
        private ByteString badgeDescription_;
        public boolean hasBadgeDescription() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        public ByteString getBadgeDescription() {
            return badgeDescription_;
        }
        
        public static final int BADGEGROUPNAME_FIELD_NUMBER = 5;
        private ByteString badgeGroupName_;
        public boolean hasBadgeGroupName() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        public ByteString getBadgeGroupName() {
            return badgeGroupName_;
        }
        
        /**
         * Five presence bits, 0x01 to 0x10, one per field number 1 to 5 in order.
         */
        private int bitField0_;
        
        /**
         * The empty ByteString, not null, is the default for the four bytes fields, so their
         * getters never return null on the default instance.
         */
        private void initFields() {
            badgeID_ = 0;
            badgeName_ = ByteString.EMPTY;
            badgeIcon_ = ByteString.EMPTY;
            badgeDescription_ = ByteString.EMPTY;
            badgeGroupName_ = ByteString.EMPTY;
        }
        private byte memoizedIsInitialized = -1;
        /**
         * Only -1 and 1 are ever stored, so this returns true.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;
            
            memoizedIsInitialized = 1;
            return true;
        }
        
        /**
         * Bytes fields use wire type 2, written as tag, length varint and then the raw bytes; an
         * empty ByteString that is marked present is still written, as a tag plus a zero length.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt32(1, badgeID_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, badgeName_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(3, badgeIcon_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBytes(4, badgeDescription_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeBytes(5, badgeGroupName_);
            }
        }
        
        private int memoizedSerializedSize = -1;
        /**
         * Example: badgeID 7 and a 5-byte name give 2 bytes for field 1 (tag 8, value 7) and 1
         * tag, 1 length and 5 data bytes for field 2, 9 in all.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;
            
            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeInt32Size(1, badgeID_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeBytesSize(2, badgeName_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeBytesSize(3, badgeIcon_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream.computeBytesSize(4, badgeDescription_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream.computeBytesSize(5, badgeGroupName_);
            }
            memoizedSerializedSize = size;
            return size;
        }
        
        private static final long serialVersionUID = 0L;
        @java.lang.Override
        protected java.lang.Object writeReplace()
                throws java.io.ObjectStreamException {
            return super.writeReplace();
        }
        
        public static PBBadge parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            // Reads all of data as one badge through Builder.mergeFrom(CodedInputStream,
            // ExtensionRegistryLite); input that ends in the middle of a field raises
            // InvalidProtocolBufferException.
            return ((Builder)newBuilder().mergeFrom(data)).buildParsed();
        }
        public static PBBadge parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return ((Builder)newBuilder().mergeFrom(data, extensionRegistry))
                    .buildParsed();
        }
        public static PBBadge parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return ((Builder)newBuilder().mergeFrom(data)).buildParsed();
        }
        public static PBBadge parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return ((Builder)newBuilder().mergeFrom(data, extensionRegistry))
                    .buildParsed();
        }
        public static PBBadge parseFrom(InputStream input)
                throws IOException {
            return ((Builder)newBuilder().mergeFrom(input)).buildParsed();
        }
        public static PBBadge parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return ((Builder)newBuilder().mergeFrom(input, extensionRegistry))
                    .buildParsed();
        }
        public static PBBadge parseDelimitedFrom(InputStream input)
                throws IOException {
            // Returns null when the stream ends before a length prefix; otherwise reads one badge
            // and leaves the stream just after it.
            Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }
        public static PBBadge parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }
        public static PBBadge parseFrom(CodedInputStream input)
                throws IOException {
            return ((Builder)newBuilder().mergeFrom(input)).buildParsed();
        }
        public static PBBadge parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }
        
        /**
         * Each call gives a new builder with no bits set and all bytes fields at ByteString.EMPTY.
         */
        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder(PBBadge prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }
        
        /**
         * Starts with the four ByteString fields at ByteString.EMPTY and no bits set, which
         * matches the default instance.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<PBBadge, Builder> implements PBBadgeOrBuilder {
            // Construct using PBBadge.newBuilder()
            private Builder() {
                init();
            }
            
            private void init() {
            }
            
            private static Builder create() {
                return new Builder();
            }
            
            /**
             * Resets the bytes fields to ByteString.EMPTY rather than null, so the getters still
             * return an object after clear.
             */
            public Builder clear() {
                super.clear();
                badgeID_ = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                badgeName_ = ByteString.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000002);
                badgeIcon_ = ByteString.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000004);
                badgeDescription_ = ByteString.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000008);
                badgeGroupName_ = ByteString.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000010);
                return this;
            }
            
            /**
             * ByteString values cannot change, so the clone and this builder can hold the very
             * same objects.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }
            
            public PBBadge getDefaultInstanceForType() {
                return PBBadge.getDefaultInstance();
            }
            
            public PBBadge build() {
                PBBadge result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }
            
            private PBBadge buildParsed()
                    throws InvalidProtocolBufferException {
                PBBadge result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(
                            result).asInvalidProtocolBufferException();
                }
                return result;
            }
            
            /**
             * The layouts match one to one, so the result's bits equal the builder's, for example
             * 0x11 for badgeID plus badgeGroupName.
             */
            public PBBadge buildPartial() {
                PBBadge result = new PBBadge(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.badgeID_ = badgeID_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.badgeName_ = badgeName_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.badgeIcon_ = badgeIcon_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.badgeDescription_ = badgeDescription_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.badgeGroupName_ = badgeGroupName_;
                result.bitField0_ = to_bitField0_;
                return result;
            }
            
            /**
             * The set fields of other replace this builder's values; the ByteString fields are
             * taken by reference, not copied.
             */
            public Builder mergeFrom(PBBadge other) {
                if (other == PBBadge.getDefaultInstance()) return this;
                if (other.hasBadgeID()) {
                    setBadgeID(other.getBadgeID());
                }
                if (other.hasBadgeName()) {
                    setBadgeName(other.getBadgeName());
                }
                if (other.hasBadgeIcon()) {
                    setBadgeIcon(other.getBadgeIcon());
                }
                if (other.hasBadgeDescription()) {
                    setBadgeDescription(other.getBadgeDescription());
                }
                if (other.hasBadgeGroupName()) {
                    setBadgeGroupName(other.getBadgeGroupName());
                }
                return this;
            }
            
            public final boolean isInitialized() {
                return true;
            }
            
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                // Tag 8 is field 1 as a varint; tags 18, 26, 34 and 42 are fields 2 to 5 with wire
                // type 2, each read by readBytes as a length and then that many bytes.
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            // Returns when parseUnknownField reports an end-group tag; any other
                            // unknown field is skipped.
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                return this;
                            }
                            break;
                        }
                        case 8: {
                            bitField0_ |= 0x00000001;
                            badgeID_ = input.readInt32();
                            break;
                        }
                        case 18: {
                            bitField0_ |= 0x00000002;
                            badgeName_ = input.readBytes();
                            break;
                        }
                        case 26: {
                            bitField0_ |= 0x00000004;
                            badgeIcon_ = input.readBytes();
                            break;
                        }
                        case 34: {
                            bitField0_ |= 0x00000008;
                            badgeDescription_ = input.readBytes();
                            break;
                        }
                        case 42: {
                            bitField0_ |= 0x00000010;
                            badgeGroupName_ = input.readBytes();
                            break;
                        }
                    }
                }
            }
            
            private int bitField0_;
            
            private int badgeID_ ;
            public boolean hasBadgeID() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            public int getBadgeID() {
                return badgeID_;
            }
            /**
             * Any int is accepted, and the bit is set even for 0, so the field is then written.
             */
            public Builder setBadgeID(int value) {
                bitField0_ |= 0x00000001;
                badgeID_ = value;
                
                return this;
            }
            public Builder clearBadgeID() {
                bitField0_ = (bitField0_ & ~0x00000001);
                badgeID_ = 0;
                
                return this;
            }
            
            private ByteString badgeName_ = ByteString.EMPTY;
            public boolean hasBadgeName() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }
            public ByteString getBadgeName() {
                return badgeName_;
            }
            /**
             * Rejects null with NullPointerException before touching the bit, so a failed call
             * leaves the builder as it was. ByteString.EMPTY is accepted and marks the field
             * present.
             */
            public Builder setBadgeName(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                badgeName_ = value;
                
                return this;
            }
            /**
             * Takes the default instance's value, which its initFields set to ByteString.EMPTY, so
             * the getter never turns null after clearing.
             */
            public Builder clearBadgeName() {
                bitField0_ = (bitField0_ & ~0x00000002);
                badgeName_ = getDefaultInstance().getBadgeName();
                
                return this;
            }
            
            private ByteString badgeIcon_ = ByteString.EMPTY;
            public boolean hasBadgeIcon() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }
            public ByteString getBadgeIcon() {
                return badgeIcon_;
            }
            /**
             * Null is rejected before anything changes; any other ByteString, empty included, is
             * stored by reference and marked present.
             */
            public Builder setBadgeIcon(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                badgeIcon_ = value;
                
                return this;
            }
            public Builder clearBadgeIcon() {
                bitField0_ = (bitField0_ & ~0x00000004);
                badgeIcon_ = getDefaultInstance().getBadgeIcon();
                
                return this;
            }
            
            private ByteString badgeDescription_ = ByteString.EMPTY;
            public boolean hasBadgeDescription() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }
            public ByteString getBadgeDescription() {
                return badgeDescription_;
            }
            /**
             * Null is rejected before the bit is set; the given bytes are stored without copying.
             */
            public Builder setBadgeDescription(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                badgeDescription_ = value;
                
                return this;
            }
            public Builder clearBadgeDescription() {
                bitField0_ = (bitField0_ & ~0x00000008);
                badgeDescription_ = getDefaultInstance().getBadgeDescription();
                
                return this;
            }
            
            private ByteString badgeGroupName_ = ByteString.EMPTY;
            public boolean hasBadgeGroupName() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }
            public ByteString getBadgeGroupName() {
                return badgeGroupName_;
            }
            /**
             * Null is rejected first; the stored value is written as field 5 with tag 42.
             */
            public Builder setBadgeGroupName(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                badgeGroupName_ = value;
                
                return this;
            }
            public Builder clearBadgeGroupName() {
                bitField0_ = (bitField0_ & ~0x00000010);
                badgeGroupName_ = getDefaultInstance().getBadgeGroupName();
                
                return this;
            }
        }
    }

    /**
     * One kilometre mark of a run: the time it was passed (timestamp, seconds), the distance and
     * duration covered up to it, the steps taken and the location where it was passed. Field
     * numbers: timestamp 1, distance 2, duration 3, steps 4, location 5.
     */
    public static final class PBMilestone extends
            GeneratedMessageLite implements PBMilestoneOrBuilder {
        // Use PBMilestone.newBuilder() to construct.
        private PBMilestone(Builder builder) {
            super(builder);
        }
        /**
         * Used only for the default instance; location_ stays null until initFields sets it.
         */
        private PBMilestone(boolean noInit) {}

        /**
         * final, and assigned once in the static block at the end of this class.
         */
        private static final PBMilestone defaultInstance;
        public static PBMilestone getDefaultInstance() {
            return defaultInstance;
        }

        public PBMilestone getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Five presence bits, 0x01 to 0x10, one per field number 1 to 5 in order.
         */
        private int bitField0_;
        // optional double timestamp = 1;
        public static final int TIMESTAMP_FIELD_NUMBER = 1;
        private double timestamp_;
        public boolean hasTimestamp() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public double getTimestamp() {
            return timestamp_;
        }

        // optional double distance = 2;
        public static final int DISTANCE_FIELD_NUMBER = 2;
        private double distance_;
        public boolean hasDistance() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public double getDistance() {
            return distance_;
        }

        // optional double duration = 3;
        public static final int DURATION_FIELD_NUMBER = 3;
        private double duration_;
        public boolean hasDuration() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        public double getDuration() {
            return duration_;
        }

        // optional int32 steps = 4;
        public static final int STEPS_FIELD_NUMBER = 4;
        private int steps_;
        public boolean hasSteps() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        public int getSteps() {
            return steps_;
        }

        // optional PBLocation location = 5;
        public static final int LOCATION_FIELD_NUMBER = 5;
        /**
         * Set to PBLocation's default instance by initFields and by the Builder's starting value,
         * and replaced only when a location is set or merged.
         */
        private PBLocation location_;
        public boolean hasLocation() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        public PBLocation getLocation() {
            return location_;
        }

        /**
         * Assigning location_ calls PBLocation.getDefaultInstance, which makes PBLocation finish
         * its own initialization first.
         */
        private void initFields() {
            timestamp_ = 0D;
            distance_ = 0D;
            duration_ = 0D;
            steps_ = 0;
            location_ = PBLocation.getDefaultInstance();
        }
        private byte memoizedIsInitialized = -1;
        /**
         * Neither this message nor PBLocation has required fields, so this returns true.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * getSerializedSize runs first, so the nested location's size is also cached before
         * writeMessage writes its length prefix.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeDouble(1, timestamp_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeDouble(2, distance_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeDouble(3, duration_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeInt32(4, steps_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                // Tag 42 (field 5, wire type 2), then the location's length and bytes; an empty
                // location that is marked present still writes 2 bytes.
                output.writeMessage(5, location_);
            }
        }

        private int memoizedSerializedSize = -1;
        /**
         * Example: timestamp, distance and duration plus steps 1000 give 27 for the three doubles
         * and 3 for tag 32 and a two-byte varint, 30 in all.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeDoubleSize(1, timestamp_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeDoubleSize(2, distance_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeDoubleSize(3, duration_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeInt32Size(4, steps_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeMessageSize(5, location_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @java.lang.Override
        protected java.lang.Object writeReplace()
                throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static PBMilestone parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            // The generic Builder returns its own type from mergeFrom, so buildParsed is called
            // without a cast.
            return newBuilder().mergeFrom(data).buildParsed();
        }
        public static PBMilestone parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }
        public static PBMilestone parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }
        public static PBMilestone parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }
        public static PBMilestone parseFrom(InputStream input)
                throws IOException {
            return newBuilder().mergeFrom(input).buildParsed();
        }
        public static PBMilestone parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }
        public static PBMilestone parseDelimitedFrom(InputStream input)
                throws IOException {
            // Returns null at a clean end of the stream; otherwise reads one length-prefixed
            // milestone.
            Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }
        public static PBMilestone parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }
        public static PBMilestone parseFrom(
                CodedInputStream input)
                throws IOException {
            return newBuilder().mergeFrom(input).buildParsed();
        }
        public static PBMilestone parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder(PBMilestone prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Keeps a PBLocation value, not a nested builder, so the location changes only through
         * setLocation, mergeLocation or clearLocation.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        PBMilestone, Builder>
                implements PBMilestoneOrBuilder {
            // Construct using PBMilestone.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }
            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets location_ to PBLocation's default instance, which mergeLocation treats as
             * having nothing to merge into.
             */
            public Builder clear() {
                super.clear();
                timestamp_ = 0D;
                bitField0_ = (bitField0_ & ~0x00000001);
                distance_ = 0D;
                bitField0_ = (bitField0_ & ~0x00000002);
                duration_ = 0D;
                bitField0_ = (bitField0_ & ~0x00000004);
                steps_ = 0;
                bitField0_ = (bitField0_ & ~0x00000008);
                location_ = PBLocation.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000010);
                return this;
            }

            /**
             * The clone holds the same PBLocation object as this builder, which works because a
             * built message does not change.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public PBMilestone getDefaultInstanceForType() {
                return PBMilestone.getDefaultInstance();
            }

            public PBMilestone build() {
                PBMilestone result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            private PBMilestone buildParsed()
                    throws InvalidProtocolBufferException {
                PBMilestone result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(
                        result).asInvalidProtocolBufferException();
                }
                return result;
            }

            /**
             * The bits match one to one, and location_ is passed by reference, since PBLocation
             * messages do not change after they are built.
             */
            public PBMilestone buildPartial() {
                PBMilestone result = new PBMilestone(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.timestamp_ = timestamp_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.distance_ = distance_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.duration_ = duration_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.steps_ = steps_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.location_ = location_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * A set location is merged into this builder's location through mergeLocation instead
             * of replacing it, so merging a location with only speed keeps this builder's
             * longitude and latitude.
             */
            public Builder mergeFrom(PBMilestone other) {
                if (other == PBMilestone.getDefaultInstance()) return this;
                if (other.hasTimestamp()) {
                    setTimestamp(other.getTimestamp());
                }
                if (other.hasDistance()) {
                    setDistance(other.getDistance());
                }
                if (other.hasDuration()) {
                    setDuration(other.getDuration());
                }
                if (other.hasSteps()) {
                    setSteps(other.getSteps());
                }
                if (other.hasLocation()) {
                    mergeLocation(other.getLocation());
                }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Tags 9, 17 and 25 are the doubles of fields 1 to 3, 32 is steps as a varint, and 42
             * is the location as a length-delimited message.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                return this;
                            }
                            break;
                        }
                        case 9: {
                            bitField0_ |= 0x00000001;
                            timestamp_ = input.readDouble();
                            break;
                        }
                        case 17: {
                            bitField0_ |= 0x00000002;
                            distance_ = input.readDouble();
                            break;
                        }
                        case 25: {
                            bitField0_ |= 0x00000004;
                            duration_ = input.readDouble();
                            break;
                        }
                        case 32: {
                            bitField0_ |= 0x00000008;
                            steps_ = input.readInt32();
                            break;
                        }
                        // When the location appears more than once on the wire, or the builder
                        // already has one, the new bytes are merged into a copy of the existing
                        // point, as protobuf does for embedded messages, rather than replacing it.
                        case 42: {
                            PBLocation.Builder subBuilder = PBLocation.newBuilder();
                            if (hasLocation()) {
                                subBuilder.mergeFrom(getLocation());
                            }
                            input.readMessage(subBuilder, extensionRegistry);
                            // setLocation stores the merged point and sets bit 0x10; buildPartial
                            // skips a check that PBLocation would pass anyway.
                            setLocation(subBuilder.buildPartial());
                            break;
                        }
                    }
                }
            }

            private int bitField0_;

            // optional double timestamp = 1;
            private double timestamp_ ;
            public boolean hasTimestamp() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            public double getTimestamp() {
                return timestamp_;
            }
            /**
             * Setting 0.0 still marks the field present, so it is written as field 1.
             */
            public Builder setTimestamp(double value) {
                bitField0_ |= 0x00000001;
                timestamp_ = value;

                return this;
            }
            public Builder clearTimestamp() {
                bitField0_ = (bitField0_ & ~0x00000001);
                timestamp_ = 0D;

                return this;
            }

            // optional double distance = 2;
            private double distance_ ;
            public boolean hasDistance() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }
            public double getDistance() {
                return distance_;
            }
            public Builder setDistance(double value) {
                bitField0_ |= 0x00000002;
                distance_ = value;

                return this;
            }
            public Builder clearDistance() {
                bitField0_ = (bitField0_ & ~0x00000002);
                distance_ = 0D;

                return this;
            }

            // optional double duration = 3;
            private double duration_ ;
            public boolean hasDuration() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }
            public double getDuration() {
                return duration_;
            }
            public Builder setDuration(double value) {
                bitField0_ |= 0x00000004;
                duration_ = value;

                return this;
            }
            public Builder clearDuration() {
                bitField0_ = (bitField0_ & ~0x00000004);
                duration_ = 0D;

                return this;
            }

            // optional int32 steps = 4;
            private int steps_ ;
            public boolean hasSteps() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }
            public int getSteps() {
                return steps_;
            }
            /**
             * Any int is accepted; a negative count is written as a 10-byte varint.
             */
            public Builder setSteps(int value) {
                bitField0_ |= 0x00000008;
                steps_ = value;

                return this;
            }
            public Builder clearSteps() {
                bitField0_ = (bitField0_ & ~0x00000008);
                steps_ = 0;

                return this;
            }

            // optional PBLocation location = 5;
            private PBLocation location_ = PBLocation.getDefaultInstance();
            public boolean hasLocation() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }
            public PBLocation getLocation() {
                return location_;
            }
            /**
             * Replaces the whole location, unlike mergeLocation. Null is rejected first, then the
             * value is stored and the bit set.
             */
            public Builder setLocation(PBLocation value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                location_ = value;

                bitField0_ |= 0x00000010;
                return this;
            }
            /**
             * Calls build() on the given builder now, so later changes to that builder do not
             * reach this milestone.
             */
            public Builder setLocation(
                    PBLocation.Builder builderForValue) {
                location_ = builderForValue.build();

                bitField0_ |= 0x00000010;
                return this;
            }
            /**
             * Merges into the current location only when one is set and it is not the default
             * instance; otherwise the given value is stored as it is. Example: current longitude 1
             * merged with latitude 2 gives both fields.
             */
            public Builder mergeLocation(PBLocation value) {
                if (((bitField0_ & 0x00000010) == 0x00000010) &&
                    location_ != PBLocation.getDefaultInstance()) {
                    location_ =
                    PBLocation.newBuilder(location_).mergeFrom(value).buildPartial();
                } else {
                    location_ = value;
                }

                bitField0_ |= 0x00000010;
                return this;
            }
            /**
             * Restores the shared default point and clears the bit, so getLocation still returns
             * an object while hasLocation is false.
             */
            public Builder clearLocation() {
                location_ = PBLocation.getDefaultInstance();

                bitField0_ = (bitField0_ & ~0x00000010);
                return this;
            }
        }

        static {
            // PBLocation's default instance is ready before initFields uses it, because the
            // getDefaultInstance call there makes PBLocation finish initializing first.
            defaultInstance = new PBMilestone(true);
            defaultInstance.initFields();
        }
    }

    /**
     * Running totals and bests over one period; the app keeps one record per month, keyed by the
     * month's start (seconds). Field numbers: type 1, startTime 2, totalDuration 3, totalDistance 4,
     * maxDuration 5, maxDistance 6, averageTime 7, leastTime 8, leastTimeOfFiveKM 9,
     * leastTimeOfTenKM 10, leastTimeOfHalfMarathon 11, leastTimeOfFullMarathon 12, runTimes 13.
     */
    public static final class PBActivityStats extends
            GeneratedMessageLite implements PBActivityStatsOrBuilder {
        /**
         * Has one constant, kActivityStatsMonthly, with wire number 1. The constructor's first
         * argument is an index that is not stored; getNumber returns the second.
         */
        public enum ActivityStatsType
                implements Internal.EnumLite {
            kActivityStatsMonthly(0, 1);

            public static final int kActivityStatsMonthly_VALUE = 1;

            public final int getNumber() { return value; }

            /**
             * Returns null for any number except 1; the parser uses that to drop an unknown value
             * instead of failing.
             */
            public static ActivityStatsType valueOf(int value) {
                switch (value) {
                    case 1: return kActivityStatsMonthly;
                    default: return null;
                }
            }

            /**
             * Returns the shared converter object created when the enum is initialised.
             */
            public static Internal.EnumLiteMap<ActivityStatsType>
                    internalGetValueMap() {
                return internalValueMap;
            }
            private static Internal.EnumLiteMap<ActivityStatsType>
                    internalValueMap = new ActivityStatsTypeConverter();

            private final int value;

            /**
             * Only the wire number is kept; the index argument is ignored.
             */
            private ActivityStatsType(int index, int value) {
                this.value = value;
            }

        }

        // Use PBActivityStats.newBuilder() to construct.
        private PBActivityStats(Builder builder) {
            super(builder);
        }
        /**
         * Used only for the default instance, which initFields fills in the static block.
         */
        private PBActivityStats(boolean noInit) {}

        private static final PBActivityStats defaultInstance;
        public static PBActivityStats getDefaultInstance() {
            return defaultInstance;
        }

        public PBActivityStats getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Thirteen presence bits, 0x0001 to 0x1000, one per field number 1 to 13 in order.
         */
        private int bitField0_;
        // optional ActivityStatsType type = 1;
        public static final int TYPE_FIELD_NUMBER = 1;
        /**
         * Holds kActivityStatsMonthly even when absent; only hasType shows whether it was set.
         */
        private ActivityStatsType type_;
        public boolean hasType() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public ActivityStatsType getType() {
            return type_;
        }

        // optional double startTime = 2;
        public static final int STARTTIME_FIELD_NUMBER = 2;
        private double startTime_;
        public boolean hasStartTime() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public double getStartTime() {
            return startTime_;
        }

        // optional double totalDuration = 3;
        public static final int TOTALDURATION_FIELD_NUMBER = 3;
        private double totalDuration_;
        public boolean hasTotalDuration() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        public double getTotalDuration() {
            return totalDuration_;
        }

        // optional double totalDistance = 4;
        public static final int TOTALDISTANCE_FIELD_NUMBER = 4;
        private double totalDistance_;
        public boolean hasTotalDistance() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        public double getTotalDistance() {
            return totalDistance_;
        }

        // optional double maxDuration = 5;
        public static final int MAXDURATION_FIELD_NUMBER = 5;
        private double maxDuration_;
        public boolean hasMaxDuration() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        public double getMaxDuration() {
            return maxDuration_;
        }

        // optional double maxDistance = 6;
        public static final int MAXDISTANCE_FIELD_NUMBER = 6;
        private double maxDistance_;
        public boolean hasMaxDistance() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }
        public double getMaxDistance() {
            return maxDistance_;
        }

        // optional double averageTime = 7;
        public static final int AVERAGETIME_FIELD_NUMBER = 7;
        private double averageTime_;
        public boolean hasAverageTime() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }
        public double getAverageTime() {
            return averageTime_;
        }

        // optional double leastTime = 8;
        public static final int LEASTTIME_FIELD_NUMBER = 8;
        private double leastTime_;
        public boolean hasLeastTime() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }
        public double getLeastTime() {
            return leastTime_;
        }

        // optional double leastTimeOfFiveKM = 9;
        public static final int LEASTTIMEOFFIVEKM_FIELD_NUMBER = 9;
        private double leastTimeOfFiveKM_;
        public boolean hasLeastTimeOfFiveKM() {
            return ((bitField0_ & 0x00000100) == 0x00000100);
        }
        public double getLeastTimeOfFiveKM() {
            return leastTimeOfFiveKM_;
        }

        // optional double leastTimeOfTenKM = 10;
        public static final int LEASTTIMEOFTENKM_FIELD_NUMBER = 10;
        private double leastTimeOfTenKM_;
        public boolean hasLeastTimeOfTenKM() {
            return ((bitField0_ & 0x00000200) == 0x00000200);
        }
        public double getLeastTimeOfTenKM() {
            return leastTimeOfTenKM_;
        }

        // optional double leastTimeOfHalfMarathon = 11;
        public static final int LEASTTIMEOFHALFMARATHON_FIELD_NUMBER = 11;
        private double leastTimeOfHalfMarathon_;
        public boolean hasLeastTimeOfHalfMarathon() {
            return ((bitField0_ & 0x00000400) == 0x00000400);
        }
        public double getLeastTimeOfHalfMarathon() {
            return leastTimeOfHalfMarathon_;
        }

        // optional double leastTimeOfFullMarathon = 12;
        public static final int LEASTTIMEOFFULLMARATHON_FIELD_NUMBER = 12;
        private double leastTimeOfFullMarathon_;
        public boolean hasLeastTimeOfFullMarathon() {
            return ((bitField0_ & 0x00000800) == 0x00000800);
        }
        public double getLeastTimeOfFullMarathon() {
            return leastTimeOfFullMarathon_;
        }

        // optional int32 runTimes = 13;
        public static final int RUNTIMES_FIELD_NUMBER = 13;
        private int runTimes_;
        public boolean hasRunTimes() {
            return ((bitField0_ & 0x00001000) == 0x00001000);
        }
        public int getRunTimes() {
            return runTimes_;
        }

        /**
         * Sets the default instance's values: monthly type, zero doubles and zero runTimes.
         */
        private void initFields() {
            type_ = ActivityStatsType.kActivityStatsMonthly;
            startTime_ = 0D;
            totalDuration_ = 0D;
            totalDistance_ = 0D;
            maxDuration_ = 0D;
            maxDistance_ = 0D;
            averageTime_ = 0D;
            leastTime_ = 0D;
            leastTimeOfFiveKM_ = 0D;
            leastTimeOfTenKM_ = 0D;
            leastTimeOfHalfMarathon_ = 0D;
            leastTimeOfFullMarathon_ = 0D;
            runTimes_ = 0;
        }
        private byte memoizedIsInitialized = -1;
        /**
         * Only -1 and 1 are ever stored, so this returns true.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * type is written by its number as an enum varint, 1 for monthly, so field 1 costs two
         * bytes: tag 8 and the value.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeEnum(1, type_.getNumber());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeDouble(2, startTime_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeDouble(3, totalDuration_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeDouble(4, totalDistance_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeDouble(5, maxDuration_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeDouble(6, maxDistance_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeDouble(7, averageTime_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.writeDouble(8, leastTime_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                output.writeDouble(9, leastTimeOfFiveKM_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                output.writeDouble(10, leastTimeOfTenKM_);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                output.writeDouble(11, leastTimeOfHalfMarathon_);
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                output.writeDouble(12, leastTimeOfFullMarathon_);
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                output.writeInt32(13, runTimes_);
            }
        }

        private int memoizedSerializedSize = -1;
        /**
         * Eleven doubles at 9 bytes each add up to 99; with type (2 bytes) and a runTimes below
         * 128 (2 bytes), a record with every field set is 103 bytes.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeEnumSize(1, type_.getNumber());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeDoubleSize(2, startTime_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeDoubleSize(3, totalDuration_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeDoubleSize(4, totalDistance_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeDoubleSize(5, maxDuration_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .computeDoubleSize(6, maxDistance_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream
                        .computeDoubleSize(7, averageTime_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += CodedOutputStream
                        .computeDoubleSize(8, leastTime_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                size += CodedOutputStream
                        .computeDoubleSize(9, leastTimeOfFiveKM_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                size += CodedOutputStream
                        .computeDoubleSize(10, leastTimeOfTenKM_);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                size += CodedOutputStream
                        .computeDoubleSize(11, leastTimeOfHalfMarathon_);
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                size += CodedOutputStream
                        .computeDoubleSize(12, leastTimeOfFullMarathon_);
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                size += CodedOutputStream
                        .computeInt32Size(13, runTimes_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @java.lang.Override
        protected java.lang.Object writeReplace()
                throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static PBActivityStats parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            // The generic Builder returns its own type from mergeFrom, so buildParsed needs no
            // cast.
            return newBuilder().mergeFrom(data).buildParsed();
        }
        public static PBActivityStats parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }
        public static PBActivityStats parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }
        public static PBActivityStats parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data, extensionRegistry)
                    .buildParsed();
        }
        public static PBActivityStats parseFrom(InputStream input)
                throws IOException {
            return newBuilder().mergeFrom(input).buildParsed();
        }
        public static PBActivityStats parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }
        public static PBActivityStats parseDelimitedFrom(InputStream input)
                throws IOException {
            // Returns null at a clean end of the stream; otherwise reads one length-prefixed
            // record.
            Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }
        public static PBActivityStats parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }
        public static PBActivityStats parseFrom(
                CodedInputStream input)
                throws IOException {
            return newBuilder().mergeFrom(input).buildParsed();
        }
        public static PBActivityStats parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder(PBActivityStats prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Holds the thirteen fields with the same bit layout as the message, since there are no
         * repeated fields to track.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        PBActivityStats, Builder>
                implements PBActivityStatsOrBuilder {
            // Construct using PBActivityStats.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }
            private static Builder create() {
                return new Builder();
            }

            /**
             * Restores type to kActivityStatsMonthly, not null, so getType keeps returning a
             * constant after clear.
             */
            public Builder clear() {
                super.clear();
                type_ = ActivityStatsType.kActivityStatsMonthly;
                bitField0_ = (bitField0_ & ~0x00000001);
                startTime_ = 0D;
                bitField0_ = (bitField0_ & ~0x00000002);
                totalDuration_ = 0D;
                bitField0_ = (bitField0_ & ~0x00000004);
                totalDistance_ = 0D;
                bitField0_ = (bitField0_ & ~0x00000008);
                maxDuration_ = 0D;
                bitField0_ = (bitField0_ & ~0x00000010);
                maxDistance_ = 0D;
                bitField0_ = (bitField0_ & ~0x00000020);
                averageTime_ = 0D;
                bitField0_ = (bitField0_ & ~0x00000040);
                leastTime_ = 0D;
                bitField0_ = (bitField0_ & ~0x00000080);
                leastTimeOfFiveKM_ = 0D;
                bitField0_ = (bitField0_ & ~0x00000100);
                leastTimeOfTenKM_ = 0D;
                bitField0_ = (bitField0_ & ~0x00000200);
                leastTimeOfHalfMarathon_ = 0D;
                bitField0_ = (bitField0_ & ~0x00000400);
                leastTimeOfFullMarathon_ = 0D;
                bitField0_ = (bitField0_ & ~0x00000800);
                runTimes_ = 0;
                bitField0_ = (bitField0_ & ~0x00001000);
                return this;
            }

            /**
             * Freezes and re-merges into a new builder, giving an independent copy of all set
             * fields.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public PBActivityStats getDefaultInstanceForType() {
                return PBActivityStats.getDefaultInstance();
            }

            public PBActivityStats build() {
                PBActivityStats result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            private PBActivityStats buildParsed()
                    throws InvalidProtocolBufferException {
                PBActivityStats result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(
                        result).asInvalidProtocolBufferException();
                }
                return result;
            }

            /**
             * The layouts match, so each mask copies to itself; for example 0x1003 marks type,
             * startTime and runTimes.
             */
            public PBActivityStats buildPartial() {
                PBActivityStats result = new PBActivityStats(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.type_ = type_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.startTime_ = startTime_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.totalDuration_ = totalDuration_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.totalDistance_ = totalDistance_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.maxDuration_ = maxDuration_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.maxDistance_ = maxDistance_;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.averageTime_ = averageTime_;
                if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                    to_bitField0_ |= 0x00000080;
                }
                result.leastTime_ = leastTime_;
                if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
                    to_bitField0_ |= 0x00000100;
                }
                result.leastTimeOfFiveKM_ = leastTimeOfFiveKM_;
                if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
                    to_bitField0_ |= 0x00000200;
                }
                result.leastTimeOfTenKM_ = leastTimeOfTenKM_;
                if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
                    to_bitField0_ |= 0x00000400;
                }
                result.leastTimeOfHalfMarathon_ = leastTimeOfHalfMarathon_;
                if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
                    to_bitField0_ |= 0x00000800;
                }
                result.leastTimeOfFullMarathon_ = leastTimeOfFullMarathon_;
                if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
                    to_bitField0_ |= 0x00001000;
                }
                result.runTimes_ = runTimes_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Totals and bests are overwritten, not added or compared: merging a record with
             * totalDistance 5 into one with 10 leaves 5.
             */
            public Builder mergeFrom(PBActivityStats other) {
                if (other == PBActivityStats.getDefaultInstance()) return this;
                if (other.hasType()) {
                    setType(other.getType());
                }
                if (other.hasStartTime()) {
                    setStartTime(other.getStartTime());
                }
                if (other.hasTotalDuration()) {
                    setTotalDuration(other.getTotalDuration());
                }
                if (other.hasTotalDistance()) {
                    setTotalDistance(other.getTotalDistance());
                }
                if (other.hasMaxDuration()) {
                    setMaxDuration(other.getMaxDuration());
                }
                if (other.hasMaxDistance()) {
                    setMaxDistance(other.getMaxDistance());
                }
                if (other.hasAverageTime()) {
                    setAverageTime(other.getAverageTime());
                }
                if (other.hasLeastTime()) {
                    setLeastTime(other.getLeastTime());
                }
                if (other.hasLeastTimeOfFiveKM()) {
                    setLeastTimeOfFiveKM(other.getLeastTimeOfFiveKM());
                }
                if (other.hasLeastTimeOfTenKM()) {
                    setLeastTimeOfTenKM(other.getLeastTimeOfTenKM());
                }
                if (other.hasLeastTimeOfHalfMarathon()) {
                    setLeastTimeOfHalfMarathon(other.getLeastTimeOfHalfMarathon());
                }
                if (other.hasLeastTimeOfFullMarathon()) {
                    setLeastTimeOfFullMarathon(other.getLeastTimeOfFullMarathon());
                }
                if (other.hasRunTimes()) {
                    setRunTimes(other.getRunTimes());
                }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Reads tags until readTag returns 0 or an end-group tag makes parseUnknownField
             * return false.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                return this;
                            }
                            break;
                        }
                        // Reads the varint and keeps it only if valueOf knows the number; an
                        // unknown number such as 2 is used up but leaves the bit and the previous
                        // type unchanged.
                        case 8: {
                            int rawValue = input.readEnum();
                            ActivityStatsType value = ActivityStatsType.valueOf(rawValue);
                            if (value != null) {
                                bitField0_ |= 0x00000001;
                                type_ = value;
                            }
                            break;
                        }
                        // Tags 17 to 97 go up by 8 for the double fields 2 to 12, and 104 is
                        // runTimes, field 13 as a varint.
                        case 17: {
                            bitField0_ |= 0x00000002;
                            startTime_ = input.readDouble();
                            break;
                        }
                        case 25: {
                            bitField0_ |= 0x00000004;
                            totalDuration_ = input.readDouble();
                            break;
                        }
                        case 33: {
                            bitField0_ |= 0x00000008;
                            totalDistance_ = input.readDouble();
                            break;
                        }
                        case 41: {
                            bitField0_ |= 0x00000010;
                            maxDuration_ = input.readDouble();
                            break;
                        }
                        case 49: {
                            bitField0_ |= 0x00000020;
                            maxDistance_ = input.readDouble();
                            break;
                        }
                        case 57: {
                            bitField0_ |= 0x00000040;
                            averageTime_ = input.readDouble();
                            break;
                        }
                        case 65: {
                            bitField0_ |= 0x00000080;
                            leastTime_ = input.readDouble();
                            break;
                        }
                        case 73: {
                            bitField0_ |= 0x00000100;
                            leastTimeOfFiveKM_ = input.readDouble();
                            break;
                        }
                        case 81: {
                            bitField0_ |= 0x00000200;
                            leastTimeOfTenKM_ = input.readDouble();
                            break;
                        }
                        case 89: {
                            bitField0_ |= 0x00000400;
                            leastTimeOfHalfMarathon_ = input.readDouble();
                            break;
                        }
                        case 97: {
                            bitField0_ |= 0x00000800;
                            leastTimeOfFullMarathon_ = input.readDouble();
                            break;
                        }
                        case 104: {
                            bitField0_ |= 0x00001000;
                            runTimes_ = input.readInt32();
                            break;
                        }
                    }
                }
            }

            private int bitField0_;

            // optional ActivityStatsType type = 1;
            private ActivityStatsType type_ = ActivityStatsType.kActivityStatsMonthly;
            public boolean hasType() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            public ActivityStatsType getType() {
                return type_;
            }
            /**
             * Null is rejected, so the builder's type_ is never null.
             */
            public Builder setType(ActivityStatsType value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                type_ = value;

                return this;
            }
            /**
             * Restores the monthly constant and clears the bit, so the field is left out of
             * output.
             */
            public Builder clearType() {
                bitField0_ = (bitField0_ & ~0x00000001);
                type_ = ActivityStatsType.kActivityStatsMonthly;

                return this;
            }

            // optional double startTime = 2;
            private double startTime_ ;
            public boolean hasStartTime() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }
            public double getStartTime() {
                return startTime_;
            }
            /**
             * The value is stored as given, with no unit check, and the bit is set even for 0.0.
             */
            public Builder setStartTime(double value) {
                bitField0_ |= 0x00000002;
                startTime_ = value;

                return this;
            }
            public Builder clearStartTime() {
                bitField0_ = (bitField0_ & ~0x00000002);
                startTime_ = 0D;

                return this;
            }

            // optional double totalDuration = 3;
            private double totalDuration_ ;
            public boolean hasTotalDuration() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }
            public double getTotalDuration() {
                return totalDuration_;
            }
            public Builder setTotalDuration(double value) {
                bitField0_ |= 0x00000004;
                totalDuration_ = value;

                return this;
            }
            public Builder clearTotalDuration() {
                bitField0_ = (bitField0_ & ~0x00000004);
                totalDuration_ = 0D;

                return this;
            }

            // optional double totalDistance = 4;
            private double totalDistance_ ;
            public boolean hasTotalDistance() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }
            public double getTotalDistance() {
                return totalDistance_;
            }
            public Builder setTotalDistance(double value) {
                bitField0_ |= 0x00000008;
                totalDistance_ = value;

                return this;
            }
            public Builder clearTotalDistance() {
                bitField0_ = (bitField0_ & ~0x00000008);
                totalDistance_ = 0D;

                return this;
            }

            // optional double maxDuration = 5;
            private double maxDuration_ ;
            public boolean hasMaxDuration() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }
            public double getMaxDuration() {
                return maxDuration_;
            }
            public Builder setMaxDuration(double value) {
                bitField0_ |= 0x00000010;
                maxDuration_ = value;

                return this;
            }
            public Builder clearMaxDuration() {
                bitField0_ = (bitField0_ & ~0x00000010);
                maxDuration_ = 0D;

                return this;
            }

            // optional double maxDistance = 6;
            private double maxDistance_ ;
            public boolean hasMaxDistance() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }
            public double getMaxDistance() {
                return maxDistance_;
            }
            public Builder setMaxDistance(double value) {
                bitField0_ |= 0x00000020;
                maxDistance_ = value;

                return this;
            }
            public Builder clearMaxDistance() {
                bitField0_ = (bitField0_ & ~0x00000020);
                maxDistance_ = 0D;

                return this;
            }

            // optional double averageTime = 7;
            private double averageTime_ ;
            public boolean hasAverageTime() {
                return ((bitField0_ & 0x00000040) == 0x00000040);
            }
            public double getAverageTime() {
                return averageTime_;
            }
            public Builder setAverageTime(double value) {
                bitField0_ |= 0x00000040;
                averageTime_ = value;

                return this;
            }
            public Builder clearAverageTime() {
                bitField0_ = (bitField0_ & ~0x00000040);
                averageTime_ = 0D;

                return this;
            }

            // optional double leastTime = 8;
            private double leastTime_ ;
            public boolean hasLeastTime() {
                return ((bitField0_ & 0x00000080) == 0x00000080);
            }
            public double getLeastTime() {
                return leastTime_;
            }
            public Builder setLeastTime(double value) {
                bitField0_ |= 0x00000080;
                leastTime_ = value;

                return this;
            }
            public Builder clearLeastTime() {
                bitField0_ = (bitField0_ & ~0x00000080);
                leastTime_ = 0D;

                return this;
            }

            // optional double leastTimeOfFiveKM = 9;
            private double leastTimeOfFiveKM_ ;
            public boolean hasLeastTimeOfFiveKM() {
                return ((bitField0_ & 0x00000100) == 0x00000100);
            }
            public double getLeastTimeOfFiveKM() {
                return leastTimeOfFiveKM_;
            }
            public Builder setLeastTimeOfFiveKM(double value) {
                bitField0_ |= 0x00000100;
                leastTimeOfFiveKM_ = value;

                return this;
            }
            public Builder clearLeastTimeOfFiveKM() {
                bitField0_ = (bitField0_ & ~0x00000100);
                leastTimeOfFiveKM_ = 0D;

                return this;
            }

            // optional double leastTimeOfTenKM = 10;
            private double leastTimeOfTenKM_ ;
            public boolean hasLeastTimeOfTenKM() {
                return ((bitField0_ & 0x00000200) == 0x00000200);
            }
            public double getLeastTimeOfTenKM() {
                return leastTimeOfTenKM_;
            }
            public Builder setLeastTimeOfTenKM(double value) {
                bitField0_ |= 0x00000200;
                leastTimeOfTenKM_ = value;

                return this;
            }
            public Builder clearLeastTimeOfTenKM() {
                bitField0_ = (bitField0_ & ~0x00000200);
                leastTimeOfTenKM_ = 0D;

                return this;
            }

            // optional double leastTimeOfHalfMarathon = 11;
            private double leastTimeOfHalfMarathon_ ;
            public boolean hasLeastTimeOfHalfMarathon() {
                return ((bitField0_ & 0x00000400) == 0x00000400);
            }
            public double getLeastTimeOfHalfMarathon() {
                return leastTimeOfHalfMarathon_;
            }
            public Builder setLeastTimeOfHalfMarathon(double value) {
                bitField0_ |= 0x00000400;
                leastTimeOfHalfMarathon_ = value;

                return this;
            }
            public Builder clearLeastTimeOfHalfMarathon() {
                bitField0_ = (bitField0_ & ~0x00000400);
                leastTimeOfHalfMarathon_ = 0D;

                return this;
            }

            // optional double leastTimeOfFullMarathon = 12;
            private double leastTimeOfFullMarathon_ ;
            public boolean hasLeastTimeOfFullMarathon() {
                return ((bitField0_ & 0x00000800) == 0x00000800);
            }
            public double getLeastTimeOfFullMarathon() {
                return leastTimeOfFullMarathon_;
            }
            public Builder setLeastTimeOfFullMarathon(double value) {
                bitField0_ |= 0x00000800;
                leastTimeOfFullMarathon_ = value;

                return this;
            }
            public Builder clearLeastTimeOfFullMarathon() {
                bitField0_ = (bitField0_ & ~0x00000800);
                leastTimeOfFullMarathon_ = 0D;

                return this;
            }

            // optional int32 runTimes = 13;
            private int runTimes_ ;
            public boolean hasRunTimes() {
                return ((bitField0_ & 0x00001000) == 0x00001000);
            }
            public int getRunTimes() {
                return runTimes_;
            }
            /**
             * Any int is accepted; a negative value is written as a 10-byte varint.
             */
            public Builder setRunTimes(int value) {
                bitField0_ |= 0x00001000;
                runTimes_ = value;

                return this;
            }
            public Builder clearRunTimes() {
                bitField0_ = (bitField0_ & ~0x00001000);
                runTimes_ = 0;

                return this;
            }
        }

        static {
            // initFields sets the monthly type on the shared instance, so its getType does not
            // return null.
            defaultInstance = new PBActivityStats(true);
            defaultInstance.initFields();
        }
    }

    /**
     * Whole-activity message with fifteen presence bits for its scalar, enum and badge fields,
     * plus three repeated lists: subActivity (field 7), timeSlots (25) and milestones (28). The
     * Builder numbers its bits differently because it adds three list-ownership bits, and
     * Builder.buildPartial translates between the two layouts.
     */
    public static final class PBActivity extends GeneratedMessageLite implements PBActivityOrBuilder {
        /**
         * Field numbers run from 2 to 33 with gaps; those of 16 and above take two-byte tags, for
         * example field 17 has tag 136.
         */
        public static final int BADGE_FIELD_NUMBER = 33;
        public static final int CALORIE_FIELD_NUMBER = 12;
        public static final int DISTANCE_FIELD_NUMBER = 8;
        public static final int DURATION_FIELD_NUMBER = 23;
        public static final int ENDTIME_FIELD_NUMBER = 3;
        public static final int ISREMOVED_FIELD_NUMBER = 17;
        public static final int ISVALID_FIELD_NUMBER = 29;
        public static final int MILESTONES_FIELD_NUMBER = 28;
        public static final int MODE_FIELD_NUMBER = 31;
        public static final int RUNNINGDURATION_FIELD_NUMBER = 30;
        public static final int STARTTIME_FIELD_NUMBER = 2;
        public static final int STEP_FIELD_NUMBER = 11;
        public static final int SUBACTIVITY_FIELD_NUMBER = 7;
        public static final int TARGET_FIELD_NUMBER = 32;
        public static final int TIMESLOTS_FIELD_NUMBER = 25;
        public static final int TYPE_FIELD_NUMBER = 4;
        public static final int VELOCITY_FIELD_NUMBER = 10;
        public static final int WEATHERCODE_FIELD_NUMBER = 27;
        private static final long serialVersionUID = 0L;
        /**
         * Built before the static block below; the instance initializers of the two caches run
         * during this constructor call.
         */
        private static final PBActivity defaultInstance = new PBActivity(true);
        /**
         * Holds PBBadge's default instance when no badge has been set.
         */
        private PBBadge badge_;
        /**
         * Message layout: 0x1 startTime, 0x2 endTime, 0x4 type, 0x8 distance, 0x10 velocity, 0x20
         * step, 0x40 calorie, 0x80 isRemoved, 0x100 duration, 0x200 weatherCode, 0x400 isValid,
         * 0x800 runningDuration, 0x1000 mode, 0x2000 target, 0x4000 badge.
         */
        private int bitField0_;
        private double calorie_;
        private double distance_;
        private double duration_;
        private double endTime_;
        private boolean isRemoved_;
        private boolean isValid_;
        /**
         * On a built message each list is empty or unmodifiable, set by initFields or by
         * Builder.buildPartial.
         */
        private List<PBMilestone> milestones_;
        private ActivityMode mode_;
        private double runningDuration_;
        private double startTime_;
        private int step_;
        private List<PBSubActivity> subActivity_;
        private int target_;
        private List<PBTimeSlotStats> timeSlots_;
        private ActivityType type_;
        private double velocity_;
        private int weatherCode_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            defaultInstance.initFields();
        }

        private PBActivity(Builder builder) {
            super(builder);
        }

        /**
         * Used only for the default instance; its lists stay null until initFields runs in the
         * static block above.
         */
        private PBActivity(boolean z) {
        }

        public static PBActivity getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public PBActivity getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public boolean hasStartTime() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public double getStartTime() {
            return this.startTime_;
        }

        @Override
        public boolean hasEndTime() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override
        public double getEndTime() {
            return this.endTime_;
        }

        @Override
        public boolean hasType() {
            return (this.bitField0_ & 4) == 4;
        }

        @Override
        public ActivityType getType() {
            return this.type_;
        }

        /**
         * Returns the stored list without copying; it is empty or unmodifiable.
         */
        @Override
        public List<PBSubActivity> getSubActivityList() {
            return this.subActivity_;
        }

        public List<? extends PBSubActivityOrBuilder> getSubActivityOrBuilderList() {
            return this.subActivity_;
        }

        @Override
        public int getSubActivityCount() {
            return this.subActivity_.size();
        }

        /**
         * Throws IndexOutOfBoundsException outside 0 to getSubActivityCount() minus 1.
         */
        @Override
        public PBSubActivity getSubActivity(int i) {
            return this.subActivity_.get(i);
        }

        public PBSubActivityOrBuilder getSubActivityOrBuilder(int i) {
            return this.subActivity_.get(i);
        }

        @Override
        public boolean hasDistance() {
            return (this.bitField0_ & 8) == 8;
        }

        @Override
        public double getDistance() {
            return this.distance_;
        }

        @Override
        public boolean hasVelocity() {
            return (this.bitField0_ & 16) == 16;
        }

        @Override
        public double getVelocity() {
            return this.velocity_;
        }

        @Override
        public boolean hasStep() {
            return (this.bitField0_ & 32) == 32;
        }

        @Override
        public int getStep() {
            return this.step_;
        }

        @Override
        public boolean hasCalorie() {
            return (this.bitField0_ & 64) == 64;
        }

        @Override
        public double getCalorie() {
            return this.calorie_;
        }

        @Override
        public boolean hasIsRemoved() {
            return (this.bitField0_ & 128) == 128;
        }

        @Override
        public boolean getIsRemoved() {
            return this.isRemoved_;
        }

        @Override
        public boolean hasDuration() {
            return (this.bitField0_ & 256) == 256;
        }

        @Override
        public double getDuration() {
            return this.duration_;
        }

        @Override
        public List<PBTimeSlotStats> getTimeSlotsList() {
            return this.timeSlots_;
        }

        public List<? extends PBTimeSlotStatsOrBuilder> getTimeSlotsOrBuilderList() {
            return this.timeSlots_;
        }

        @Override
        public int getTimeSlotsCount() {
            return this.timeSlots_.size();
        }

        @Override
        public PBTimeSlotStats getTimeSlots(int i) {
            return this.timeSlots_.get(i);
        }

        public PBTimeSlotStatsOrBuilder getTimeSlotsOrBuilder(int i) {
            return this.timeSlots_.get(i);
        }

        @Override
        public boolean hasWeatherCode() {
            return (this.bitField0_ & 512) == 512;
        }

        @Override
        public int getWeatherCode() {
            return this.weatherCode_;
        }

        @Override
        public List<PBMilestone> getMilestonesList() {
            return this.milestones_;
        }

        public List<? extends PBMilestoneOrBuilder> getMilestonesOrBuilderList() {
            return this.milestones_;
        }

        @Override
        public int getMilestonesCount() {
            return this.milestones_.size();
        }

        @Override
        public PBMilestone getMilestones(int i) {
            return this.milestones_.get(i);
        }

        public PBMilestoneOrBuilder getMilestonesOrBuilder(int i) {
            return this.milestones_.get(i);
        }

        @Override
        public boolean hasIsValid() {
            return (this.bitField0_ & 1024) == 1024;
        }

        /**
         * Reads true when the field is absent, because both initFields and the Builder start
         * isValid at true.
         */
        @Override
        public boolean getIsValid() {
            return this.isValid_;
        }

        @Override
        public boolean hasRunningDuration() {
            return (this.bitField0_ & 2048) == 2048;
        }

        @Override
        public double getRunningDuration() {
            return this.runningDuration_;
        }

        @Override
        public boolean hasMode() {
            return (this.bitField0_ & 4096) == 4096;
        }

        @Override
        public ActivityMode getMode() {
            return this.mode_;
        }

        @Override
        public boolean hasTarget() {
            return (this.bitField0_ & 8192) == 8192;
        }

        @Override
        public int getTarget() {
            return this.target_;
        }

        @Override
        public boolean hasBadge() {
            return (this.bitField0_ & 16384) == 16384;
        }

        /**
         * Returns PBBadge's default instance, not null, when hasBadge is false.
         */
        @Override
        public PBBadge getBadge() {
            return this.badge_;
        }

        /**
         * isValid_ starts at true and mode_ at kActivityModeNormal; these are what an unset field
         * reports. The lists start as the shared empty list, so count and get never meet null.
         */
        private void initFields() {
            this.startTime_ = 0.0d;
            this.endTime_ = 0.0d;
            this.type_ = ActivityType.kActivityUnknown;
            this.subActivity_ = Collections.emptyList();
            this.distance_ = 0.0d;
            this.velocity_ = 0.0d;
            this.step_ = 0;
            this.calorie_ = 0.0d;
            this.isRemoved_ = false;
            this.duration_ = 0.0d;
            this.timeSlots_ = Collections.emptyList();
            this.weatherCode_ = 0;
            this.milestones_ = Collections.emptyList();
            this.isValid_ = true;
            this.runningDuration_ = 0.0d;
            this.mode_ = ActivityMode.kActivityModeNormal;
            this.target_ = 0;
            this.badge_ = PBBadge.getDefaultInstance();
        }

        /**
         * Only -1 and 1 are ever stored here, so this returns true.
         */
        @Override
        public final boolean isInitialized() {
            boolean z = true;
            byte b = this.memoizedIsInitialized;
            if (b != (byte) -1) {
                if (b != (byte) 1) {
                    z = false;
                }
                return z;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        /**
         * Fields are written in rising field-number order, with each list placed at its own
         * number; subActivity, for example, comes after type (4) and before distance (8).
         */
        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                codedOutputStream.writeDouble(2, this.startTime_);
            }
            if ((this.bitField0_ & 2) == 2) {
                codedOutputStream.writeDouble(3, this.endTime_);
            }
            if ((this.bitField0_ & 4) == 4) {
                codedOutputStream.writeEnum(4, this.type_.getNumber());
            }
            // Each sub-activity is tag 58 (field 7, wire type 2), a length and then its bytes,
            // whose size getSerializedSize has already cached.
            for (int i = 0; i < this.subActivity_.size(); i++) {
                codedOutputStream.writeMessage(7, this.subActivity_.get(i));
            }
            if ((this.bitField0_ & 8) == 8) {
                codedOutputStream.writeDouble(8, this.distance_);
            }
            if ((this.bitField0_ & 16) == 16) {
                codedOutputStream.writeDouble(10, this.velocity_);
            }
            if ((this.bitField0_ & 32) == 32) {
                codedOutputStream.writeInt32(11, this.step_);
            }
            if ((this.bitField0_ & 64) == 64) {
                codedOutputStream.writeDouble(12, this.calorie_);
            }
            // Bool field 17 costs 3 bytes: the two-byte tag 136 and one value byte.
            if ((this.bitField0_ & 128) == 128) {
                codedOutputStream.writeBool(17, this.isRemoved_);
            }
            if ((this.bitField0_ & 256) == 256) {
                codedOutputStream.writeDouble(23, this.duration_);
            }
            for (int i2 = 0; i2 < this.timeSlots_.size(); i2++) {
                codedOutputStream.writeMessage(25, this.timeSlots_.get(i2));
            }
            if ((this.bitField0_ & 512) == 512) {
                codedOutputStream.writeInt32(27, this.weatherCode_);
            }
            for (int i3 = 0; i3 < this.milestones_.size(); i3++) {
                codedOutputStream.writeMessage(28, this.milestones_.get(i3));
            }
            if ((this.bitField0_ & 1024) == 1024) {
                codedOutputStream.writeBool(29, this.isValid_);
            }
            if ((this.bitField0_ & 2048) == 2048) {
                codedOutputStream.writeDouble(30, this.runningDuration_);
            }
            if ((this.bitField0_ & 4096) == 4096) {
                codedOutputStream.writeEnum(31, this.mode_.getNumber());
            }
            if ((this.bitField0_ & 8192) == 8192) {
                codedOutputStream.writeInt32(32, this.target_);
            }
            // Tag 266 (field 33, wire type 2) takes two bytes, followed by the badge's length and
            // bytes.
            if ((this.bitField0_ & 16384) == 16384) {
                codedOutputStream.writeMessage(33, this.badge_);
            }
        }

        /**
         * The locals i, i2 and i3 are reused between the loops, and only the final total is
         * cached. Example: startTime plus type outdoor (53), with no lists, gives 9 + 2 = 11
         * bytes.
         */
        @Override
        public int getSerializedSize() {
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            i = 0;
            if ((this.bitField0_ & 1) == 1) {
                i = 0 + CodedOutputStream.computeDoubleSize(2, this.startTime_);
            }
            if ((this.bitField0_ & 2) == 2) {
                i += CodedOutputStream.computeDoubleSize(3, this.endTime_);
            }
            if ((this.bitField0_ & 4) == 4) {
                i += CodedOutputStream.computeEnumSize(4, this.type_.getNumber());
            }
            int i2 = i;
            for (int i3 = 0; i3 < this.subActivity_.size(); i3++) {
                i2 += CodedOutputStream.computeMessageSize(7, this.subActivity_.get(i3));
            }
            if ((this.bitField0_ & 8) == 8) {
                i2 += CodedOutputStream.computeDoubleSize(8, this.distance_);
            }
            if ((this.bitField0_ & 16) == 16) {
                i2 += CodedOutputStream.computeDoubleSize(10, this.velocity_);
            }
            if ((this.bitField0_ & 32) == 32) {
                i2 += CodedOutputStream.computeInt32Size(11, this.step_);
            }
            if ((this.bitField0_ & 64) == 64) {
                i2 += CodedOutputStream.computeDoubleSize(12, this.calorie_);
            }
            if ((this.bitField0_ & 128) == 128) {
                i2 += CodedOutputStream.computeBoolSize(17, this.isRemoved_);
            }
            if ((this.bitField0_ & 256) == 256) {
                i2 += CodedOutputStream.computeDoubleSize(23, this.duration_);
            }
            i = i2;
            for (int i4 = 0; i4 < this.timeSlots_.size(); i4++) {
                i += CodedOutputStream.computeMessageSize(25, this.timeSlots_.get(i4));
            }
            if ((this.bitField0_ & 512) == 512) {
                i += CodedOutputStream.computeInt32Size(27, this.weatherCode_);
            }
            for (i2 = 0; i2 < this.milestones_.size(); i2++) {
                i += CodedOutputStream.computeMessageSize(28, this.milestones_.get(i2));
            }
            if ((this.bitField0_ & 1024) == 1024) {
                i += CodedOutputStream.computeBoolSize(29, this.isValid_);
            }
            if ((this.bitField0_ & 2048) == 2048) {
                i += CodedOutputStream.computeDoubleSize(30, this.runningDuration_);
            }
            if ((this.bitField0_ & 4096) == 4096) {
                i += CodedOutputStream.computeEnumSize(31, this.mode_.getNumber());
            }
            if ((this.bitField0_ & 8192) == 8192) {
                i += CodedOutputStream.computeInt32Size(32, this.target_);
            }
            if ((this.bitField0_ & 16384) == 16384) {
                i += CodedOutputStream.computeMessageSize(33, this.badge_);
            }
            this.memoizedSerializedSize = i;
            return i;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * The Builder extends the base without type arguments, so the inherited mergeFrom is typed
         * as the base class and needs the cast.
         */
        public static PBActivity parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return ((Builder) newBuilder().mergeFrom(bArr)).buildParsed();
        }

        public static PBActivity parseFrom(byte[] bArr, ExtensionRegistryLite nVar) throws InvalidProtocolBufferException {
            return ((Builder) newBuilder().mergeFrom(bArr, nVar)).buildParsed();
        }

        public static PBActivity parseFrom(InputStream inputStream) throws IOException {
            return ((Builder) newBuilder().mergeFrom(inputStream)).buildParsed();
        }

        public static PBActivity parseFrom(InputStream inputStream, ExtensionRegistryLite nVar) throws IOException {
            return ((Builder) newBuilder().mergeFrom(inputStream, nVar)).buildParsed();
        }

        /**
         * Returns null at a clean end of the stream; otherwise reads one length-prefixed activity.
         */
        public static PBActivity parseDelimitedFrom(InputStream inputStream) throws IOException {
            Builder create = newBuilder();
            if (create.mergeDelimitedFrom(inputStream)) {
                return create.buildParsed();
            }
            return null;
        }

        public static PBActivity parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite nVar) throws IOException {
            Builder create = newBuilder();
            if (create.mergeDelimitedFrom(inputStream, nVar)) {
                return create.buildParsed();
            }
            return null;
        }

        public static PBActivity parseFrom(ByteString eVar) throws InvalidProtocolBufferException {
            return ((Builder) newBuilder().mergeFrom(eVar)).buildParsed();
        }

        public static PBActivity parseFrom(ByteString eVar, ExtensionRegistryLite nVar) throws InvalidProtocolBufferException {
            return ((Builder) newBuilder().mergeFrom(eVar, nVar)).buildParsed();
        }

        public static PBActivity parseFrom(CodedInputStream fVar) throws IOException {
            return ((Builder) newBuilder().mergeFrom(fVar)).buildParsed();
        }

        /**
         * This overload is declared on Builder itself and returns Builder, so no cast is needed.
         */
        public static PBActivity parseFrom(CodedInputStream fVar, ExtensionRegistryLite nVar) throws IOException {
            return newBuilder().mergeFrom(fVar, nVar).buildParsed();
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Copies the set fields and adopts prototype's lists without copying them until the new
         * builder changes them.
         */
        public static Builder newBuilder(PBActivity pBActivity) {
            return newBuilder().mergeFrom(pBActivity);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Two modes with wire numbers 1 and 2; the constructor's index argument is not stored.
         */
        public enum ActivityMode implements Internal.EnumLite {
            kActivityModeNormal(0, 1),
            kActivityModePace(1, 2);

            public static final int kActivityModeNormal_VALUE = 1;
            public static final int kActivityModePace_VALUE = 2;
            private static Internal.EnumLiteMap<ActivityMode> internalValueMap;
            private final int value;

            /**
             * Returns null for any number other than 1 or 2, which the parser treats as an unknown
             * value and drops.
             */
            public static ActivityMode valueOf(int i) {
                switch (i) {
                    case 1:
                        return kActivityModeNormal;
                    case 2:
                        return kActivityModePace;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<ActivityMode> internalGetValueMap() {
                return internalValueMap;
            }

            static {
                internalValueMap = new ActivityModeConverter();
            }

            private ActivityMode(int i, int i2) {
                this.value = i2;
            }

            @Override
            public final int getNumber() {
                return this.value;
            }
        }

        /**
         * The numbers 0, 53 and 54 are not consecutive, so valueOf switches on each one; the
         * default instance and cleared builders use kActivityUnknown (0).
         */
        public enum ActivityType implements Internal.EnumLite {
            kActivityUnknown(0, 0),
            kActivityOutdoorRunning(1, 53),
            kActivityIndoorRunning(2, 54);

            public static final int kActivityIndoorRunning_VALUE = 54;
            public static final int kActivityOutdoorRunning_VALUE = 53;
            public static final int kActivityUnknown_VALUE = 0;
            private static Internal.EnumLiteMap<ActivityType> internalValueMap;
            private final int value;

            /**
             * Returns null for any number other than 0, 53 and 54, for example 55.
             */
            public static ActivityType valueOf(int i) {
                switch (i) {
                    case 0:
                        return kActivityUnknown;
                    case 53:
                        return kActivityOutdoorRunning;
                    case 54:
                        return kActivityIndoorRunning;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<ActivityType> internalGetValueMap() {
                return internalValueMap;
            }

            static {
                internalValueMap = new ActivityTypeConverter();
            }

            private ActivityType(int i, int i2) {
                this.value = i2;
            }

            @Override
            public final int getNumber() {
                return this.value;
            }
        }

        /**
         * Builder layout: 0x1 startTime, 0x2 endTime, 0x4 type, 0x8 subActivity owned, 0x10
         * distance, 0x20 velocity, 0x40 step, 0x80 calorie, 0x100 isRemoved, 0x200 duration, 0x400
         * timeSlots owned, 0x800 weatherCode, 0x1000 milestones owned, 0x2000 isValid, 0x4000
         * runningDuration, 0x8000 mode, 0x10000 target, 0x20000 badge. An owned bit means that
         * list is this builder's private ArrayList.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder
                implements PBActivityOrBuilder {
            /**
             * Bridge for the base class's untyped API; any other message type throws
             * ClassCastException.
             */
            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
                return mergeFrom((PBActivity) message);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {}

            private static Builder create() {
                return new Builder();
            }

            /**
             * Clears all eighteen bits. isValid goes back to true, not false, to match the message
             * default, and each list goes back to the shared empty list.
             */
            public Builder clear() {
                super.clear();
                startTime_ = 0D;
                bitField0_ = (bitField0_ & ~0x00000001);
                endTime_ = 0D;
                bitField0_ = (bitField0_ & ~0x00000002);
                type_ = ActivityType.kActivityUnknown;
                bitField0_ = (bitField0_ & ~0x00000004);
                subActivity_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000008);
                distance_ = 0D;
                bitField0_ = (bitField0_ & ~0x00000010);
                velocity_ = 0D;
                bitField0_ = (bitField0_ & ~0x00000020);
                step_ = 0;
                bitField0_ = (bitField0_ & ~0x00000040);
                calorie_ = 0D;
                bitField0_ = (bitField0_ & ~0x00000080);
                isRemoved_ = false;
                bitField0_ = (bitField0_ & ~0x00000100);
                duration_ = 0D;
                bitField0_ = (bitField0_ & ~0x00000200);
                timeSlots_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000400);
                weatherCode_ = 0;
                bitField0_ = (bitField0_ & ~0x00000800);
                milestones_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00001000);
                isValid_ = true;
                bitField0_ = (bitField0_ & ~0x00002000);
                runningDuration_ = 0D;
                bitField0_ = (bitField0_ & ~0x00004000);
                mode_ = ActivityMode.kActivityModeNormal;
                bitField0_ = (bitField0_ & ~0x00008000);
                target_ = 0;
                bitField0_ = (bitField0_ & ~0x00010000);
                badge_ = PBBadge.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00020000);
                return this;
            }

            /**
             * buildPartial freezes the lists, and the clone adopts them in mergeFrom, so both
             * builders share the lists until one side changes them.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public PBActivity getDefaultInstanceForType() {
                return PBActivity.getDefaultInstance();
            }

            /**
             * Does not throw for this type, since no field of this message or its children is
             * required.
             */
            public PBActivity build() {
                PBActivity result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Used only by the static parse methods, so they report a failed check as
             * InvalidProtocolBufferException.
             */
            private PBActivity buildParsed()
                    throws InvalidProtocolBufferException {
                PBActivity result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
                }
                return result;
            }

            /**
             * Turns builder bits into message bits by dropping the three list-ownership bits.
             * Builder distance 0x10 becomes message 0x8, duration 0x200 becomes 0x100, and badge
             * 0x20000 becomes 0x4000, the 16384 that hasBadge tests.
             */
            public PBActivity buildPartial() {
                PBActivity result = new PBActivity(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.startTime_ = startTime_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.endTime_ = endTime_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.type_ = type_;
                // Uses the live bitField0_ because this step clears the ownership bit: the list is
                // wrapped as unmodifiable and handed to the message, so the builder copies it
                // before any later change.
                if (((bitField0_ & 0x00000008) == 0x00000008)) {
                    subActivity_ = Collections.unmodifiableList(subActivity_);
                    bitField0_ = (bitField0_ & ~0x00000008);
                }
                result.subActivity_ = subActivity_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.distance_ = distance_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.velocity_ = velocity_;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.step_ = step_;
                if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.calorie_ = calorie_;
                if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
                    to_bitField0_ |= 0x00000080;
                }
                result.isRemoved_ = isRemoved_;
                if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
                    to_bitField0_ |= 0x00000100;
                }
                result.duration_ = duration_;
                // Same freeze-and-share step for timeSlots, using ownership bit 0x400.
                if (((bitField0_ & 0x00000400) == 0x00000400)) {
                    timeSlots_ = Collections.unmodifiableList(timeSlots_);
                    bitField0_ = (bitField0_ & ~0x00000400);
                }
                result.timeSlots_ = timeSlots_;
                if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
                    to_bitField0_ |= 0x00000200;
                }
                result.weatherCode_ = weatherCode_;
                // Same freeze-and-share step for milestones, using ownership bit 0x1000.
                if (((bitField0_ & 0x00001000) == 0x00001000)) {
                    milestones_ = Collections.unmodifiableList(milestones_);
                    bitField0_ = (bitField0_ & ~0x00001000);
                }
                result.milestones_ = milestones_;
                if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
                    to_bitField0_ |= 0x00000400;
                }
                result.isValid_ = isValid_;
                if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
                    to_bitField0_ |= 0x00000800;
                }
                result.runningDuration_ = runningDuration_;
                if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
                    to_bitField0_ |= 0x00001000;
                }
                result.mode_ = mode_;
                if (((from_bitField0_ & 0x00010000) == 0x00010000)) {
                    to_bitField0_ |= 0x00002000;
                }
                result.target_ = target_;
                if (((from_bitField0_ & 0x00020000) == 0x00020000)) {
                    to_bitField0_ |= 0x00004000;
                }
                result.badge_ = badge_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Scalars and enums set in other overwrite this builder's values, the three lists are
             * appended in order, and the badge is merged field by field through mergeBadge.
             */
            public Builder mergeFrom(PBActivity other) {
                if (other == PBActivity.getDefaultInstance()) return this;
                if (other.hasStartTime()) {
                    setStartTime(other.getStartTime());
                }
                if (other.hasEndTime()) {
                    setEndTime(other.getEndTime());
                }
                if (other.hasType()) {
                    setType(other.getType());
                }
                if (!other.subActivity_.isEmpty()) {
                    // An empty list here adopts the other message's list without copying and
                    // clears the ownership bit, so that list is copied before any later change and
                    // the other message never sees it change.
                    if (subActivity_.isEmpty()) {
                        subActivity_ = other.subActivity_;
                        bitField0_ = (bitField0_ & ~0x00000008);
                    } else {
                        ensureSubActivityMutable();
                        subActivity_.addAll(other.subActivity_);
                    }
                }
                if (other.hasDistance()) {
                    setDistance(other.getDistance());
                }
                if (other.hasVelocity()) {
                    setVelocity(other.getVelocity());
                }
                if (other.hasStep()) {
                    setStep(other.getStep());
                }
                if (other.hasCalorie()) {
                    setCalorie(other.getCalorie());
                }
                if (other.hasIsRemoved()) {
                    setIsRemoved(other.getIsRemoved());
                }
                if (other.hasDuration()) {
                    setDuration(other.getDuration());
                }
                if (!other.timeSlots_.isEmpty()) {
                    if (timeSlots_.isEmpty()) {
                        timeSlots_ = other.timeSlots_;
                        bitField0_ = (bitField0_ & ~0x00000400);
                    } else {
                        ensureTimeSlotsMutable();
                        timeSlots_.addAll(other.timeSlots_);
                    }
                }
                if (other.hasWeatherCode()) {
                    setWeatherCode(other.getWeatherCode());
                }
                if (!other.milestones_.isEmpty()) {
                    if (milestones_.isEmpty()) {
                        milestones_ = other.milestones_;
                        bitField0_ = (bitField0_ & ~0x00001000);
                    } else {
                        ensureMilestonesMutable();
                        milestones_.addAll(other.milestones_);
                    }
                }
                if (other.hasIsValid()) {
                    setIsValid(other.getIsValid());
                }
                if (other.hasRunningDuration()) {
                    setRunningDuration(other.getRunningDuration());
                }
                if (other.hasMode()) {
                    setMode(other.getMode());
                }
                if (other.hasTarget()) {
                    setTarget(other.getTarget());
                }
                if (other.hasBadge()) {
                    mergeBadge(other.getBadge());
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Reads tags until readTag returns 0 or parseUnknownField reports an end-group tag;
             * each tag of a repeated field adds one element, while a scalar tag overwrites its
             * earlier value.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                return this;
                            }
                            break;
                        }
                        // Tag 17 is field 2 (startTime) and 25 is field 3; field 1 has no case
                        // here, so tag 9 goes to default and is skipped.
                        case 17: {
                            bitField0_ |= 0x00000001;
                            startTime_ = input.readDouble();
                            break;
                        }
                        case 25: {
                            bitField0_ |= 0x00000002;
                            endTime_ = input.readDouble();
                            break;
                        }
                        // An unknown type number such as 55 is used up and dropped: the bit stays
                        // clear and type_ keeps its previous value.
                        case 32: {
                            int rawValue = input.readEnum();
                            ActivityType value = ActivityType.valueOf(rawValue);
                            if (value != null) {
                                bitField0_ |= 0x00000004;
                                type_ = value;
                            }
                            break;
                        }
                        // Tag 58 is field 7. Each occurrence parses one PBSubActivity in its own
                        // builder and appends it, so sub-activities keep their order on the wire.
                        case 58: {
                            PBSubActivity.Builder subBuilder = PBSubActivity.newBuilder();
                            input.readMessage(subBuilder, extensionRegistry);
                            addSubActivity(subBuilder.buildPartial());
                            break;
                        }
                        case 65: {
                            bitField0_ |= 0x00000010;
                            distance_ = input.readDouble();
                            break;
                        }
                        case 81: {
                            bitField0_ |= 0x00000020;
                            velocity_ = input.readDouble();
                            break;
                        }
                        case 88: {
                            bitField0_ |= 0x00000040;
                            step_ = input.readInt32();
                            break;
                        }
                        case 97: {
                            bitField0_ |= 0x00000080;
                            calorie_ = input.readDouble();
                            break;
                        }
                        // Tags of 128 and above take two bytes on the wire but arrive here as one
                        // int from readTag; 136 is isRemoved, field 17.
                        case 136: {
                            bitField0_ |= 0x00000100;
                            isRemoved_ = input.readBool();
                            break;
                        }
                        case 185: {
                            bitField0_ |= 0x00000200;
                            duration_ = input.readDouble();
                            break;
                        }
                        // Tag 202 is field 25 (25 times 8 plus 2); each occurrence appends one
                        // time slot.
                        case 202: {
                            PBTimeSlotStats.Builder subBuilder = PBTimeSlotStats.newBuilder();
                            input.readMessage(subBuilder, extensionRegistry);
                            addTimeSlots(subBuilder.buildPartial());
                            break;
                        }
                        case 216: {
                            bitField0_ |= 0x00000800;
                            weatherCode_ = input.readInt32();
                            break;
                        }
                        // Tag 226 is field 28; each occurrence appends one milestone in wire
                        // order.
                        case 226: {
                            PBMilestone.Builder subBuilder = PBMilestone.newBuilder();
                            input.readMessage(subBuilder, extensionRegistry);
                            addMilestones(subBuilder.buildPartial());
                            break;
                        }
                        // isValid is read as a bool at tag 232 (field 29); a false value here
                        // replaces the builder's default of true.
                        case 232: {
                            bitField0_ |= 0x00002000;
                            isValid_ = input.readBool();
                            break;
                        }
                        case 241: {
                            bitField0_ |= 0x00004000;
                            runningDuration_ = input.readDouble();
                            break;
                        }
                        // An unknown mode number such as 3 is used up and dropped, without setting
                        // bit 0x8000.
                        case 248: {
                            int rawValue = input.readEnum();
                            ActivityMode value = ActivityMode.valueOf(rawValue);
                            if (value != null) {
                                bitField0_ |= 0x00008000;
                                mode_ = value;
                            }
                            break;
                        }
                        // Tag 256 is field 32 as a varint; target accepts any int.
                        case 256: {
                            bitField0_ |= 0x00010000;
                            target_ = input.readInt32();
                            break;
                        }
                        // Tag 266 is field 33. A badge seen twice, or one already set, is merged
                        // into a copy of the existing badge rather than replacing it, so earlier
                        // fields survive unless the later bytes set them.
                        case 266: {
                            PBBadge.Builder subBuilder = PBBadge.newBuilder();
                            if (hasBadge()) {
                                subBuilder.mergeFrom(getBadge());
                            }
                            input.readMessage(subBuilder, extensionRegistry);
                            setBadge(subBuilder.buildPartial());
                            break;
                        }
                    }
                }
            }

            private int bitField0_;

            private double startTime_;

            public boolean hasStartTime() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public double getStartTime() {
                return startTime_;
            }

            /**
             * Setting 0.0 still marks the field present, so it is written as field 2.
             */
            public Builder setStartTime(double value) {
                bitField0_ |= 0x00000001;
                startTime_ = value;
                return this;
            }

            public Builder clearStartTime() {
                bitField0_ = (bitField0_ & ~0x00000001);
                startTime_ = 0D;
                return this;
            }

            private double endTime_ ;

            public boolean hasEndTime() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public double getEndTime() {
                return endTime_;
            }

            public Builder setEndTime(double value) {
                bitField0_ |= 0x00000002;
                endTime_ = value;
                return this;
            }

            public Builder clearEndTime() {
                bitField0_ = (bitField0_ & ~0x00000002);
                endTime_ = 0D;
                return this;
            }

            private ActivityType type_ = ActivityType.kActivityUnknown;

            public boolean hasType() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            public ActivityType getType() {
                return type_;
            }

            /**
             * Null is rejected, so getType never returns null.
             */
            public Builder setType(ActivityType value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                type_ = value;
                return this;
            }

            public Builder clearType() {
                bitField0_ = (bitField0_ & ~0x00000004);
                type_ = ActivityType.kActivityUnknown;
                return this;
            }

            private List<PBSubActivity> subActivity_ =
                Collections.emptyList();
            /**
             * Copy-on-write guard for bit 0x8: the current list may be empty or shared with a
             * message, so it is copied into an owned ArrayList once, before the first change.
             */
            private void ensureSubActivityMutable() {
                if (!((bitField0_ & 0x00000008) == 0x00000008)) {
                    subActivity_ = new ArrayList<PBSubActivity>(subActivity_);
                    bitField0_ |= 0x00000008;
                }
            }

            /**
             * Returns a read-only view of the current list object; after a later copy-on-write, an
             * earlier view still shows the old list.
             */
            public List<PBSubActivity> getSubActivityList() {
                return Collections.unmodifiableList(subActivity_);
            }
            public int getSubActivityCount() {
                return subActivity_.size();
            }
            public PBSubActivity getSubActivity(int index) {
                return subActivity_.get(index);
            }
            /**
             * The index must already exist, 0 to the count minus 1, or List.set throws; null is
             * checked before any copy is made.
             */
            public Builder setSubActivity(
                    int index, PBSubActivity value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureSubActivityMutable();
                subActivity_.set(index, value);
                return this;
            }
            /**
             * Calls build() on the given builder now, so its later changes are not seen here.
             */
            public Builder setSubActivity(
                    int index, PBSubActivity.Builder builderForValue) {
                ensureSubActivityMutable();
                subActivity_.set(index, builderForValue.build());

                return this;
            }
            /**
             * Rejects null, makes the list owned, then appends at the end.
             */
            public Builder addSubActivity(PBSubActivity value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureSubActivityMutable();
                subActivity_.add(value);

                return this;
            }
            /**
             * An index equal to the current count appends; a larger one throws
             * IndexOutOfBoundsException.
             */
            public Builder addSubActivity(
                    int index, PBSubActivity value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureSubActivityMutable();
                subActivity_.add(index, value);

                return this;
            }
            public Builder addSubActivity(
                    PBSubActivity.Builder builderForValue) {
                ensureSubActivityMutable();
                subActivity_.add(builderForValue.build());

                return this;
            }
            public Builder addSubActivity(
                    int index, PBSubActivity.Builder builderForValue) {
                ensureSubActivityMutable();
                subActivity_.add(index, builderForValue.build());

                return this;
            }
            /**
             * Makes the list owned first, then appends every element of values through the library
             * helper.
             */
            public Builder addAllSubActivity(
                    Iterable<? extends PBSubActivity> values) {
                ensureSubActivityMutable();
                GeneratedMessageLite.Builder.addAll(values, subActivity_);

                return this;
            }
            /**
             * Replaces the list instead of clearing it in place, because it may be shared with a
             * built message.
             */
            public Builder clearSubActivity() {
                subActivity_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000008);
                return this;
            }
            /**
             * Copies the list first if needed, so removing an element never changes a message
             * built earlier.
             */
            public Builder removeSubActivity(int index) {
                ensureSubActivityMutable();
                subActivity_.remove(index);

                return this;
            }

            private double distance_ ;

            public boolean hasDistance() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            public double getDistance() {
                return distance_;
            }

            /**
             * Uses builder bit 0x10; the built message reports it through bit 0x8.
             */
            public Builder setDistance(double value) {
                bitField0_ |= 0x00000010;
                distance_ = value;
                return this;
            }

            public Builder clearDistance() {
                bitField0_ = (bitField0_ & ~0x00000010);
                distance_ = 0D;
                return this;
            }

            private double velocity_ ;

            public boolean hasVelocity() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }

            public double getVelocity() {
                return velocity_;
            }

            public Builder setVelocity(double value) {
                bitField0_ |= 0x00000020;
                velocity_ = value;
                return this;
            }

            public Builder clearVelocity() {
                bitField0_ = (bitField0_ & ~0x00000020);
                velocity_ = 0D;
                return this;
            }

            private int step_ ;

            public boolean hasStep() {
                return ((bitField0_ & 0x00000040) == 0x00000040);
            }

            public int getStep() {
                return step_;
            }

            /**
             * Uses builder bit 0x40; the built message reports it through bit 0x20.
             */
            public Builder setStep(int value) {
                bitField0_ |= 0x00000040;
                step_ = value;
                return this;
            }

            public Builder clearStep() {
                bitField0_ = (bitField0_ & ~0x00000040);
                step_ = 0;
                return this;
            }

            private double calorie_ ;

            public boolean hasCalorie() {
                return ((bitField0_ & 0x00000080) == 0x00000080);
            }

            public double getCalorie() {
                return calorie_;
            }

            /**
             * Uses builder bit 0x80; the built message reports it through bit 0x40.
             */
            public Builder setCalorie(double value) {
                bitField0_ |= 0x00000080;
                calorie_ = value;
                return this;
            }

            public Builder clearCalorie() {
                bitField0_ = (bitField0_ & ~0x00000080);
                calorie_ = 0D;
                return this;
            }

            private boolean isRemoved_ ;

            public boolean hasIsRemoved() {
                return ((bitField0_ & 0x00000100) == 0x00000100);
            }

            public boolean getIsRemoved() {
                return isRemoved_;
            }

            /**
             * Setting false still marks the field present, so it is written as tag 136 with value
             * 0.
             */
            public Builder setIsRemoved(boolean value) {
                bitField0_ |= 0x00000100;
                isRemoved_ = value;
                return this;
            }

            public Builder clearIsRemoved() {
                bitField0_ = (bitField0_ & ~0x00000100);
                isRemoved_ = false;
                return this;
            }

            private double duration_ ;

            public boolean hasDuration() {
                return ((bitField0_ & 0x00000200) == 0x00000200);
            }

            public double getDuration() {
                return duration_;
            }

            /**
             * Uses builder bit 0x200; the built message reports it through bit 0x100.
             */
            public Builder setDuration(double value) {
                bitField0_ |= 0x00000200;
                duration_ = value;
                return this;
            }

            public Builder clearDuration() {
                bitField0_ = (bitField0_ & ~0x00000200);
                duration_ = 0D;
                return this;
            }

            private List<PBTimeSlotStats> timeSlots_ =
                Collections.emptyList();
            /**
             * Copy-on-write guard for bit 0x400: it copies the time-slot list once before the
             * first change, so a list shared with a message is never altered.
             */
            private void ensureTimeSlotsMutable() {
                if (!((bitField0_ & 0x00000400) == 0x00000400)) {
                    timeSlots_ = new ArrayList<PBTimeSlotStats>(timeSlots_);
                    bitField0_ |= 0x00000400;
                }
            }

            public List<PBTimeSlotStats> getTimeSlotsList() {
                return Collections.unmodifiableList(timeSlots_);
            }
            public int getTimeSlotsCount() {
                return timeSlots_.size();
            }
            public PBTimeSlotStats getTimeSlots(int index) {
                return timeSlots_.get(index);
            }
            /**
             * The index must already exist or List.set throws; null is rejected before the list is
             * copied.
             */
            public Builder setTimeSlots(
                    int index, PBTimeSlotStats value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureTimeSlotsMutable();
                timeSlots_.set(index, value);
                return this;
            }
            public Builder setTimeSlots(
                    int index, PBTimeSlotStats.Builder builderForValue) {
                ensureTimeSlotsMutable();
                timeSlots_.set(index, builderForValue.build());

                return this;
            }
            /**
             * Rejects null, makes the list owned, then appends.
             */
            public Builder addTimeSlots(PBTimeSlotStats value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureTimeSlotsMutable();
                timeSlots_.add(value);

                return this;
            }
            public Builder addTimeSlots(
                    int index, PBTimeSlotStats value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureTimeSlotsMutable();
                timeSlots_.add(index, value);

                return this;
            }
            public Builder addTimeSlots(
                    PBTimeSlotStats.Builder builderForValue) {
                ensureTimeSlotsMutable();
                timeSlots_.add(builderForValue.build());

                return this;
            }
            public Builder addTimeSlots(
                    int index, PBTimeSlotStats.Builder builderForValue) {
                ensureTimeSlotsMutable();
                timeSlots_.add(index, builderForValue.build());

                return this;
            }
            public Builder addAllTimeSlots(
                    Iterable<? extends PBTimeSlotStats> values) {
                ensureTimeSlotsMutable();
                GeneratedMessageLite.Builder.addAll(values, timeSlots_);

                return this;
            }
            /**
             * Points at the shared empty list and clears bit 0x400, leaving any message built
             * earlier unchanged.
             */
            public Builder clearTimeSlots() {
                timeSlots_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000400);
                return this;
            }
            public Builder removeTimeSlots(int index) {
                ensureTimeSlotsMutable();
                timeSlots_.remove(index);

                return this;
            }

            private int weatherCode_ ;

            public boolean hasWeatherCode() {
                return ((bitField0_ & 0x00000800) == 0x00000800);
            }

            public int getWeatherCode() {
                return weatherCode_;
            }

            /**
             * Any int is accepted and written as an int32 varint; no table or range check is made.
             */
            public Builder setWeatherCode(int value) {
                bitField0_ |= 0x00000800;
                weatherCode_ = value;
                return this;
            }

            public Builder clearWeatherCode() {
                bitField0_ = (bitField0_ & ~0x00000800);
                weatherCode_ = 0;
                return this;
            }

            private List<PBMilestone> milestones_ =
                Collections.emptyList();
            /**
             * Copy-on-write guard for bit 0x1000: it copies the milestone list once before the
             * first change.
             */
            private void ensureMilestonesMutable() {
                if (!((bitField0_ & 0x00001000) == 0x00001000)) {
                    milestones_ = new ArrayList<PBMilestone>(milestones_);
                    bitField0_ |= 0x00001000;
                }
            }

            public List<PBMilestone> getMilestonesList() {
                return Collections.unmodifiableList(milestones_);
            }
            public int getMilestonesCount() {
                return milestones_.size();
            }
            public PBMilestone getMilestones(int index) {
                return milestones_.get(index);
            }
            public Builder setMilestones(
                    int index, PBMilestone value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureMilestonesMutable();
                milestones_.set(index, value);
                return this;
            }
            public Builder setMilestones(
                    int index, PBMilestone.Builder builderForValue) {
                ensureMilestonesMutable();
                milestones_.set(index, builderForValue.build());

                return this;
            }
            /**
             * Rejects null, makes the list owned, then appends the milestone.
             */
            public Builder addMilestones(PBMilestone value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureMilestonesMutable();
                milestones_.add(value);

                return this;
            }
            public Builder addMilestones(
                    int index, PBMilestone value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureMilestonesMutable();
                milestones_.add(index, value);

                return this;
            }
            public Builder addMilestones(
                    PBMilestone.Builder builderForValue) {
                ensureMilestonesMutable();
                milestones_.add(builderForValue.build());

                return this;
            }
            public Builder addMilestones(
                    int index, PBMilestone.Builder builderForValue) {
                ensureMilestonesMutable();
                milestones_.add(index, builderForValue.build());

                return this;
            }
            public Builder addAllMilestones(
                    Iterable<? extends PBMilestone> values) {
                ensureMilestonesMutable();
                GeneratedMessageLite.Builder.addAll(values, milestones_);

                return this;
            }
            /**
             * Replaces the list instead of clearing it in place and clears bit 0x1000.
             */
            public Builder clearMilestones() {
                milestones_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00001000);
                return this;
            }
            public Builder removeMilestones(int index) {
                ensureMilestonesMutable();
                milestones_.remove(index);

                return this;
            }

            private boolean isValid_ = true;

            public boolean hasIsValid() {
                return ((bitField0_ & 0x00002000) == 0x00002000);
            }

            public boolean getIsValid() {
                return isValid_;
            }

            /**
             * Setting true still sets the bit, so true is written even though it equals the
             * default.
             */
            public Builder setIsValid(boolean value) {
                bitField0_ |= 0x00002000;
                isValid_ = value;
                return this;
            }

            /**
             * Restores true, not false, and clears the bit, so the field is left out of output and
             * readers see the default true.
             */
            public Builder clearIsValid() {
                bitField0_ = (bitField0_ & ~0x00002000);
                isValid_ = true;
                return this;
            }

            private double runningDuration_ ;

            public boolean hasRunningDuration() {
                return ((bitField0_ & 0x00004000) == 0x00004000);
            }

            public double getRunningDuration() {
                return runningDuration_;
            }

            /**
             * Uses builder bit 0x4000; the built message reports it through bit 0x800.
             */
            public Builder setRunningDuration(double value) {
                bitField0_ |= 0x00004000;
                runningDuration_ = value;
                return this;
            }

            public Builder clearRunningDuration() {
                bitField0_ = (bitField0_ & ~0x00004000);
                runningDuration_ = 0D;
                return this;
            }

            private ActivityMode mode_ = ActivityMode.kActivityModeNormal;

            public boolean hasMode() {
                return ((bitField0_ & 0x00008000) == 0x00008000);
            }

            public ActivityMode getMode() {
                return mode_;
            }

            /**
             * Null is rejected, so the builder's mode_ is never null.
             */
            public Builder setMode(ActivityMode value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00008000;
                mode_ = value;
                return this;
            }

            /**
             * Restores kActivityModeNormal and clears bit 0x8000.
             */
            public Builder clearMode() {
                bitField0_ = (bitField0_ & ~0x00008000);
                mode_ = ActivityMode.kActivityModeNormal;
                return this;
            }

            private int target_ ;

            public boolean hasTarget() {
                return ((bitField0_ & 0x00010000) == 0x00010000);
            }

            public int getTarget() {
                return target_;
            }

            /**
             * Any int is accepted; a negative target is written as a 10-byte varint.
             */
            public Builder setTarget(int value) {
                bitField0_ |= 0x00010000;
                target_ = value;
                return this;
            }

            public Builder clearTarget() {
                bitField0_ = (bitField0_ & ~0x00010000);
                target_ = 0;
                return this;
            }

            private PBBadge badge_ = PBBadge.getDefaultInstance();

            public boolean hasBadge() {
                return ((bitField0_ & 0x00020000) == 0x00020000);
            }

            public PBBadge getBadge() {
                return badge_;
            }

            /**
             * Replaces the whole badge; null is rejected before anything changes.
             */
            public Builder setBadge(PBBadge value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                badge_ = value;

                bitField0_ |= 0x00020000;
                return this;
            }

            /**
             * Calls build() on the given builder now, so its later changes are not seen here.
             */
            public Builder setBadge(
                    PBBadge.Builder builderForValue) {
                badge_ = builderForValue.build();

                bitField0_ |= 0x00020000;
                return this;
            }

            /**
             * Merges into the current badge only when one is set and it is not the default
             * instance; otherwise the given value is stored as it is. Example: a current badgeID 3
             * merged with a set badgeName gives both fields.
             */
            public Builder mergeBadge(PBBadge value) {
                if (((bitField0_ & 0x00020000) == 0x00020000) &&
                        badge_ != PBBadge.getDefaultInstance()) {
                    badge_ =
                    PBBadge.newBuilder(badge_).mergeFrom(value).buildPartial();
                } else {
                    badge_ = value;
                }

                bitField0_ |= 0x00020000;
                return this;
            }

            /**
             * Restores PBBadge's default instance and clears bit 0x20000, so getBadge still
             * returns an object while hasBadge is false.
             */
            public Builder clearBadge() {
                badge_ = PBBadge.getDefaultInstance();

                bitField0_ = (bitField0_ & ~0x00020000);
                return this;
            }

        }
    }
}
