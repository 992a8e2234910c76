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
import java.util.Collections;
import java.util.List;

/**
 * Holder for the protobuf-lite message types and their read-only accessor interfaces used by the
 * running code.
 */
public final class PBEltevia {
    /**
     * Immutable activity record. Scalar fields have a presence bit in bitField0_. The three
     * repeated lists have no bit and count as present when non-empty.
     */
    public static final class PBActivity extends GeneratedMessageLite implements PBActivityOrBuilder {
        private static final PBActivity defaultInstance = new PBActivity(true);
        private PBBadge badge_;
        /**
         * Presence mask in declaration order, not field-number order: 1 startTime, 2 endTime, 4
         * type, 8 distance, 16 velocity, 32 step, 64 calorie, 128 isRemoved, 256 duration, 512
         * weatherCode, 1024 isValid, 2048 runningDuration, 4096 mode, 8192 target, 16384 badge.
         * For example, 4101 (1 + 4 + 4096) means only startTime, type and mode are set.
         */
        private int bitField0_;
        private double calorie_;
        private double distance_;
        private double duration_;
        private double endTime_;
        private boolean isRemoved_;
        private boolean isValid_;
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
        /**
         * -1 means not yet checked and 1 means initialized. Nothing shown ever stores 0.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * -1 means not yet computed. Once set it is never cleared, which is sound only because the
         * message is not changed after it is built.
         */
        private int memoizedSerializedSize = -1;

        static {
            // Runs after the field initializer above has created defaultInstance, so the shared
            // default carries real defaults instead of nulls.
            defaultInstance.initFields();
        }

        private PBActivity(ActivityBuilder builder) {
            super(builder);
        }

        /**
         * Used only for the default instance. It skips the builder, and the static block fills the
         * fields afterwards.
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

        @Override
        public List<PBSubActivity> getSubActivityList() {
            return this.subActivity_;
        }

        /**
         * Returns the same list as getSubActivityList, typed as the read-only interface.
         */
        public List<? extends SubActivityOrBuilder> getSubActivityOrBuilderList() {
            return this.subActivity_;
        }

        @Override
        public int getSubActivityCount() {
            return this.subActivity_.size();
        }

        /**
         * An index outside 0 to count - 1 throws IndexOutOfBoundsException from List.get.
         */
        @Override
        public PBSubActivity getSubActivity(int i) {
            return this.subActivity_.get(i);
        }

