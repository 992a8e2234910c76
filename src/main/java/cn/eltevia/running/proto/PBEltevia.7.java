package cn.eltevia.running.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;
import java.util.List;

public final class PBEltevia {

  /**
   * Read access shared by a message and its builder. Each has method reports whether a field was
   * set, and the getter still returns a value when it was not, so check has first whenever absence
   * matters.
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
   * Same has/get pairing as PBActivityStatsOrBuilder; getType here returns a plain int, not an
   * enum.
   */
  public interface PBTimeSlotStatsOrBuilder extends MessageLiteOrBuilder {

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
   * getLocation returns a message; hasLocation tells a set location from an empty one.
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
   * The location accessors cover a repeated field; getLocations(index) needs index in
   * 0..getLocationsCount()-1.
   */
  public interface PBSubActivityOrBuilder extends MessageLiteOrBuilder {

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

  public interface PBBadgeOrBuilder extends MessageLiteOrBuilder {

    com.google.protobuf.e getBadgeDescription();

    com.google.protobuf.e getBadgeGroupName();

    int getBadgeID();

    com.google.protobuf.e getBadgeIcon();

    com.google.protobuf.e getBadgeName();

    boolean hasBadgeDescription();

    boolean hasBadgeGroupName();

    boolean hasBadgeID();

    boolean hasBadgeIcon();

    boolean hasBadgeName();
  }

  public static final class PBActivity extends
      GeneratedMessageLite implements PBActivityOrBuilder {
    /**
     * Presence of each scalar is kept in bitField0_, using the packed bit order that buildPartial
     * writes.
     */
    private PBBadge badge_;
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

    public static final class Builder extends
        GeneratedMessageLite.Builder
        implements PBActivityOrBuilder {

      /**
       * These single-letter overrides only forward to copy, buildPartial, build, resetFields,
       * mergeActivity, mergeFromStream and defaultInstance. Any change to those methods changes
       * these too.
       */
      @Override
      public AbstractMessageLite.Builder A() {
        return copy();
      }

      @Override
      public MessageLite.Builder B() {
        return copy();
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
        return resetFields();
      }

      /**
       * Casts without checking the type; a message of any other type throws ClassCastException.
       */
      @Override
      public GeneratedMessageLite.Builder a(GeneratedMessageLite message) {
        return mergeActivity((PBActivity) message);
      }

      @Override
      public AbstractMessageLite.Builder b(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return mergeFromStream(input, extensionRegistry);
      }

      @Override
      public MessageLite.Builder c(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return mergeFromStream(input, extensionRegistry);
      }

      /**
       * Returns a builder with the same field values. Its lists are shared with this builder until
       * either side edits.
       */
      @Override
      public Object clone() throws CloneNotSupportedException {
        return copy();
      }

      @Override
      public MessageLite getDefaultInstanceForType() {
        return defaultInstance();
      }

      @Override
      public GeneratedMessageLite x() {
        return defaultInstance();
      }

      @Override
      public GeneratedMessageLite.Builder y() {
        return copy();
      }

      @Override
      public GeneratedMessageLite.Builder z() {
        return resetFields();
      }

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {}

      private static Builder create() {
        return new Builder();
      }

      /**
       * Puts every field back to its declared default and clears all has-bits and list-ownership
       * bits. Note that isValid_ resets to true, not false. type_ resets to kActivityUnknown,
       * mode_ to kActivityModeNormal, and badge_ to the default instance rather than null.
       */
      public Builder resetFields() {
        super.z();
        startTime_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000001);
        endTime_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000002);
        type_ = ActivityType.kActivityUnknown;
        bitField0_ = (bitField0_ & ~0x00000004);
        subActivity_ = java.util.Collections.emptyList();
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
        timeSlots_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000400);
        weatherCode_ = 0;
        bitField0_ = (bitField0_ & ~0x00000800);
        milestones_ = java.util.Collections.emptyList();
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
       * Snapshots this builder with buildPartial and merges the result into a new builder. Because
       * buildPartial drops list ownership, both builders share the lists until one of them edits;
       * that one copies first.
       */
      public Builder copy() {
        return create().mergeActivity(buildPartial());
      }

      public PBActivity defaultInstance() {
        return PBActivity.getDefaultInstance();
      }

