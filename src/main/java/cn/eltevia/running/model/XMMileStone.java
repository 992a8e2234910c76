/*
 * Holds a snapshot of duration, distance, step count, timestamp and an XMLocation. It converts to
 * PBMilestone through toPBMileStone or data(), back through the PBMilestone constructor or
 * initWithData, and to and from an Android Parcel. XMActivity builds its milestone list with the
 * PBMilestone constructor and serializes it with toPBMileStone. The location is the only nested
 * object, converted through XMLocation's own protobuf and parcel methods.
 */
package cn.eltevia.running.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.eltevia.running.proto.PBEltevia.PBMilestone;

import com.google.protobuf.InvalidProtocolBufferException;

public class XMMileStone implements Parcelable {
  private double duration;

  private double distance;

  private XMLocation location;

  private int steps;

  private double timeStamp;

  /**
   * getLocation returns a default message when the field is unset, so this always builds an
   * XMLocation, with all fields zero in that case; a null location therefore comes back as a
   * zeroed one after a protobuf round trip.
   */
  public XMMileStone(PBMilestone milestone) {
    this(milestone.getDuration(), milestone.getDistance(),
        new XMLocation(milestone.getLocation()), milestone.getSteps(), milestone.getTimestamp());
  }

  public XMMileStone(double duration, double distance, XMLocation location, int steps, double timeStamp) {
    this.duration = duration;
    this.distance = distance;
    this.location = location;
    this.steps = steps;
    this.timeStamp = timeStamp;
  }

  /**
   * On unparsable bytes every field keeps its default, which means zeros and a null location.
   */
  public XMMileStone(byte[] rawData) {
    initWithData(rawData);
  }

  @Override
  public String toString() {
    return " milestone duration : " + duration + " distance : " + distance + " loc : " + location;
  }

  /**
   * Same message as toPBMileStone, returned as bytes. A null location is left out.
   */
  public byte[] data() {
    // Builds the same message as toPBMileStone field for field, so a new field has to be added to
    // both.
    PBMilestone.Builder builder = PBMilestone.newBuilder();
    builder.setDistance(this.distance);
    builder.setDuration(this.duration);
    if (this.location != null) {
      builder.setLocation(this.location.toPBLocation());
    }
    builder.setSteps(this.steps);
    builder.setTimestamp(this.timeStamp);
    return builder.build().toByteArray();
  }

  public XMMileStone initWithData(byte[] rawData) {
    try {
      PBMilestone milestone = PBMilestone.parseFrom(rawData);
      this.distance = milestone.getDistance();
      this.duration = milestone.getDuration();
      // The protobuf getter returns a default instance rather than null, so location is replaced
      // on every successful parse.
      if (milestone.getLocation() != null) {
        location = new XMLocation(milestone.getLocation());
      }
      this.steps = milestone.getSteps();
      this.timeStamp = milestone.getTimestamp();
    } catch (InvalidProtocolBufferException e) {
      e.printStackTrace();
    }
    return this;
  }

  /**
   * XMActivity.data() calls this for each milestone; a null location is left out of the message.
   */
  public PBMilestone toPBMileStone() {
    PBMilestone.Builder builder = PBMilestone.newBuilder();
    builder.setDistance(this.distance);
    builder.setDuration(this.duration);
    if (this.location != null) {
      builder.setLocation(this.location.toPBLocation());
    }
    builder.setSteps(this.steps);
    builder.setTimestamp(this.timeStamp);
    return builder.build();
  }

  public XMLocation getLocation() {
    return location;
  }

  public void setLocation(XMLocation location) {
    this.location = location;
  }

  public double getDuration() {
    return duration;
  }

  public void setDuration(double duration) {
    this.duration = duration;
  }

  public double getDistance() {
    return distance;
  }

  public void setDistance(double distance) {
    this.distance = distance;
  }

  public int getSteps() {
    return steps;
  }

  public void setSteps(int steps) {
    this.steps = steps;
  }

  public double getTimeStamp() {
    return timeStamp;
  }

  public void setTimeStamp(double timeStamp) {
    this.timeStamp = timeStamp;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeDouble(this.duration);
    dest.writeDouble(this.distance);
    // writeParcelable accepts null and readParcelable returns it as null, so a missing location
    // stays null through the parcel, unlike in the protobuf form.
    dest.writeParcelable(this.location, 0);
    dest.writeInt(this.steps);
    dest.writeDouble(this.timeStamp);
  }

  /**
   * Reads the fields in the order writeToParcel writes them.
   */
  private XMMileStone(Parcel in) {
    this.duration = in.readDouble();
    this.distance = in.readDouble();
    this.location = in.readParcelable(XMLocation.class.getClassLoader());
    this.steps = in.readInt();
    this.timeStamp = in.readDouble();
  }

  public static final Creator<XMMileStone> CREATOR = new Creator<XMMileStone>() {
    @Override
    public XMMileStone createFromParcel(Parcel source) {
      return new XMMileStone(source);
    }

    @Override
    public XMMileStone[] newArray(int size) {
      return new XMMileStone[size];
    }
  };
}