        public SubActivityOrBuilder getSubActivityOrBuilder(int i) {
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

        public List<? extends TimeSlotStatsOrBuilder> getTimeSlotsOrBuilderList() {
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

        public TimeSlotStatsOrBuilder getTimeSlotsOrBuilder(int i) {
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

        public List<? extends MilestoneOrBuilder> getMilestonesOrBuilderList() {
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

        public MilestoneOrBuilder getMilestonesOrBuilder(int i) {
            return this.milestones_.get(i);
        }

        @Override
        public boolean hasIsValid() {
            return (this.bitField0_ & 1024) == 1024;
        }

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

        @Override
        public PBBadge getBadge() {
            return this.badge_;
        }

        /**
         * Values the getters return when a field is absent. isValid_ defaults to true even though
         * its presence bit is clear, so check hasIsValid() to tell "unset" from "true". The empty
         * lists are immutable and must be replaced, not added to.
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
         * With no required fields this always ends up true. The memo only saves repeating the
         * check.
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

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            // Fills memoizedSerializedSize before any bytes are written. The returned value is
            // discarded.
            getSerializedSize();
            // Fields are written in ascending field-number order: 2, 3, 4, 7, 8, 10, 11, 12, 17,
            // 23, 25, 27, 28, 29, 30, 31, 32, 33. getSerializedSize must cover exactly the same
            // fields under the same bit tests, or the cached size will disagree with the bytes
            // written.
            if ((this.bitField0_ & 1) == 1) {
                codedOutputStream.writeDouble(2, this.startTime_);
            }
            if ((this.bitField0_ & 2) == 2) {
                codedOutputStream.writeDouble(3, this.endTime_);
            }
            if ((this.bitField0_ & 4) == 4) {
                codedOutputStream.d(4, this.type_.getNumber());
            }
            // Repeated entries are written once per element in list order, and an empty list
            // writes nothing.
            for (int i = 0; i < this.subActivity_.size(); i++) {
                codedOutputStream.c(7, this.subActivity_.get(i));
            }
            if ((this.bitField0_ & 8) == 8) {
                codedOutputStream.writeDouble(8, this.distance_);
            }
            if ((this.bitField0_ & 16) == 16) {
                codedOutputStream.writeDouble(10, this.velocity_);
            }
            if ((this.bitField0_ & 32) == 32) {
                codedOutputStream.a(11, this.step_);
            }
            if ((this.bitField0_ & 64) == 64) {
                codedOutputStream.writeDouble(12, this.calorie_);
            }
            if ((this.bitField0_ & 128) == 128) {
                codedOutputStream.writeBool(17, this.isRemoved_);
            }
            if ((this.bitField0_ & 256) == 256) {
                codedOutputStream.writeDouble(23, this.duration_);
            }
            for (int i2 = 0; i2 < this.timeSlots_.size(); i2++) {
                codedOutputStream.c(25, this.timeSlots_.get(i2));
            }
            if ((this.bitField0_ & 512) == 512) {
                codedOutputStream.a(27, this.weatherCode_);
            }
            for (int i3 = 0; i3 < this.milestones_.size(); i3++) {
                codedOutputStream.c(28, this.milestones_.get(i3));
            }
            if ((this.bitField0_ & 1024) == 1024) {
                codedOutputStream.writeBool(29, this.isValid_);
            }
            if ((this.bitField0_ & 2048) == 2048) {
                codedOutputStream.writeDouble(30, this.runningDuration_);
            }
            if ((this.bitField0_ & 4096) == 4096) {
                codedOutputStream.d(31, this.mode_.getNumber());
            }
            if ((this.bitField0_ & 8192) == 8192) {
                codedOutputStream.a(32, this.target_);
            }
            if ((this.bitField0_ & 16384) == 16384) {
                codedOutputStream.c(33, this.badge_);
            }
        }

        /**
         * The cached result is returned on every later call. A message with nothing set sizes to
         * 0, and that 0 is cached as well.
         */
        @Override
        public int getSerializedSize() {
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            i = 0;
            if ((this.bitField0_ & 1) == 1) {
                // A double field with a one-byte tag costs 9 bytes: 1 tag byte plus 8 value bytes.
                i = 0 + CodedOutputStream.computeDoubleSize(2, this.startTime_);
            }
            if ((this.bitField0_ & 2) == 2) {
                i += CodedOutputStream.computeDoubleSize(3, this.endTime_);
            }
            if ((this.bitField0_ & 4) == 4) {
                i += CodedOutputStream.j(4, this.type_.getNumber());
            }
            // i and i2 are the same running total handed back and forth. The order of the terms
            // does not change the sum.
            int i2 = i;
            for (int i3 = 0; i3 < this.subActivity_.size(); i3++) {
                i2 += CodedOutputStream.g(7, this.subActivity_.get(i3));
            }
            if ((this.bitField0_ & 8) == 8) {
                i2 += CodedOutputStream.computeDoubleSize(8, this.distance_);
            }
            if ((this.bitField0_ & 16) == 16) {
                i2 += CodedOutputStream.computeDoubleSize(10, this.velocity_);
            }
            if ((this.bitField0_ & 32) == 32) {
                i2 += CodedOutputStream.g(11, this.step_);
            }
            if ((this.bitField0_ & 64) == 64) {
                i2 += CodedOutputStream.computeDoubleSize(12, this.calorie_);
            }
            if ((this.bitField0_ & 128) == 128) {
                // Field 17 needs a two-byte tag because 17 << 3 | 1 = 137 exceeds 127, so this
                // bool adds 3 bytes.
                i2 += CodedOutputStream.computeBoolSize(17, this.isRemoved_);
            }
            if ((this.bitField0_ & 256) == 256) {
                // Field 23 also takes a two-byte tag, so this term is 10 bytes.
                i2 += CodedOutputStream.computeDoubleSize(23, this.duration_);
            }
            i = i2;
            for (int i4 = 0; i4 < this.timeSlots_.size(); i4++) {
                i += CodedOutputStream.g(25, this.timeSlots_.get(i4));
            }
            if ((this.bitField0_ & 512) == 512) {
                i += CodedOutputStream.g(27, this.weatherCode_);
            }
            // i2 is reused here only as the loop index. The total is carried in i.
            for (i2 = 0; i2 < this.milestones_.size(); i2++) {
                i += CodedOutputStream.g(28, this.milestones_.get(i2));
            }
            if ((this.bitField0_ & 1024) == 1024) {
                i += CodedOutputStream.computeBoolSize(29, this.isValid_);
            }
            if ((this.bitField0_ & 2048) == 2048) {
                i += CodedOutputStream.computeDoubleSize(30, this.runningDuration_);
            }
            if ((this.bitField0_ & 4096) == 4096) {
                i += CodedOutputStream.j(31, this.mode_.getNumber());
            }
            if ((this.bitField0_ & 8192) == 8192) {
                i += CodedOutputStream.g(32, this.target_);
            }
            if ((this.bitField0_ & 16384) == 16384) {
                i += CodedOutputStream.g(33, this.badge_);
            }
            this.memoizedSerializedSize = i;
            return i;
        }

        /**
         * Java serialization goes through the replacement object supplied by the superclass, not
         * through the fields of this class.
         */
        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Every parseFrom overload starts from a fresh builder, so no state is shared between
         * calls. Malformed input surfaces as InvalidProtocolBufferException or IOException.
         */
        public static PBActivity parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return ((ActivityBuilder) newBuilder().mergeFrom(bArr)).buildParsed();
        }

        public static PBActivity parseFrom(byte[] bArr, ExtensionRegistryLite nVar) throws InvalidProtocolBufferException {
            return ((ActivityBuilder) newBuilder().mergeFrom(bArr, nVar)).buildParsed();
        }

        public static PBActivity parseFrom(InputStream inputStream) throws IOException {
            return ((ActivityBuilder) newBuilder().mergeFrom(inputStream)).buildParsed();
        }

        public static PBActivity parseFrom(InputStream inputStream, ExtensionRegistryLite nVar) throws IOException {
            return ((ActivityBuilder) newBuilder().mergeFrom(inputStream, nVar)).buildParsed();
        }

        /**
         * mergeDelimitedFrom returns false when the stream ends before a message starts. That case
         * yields null rather than an exception, so callers reading a sequence should stop on null.
         */
        public static PBActivity parseDelimitedFrom(InputStream inputStream) throws IOException {
            ActivityBuilder create = newBuilder();
            if (create.mergeDelimitedFrom(inputStream)) {
                return create.buildParsed();
            }
            return null;
        }

        public static PBActivity parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite nVar) throws IOException {
            ActivityBuilder create = newBuilder();
            if (create.mergeDelimitedFrom(inputStream, nVar)) {
                return create.buildParsed();
            }
            return null;
        }

        public static PBActivity parseFrom(ByteString eVar) throws InvalidProtocolBufferException {
            return ((ActivityBuilder) newBuilder().mergeFrom(eVar)).buildParsed();
        }

        public static PBActivity parseFrom(ByteString eVar, ExtensionRegistryLite nVar) throws InvalidProtocolBufferException {
            return ((ActivityBuilder) newBuilder().mergeFrom(eVar, nVar)).buildParsed();
        }

        public static PBActivity parseFrom(CodedInputStream fVar) throws IOException {
            return ((ActivityBuilder) newBuilder().mergeFrom(fVar)).buildParsed();
        }

        public static PBActivity parseFrom(CodedInputStream fVar, ExtensionRegistryLite nVar) throws IOException {
            return newBuilder().mergeFrom(fVar, nVar).buildParsed();
        }

        public static ActivityBuilder newBuilder() {
            return ActivityBuilder.create();
        }

        @Override
        public ActivityBuilder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Copies the given message into a new builder. The original is not modified.
         */
        public static ActivityBuilder newBuilder(PBActivity pBActivity) {
            return newBuilder().mergeFrom(pBActivity);
        }

        @Override
        public ActivityBuilder toBuilder() {
            return newBuilder(this);
        }
    }

    /**
     * Read-only view of an activity statistics record. Each get pairs with a has, and a get
     * returns the field default when its has is false.
     */
    public interface ActivityStatsOrBuilder extends MessageLiteOrBuilder {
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
     * Text fields are exposed as raw ByteString, and any decoding is left to the caller.
     */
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
     * Milestone view. getLocation returns a nested message and is meaningful only when
     * hasLocation() is true.
     */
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

    /**
     * Step sample view. Every field is optional, so check has before trusting a zero.
     */
    public interface StepDataOrBuilder extends MessageLiteOrBuilder {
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
     * Sub-activity view. Locations form a repeated list with no presence check. An empty list
     * means none were recorded.
     */
    public interface SubActivityOrBuilder extends MessageLiteOrBuilder {
        double getCalorie();

        double getDistance();

        double getDuration();

        double getEndTime();

        /**
         * The index must lie in 0 to getLocationsCount() - 1.
         */
        PBLocation getLocations(int i);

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

    /**
     * Time slot view. getType returns a long, unlike the int and enum type fields of the other
     * messages.
     */
    public interface TimeSlotStatsOrBuilder extends MessageLiteOrBuilder {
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
}
