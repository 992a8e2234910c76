/*
 * Copies the four strings of an upload reward into a Parcelable so the reward can travel in an
 * Intent or Bundle. The public constructor reads UploadMsg's RewardEntity, renaming icon to
 * iconUrl and url to linkURL. writeToParcel and the private Parcel constructor carry the same four
 * strings, and CREATOR is what Android uses to rebuild the object.
 */
package cn.eltevia.running.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A reward the server grants for an uploaded run (UploadMsg ret type 1), shown in the reward
 * pop-up and shared from there.
 */
public class XMReward implements Parcelable {
    private String title;
    private String content;
    private String iconUrl;
    private String linkURL;

    /**
     * reward must not be null, since each getter is called on it; null strings inside it are
     * copied as null.
     */
    public XMReward(UploadMsg.RetEntity.RewardEntity reward) {
        this.title = reward.getTitle();
        this.content = reward.getContent();
        this.iconUrl = reward.getIcon();
        this.linkURL = reward.getUrl();
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLinkURL() {
        return linkURL;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(iconUrl);
        dest.writeString(linkURL);
    }

    private XMReward(Parcel in) {
        title = in.readString();
        content = in.readString();
        iconUrl = in.readString();
        linkURL = in.readString();
    }

    public static final Creator<XMReward> CREATOR = new Creator<XMReward>() {
        @Override
        public XMReward createFromParcel(Parcel source) {
            return new XMReward(source);
        }

        @Override
        public XMReward[] newArray(int size) {
            return new XMReward[size];
        }
    };
}
