package cn.eltevia.running.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.ObjectStreamException;
import java.util.List;

// Protocol buffer types: the time-slot statistics message with its builder, and the read-only
// views of the activity-stats, step-data, milestone, run-record, location, badge and
// time-slot statistics messages.
public final class PBEltevia {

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

  public interface PBLocationOrBuilder extends MessageLiteOrBuilder {

    boolean hasLatitude();

    double getLatitude();

    boolean hasLongitude();

    double getLongitude();

    boolean hasTimestamp();

    double getTimestamp();

    boolean hasHorizontalAccuracy();

    double getHorizontalAccuracy();

    boolean hasVerticalAccuracy();

    double getVerticalAccuracy();

    boolean hasAltitude();

    double getAltitude();

    boolean hasSpeed();

    double getSpeed();
  }

  public interface PBRunRecordOrBuilder extends MessageLiteOrBuilder {

    boolean hasStartTime();

    double getStartTime();


    boolean hasEndTime();

    double getEndTime();

    boolean hasCalorie();

    double getCalorie();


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


    List<PBLocation> 
        getLocationsList();
    PBLocation getLocations(int index);
    int getLocationsCount();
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
   * This is an immutable message for one time slot's calories, steps and times. It is built
   * through Builder and exposed through DailyStatsOrBuilder.
   */
  public static final class PBTimeSlotStats extends GeneratedMessageLite implements
          DailyStatsOrBuilder {
    private static final long serialVersionUID = 0L;

    private PBTimeSlotStats(Builder builder) {
      super(builder);
    }

    /**
     * This is used only for the default instance. Its fields are filled by initFields in the
     * static block.
     */
    private PBTimeSlotStats(boolean noInit) {
    }

    private static final PBTimeSlotStats defaultInstance;

    public static PBTimeSlotStats getDefaultInstance() {
      return defaultInstance;
    }

    public PBTimeSlotStats getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * These are presence bits, one per field: 0x01 calories, 0x02 steps, 0x04 startTime, 0x08
     * endTime, 0x10 type, 0x20 walkingSteps, 0x40 runningSteps. A field is written only when its
     * bit is set, even if its value is zero.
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
     * Field 6 is held as a long and read and written as a varint (tag 48).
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

    private void initFields() {
      calories_ = 0D;
      steps_ = 0;
      startTime_ = 0D;
      endTime_ = 0D;
      type_ = 0L;
      walkingSteps_ = 0;
      runningSteps_ = 0;
    }

    /**
     * -1 means not yet computed, and 1 means initialized. No field here is checked, so the result
     * is always true.
     */
    private byte memoizedIsInitialized = -1;

    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(
            com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
      // This computes and memoizes the size before any bytes are written. The returned value is
      // not used in this method.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeDouble(1, calories_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.a(2, steps_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeDouble(4, startTime_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeDouble(5, endTime_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.b(6, type_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.a(7, walkingSteps_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.a(8, runningSteps_);
      }
    }

