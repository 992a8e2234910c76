package cn.eltevia.running.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.eltevia.vplayer.model.viewmodel.ComboViewModel;

/**
 * A training combo as the app lists it: the player's combo plus the number of people who took
 * part, which the server supplies later. Parcelable so it can go to the detail screen.
 */
public class RComboModel implements Parcelable {
    private ComboViewModel combo;
    private int participantCount;

    public RComboModel(ComboViewModel combo) {
        this.combo = combo;
    }

    protected RComboModel(Parcel in) {
        combo = in.readParcelable(ComboViewModel.class.getClassLoader());
        participantCount = in.readInt();
    }

    public ComboViewModel getCombo() {
        return combo;
    }

    public int getParticipantCount() {
        return participantCount;
    }

    public void setParticipantCount(int participantCount) {
        this.participantCount = participantCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(combo, flags);
        dest.writeInt(participantCount);
    }

    public static final Creator<RComboModel> CREATOR = new Creator<RComboModel>() {
        @Override
        public RComboModel createFromParcel(Parcel in) {
            return new RComboModel(in);
        }

        @Override
        public RComboModel[] newArray(int size) {
            return new RComboModel[size];
        }
    };
}
