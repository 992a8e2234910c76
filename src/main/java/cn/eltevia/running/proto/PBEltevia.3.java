package cn.eltevia.running.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holder for the message types and the read interfaces they share with their builders.
 */
public final class PBEltevia {

    /**
     * Read access shared by a location message and its builder; each has-method reports whether
     * the paired field was set.
     */
    public interface LocationOrBuilder extends MessageLiteOrBuilder {

        boolean hasTimestamp();

        double getTimestamp();

        boolean hasLatitude();

        double getLatitude();

        boolean hasLongitude();

        double getLongitude();

        boolean hasAltitude();

        double getAltitude();

        boolean hasHorizontalAccuracy();

        double getHorizontalAccuracy();

        boolean hasVerticalAccuracy();

        double getVerticalAccuracy();

        boolean hasSpeed();

        double getSpeed();
    }

    /**
     * Read access for badge data; the text and icon fields are held as raw ByteString values.
     */
    public interface BadgeOrBuilder extends MessageLiteOrBuilder {

        boolean hasBadgeID();

        int getBadgeID();

        boolean hasBadgeIcon();

        ByteString getBadgeIcon();

        boolean hasBadgeGroupName();

        ByteString getBadgeGroupName();

        boolean hasBadgeName();

        ByteString getBadgeName();

        boolean hasBadgeDescription();

        ByteString getBadgeDescription();
    }


    /**
     * Read access implemented by both PBSubActivity and SubActivityBuilder.
     */
    public interface RunRecordOrBuilder extends MessageLiteOrBuilder {

        boolean hasStartTime();

        double getStartTime();

        boolean hasEndTime();

        double getEndTime();

        boolean hasStepCounter();

        int getStepCounter();

        boolean hasCalorie();

        double getCalorie();

        boolean hasVelocity();

        double getVelocity();

        boolean hasDistance();

        double getDistance();

        boolean hasDuration();

        double getDuration();

        List<PBLocation>
        getLocationsList();

        PBLocation getLocations(int index);

        int getLocationsCount();

        boolean hasRunningDuration();

        double getRunningDuration();
    }

    /**
     * Immutable message built only through SubActivityBuilder. Each scalar field has a presence
     * bit in bitField0_, and locations is repeated field 10.
     */
    public static final class PBSubActivity extends GeneratedMessageLite implements
            RunRecordOrBuilder {

        /**
         * The fields are filled in afterwards by buildPartial, not by this constructor.
         */
        private PBSubActivity(SubActivityBuilder builder) {
            super(builder);
        }

        /**
         * Used only to create the default instance; its fields are set afterwards by initFields.
         */
        private PBSubActivity(boolean noInit) {
        }

        private static final PBSubActivity defaultInstance;

        public static PBSubActivity getDefaultInstance() {
            return defaultInstance;
        }

        public PBSubActivity getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Mutable builder for PBSubActivity. In bitField0_ here, bit 0x80 does not mark presence:
         * it means locations_ is a private ArrayList this builder owns and may change in place.
         */
        public static final class SubActivityBuilder extends GeneratedMessageLite.Builder
                implements RunRecordOrBuilder {

            /**
             * These overrides route the base-class entry points to the typed clone, buildPartial,
             * build, clear and default-instance methods of this builder.
             */
            @Override
            public AbstractMessageLite.Builder A() {
                return clone();
            }

            @Override
            public MessageLite.Builder B() {
                return clone();
            }

            @Override
            public MessageLite C() {
                return buildPartial();
            }

            @Override
            public MessageLite D() {
                return build();
            }

            @Override
            public MessageLite.Builder E() {
                return clear();
            }

            /**
             * Passing another message type throws ClassCastException.
             */
            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
                return mergeFrom((PBSubActivity) message);
            }

            @Override
            public GeneratedMessageLite x() {
                return getDefaultInstanceForType();
            }

            @Override
            public GeneratedMessageLite.Builder y() {
                return clone();
            }

            @Override
            public GeneratedMessageLite.Builder z() {
                return clear();
            }

            // Construct using PBSubActivity.newBuilder()
            private SubActivityBuilder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static SubActivityBuilder create() {
                return new SubActivityBuilder();
            }

            public SubActivityBuilder clear() {
                super.z();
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
                // Resets to the shared immutable empty list and clears ownership, so the next add
                // copies into a new ArrayList instead of failing on the immutable list.
                locations_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000080);
                runningDuration_ = 0D;
                bitField0_ = (bitField0_ & ~0x00000100);
                return this;
            }

