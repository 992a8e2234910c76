/*
 * Holds a badge's id and four text fields, and converts it to and from a PBBadge message, protobuf
 * bytes and an Android Parcel. The protobuf form stores the text as ByteString, so the PBBadge
 * constructor and initWithData decode it as UTF-8, and toPBBadge encodes it with String.getBytes.
 * XMActivity embeds one badge, serializing it with toPBBadge and parsing it with the PBBadge
 * constructor.
 */
package cn.eltevia.running.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.eltevia.running.proto.PBEltevia.PBBadge;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * 奖牌类.
 */
public class XMBadge implements Parcelable {
  private int badgeId;
  private String badgeName;
  private String badgeIcon;
  private String badgeDescription;
  private String badgeGroupName;

  public int getBadgeId() {
    return badgeId;
  }

  public void setBadgeId(int badgeId) {
    this.badgeId = badgeId;
  }

  public String getBadgeName() {
    return badgeName;
  }

  public void setBadgeName(String badgeName) {
    this.badgeName = badgeName;
  }

  public String getBadgeIcon() {
    return badgeIcon;
  }

  public void setBadgeIcon(String badgeIcon) {
    this.badgeIcon = badgeIcon;
  }

  public String getBadgeDescription() {
    return badgeDescription;
  }

  public void setBadgeDescription(String badgeDescription) {
    this.badgeDescription = badgeDescription;
  }

  public String getBadgeGroupName() {
    return badgeGroupName;
  }

  public void setBadgeGroupName(String badgeGroupName) {
    this.badgeGroupName = badgeGroupName;
  }

  /**
   * Stores the strings as given; toPBBadge later needs all four to be non-null.
   */
  public XMBadge(int badgeId, String badgeName, String badgeIcon, String badgeDescription, String badgeGroupName) {
    this.badgeId = badgeId;
    this.badgeName = badgeName;
    this.badgeIcon = badgeIcon;
    this.badgeDescription = badgeDescription;
    this.badgeGroupName = badgeGroupName;
  }

  /**
   * ByteString getters default to empty, so each string comes back empty rather than null when its
   * field is unset.
   */
  public XMBadge(PBBadge badge) {
    this.badgeId = badge.getBadgeID();
    this.badgeIcon = badge.getBadgeIcon().toStringUtf8();
    this.badgeGroupName = badge.getBadgeGroupName().toStringUtf8();
    this.badgeDescription = badge.getBadgeDescription().toStringUtf8();
    this.badgeName = badge.getBadgeName().toStringUtf8();
  }

  public byte[] data() {
    return toPBBadge().toByteArray();
  }

  /**
   * parseFrom throws before any assignment, so bad bytes leave the badge unchanged; the stack
   * trace is printed and this is returned.
   */
  public XMBadge initWithData(byte[] rawData) {
    try {
      PBBadge badge = PBBadge.parseFrom(rawData);
      this.badgeId = badge.getBadgeID();
      this.badgeIcon = badge.getBadgeIcon().toStringUtf8();
      this.badgeGroupName = badge.getBadgeGroupName().toStringUtf8();
      this.badgeDescription = badge.getBadgeDescription().toStringUtf8();
      this.badgeName = badge.getBadgeName().toStringUtf8();
    } catch (InvalidProtocolBufferException e) {
      e.printStackTrace();
    }

    return this;
  }

  /**
   * getBytes uses the platform default charset, which is UTF-8 on Android and matches the decode
   * in the constructor; a null string throws NullPointerException here, so every text field must
   * be set first.
   */
  public PBBadge toPBBadge() {
    PBBadge.Builder builder = PBBadge.newBuilder();
    builder.setBadgeID(this.badgeId);
    builder.setBadgeIcon(ByteString.copyFrom(this.badgeIcon.getBytes()));
    builder.setBadgeDescription(ByteString.copyFrom(this.badgeDescription.getBytes()));
    builder.setBadgeGroupName(ByteString.copyFrom(this.badgeGroupName.getBytes()));
    builder.setBadgeName(ByteString.copyFrom(this.badgeName.getBytes()));
    return builder.build();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The strings go in the order name, description, group, icon, which differs from the field
    // order; the Parcel constructor reads them back in that same order.
    dest.writeInt(this.badgeId);
    dest.writeString(this.badgeName);
    dest.writeString(this.badgeDescription);
    dest.writeString(this.badgeGroupName);
    dest.writeString(this.badgeIcon);
  }

  private XMBadge(Parcel in) {
    this.badgeId = in.readInt();
    this.badgeName = in.readString();
    this.badgeDescription = in.readString();
    this.badgeGroupName = in.readString();
    this.badgeIcon = in.readString();
  }

  public static final Creator<XMBadge> CREATOR = new Creator<XMBadge>() {
    @Override
    public XMBadge createFromParcel(Parcel source) {
      return new XMBadge(source);
    }

    @Override
    public XMBadge[] newArray(int size) {
      return new XMBadge[size];
    }
  };

  @Override
  public String toString() {
    return "id : " + badgeId + " badgeName : " + badgeName;
  }
}
