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
import java.util.List;

/**
 * Holder for the running-data message types. Each message has an immutable class, a Builder and an
 * OrBuilder view interface that both of them implement.
 */
public final class PBEltevia {
    
    /**
     * Fields come as has/get pairs, as in protobuf. has reports whether the field was set or read
     * from input. get returns the type's default when has is false, so check has before treating 0
     * or 0.0 as a real value.
     */
    public interface ActivityStatsOrBuilder extends MessageLiteOrBuilder {
        
        boolean hasTotalDuration();
        double getTotalDuration();
        
        boolean hasTotalDistance();
        double getTotalDistance();
        
        boolean hasAverageTime();
        double getAverageTime();
        
        boolean hasType();
        PBActivityStats.ActivityStatsType getType();
        
        boolean hasLeastTime();
        double getLeastTime();
        
        boolean hasRunTimes();
        int getRunTimes();
        
        boolean hasMaxDistance();
        double getMaxDistance();
        
        boolean hasMaxDuration();
        double getMaxDuration();
        
        boolean hasStartTime();
        double getStartTime();
        
        boolean hasLeastTimeOfTenKM();
        double getLeastTimeOfTenKM();
        
        boolean hasLeastTimeOfHalfMarathon();
        double getLeastTimeOfHalfMarathon();
        
        boolean hasLeastTimeOfFullMarathon();
        double getLeastTimeOfFullMarathon();
        
        boolean hasLeastTimeOfFiveKM();
        double getLeastTimeOfFiveKM();
    }
    
    public interface StepDataOrBuilder extends MessageLiteOrBuilder {
        
        boolean hasTimestamp();
        double getTimestamp();
        
        boolean hasType();
        int getType();
        
        boolean hasCount();
        int getCount();
        
        boolean hasStepLength();
        double getStepLength();
        
        boolean hasFrequency();
        double getFrequency();
    }
    
    public interface MilestoneOrBuilder extends MessageLiteOrBuilder {
        
        boolean hasTimestamp();
        double getTimestamp();
        
        boolean hasDistance();
        double getDistance();
        
        boolean hasDuration();
        double getDuration();
        
        boolean hasSteps();
        int getSteps();
        
        boolean hasLocation();
        PBLocation getLocation();
    }
    
    public interface DailyStatsOrBuilder extends MessageLiteOrBuilder {
        
        boolean hasType();
        long getType();
        
        boolean hasStartTime();
        double getStartTime();
        
        boolean hasEndTime();
        double getEndTime();
        
        boolean hasCalories();
        double getCalories();
        
        boolean hasSteps();
        int getSteps();
        
        boolean hasWalkingSteps();
        int getWalkingSteps();
        
        boolean hasRunningSteps();
        int getRunningSteps();
    }
    
    public interface RunRecordOrBuilder extends MessageLiteOrBuilder {
        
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
        
        boolean hasCalorie();
        double getCalorie();
        
        List<PBLocation> getLocationsList();
        PBLocation getLocations(int index);
        int getLocationsCount();
    }
    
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
     * Immutable message with five optional fields and no required ones. Instances come only from
     * Builder or from the parseFrom methods.
     */
    public static final class PBBadge extends
            GeneratedMessageLite implements BadgeOrBuilder {
        // Use PBBadge.newBuilder() to construct.
        private PBBadge(Builder builder) {
            super(builder);
        }
        /**
         * Skips super(builder). It is used only for defaultInstance, whose fields are filled by
         * initFields in the static block below.
         */
        private PBBadge(boolean noInit) {}
        
        /**
         * Shared empty instance. Builder.mergeFrom compares against it by identity, so there must
         * be only this one.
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
        
        /**
         * Field numbers fix the wire encoding. Each one must match its case label in
         * Builder.mergeFrom, where the tag is (number << 3) | wire type, e.g. 1 -> 8.
         */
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
         * Presence bits: 0x01 badgeID, 0x02 badgeName, 0x04 badgeIcon, 0x08 badgeDescription, 0x10
         * badgeGroupName. A set bit means the field is written even when its value equals the
         * default.
         */
        private int bitField0_;
        
        private void initFields() {
            badgeID_ = 0;
            badgeName_ = ByteString.EMPTY;
            badgeIcon_ = ByteString.EMPTY;
            badgeDescription_ = ByteString.EMPTY;
            badgeGroupName_ = ByteString.EMPTY;
        }
        /**
         * -1 means not yet computed, 1 true, 0 false. Every field is optional, so this always ends
         * at true.
         */
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;
            
            memoizedIsInitialized = 1;
            return true;
        }
        
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // The result is discarded. The call only fills memoizedSerializedSize before any bytes
            // go out, so a later size query returns the same number that was used while writing.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Field 1 goes out under tag 8. It must stay paired with the matching size term in
                // getSerializedSize and with case 8 in Builder.mergeFrom.
                output.a(1, badgeID_);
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
        
