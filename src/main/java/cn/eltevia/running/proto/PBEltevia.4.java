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

public final class PBEltevia {

    public interface PBActivityStatsOrBuilder extends
            MessageLiteOrBuilder {

        boolean hasType();

        PBActivityStats.ActivityStatsType getType();

        boolean hasStartTime();

        double getStartTime();

        boolean hasMaxDistance();

        double getMaxDistance();

        boolean hasLeastTime();

        double getLeastTime();

        boolean hasTotalDuration();

        double getTotalDuration();

        boolean hasTotalDistance();

        double getTotalDistance();

        boolean hasLeastTimeOfFiveKM();

        double getLeastTimeOfFiveKM();

        boolean hasLeastTimeOfTenKM();

        double getLeastTimeOfTenKM();

        boolean hasLeastTimeOfHalfMarathon();

        double getLeastTimeOfHalfMarathon();

        boolean hasLeastTimeOfFullMarathon();

        double getLeastTimeOfFullMarathon();

        boolean hasRunTimes();

        int getRunTimes();

        boolean hasAverageTime();

        double getAverageTime();

        boolean hasMaxDuration();

        double getMaxDuration();
    }

    public interface StepDataOrBuilder extends MessageLiteOrBuilder {
        double getTimestamp();

        boolean hasTimestamp();

        int getType();

        boolean hasType();

        int getCount();

        boolean hasCount();

        double getStepLength();

        boolean hasStepLength();

        double getFrequency();

        boolean hasFrequency();
    }

    public interface MilestoneOrBuilder extends MessageLiteOrBuilder {
        double getTimestamp();

        boolean hasTimestamp();

        double getDistance();

        boolean hasDistance();

        int getSteps();

        boolean hasSteps();

        double getDuration();

        boolean hasDuration();

        boolean hasLocation();

        PBLocation getLocation();
    }

    public static interface DailyStatsOrBuilder extends MessageLiteOrBuilder {
        long getType();

        boolean hasType();

        int getSteps();

        boolean hasSteps();

        double getCalories();

        boolean hasCalories();

        double getStartTime();

        boolean hasStartTime();

        double getEndTime();

        boolean hasEndTime();

        int getWalkingSteps();

        boolean hasWalkingSteps();

        int getRunningSteps();

        boolean hasRunningSteps();
    }

    public static interface BadgeOrBuilder extends MessageLiteOrBuilder {
        int getBadgeID();

        boolean hasBadgeID();

        ByteString getBadgeName();

        boolean hasBadgeName();

        ByteString getBadgeDescription();

        boolean hasBadgeDescription();

        ByteString getBadgeIcon();

        boolean hasBadgeIcon();

        ByteString getBadgeGroupName();

        boolean hasBadgeGroupName();
    }

    public static interface RunRecordOrBuilder extends MessageLiteOrBuilder {

        boolean hasStartTime();

        double getStartTime();

        boolean hasEndTime();

        double getEndTime();

        boolean hasDuration();

        double getDuration();

        boolean hasRunningDuration();

        double getRunningDuration();

        boolean hasDistance();

        double getDistance();

        boolean hasVelocity();

        double getVelocity();

        boolean hasStepCounter();

        int getStepCounter();

        List<PBLocation> getLocationsList();

        PBLocation getLocations(int index);

        int getLocationsCount();

        boolean hasCalorie();

        double getCalorie();
    }

    /**
     * Implemented by both PBLocation and its Builder. A get* returns 0.0 whenever the matching
     * has* is false, so only has* tells an absent value from a real 0.0.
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
         * Called only from the static initializer to make the default instance. It skips the
         * builder-based superclass constructor, and the flag itself is not read.
         */
        private PBLocation(boolean noInit) {}

        private static final PBLocation defaultInstance;
        public static PBLocation getDefaultInstance() {
            return defaultInstance;
        }

        public PBLocation getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Presence bits run from bit 0 (0x01) for field 1 to bit 6 (0x40) for field 7. A has*
         * method reads only this word. A field set to 0.0 is therefore present, while an unset one
         * also reads as 0.0.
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
         * Sets the default instance's zero values. Built messages get their values from
         * buildPartial instead.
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
        /**
         * -1 means not yet checked and 1 means initialized. This message has no required fields,
         * so the check always ends at 1.
         */
        private byte memoizedIsInitialized = -1;
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fills the size cache before writing. Fields go out in field-number order, and only
            // when their presence bit is set, so an absent field takes no bytes.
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

