/*
 * Holds one position fix, with coordinates, accuracy, time in seconds, speed and altitude. It
 * converts among android.location.Location, PBLocation messages, protobuf bytes and an Android
 * Parcel. Time is kept in seconds, so the Location constructor divides by 1000 and toLocation
 * multiplies by 1000. key() is derived from the timestamp, and XMMileStone nests one of these
 * through toPBLocation and the PBLocation constructor.
 */
package cn.eltevia.running.model;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import cn.eltevia.running.common.util.ByteUtil;
import cn.eltevia.running.proto.PBEltevia.PBLocation;

import com.google.protobuf.InvalidProtocolBufferException;

/**
 * 定位点数据结构.
 */
public class XMLocation implements Parcelable, IPbSerialize {
  private double latitude;

  private double longitude;

  /**
   * Accuracy and speed are floats, so the double values from PBLocation are narrowed when read.
   */
  private float accuracy;

  // second
  private double timestamp;

  // m/s
  private float speed;

  // m
  private double altitude;

  /**
   * Leaves every field at zero.
   */
  public XMLocation() {
  }

  public XMLocation(byte[] rawData) {
    initWithData(rawData);
  }

  /**
   * getTime is a long in milliseconds, so the division is integer and drops the fraction: 12,700
   * ms becomes 12 s, whereas toLocation keeps the fraction going the other way.
   */
  public XMLocation(Location location) {
    this(location.getLatitude(), location.getLongitude(), location.getAccuracy(),
        location.getTime() / 1000, location.getSpeed(), location.getAltitude());
  }

  public XMLocation(PBLocation loc) {
    this(loc.getLatitude(), loc.getLongitude(), (float) loc.getHorizontalAccuracy(),
        loc.getTimestamp(), (float) loc.getSpeed(), loc.getAltitude());
  }

  /**
   * Copies all six fields into a new object, so later setters on either object do not affect the
   * other.
   */
  public XMLocation(XMLocation another){
    this.longitude = another.longitude;
    this.latitude = another.latitude;
    this.accuracy = another.accuracy;
    this.timestamp = another.timestamp;
    this.speed = another.speed;
    this.altitude = another.altitude;
  }

  /**
   * The other value constructors delegate here; timeSec is in seconds.
   */
  public XMLocation(double latitude, double longitude, float accuracy, double timeSec,
      float speed, double altitude) {
    this.latitude = latitude;
    this.longitude = longitude;
    this.accuracy = accuracy;
    this.timestamp = timeSec;
    this.speed = speed;
    this.altitude = altitude;
  }

  public double getLatitude() {
    return latitude;
  }

  public void setLatitude(double latitude) {
    this.latitude = latitude;
  }

  public double getLongitude() {
    return longitude;
  }

  public void setLongitude(double longitude) {
    this.longitude = longitude;
  }

  public float getAccuracy() {
    return accuracy;
  }

  public double getTimestamp() {
    return timestamp;
  }

  public float getSpeed() {
    return speed;
  }

  public void setSpeed(float speed) {
    this.speed = speed;
  }

  public double getAltitude() {
    return altitude;
  }

  @Override
  public byte[] key() {
    // The key is the encoded timestamp, so two fixes with the same timestamp share a key.
    return ByteUtil.doubleToBytes(getTimestamp());
  }

  public Location toLocation() {
    Location location = new Location("hybrid");
    location.setAccuracy(getAccuracy());
    location.setLatitude(getLatitude());
    location.setLongitude(getLongitude());
    // The multiply applies before the cast, so the fraction of a second is kept: 12.7 s becomes
    // 12,700 ms. Altitude is not copied to the Location.
    location.setTime((long) (getTimestamp() * 1000));
    location.setSpeed(getSpeed());
    return location;
  }

  /**
   * Altitude is written here and in data(), so a protobuf round trip keeps it.
   */
  public PBLocation toPBLocation() {
    final PBLocation.Builder builder = PBLocation.newBuilder();
    builder.setLatitude(latitude);
    builder.setLongitude(longitude);
    builder.setHorizontalAccuracy(accuracy);
    builder.setTimestamp(timestamp);
    builder.setSpeed(speed);
    builder.setAltitude(altitude);
    return builder.build();
  }

  /**
   * Same message as toPBLocation, returned as bytes; altitude is included.
   */
  @Override
  public byte[] data() {
    final PBLocation.Builder builder = PBLocation.newBuilder();
    builder.setLatitude(latitude);
    builder.setLongitude(longitude);
    builder.setHorizontalAccuracy(accuracy);
    builder.setTimestamp(timestamp);
    builder.setSpeed(speed);
    builder.setAltitude(altitude);
    return builder.build().toByteArray();
  }

  /**
   * altitude is read as well. On a parse failure nothing changes.
   */
  @Override
  public XMLocation initWithData(byte[] rawData) {
    try {
      PBLocation pbLocation = PBLocation.parseFrom(rawData);
      latitude = pbLocation.getLatitude();
      longitude = pbLocation.getLongitude();
      timestamp = pbLocation.getTimestamp();
      accuracy = (float) pbLocation.getHorizontalAccuracy();
      speed = (float) pbLocation.getSpeed();
      altitude = pbLocation.getAltitude();
    } catch (InvalidProtocolBufferException e) {
      e.printStackTrace();
    }
    return this;
  }

  @Override
  public String toString() {
    // Prints longitude before latitude and truncates the timestamp to whole seconds, so 12.7
    // prints as 12; altitude is not printed.
    return longitude + "," + latitude + "," + accuracy + "," + speed + "," + (long)timestamp;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Reads fields in the order writeToParcel writes them; this constructor is public, unlike the
   * Parcel constructors of XMActivity and XMMileStone.
   */
  public XMLocation(Parcel in) {
    latitude = in.readDouble();
    longitude = in.readDouble();
    accuracy = in.readFloat();
    timestamp = in.readDouble();
    speed = in.readFloat();
    altitude = in.readDouble();
  }

  /**
   * The order must match the Parcel constructor. Like the protobuf form, the parcel keeps
   * altitude.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeDouble(latitude);
    dest.writeDouble(longitude);
    dest.writeFloat(accuracy);
    dest.writeDouble(timestamp);
    dest.writeFloat(speed);
    dest.writeDouble(altitude);
  }

  public static final Creator<XMLocation> CREATOR = new Creator<XMLocation>() {
    @Override
    public XMLocation createFromParcel(Parcel in) {
      return new XMLocation(in);
    }

    @Override
    public XMLocation[] newArray(int size) {
      return new XMLocation[size];
    }
  };
}