        /**
         * -1 marks "not computed". A real size is never negative, so the sentinel cannot clash
         * with it.
         */
        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;
            
            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Each term must cover exactly what writeTo emits for the same field. Otherwise a
                // length prefix an enclosing message writes from this size will not match the
                // bytes.
                size += CodedOutputStream.g(1, badgeID_);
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
            // Caching is sound because a returned PBBadge has no setters. Its fields are only
            // assigned inside buildPartial, before the instance is handed out.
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
        /**
         * Returns null when the stream is already at its end before a message starts. A truncated
         * message throws instead.
         */
        public static PBBadge parseDelimitedFrom(InputStream input)
                throws IOException {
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
        
        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder(PBBadge prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }
        
        public static final class Builder extends
                GeneratedMessageLite.Builder<PBBadge, Builder> implements BadgeOrBuilder {
            // Construct using PBBadge.newBuilder()
            private Builder() {
                init();
            }
            
            private void init() {
            }
            
            private static Builder create() {
                return new Builder();
            }
            
            public Builder clear() {
                // Base state is reset first. Then each field returns to its initFields default
                // with its presence bit cleared.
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
            
            public Builder clone() {
                // Goes through buildPartial, so only fields whose presence bit is set carry over
                // to the copy.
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
            
            /**
             * Same check as build(), but failure surfaces as InvalidProtocolBufferException so
             * parse callers get a parse error. With no required fields the check always passes
             * here.
             */
            private PBBadge buildParsed()
                    throws InvalidProtocolBufferException {
                PBBadge result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(
                            result).asInvalidProtocolBufferException();
                }
                return result;
            }
            
            public PBBadge buildPartial() {
                PBBadge result = new PBBadge(this);
                int from_bitField0_ = bitField0_;
                // Starts at 0 so the result carries only the bits the builder had set.
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                // Values are copied whether or not the bit is set. An unset field holds the
                // builder's default, so the getter still returns 0 or ByteString.EMPTY.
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
            
            public Builder mergeFrom(PBBadge other) {
                // Identity shortcut. The default instance has no presence bits set, so merging it
                // would change nothing.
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
                // Reads tag by tag until the input ends or an end-group tag stops the loop. Fields
                // may arrive in any order.
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        // Tag 0 is what readTag reports at end of input, so the builder is
                        // returned as is.
                        case 0:
                            return this;
                        // Java matches switch cases by value, so putting default first does not
                        // shadow the cases below it. Unknown fields are skipped. A false result
                        // means an end-group tag was read, which also ends this message.
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                return this;
                            }
                            break;
                        }
                        // 8 = (1 << 3) | 0: field 1, varint.
                        case 8: {
                            bitField0_ |= 0x00000001;
                            badgeID_ = input.g();
                            break;
                        }
                        // 18 = (2 << 3) | 2: field 2, length-delimited. Tags 26, 34 and 42 follow
                        // the same pattern for fields 3, 4 and 5.
                        case 18: {
                            // If a field appears more than once, the last occurrence wins, because
                            // each read overwrites the value.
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
             * No range check. Any int, including 0 and negatives, marks the field present and is
             * written out.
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
            public Builder setBadgeName(ByteString value) {
                // Null is rejected here so that buildPartial and writeTo never see a null
                // ByteString.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                badgeName_ = value;
                
                return this;
            }
            public Builder clearBadgeName() {
                bitField0_ = (bitField0_ & ~0x00000002);
                // Restores the default instance's value, which initFields set to ByteString.EMPTY.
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
     * Implemented by both PBBadge and its Builder, so read-only code can accept either one.
     */
    public interface BadgeOrBuilder extends MessageLiteOrBuilder {
        
        boolean hasBadgeID();
        int getBadgeID();
        
        boolean hasBadgeName();
        ByteString getBadgeName();
        
        boolean hasBadgeIcon();
        ByteString getBadgeIcon();
        
        boolean hasBadgeDescription();
        ByteString getBadgeDescription();
        
        boolean hasBadgeGroupName();
        ByteString getBadgeGroupName();
    }
    
    public static final class PBActivity extends GeneratedMessageLite implements PBActivityOrBuilder {
        /**
         * Numbers are part of the wire format and must not be reused or renumbered. Numbers above
         * 15 need a two-byte tag, e.g. 33 with a length-delimited type gives (33 << 3) | 2 = 266.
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
        private static final PBActivity defaultInstance = new PBActivity(true);
        /**
         * Nested PBBadge stored under field 33.
         */
        private PBBadge badge_;
        private int bitField0_;
        private double calorie_;
        private double distance_;
        private double duration_;
        private double endTime_;
        private boolean isRemoved_;
        private boolean isValid_;
    }
}