    /**
     * -1 means the size has not been computed yet. The cache stays valid because the fields are
     * only assigned in buildPartial and initFields, before the message is handed out.
     */
    private int memoizedSerializedSize = -1;

    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // For field numbers up to 15 the tag takes one byte, so each present double adds 1 + 8 = 9
        // bytes. For example, calories plus both times give 27 bytes.
        size += com.google.protobuf.CodedOutputStream
                .computeDoubleSize(1, calories_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
                .g(2, steps_);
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
        size += com.google.protobuf.CodedOutputStream
                .g(6, type_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += com.google.protobuf.CodedOutputStream
                .g(7, walkingSteps_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += com.google.protobuf.CodedOutputStream
                .g(8, runningSteps_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
      return super.writeReplace();
    }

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
     * This returns null, not an empty message, when mergeDelimitedFrom reports that no message was
     * read. Callers must check for null.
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

    public static Builder newBuilder(PBTimeSlotStats prototype) {
      return newBuilder().mergeFrom(prototype);
    }

    /**
     * The new builder starts from the values of the fields present in this message. Changing the
     * builder does not change this message.
     */
    public Builder toBuilder() {
      return newBuilder(this);
    }

    /**
     * This is a mutable builder. Setters mark presence, and build or buildPartial copy the state
     * into a new message.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    PBTimeSlotStats, Builder>
            implements DailyStatsOrBuilder {
      private Builder() {
        init();
      }

      private void init() {
      }

      private static Builder create() {
        return new Builder();
      }

      /**
       * Each value goes back to zero and its presence bit is cleared, so has* returns false
       * afterwards.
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
       * The copy goes through buildPartial, so the clone gets the same values and presence bits.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public PBTimeSlotStats getDefaultInstanceForType() {
        return PBTimeSlotStats.getDefaultInstance();
      }

      public PBTimeSlotStats build() {
        PBTimeSlotStats result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(
                  result);
        }
        return result;
      }

      /**
       * This is used by the parse methods. It reports an uninitialized message as
       * InvalidProtocolBufferException instead of an unchecked exception.
       */
      private PBTimeSlotStats buildParsed()
              throws InvalidProtocolBufferException {
        PBTimeSlotStats result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(
                  result).asInvalidProtocolBufferException();
        }
        return result;
      }

      public PBTimeSlotStats buildPartial() {
        PBTimeSlotStats result = new PBTimeSlotStats(this);
        // Presence bits are copied only for fields set on the builder. Values are copied for every
        // field, so an unset field carries the builder's current value, which is zero unless it
        // was set and then cleared.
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
        // The result's presence bits are replaced as a whole, so the message matches the builder's
        // set fields exactly.
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(PBTimeSlotStats other) {
        // Merging the shared default instance is a no-op, because it has no presence bits set.
        if (other == PBTimeSlotStats.getDefaultInstance()) return this;
        // Only fields present in other overwrite this builder. Absent fields leave the builder's
        // values and bits unchanged.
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

      /**
       * The builder has no required fields to check. Because of this, build() and buildParsed()
       * never throw on an incomplete message.
       */
      public final boolean isInitialized() {
        return true;
      }

      public Builder mergeFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws java.io.IOException {
        // Reads tagged fields until the end tag (0) or an unparseable unknown field.
        while (true) {
          int tag = input.a();
          // Fields may arrive in any order. A tag that repeats overwrites the earlier value, so
          // the last occurrence wins.
          switch (tag) {
            case 0:
              return this;
            default: {
              // Any tag not listed is passed to parseUnknownField. When that returns false,
              // parsing stops and the fields read so far are kept.
              if (!parseUnknownField(input, extensionRegistry, tag)) {
                return this;
              }
              break;
            }
            // The case labels are wire tags, (field number << 3) | wire type. 9 = (1 << 3) | 1 is
            // field 1 as a 64-bit double; 16 = (2 << 3) | 0 is field 2 as a varint. 33 and 41 are
            // fields 4 and 5 as doubles, and 48, 56 and 64 are fields 6, 7 and 8 as varints.
            // Renumbering a field or changing its type changes the tag here.
            case 9: {
              bitField0_ |= 0x00000001;
              calories_ = input.c();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              steps_ = input.g();
              break;
            }
            case 33: {
              bitField0_ |= 0x00000004;
              startTime_ = input.c();
              break;
            }
            case 41: {
              bitField0_ |= 0x00000008;
              endTime_ = input.c();
              break;
            }
            case 48: {
              bitField0_ |= 0x00000010;
              type_ = input.f();
              break;
            }
            case 56: {
              bitField0_ |= 0x00000020;
              walkingSteps_ = input.g();
              break;
            }
            case 64: {
              bitField0_ |= 0x00000040;
              runningSteps_ = input.g();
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
       * Setting a value marks the field present even when the value is 0. The field is then
       * written on serialization, unlike an unset field.
       */
      public Builder setCalories(double value) {
        bitField0_ |= 0x00000001;
        calories_ = value;

        return this;
      }

      /**
       * Clearing removes the presence bit and resets the value to zero. After that, getCalories
       * returns 0 and the field is not written.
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
      // The default instance is built without a builder. It has all values at zero and no presence
      // bits set, and getDefaultInstance returns this single shared object.
      defaultInstance = new PBTimeSlotStats(true);
      defaultInstance.initFields();
    }
  }

  /**
   * This read-only view is shared by PBTimeSlotStats and its Builder. In both, a get* method
   * returns zero when its has* method is false.
   */
  public interface DailyStatsOrBuilder extends MessageLiteOrBuilder {


    boolean hasCalories();


    double getCalories();


    boolean hasSteps();

    int getSteps();


    boolean hasStartTime();

    double getStartTime();


    boolean hasEndTime();

    double getEndTime();

    boolean hasType();

    long getType();


    boolean hasWalkingSteps();

    int getWalkingSteps();


    boolean hasRunningSteps();

    int getRunningSteps();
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
  public interface StepDataOrBuilder extends MessageLiteOrBuilder {


    boolean hasType();

    int getType();


    boolean hasTimestamp();

    double getTimestamp();


    boolean hasCount();

    int getCount();


    boolean hasFrequency();

    double getFrequency();


    boolean hasStepLength();

    double getStepLength();
  }
  
}