        /**
         * -1 means the size is not yet computed. Only getSerializedSize writes this cache and
         * nothing resets it. That holds because the message's fields change only inside
         * buildPartial and initFields, before the message is handed out.
         */
        private int memoizedSerializedSize = -1;
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            // Each present double costs one tag byte plus eight data bytes, because field numbers
            // 1 to 15 fit in a one-byte tag. With all seven fields set the size is 7 × 9 = 63
            // bytes; with none set it is 0.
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
        /**
         * Java serialization of this message goes through the superclass's replacement object
         * instead of writing these fields directly.
         */
        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }


        /**
         * Every parseFrom overload starts from a fresh builder, so fields absent from the input
         * read as 0.0 with has* false. An empty input gives a message equal to the default
         * instance but not the same object.
         */
        public static PBLocation parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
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
        /**
         * Reads a varint length prefix and then that many bytes. Returns null, not an empty
         * message, when the stream is already at its end before the prefix, so a caller reading a
         * sequence can stop on null.
         */
        public static PBLocation parseDelimitedFrom(InputStream input)
                throws IOException {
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

        /**
         * Each call returns a new, independent builder with every field absent.
         */
        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        /**
         * Copies only the prototype's present fields. toBuilder relies on this, so editing the
         * returned builder never changes the prototype.
         */
        public static Builder newBuilder(PBLocation prototype) {
            return newBuilder().mergeFrom(prototype);
        }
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
             * Resets every value to 0.0 and drops every presence bit, which leaves the builder
             * equal to a freshly created one.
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
             * Goes through buildPartial so the copy carries both values and presence bits. The two
             * builders share no state afterwards.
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
             * Makes the same check as buildParsed but throws the unchecked uninitialized-message
             * exception. For this message the check never fails.
             */
            @Override
            public PBLocation build() {
                PBLocation result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Used by every parse path. It turns a failed initialization check into
             * InvalidProtocolBufferException, so parse callers see a single checked exception
             * type. isInitialized always returns true here, so the throw is not reached for this
             * message.
             */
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
             * Values are copied whether or not their field is present, but the result's presence
             * bits are rebuilt from the builder's. A cleared field therefore arrives as 0.0 with
             * has* false. Doubles are copied by value, so later builder changes do not reach the
             * returned message.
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
             * Copies only the fields present in other, so fields absent there keep this builder's
             * current values. Merging the default instance returns at once without change. A null
             * other throws NullPointerException at the first has* call.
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
                // The builder has no required fields to check, so it is always ready to build.
                return true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                // The loop ends only on tag 0, on a false result from parseUnknownField, or when
                // the stream throws.
                while (true) {
                    // readTag returns the field number and wire type packed as (number << 3) |
                    // type, and returns 0 once the input is used up.
                    int tag = input.readTag();
                    // The default label comes first, but Java picks the matching case wherever it
                    // stands, so the listed tags are still handled by their own cases.
                    switch (tag) {
                        // Tag 0 means end of input, so parsing stops and keeps whatever fields
                        // were read up to this point.
                        case 0:
                            return this;
                        // Any tag not listed below goes to parseUnknownField. That includes a
                        // known field number that arrives with a different wire type. A false
                        // result, such as an end-group tag, ends this message.
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {

                                return this;
                            }
                            // Leaving the switch continues the loop with the next tag.
                            break;
                        }
                        // Tag 9 is field 1 with wire type 1 (64-bit): 1 << 3 | 1. Every double
                        // here uses that wire type, so the tags step by 8: 17, 25, 33, 41, 49 and
                        // 57 for fields 2 to 7.
                        case 9: {
                            // The presence bit is set even when the value read is 0.0, so a zero
                            // that was sent reads back as present. If a field appears more than
                            // once, the last value wins. On truncated input readDouble throws, and
                            // the builder keeps whatever it had merged before.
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

            /**
             * Same bit layout as the message's bitField0_, and buildPartial copies it across one
             * bit at a time.
             */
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
                // Setting any value, 0.0 included, marks the field present, so it is serialized
                // from then on.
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
                // Clearing resets both the bit and the value, so getLongitude then returns 0.0,
                // the same as a field that was never set.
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
            // The default instance is made without a builder and then zeroed by initFields. Its
            // bitField0_ stays 0, so every has* returns false. mergeFrom compares against this
            // exact object to skip merging it.
            defaultInstance = new PBLocation(true);
            defaultInstance.initFields();
        }
    }

}