            public SubActivityBuilder clone() {
                // Copies through buildPartial, so no initialization check runs. After this, both
                // the clone and this builder copy the shared list before changing it.
                return create().mergeFrom(buildPartial());
            }

            public PBSubActivity getDefaultInstanceForType() {
                return PBSubActivity.getDefaultInstance();
            }

            public PBSubActivity build() {
                PBSubActivity result = buildPartial();
                // The message has no required fields, so this check always passes.
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Same as build, but the failure is raised as InvalidProtocolBufferException so parse
             * callers see one exception type.
             */
            private PBSubActivity buildParsed()
                    throws InvalidProtocolBufferException {
                PBSubActivity result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(
                            result).asInvalidProtocolBufferException();
                }
                return result;
            }

            public PBSubActivity buildPartial() {
                PBSubActivity result = new PBSubActivity(this);
                // The message bits are rebuilt from zero, not copied, because the builder and the
                // message number their bits differently.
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
                // Hands the list to the message as an unmodifiable view and drops ownership, so
                // the next builder edit copies it first instead of changing a built message.
                if (((bitField0_ & 0x00000080) == 0x00000080)) {
                    locations_ = Collections.unmodifiableList(locations_);
                    bitField0_ = (bitField0_ & ~0x00000080);
                }
                result.locations_ = locations_;
                // The builder's bit 0x100 becomes bit 0x80 in the message, because the message
                // keeps no presence bit for the repeated locations field. For example, a builder
                // value of 0x101 yields a message value of 0x81.
                if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
                    to_bitField0_ |= 0x00000080;
                }
                result.runningDuration_ = runningDuration_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public SubActivityBuilder mergeFrom(PBSubActivity other) {
                // Merging the default instance changes nothing, so it returns early by identity.
                if (other == PBSubActivity.getDefaultInstance()) {
                    return this;
                }
                // Only fields set in other are copied; fields unset there keep this builder's
                // values.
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
                // Locations are appended, not replaced. For example, 2 here plus 3 in other gives
                // 5, in that order.
                if (!other.locations_.isEmpty()) {
                    // Shares the other message's list instead of copying it. Clearing bit 0x80
                    // makes the next edit copy it, so the other message never changes.
                    if (locations_.isEmpty()) {
                        locations_ = other.locations_;
                        bitField0_ = (bitField0_ & ~0x00000080);
                    } else {
                        ensureLocationsIsMutable();
                        locations_.addAll(other.locations_);
                    }
                }
                if (other.hasRunningDuration()) {
                    setRunningDuration(other.getRunningDuration());
                }
                return this;
            }

            /**
             * No required fields, so a builder is always complete.
             */
            public final boolean isInitialized() {
                return true;
            }

