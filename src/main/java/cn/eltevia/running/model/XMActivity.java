/*
 * Holds one recorded activity's totals, timing, sub-activities, milestones and badge, and moves it
 * between three forms. The forms are protobuf bytes through data() and initWithData or
 * initWithNetworkData, an Android Parcel through writeToParcel and the private Parcel constructor,
 * and plain getters and setters. Identity rests on startTime alone: equals, hashCode, compareTo
 * and key() all read it, so two objects with the same start time count as one activity in sets,
 * maps and sorting. View type and total count travel only in the parcel, while target pace and run
 * mode travel only in the protobuf form.
 */
package cn.eltevia.running.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.eltevia.running.common.util.ByteUtil;
import cn.eltevia.running.proto.PBEltevia.PBActivity;
import cn.eltevia.running.proto.PBEltevia.PBMilestone;
import cn.eltevia.running.proto.PBEltevia.PBSubActivity;

import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.List;

/**
 * XMActivity数据结构.
 */
public class XMActivity implements Parcelable, IPbSerialize, Comparable {
  /**
   * Sentinel end time; endTime starts at this value, and isNormalExit reports false for as long as
   * it stays unchanged.
   */
  public static final double DISTANT_FUTURE = 6.40922112E10;
  private double distance;
  private double velocity;
  private int step;
  private double calorie;
  private double startTime;
  private double endTime = DISTANT_FUTURE;
  private int type;
  private double duration;
  private boolean isRemoved;
  /**
   * The lists start empty rather than null, so the parse methods can append at once; setMileStones
   * or unparceling can put null here, which data() tolerates.
   */
  private ArrayList<XMSubActivity> subActivities = new ArrayList<>();
  private double runningDuration;
  private int targetPace;
  private PBActivity.ActivityMode runMode;
  private XMBadge badge;
  private ArrayList<XMMileStone> mileStones = new ArrayList<>();
  /**
   * Defaults to true, so a new activity counts as valid until setValid or a parse stores false.
   */
  private boolean isValid = true;
  /**
   * mViewType and mTotalCount are carried only by the parcel, not by the protobuf form; they sit
   * beside the SINGLE_CARD_VIEW_TYPE and TOTAL_CARD_VIEW_TYPE constants below.
   */
  private int mViewType;
  private int mTotalCount;

  public final static int SINGLE_CARD_VIEW_TYPE = 1;
  public final static int TOTAL_CARD_VIEW_TYPE = 2;

  /**
   * Every constructor sets the normal mode first, so data() has a mode to write unless setRunMode
   * later passes null.
   */
  public XMActivity() {
    runMode = PBActivity.ActivityMode.kActivityModeNormal;
  }

  public double getDistance() {
    return distance;
  }

  public void setDistance(double distance) {
    this.distance = distance;
  }

  public double getVelocity() {
    return velocity;
  }

  public void setVelocity(double velocity) {
    this.velocity = velocity;
  }

  public int getStep() {
    return step;
  }

  public void setStep(int step) {
    this.step = step;
  }

  public double getCalorie() {
    return calorie;
  }

  public void setCalorie(double calorie) {
    this.calorie = calorie;
  }

  public double getStartTime() {
    return startTime;
  }

  public void setStartTime(double startTime) {
    this.startTime = startTime;
  }

  public double getEndTime() {
    return endTime;
  }