      /**
       * The check runs on the built message, not on this builder.
       */
      public PBActivity build() {
        PBActivity result = buildPartial();
        if (!result.isInitialized()) {
          throw a((MessageLite) result);
        }
        return result;
      }

      /**
       * Same check as build(), but an uninitialized result is reported as
       * InvalidProtocolBufferException, the checked type that parse callers declare.
       */
      private PBActivity buildParsed()
          throws InvalidProtocolBufferException {
        PBActivity result = buildPartial();
        if (!result.isInitialized()) {
          throw a(
            (MessageLite) result).asInvalidProtocolBufferException();
        }
        return result;
      }

      /**
       * Builds without an initialization check. The message packs its has-bits differently from
       * the builder. The builder uses 0x8, 0x400 and 0x1000 to mark ownership of the three
       * repeated lists, and the message has no presence bit for those lists. So every later
       * scalar's bit moves down: distance 0x10 becomes 0x08, weatherCode 0x800 becomes 0x200, and
       * badge 0x20000 becomes 0x4000.
       */
      public PBActivity buildPartial() {
        PBActivity result = new PBActivity(this);
        // This snapshot is taken before the list branches below clear their bits. Only presence
        // bits are read from it, so those clears never leak into the result.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        // Values are copied whether they were set or not. An unset field carries its default, so
        // readers must check the has-bits to tell absence apart.
        result.startTime_ = startTime_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.endTime_ = endTime_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.type_ = type_;
        // The list goes to the message wrapped unmodifiable, and the builder gives up ownership.
        // The next builder edit then copies the list in ensureSubActivityMutable instead of
        // writing into the built message's list. If the bit were left set, a later add would skip
        // that copy and hit the unmodifiable wrapper.
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          subActivity_ = java.util.Collections.unmodifiableList(subActivity_);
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
        // Same hand-off as for subActivity_, using bit 0x400.
        if (((bitField0_ & 0x00000400) == 0x00000400)) {
          timeSlots_ = java.util.Collections.unmodifiableList(timeSlots_);
          bitField0_ = (bitField0_ & ~0x00000400);
        }
        result.timeSlots_ = timeSlots_;
        if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
          to_bitField0_ |= 0x00000200;
        }
        result.weatherCode_ = weatherCode_;
        // Same hand-off as for subActivity_, using bit 0x1000.
        if (((bitField0_ & 0x00001000) == 0x00001000)) {
          milestones_ = java.util.Collections.unmodifiableList(milestones_);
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
       * Copies into this builder only the fields other has set; fields other lacks keep their
       * current value here. Returns at once when other is the shared default instance. That check
       * compares identity, not equality.
       */
      public Builder mergeActivity(PBActivity other) {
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
        // If our list is empty, other's list is shared as-is and ownership is dropped, so the
        // first later edit copies it instead of changing other. Otherwise other's elements are
        // appended after ours.
        if (!other.subActivity_.isEmpty()) {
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
        // The badge is merged field by field, not replaced.
        if (other.hasBadge()) {
          mergeBadge(other.getBadge());
        }
        return this;
      }

      /**
       * The builder never reports itself uninitialized. Any initialization check happens on the
       * built message in build().
       */
      @Override
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Reads tags until tag 0, or until the unknown-field call returns false. A protobuf tag is
       * field number times 8 plus wire type. So 17 = 2*8+1 is field 2, 64-bit; 32 = 4*8+0 is field
       * 4, varint; 58 = 7*8+2 is field 7, length-delimited. For scalar fields the last value seen
       * wins; repeated fields append each occurrence.
       */
      public Builder mergeFromStream(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        while (true) {
          int tag = input.a();
          switch (tag) {
            // 0 is never a valid field tag, so it marks the end of the input.
            case 0:
              return this;
            // Every tag not listed below comes here, including a known field number arriving with
            // a different wire type. A false return stops parsing and keeps what was read so far.
            default: {
              if (!a(input, extensionRegistry, tag)) {
                return this;
              }
              break;
            }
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
            // A number with no matching ActivityType gives null and is dropped: type_ and its
            // has-bit stay as they were.
            case 32: {
              int rawValue = input.n();
              ActivityType value = ActivityType.valueOf(rawValue);
              if (value != null) {
                bitField0_ |= 0x00000004;
                type_ = value;
              }
              break;
            }
            // Each occurrence adds one element, built with buildPartial, so the element gets no
            // initialization check here.
            case 58: {
              PBSubActivity.Builder subBuilder = PBSubActivity.newBuilder();
              input.a(subBuilder, extensionRegistry);
              addSubActivity(subBuilder.buildPartial());
              break;
            }
            case 65: {
              bitField0_ |= 0x00000010;
              distance_ = input.c();
              break;
            }
            case 81: {
              bitField0_ |= 0x00000020;
              velocity_ = input.c();
              break;
            }
            case 88: {
              bitField0_ |= 0x00000040;
              step_ = input.g();
              break;
            }
            case 97: {
              bitField0_ |= 0x00000080;
              calorie_ = input.c();
              break;
            }
            case 136: {
              bitField0_ |= 0x00000100;
              isRemoved_ = input.j();
              break;
            }
            // 185 = 23*8+1, so field 23, 64-bit. Field numbers of 16 and above give tags over 127,
            // which take two bytes on the wire.
            case 185: {
              bitField0_ |= 0x00000200;
              duration_ = input.c();
              break;
            }
            case 202: {
              PBTimeSlotStats.Builder subBuilder = PBTimeSlotStats.newBuilder();
              input.a(subBuilder, extensionRegistry);
              addTimeSlots(subBuilder.buildPartial());
              break;
            }
            case 216: {
              bitField0_ |= 0x00000800;
              weatherCode_ = input.g();
              break;
            }
            case 226: {
              PBMilestone.Builder subBuilder = PBMilestone.newBuilder();
              input.a(subBuilder, extensionRegistry);
              addMilestones(subBuilder.buildPartial());
              break;
            }
            case 232: {
              bitField0_ |= 0x00002000;
              isValid_ = input.j();
              break;
            }
            case 241: {
              bitField0_ |= 0x00004000;
              runningDuration_ = input.c();
              break;
            }
            // Same rule as for type: a mode number with no match is dropped and leaves mode_ and
            // its has-bit unchanged.
            case 248: {
              int rawValue = input.n();
              ActivityMode value = ActivityMode.valueOf(rawValue);
              if (value != null) {
                bitField0_ |= 0x00008000;
                mode_ = value;
              }
              break;
            }
            case 256: {
              bitField0_ |= 0x00010000;
              target_ = input.g();
              break;
            }
            // When field 33 appears more than once, each occurrence merges into the badge already
            // held instead of replacing it, as protobuf requires for embedded messages.
            case 266: {
              PBBadge.Builder subBuilder = PBBadge.newBuilder();
              if (hasBadge()) {
                subBuilder.mergeFrom(getBadge());
              }
              input.a(subBuilder, extensionRegistry);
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

      /**
       * Never null; an absent type reads as kActivityUnknown.
       */
      private ActivityType type_ = ActivityType.kActivityUnknown;

      public boolean hasType() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }

      public ActivityType getType() {
        return type_;
      }

      /**
       * Null is rejected so type_ always holds a constant. Use clearType to unset the field.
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
        java.util.Collections.emptyList();
      /**
       * Bit 0x8 means subActivity_ is a private ArrayList this builder may edit. Without that bit
       * the list may be the shared empty list, another message's list or an unmodifiable wrapper,
       * so it is copied before the first edit.
       */
      private void ensureSubActivityMutable() {
        if (!((bitField0_ & 0x00000008) == 0x00000008)) {
          subActivity_ = new java.util.ArrayList<PBSubActivity>(subActivity_);
          bitField0_ |= 0x00000008;
        }
      }

      /**
       * Callers get a read-only view, so they cannot change the list without going through the
       * ownership check.
       */
      public List<PBSubActivity> getSubActivityList() {
        return java.util.Collections.unmodifiableList(subActivity_);
      }
      public int getSubActivityCount() {
        return subActivity_.size();
      }
      public PBSubActivity getSubActivity(int index) {
        return subActivity_.get(index);
      }
      /**
       * index must lie in 0..size-1, or List.set throws IndexOutOfBoundsException. Null is
       * rejected, so the list never holds null.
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
      public Builder setSubActivity(
          int index, PBSubActivity.Builder builderForValue) {
        ensureSubActivityMutable();
        subActivity_.set(index, builderForValue.build());

        return this;
      }
      public Builder addSubActivity(PBSubActivity value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureSubActivityMutable();
        subActivity_.add(value);

        return this;
      }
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
      public Builder addAllSubActivity(
          Iterable<? extends PBSubActivity> values) {
        ensureSubActivityMutable();
        GeneratedMessageLite.Builder.a(values, subActivity_);

        return this;
      }
      /**
       * Goes back to the shared empty list and drops ownership, so the next add allocates a fresh
       * ArrayList.
       */
      public Builder clearSubActivity() {
        subActivity_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }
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
        java.util.Collections.emptyList();
      /**
       * Same ownership rule as ensureSubActivityMutable, using bit 0x400.
       */
      private void ensureTimeSlotsMutable() {
        if (!((bitField0_ & 0x00000400) == 0x00000400)) {
          timeSlots_ = new java.util.ArrayList<PBTimeSlotStats>(timeSlots_);
          bitField0_ |= 0x00000400;
        }
      }

      public List<PBTimeSlotStats> getTimeSlotsList() {
        return java.util.Collections.unmodifiableList(timeSlots_);
      }
      public int getTimeSlotsCount() {
        return timeSlots_.size();
      }
      public PBTimeSlotStats getTimeSlots(int index) {
        return timeSlots_.get(index);
      }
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
        GeneratedMessageLite.Builder.a(values, timeSlots_);

        return this;
      }
      /**
       * Same reset as clearSubActivity, for bit 0x400.
       */
      public Builder clearTimeSlots() {
        timeSlots_ = java.util.Collections.emptyList();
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
        java.util.Collections.emptyList();
      /**
       * Same ownership rule as ensureSubActivityMutable, using bit 0x1000.
       */
      private void ensureMilestonesMutable() {
        if (!((bitField0_ & 0x00001000) == 0x00001000)) {
          milestones_ = new java.util.ArrayList<PBMilestone>(milestones_);
          bitField0_ |= 0x00001000;
        }
      }

      public List<PBMilestone> getMilestonesList() {
        return java.util.Collections.unmodifiableList(milestones_);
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
        GeneratedMessageLite.Builder.a(values, milestones_);

        return this;
      }
      /**
       * Same reset as clearSubActivity, for bit 0x1000.
       */
      public Builder clearMilestones() {
        milestones_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00001000);
        return this;
      }
      public Builder removeMilestones(int index) {
        ensureMilestonesMutable();
        milestones_.remove(index);

        return this;
      }

      /**
       * Defaults to true, so both an absent field and clearIsValid read back as true.
       */
      private boolean isValid_ = true;

      public boolean hasIsValid() {
        return ((bitField0_ & 0x00002000) == 0x00002000);
      }

      public boolean getIsValid() {
        return isValid_;
      }

      public Builder setIsValid(boolean value) {
        bitField0_ |= 0x00002000;
        isValid_ = value;
        return this;
      }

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

      /**
       * Never null; an absent mode reads as kActivityModeNormal.
       */
      private ActivityMode mode_ = ActivityMode.kActivityModeNormal;

      public boolean hasMode() {
        return ((bitField0_ & 0x00008000) == 0x00008000);
      }

      public ActivityMode getMode() {
        return mode_;
      }

      public Builder setMode(ActivityMode value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00008000;
        mode_ = value;
        return this;
      }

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

      /**
       * Starts as the default instance and is never null, so getBadge always returns a message
       * even when hasBadge is false.
       */
      private PBBadge badge_ = PBBadge.getDefaultInstance();

      public boolean hasBadge() {
        return ((bitField0_ & 0x00020000) == 0x00020000);
      }

      public PBBadge getBadge() {
        return badge_;
      }

      /**
       * Null is rejected so badge_ always holds a message.
       */
      public Builder setBadge(PBBadge value) {
        if (value == null) {
          throw new NullPointerException();
        }
        badge_ = value;

        bitField0_ |= 0x00020000;
        return this;
      }

      public Builder setBadge(
          PBBadge.Builder builderForValue) {
        badge_ = builderForValue.build();

        bitField0_ |= 0x00020000;
        return this;
      }

      /**
       * If a badge is present and is not the default instance, value's set fields are merged over
       * it without an initialization check. Otherwise value is taken as-is. Either way the badge
       * counts as present afterwards, even when value is the default instance.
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

      public Builder clearBadge() {
        badge_ = PBBadge.getDefaultInstance();

        bitField0_ = (bitField0_ & ~0x00020000);
        return this;
      }

    }
  }

}