            public SubActivityBuilder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                // Reads until a zero tag or until parseUnknownField returns false. A scalar field
                // seen twice keeps the last value, and repeated locations accumulate.
                while (true) {
                    int tag = input.a();
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            // Fields with other tags are passed to parseUnknownField instead of
                            // failing the parse.
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                return this;
                            }
                            break;
                        }
                        // Tags follow (field number << 3) | wire type. Here 17 = (2 << 3) | 1,
                        // which is field 2 with wire type 1 (fixed 64-bit); tags 25, 49, 57, 65
                        // and 73 follow the same pattern for fields 3, 6, 7, 8 and 9.
                        case 17: {
                            bitField0_ |= 0x00000001;
                            startTime_ = input.c();
                            break;
                        }
                        case 25: {
                            bitField0_ |= 0x00000002;
                            endTime_ = input.c();
                            break;
                        }
                        // 40 = (5 << 3) | 0, which is field 5 with wire type 0 (varint).
                        case 40: {
                            bitField0_ |= 0x00000004;
                            stepCounter_ = input.g();
                            break;
                        }
                        case 49: {
                            bitField0_ |= 0x00000008;
                            calorie_ = input.c();
                            break;
                        }
                        case 57: {
                            bitField0_ |= 0x00000010;
                            velocity_ = input.c();
                            break;
                        }
                        case 65: {
                            bitField0_ |= 0x00000020;
                            distance_ = input.c();
                            break;
                        }
                        case 73: {
                            bitField0_ |= 0x00000040;
                            duration_ = input.c();
                            break;
                        }
                        // 82 = (10 << 3) | 2, a length-delimited field 10. Each occurrence parses
                        // one location and appends it; buildPartial means an incomplete location
                        // is kept, not rejected.
                        case 82: {
                            PBLocation.Builder subBuilder =
                                    PBLocation.newBuilder();
                            input.readMessage(subBuilder, extensionRegistry);
                            addLocations(subBuilder.buildPartial());
                            break;
                        }
                        // 89 = (11 << 3) | 1. The builder records it in bit 0x100, not 0x80.
                        case 89: {
                            bitField0_ |= 0x00000100;
                            runningDuration_ = input.c();
                            break;
                        }
                    }
                }
            }

            /**
             * Builder bits: 0x01 to 0x40 and 0x100 mark set fields, and 0x80 marks an owned
             * locations list.
             */
            private int bitField0_;

            private double startTime_;

            public boolean hasStartTime() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public double getStartTime() {
                return startTime_;
            }

            public SubActivityBuilder setStartTime(double value) {
                bitField0_ |= 0x00000001;
                startTime_ = value;
                return this;
            }

            public SubActivityBuilder clearStartTime() {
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

            public SubActivityBuilder setEndTime(double value) {
                bitField0_ |= 0x00000002;
                endTime_ = value;
                return this;
            }

            public SubActivityBuilder clearEndTime() {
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

            public SubActivityBuilder setStepCounter(int value) {
                bitField0_ |= 0x00000004;
                stepCounter_ = value;
                return this;
            }

            public SubActivityBuilder clearStepCounter() {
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

            public SubActivityBuilder setCalorie(double value) {
                bitField0_ |= 0x00000008;
                calorie_ = value;
                return this;
            }

            public SubActivityBuilder clearCalorie() {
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

            public SubActivityBuilder setVelocity(double value) {
                bitField0_ |= 0x00000010;
                velocity_ = value;
                return this;
            }

            public SubActivityBuilder clearVelocity() {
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

            public SubActivityBuilder setDistance(double value) {
                bitField0_ |= 0x00000020;
                distance_ = value;
                return this;
            }

            public SubActivityBuilder clearDistance() {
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

            public SubActivityBuilder setDuration(double value) {
                bitField0_ |= 0x00000040;
                duration_ = value;
                return this;
            }

            public SubActivityBuilder clearDuration() {
                bitField0_ = (bitField0_ & ~0x00000040);
                duration_ = 0D;
                return this;
            }

            private List<PBLocation> locations_ = Collections.emptyList();

            /**
             * Copy-on-write: while bit 0x80 is clear, locations_ may be a shared empty list or
             * another message's list, so it is copied into a new ArrayList before any change.
             */
            private void ensureLocationsIsMutable() {
                if (!((bitField0_ & 0x00000080) == 0x00000080)) {
                    locations_ = new ArrayList<PBLocation>(locations_);
                    bitField0_ |= 0x00000080;
                }
            }

            /**
             * Wrapped so callers cannot alter the builder's list without going through the
             * copy-on-write methods.
             */
            public List<PBLocation> getLocationsList() {
                return Collections.unmodifiableList(locations_);
            }

            public int getLocationsCount() {
                return locations_.size();
            }

            public PBLocation getLocations(int index) {
                return locations_.get(index);
            }

            public SubActivityBuilder setLocations(
                    int index,
                    PBLocation value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureLocationsIsMutable();
                locations_.set(index, value);
                return this;
            }

            public SubActivityBuilder setLocations(
                    int index,
                    PBLocation.Builder builderForValue) {
                ensureLocationsIsMutable();
                locations_.set(index, builderForValue.build());
                return this;
            }

            public SubActivityBuilder addLocations(PBLocation value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureLocationsIsMutable();
                locations_.add(value);
                return this;
            }

            public SubActivityBuilder addLocations(
                    int index,
                    PBLocation value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureLocationsIsMutable();
                locations_.add(index, value);
                return this;
            }

            public SubActivityBuilder addLocations(
                    PBLocation.Builder builderForValue) {
                ensureLocationsIsMutable();
                locations_.add(builderForValue.build());
                return this;
            }

            public SubActivityBuilder addLocations(
                    int index,
                    PBLocation.Builder builderForValue) {
                ensureLocationsIsMutable();
                locations_.add(index, builderForValue.build());
                return this;
            }

            public SubActivityBuilder addAllLocations(
                    Iterable<? extends PBLocation> values) {
                ensureLocationsIsMutable();
                GeneratedMessageLite.Builder.addAll(
                        values, locations_);
                return this;
            }

            /**
             * Same reset as in clear; the list is not emptied in place because a built message may
             * still hold it.
             */
            public SubActivityBuilder clearLocations() {
                locations_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000080);
                return this;
            }

            public SubActivityBuilder removeLocations(int index) {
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

            public SubActivityBuilder setRunningDuration(double value) {
                bitField0_ |= 0x00000100;
                runningDuration_ = value;
                return this;
            }

            public SubActivityBuilder clearRunningDuration() {
                bitField0_ = (bitField0_ & ~0x00000100);
                runningDuration_ = 0D;
                return this;
            }
        }

        static {
            // Built without a builder and then zeroed. mergeFrom recognizes this exact instance by
            // identity.
            defaultInstance = new PBSubActivity(true);
            defaultInstance.initFields();
        }

        /**
         * Message presence bits: 0x01 to 0x40 match the builder's, and 0x80 is runningDuration.
         */
        private int bitField0_;

        /**
         * Field numbers match the tags read in SubActivityBuilder.mergeFrom and written in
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
         * The list came from buildPartial already unmodifiable, or is the shared empty list, so it
         * is returned as is.
         */
        public List<PBLocation> getLocationsList() {
            return locations_;
        }

        /**
         * Same list under the read-interface element type.
         */
        public List<? extends LocationOrBuilder>
        getLocationsOrBuilderList() {
            return locations_;
        }

        public int getLocationsCount() {
            return locations_.size();
        }

        public PBLocation getLocations(int index) {
            return locations_.get(index);
        }

        public LocationOrBuilder getLocationsOrBuilder(
                int index) {
            return locations_.get(index);
        }

        public static final int RUNNINGDURATION_FIELD_NUMBER = 11;
        private double runningDuration_;

        /**
         * Message bit 0x80 is runningDuration; the builder keeps this field at 0x100.
         */
        public boolean hasRunningDuration() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }

        public double getRunningDuration() {
            return runningDuration_;
        }

        /**
         * Only sets the values. Presence bits stay zero, so every has-method on the default
         * instance returns false.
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

        /**
         * -1 means not yet computed and 1 means true; this class never stores 0.
         */
        private byte memoizedIsInitialized = -1;

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            // Fills the memoized size before anything is written; the return value is not used
            // here.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeDouble(2, startTime_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeDouble(3, endTime_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.a(5, stepCounter_);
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
            // Written once per element in list order, with no presence bit; an empty list writes
            // nothing.
            for (int i = 0; i < locations_.size(); i++) {
                output.c(10, locations_.get(i));
            }
            // Uses message bit 0x80, the remapped bit for field 11, not the builder's
            // list-ownership bit.
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.writeDouble(11,
                        runningDuration_);
            }
        }

        /**
         * -1 means not yet computed. The cache holds because a built message is never changed
         * afterwards.
         */
        private int memoizedSerializedSize = -1;

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            // A double field numbered 1 to 15 costs one tag byte plus 8 data bytes, for example 9
            // bytes for field 2.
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
                        .g(5, stepCounter_);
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
                size += CodedOutputStream
                        .g(10, locations_.get(i));
            }
            // Same remapped bit 0x80 as in writeTo; the two methods must test the same bits so the
            // size matches what is written.
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += CodedOutputStream
                        .computeDoubleSize(11, runningDuration_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        /**
         * Java serialization is delegated to the base class.
         */
        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Each parseFrom starts from a fresh builder and ends in buildParsed, so malformed input
         * surfaces as InvalidProtocolBufferException.
         */
        public static PBSubActivity parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return ((SubActivityBuilder) newBuilder().mergeFrom(data)).buildParsed();
        }

        public static PBSubActivity parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return ((SubActivityBuilder) newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
        }

        public static PBSubActivity parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return ((SubActivityBuilder) newBuilder().mergeFrom(data)).buildParsed();
        }

        public static PBSubActivity parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return ((SubActivityBuilder) newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
        }

        public static PBSubActivity parseFrom(InputStream input) throws IOException {
            return ((SubActivityBuilder) newBuilder().c(input)).buildParsed();
        }

        public static PBSubActivity parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return ((SubActivityBuilder) newBuilder().c(input, extensionRegistry)).buildParsed();
        }

        /**
         * Returns null instead of a message when b returns false.
         */
        public static PBSubActivity parseDelimitedFrom(InputStream input) throws IOException {
            SubActivityBuilder builder = newBuilder();
            if (builder.b(input)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }

        public static PBSubActivity parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            SubActivityBuilder builder = newBuilder();
            if (builder.b(input, extensionRegistry)) {
                return builder.buildParsed();
            } else {
                return null;
            }
        }

        public static PBSubActivity parseFrom(
                CodedInputStream input)
                throws IOException {
            return ((SubActivityBuilder) newBuilder().mergeFrom(input)).buildParsed();
        }

        public static PBSubActivity parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // No cast is needed, because this mergeFrom overload already returns
            // SubActivityBuilder.
            return newBuilder().mergeFrom(input, extensionRegistry)
                    .buildParsed();
        }

        public static SubActivityBuilder newBuilder() {
            return SubActivityBuilder.create();
        }

        public SubActivityBuilder newBuilderForType() {
            return newBuilder();
        }

        /**
         * The new builder starts with the prototype's set fields and shares its locations list
         * until the first edit.
         */
        public static SubActivityBuilder newBuilder(PBSubActivity prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public SubActivityBuilder toBuilder() {
            return newBuilder(this);
        }
    }


    /**
     * Read access for daily statistics; the type field is a long here.
     */
    public interface DailyStatsOrBuilder extends MessageLiteOrBuilder {

        boolean hasType();

        long getType();

        boolean hasStartTime();

        double getStartTime();

        boolean hasEndTime();

        double getEndTime();

        boolean hasSteps();

        int getSteps();

        boolean hasRunningSteps();

        int getRunningSteps();

        boolean hasWalkingSteps();

        int getWalkingSteps();

        boolean hasCalories();

        double getCalories();

    }


    /**
     * Read access for a milestone, which holds one nested location.
     */
    public interface MilestoneOrBuilder extends MessageLiteOrBuilder {

        boolean hasLocation();

        PBLocation getLocation();

        boolean hasTimestamp();

        double getTimestamp();

        boolean hasDuration();

        double getDuration();

        boolean hasDistance();

        double getDistance();

        boolean hasSteps();

        int getSteps();

    }


    /**
     * Read access for step data; the type field is an int here.
     */
    public interface StepDataOrBuilder extends MessageLiteOrBuilder {

        boolean hasType();

        int getType();

        boolean hasTimestamp();

        double getTimestamp();

        boolean hasCount();

        int getCount();

        boolean hasStepLength();

        double getStepLength();

        boolean hasFrequency();

        double getFrequency();

    }


    /**
     * Read access for activity statistics, typed by PBActivityStats.ActivityStatsType.
     */
    public interface ActivityStatsOrBuilder extends MessageLiteOrBuilder {

        boolean hasType();

        PBActivityStats.ActivityStatsType getType();

        boolean hasStartTime();

        double getStartTime();

        boolean hasTotalDuration();

        double getTotalDuration();

        boolean hasTotalDistance();

        double getTotalDistance();

        boolean hasMaxDuration();

        double getMaxDuration();

        boolean hasMaxDistance();

        double getMaxDistance();

        boolean hasAverageTime();

        double getAverageTime();

        boolean hasLeastTime();

        double getLeastTime();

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
    }
}