  public void setEndTime(double endTime) {
    this.endTime = endTime;
  }

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }

  /**
   * Returns the live list, so a caller that adds to it changes what data() and writeToParcel
   * write.
   */
  public ArrayList<XMSubActivity> getSubActivities() {
    return subActivities;
  }

  public boolean isRemoved() {
    return isRemoved;
  }

  public void setRemoved(boolean removed) {
    isRemoved = removed;
  }

  public boolean isNormalExit() {
    // 未正常结束时endTime仍为DISTANT_FUTURE
    return endTime != DISTANT_FUTURE;
  }

  public boolean isValid() {
    return isValid;
  }

  public void setValid(boolean valid) {
    this.isValid = valid;
  }

  public double getDuration() {
    return duration;
  }

  public void setDuration(double duration) {
    this.duration = duration;
  }

  public double getRunningDuration() {
    return runningDuration;
  }

  public void setRunningDuration(double runningDuration) {
    this.runningDuration = runningDuration;
  }

  public ArrayList<XMMileStone> getMileStones() {
    return mileStones;
  }

  /**
   * Stores the caller's list itself, not a copy; data() skips a null list.
   */
  public void setMileStones(ArrayList<XMMileStone> mileStones) {
    this.mileStones = mileStones;
  }

  public void setRunMode(PBActivity.ActivityMode mode) {
    this.runMode = mode;
  }

  public void setTargetPace(int target) {
    this.targetPace = target;
  }

  public XMBadge getBadge() {
    return badge;
  }

  public void setBadge(XMBadge badge) {
    this.badge = badge;
  }

  @Override
  public byte[] data() {
    // Builds a PBActivity from every field except mViewType and mTotalCount; type is turned from
    // its int number back into the enum.
    final PBActivity.Builder builder = PBActivity.newBuilder();
    builder.setDistance(distance);
    builder.setVelocity(velocity);
    builder.setStep(step);
    builder.setCalorie(calorie);
    builder.setStartTime(startTime);
    builder.setEndTime(endTime);
    builder.setType(PBActivity.ActivityType.valueOf(type));
    builder.setDuration(duration);
    builder.setIsRemoved(isRemoved);
    builder.setIsValid(isValid);
    builder.setRunningDuration(runningDuration);
    builder.setTarget(targetPace);
    builder.setMode(runMode);
    // Sub-activities and milestones are added in list order, and a null list or a null badge is
    // left out of the message.
    if (subActivities != null) {
      for (XMSubActivity activity : subActivities) {
        builder.addSubActivity(activity.toPBSubActivity());
      }
    }

    if (mileStones != null) {
      for (XMMileStone mileStone : mileStones) {
        builder.addMilestones(mileStone.toPBMileStone());
      }
    }

    if (badge != null) {
      builder.setBadge(badge.toPBBadge());
    }

    return builder.build().toByteArray();
  }

  @Override
  public XMActivity initWithData(byte[] rawData) {
    // parseFrom throws before any field is assigned, so on bad bytes the stack trace is printed
    // and this is returned unchanged.
    try {
      PBActivity activity = PBActivity.parseFrom(rawData);
      distance = activity.getDistance();
      velocity = activity.getVelocity();
      step = activity.getStep();
      calorie = activity.getCalorie();
      startTime = activity.getStartTime();
      endTime = activity.getEndTime();
      type = activity.getType().getNumber();
      duration = activity.getDuration();
      isRemoved = activity.getIsRemoved();
      isValid = activity.getIsValid();
      runningDuration = activity.getRunningDuration();
      targetPace = activity.getTarget();
      runMode = activity.getMode();
      // The protobuf getter returns a default badge when none was set, so badge is non-null after
      // any successful parse, possibly with empty strings.
      badge = new XMBadge(activity.getBadge());
      // Parsed entries are appended to the existing lists rather than replacing them, so parsing
      // twice into one object keeps both sets of entries.
      List<PBSubActivity> subActivityList = activity.getSubActivityList();
      for (PBSubActivity subActivity : subActivityList) {
        XMSubActivity xmSubActivity = new XMSubActivity(subActivity, false);
        subActivities.add(xmSubActivity);
      }
      List<PBMilestone> milestonesList = activity.getMilestonesList();
      for (PBMilestone milestone : milestonesList) {
        XMMileStone xmMileStone = new XMMileStone(milestone);
        mileStones.add(xmMileStone);
      }
    } catch (InvalidProtocolBufferException e) {
      e.printStackTrace();
    }
    return this;
  }

  @Override
  public byte[] key() {
    // The storage key is the encoded startTime, the same value that equals and compareTo use for
    // identity.
    return ByteUtil.doubleToBytes(getStartTime());
  }

  @Override
  public boolean equals(Object o) {
    // Compares raw bits rather than using ==, so NaN equals NaN and 0.0 differs from -0.0; every
    // other field is ignored.
    if (o instanceof XMActivity) {
      double startTime = ((XMActivity) o).getStartTime();
      return Double.doubleToLongBits(this.startTime) == Double.doubleToLongBits(startTime);
    }
    return false;
  }

  @Override
  public int hashCode() {
    int result = 17;
    // The cast keeps only the low 32 bits of the long; equal start times give equal bits and so
    // equal hashes, as equals requires.
    result = 37 * result + ((int) Double.doubleToLongBits(this.startTime));
    return result;
  }

  public void setViewType(int viewType) {
    this.mViewType = viewType;
  }

  public int getViewType() {
    return mViewType;
  }

  public int getTotalCount() {
    return mTotalCount;
  }

  public void setTotalCount(int totalCount) {
    this.mTotalCount = totalCount;
  }

  @Override
  public String toString() {
    return " distance : " + distance + " velocity : " + velocity + " startTime : " + startTime +
        " endTime : " + endTime + " duration : " + duration + " runningDuration : " + runningDuration +
        " runType : " + runMode + "isRemoved:"+isRemoved;
  }

  @Override
  public int compareTo(Object another) {
    // A null or non-XMActivity argument throws IllegalArgumentException rather than
    // ClassCastException.
    if (!(another instanceof XMActivity)) {
      throw new IllegalArgumentException(" object is not XMActivity ");
    }

    double anotherStartTime = ((XMActivity) another).getStartTime();
    // Orders by the long bit patterns of startTime, and equal bits give 0, matching equals; for
    // example, start times 100.0 and 200.0 give -1.
    return Double.doubleToLongBits(startTime) == Double.doubleToLongBits(anotherStartTime) ? 0
        : Double.doubleToLongBits(startTime) > Double.doubleToLongBits(anotherStartTime) ? 1 : -1;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The write order must match the Parcel constructor read for read; a new field has to go at
    // the same position in both.
    dest.writeDouble(distance);
    dest.writeDouble(velocity);
    dest.writeInt(step);
    dest.writeDouble(calorie);
    dest.writeDouble(startTime);
    dest.writeDouble(endTime);
    dest.writeInt(type);
    dest.writeTypedList(subActivities);
    dest.writeTypedList(mileStones);
    dest.writeDouble(this.duration);
    // Each boolean goes as one byte, 1 for true, and is read back as true when nonzero.
    dest.writeByte(isRemoved ? (byte) 1 : (byte) 0);
    dest.writeByte(isValid ? (byte) 1 : (byte) 0);
    dest.writeInt(this.mViewType);
    dest.writeInt(this.mTotalCount);
    dest.writeDouble(this.runningDuration);
    dest.writeParcelable(this.badge, 0);
  }

  private XMActivity(Parcel in) {
    // The parcel carries no run mode or target pace, so runMode comes back as normal and
    // targetPace as 0.
    this.runMode = PBActivity.ActivityMode.kActivityModeNormal;
    this.distance = in.readDouble();
    this.velocity = in.readDouble();
    this.step = in.readInt();
    this.calorie = in.readDouble();
    this.startTime = in.readDouble();
    this.endTime = in.readDouble();
    this.type = in.readInt();
    // createTypedArrayList returns null when a null list was written, so these lists can be null
    // after unparceling.
    this.subActivities = in.createTypedArrayList(XMSubActivity.CREATOR);
    this.mileStones = in.createTypedArrayList(XMMileStone.CREATOR);
    this.duration = in.readDouble();
    this.isRemoved = in.readByte() != 0;
    this.isValid = in.readByte() != 0;
    this.mViewType = in.readInt();
    this.mTotalCount = in.readInt();
    this.runningDuration = in.readDouble();
    // A null badge survives the trip: writeParcelable writes a null marker and readParcelable
    // returns null.
    this.badge = in.readParcelable(XMBadge.class.getClassLoader());
  }

  /**
   * The mode is set before parsing, so an unparsable buffer still leaves the normal mode in place.
   */
  public XMActivity(byte[] data) {
    runMode = PBActivity.ActivityMode.kActivityModeNormal;
    initWithData(data);
  }

  public static final Creator<XMActivity> CREATOR = new Creator<XMActivity>() {
    @Override
    public XMActivity createFromParcel(Parcel source) {
      return new XMActivity(source);
    }

    @Override
    public XMActivity[] newArray(int size) {
      return new XMActivity[size];
    }
  };

  /**
   * Same parse as initWithData, with the same append and failure behaviour, except each
   * XMSubActivity is built with true as its second argument.
   */
  public XMActivity initWithNetworkData(byte[] rawData) {
    try {
      PBActivity activity = PBActivity.parseFrom(rawData);
      distance = activity.getDistance();
      velocity = activity.getVelocity();
      step = activity.getStep();
      calorie = activity.getCalorie();
      startTime = activity.getStartTime();
      endTime = activity.getEndTime();
      type = activity.getType().getNumber();
      duration = activity.getDuration();
      isRemoved = activity.getIsRemoved();
      isValid = activity.getIsValid();
      runningDuration = activity.getRunningDuration();
      targetPace = activity.getTarget();
      runMode = activity.getMode();
      badge = new XMBadge(activity.getBadge());
      List<PBSubActivity> subActivityList = activity.getSubActivityList();
      for (PBSubActivity subActivity : subActivityList) {
        XMSubActivity xmSubActivity = new XMSubActivity(subActivity, true);
        subActivities.add(xmSubActivity);
      }
      List<PBMilestone> milestonesList = activity.getMilestonesList();
      for (PBMilestone milestone : milestonesList) {
        XMMileStone xmMileStone = new XMMileStone(milestone);
        mileStones.add(xmMileStone);
      }
    } catch (InvalidProtocolBufferException e) {
      e.printStackTrace();
    }
    return this;
  }
}
