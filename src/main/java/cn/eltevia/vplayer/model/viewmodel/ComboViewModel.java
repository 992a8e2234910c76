package cn.eltevia.vplayer.model.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import cn.eltevia.vplayer.dao.Combo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A combo with its distinct motions, kept sorted by the position of each motion's first set, so
 * the list reads in playing order whatever order the motions are added in.
 */
public class ComboViewModel implements Parcelable {

    private static final Comparator<MotionViewModel> BY_ORDER = new Comparator<MotionViewModel>() {
        @Override
        public int compare(MotionViewModel lhs, MotionViewModel rhs) {
            return lhs.getOrder() < rhs.getOrder() ? -1 : (lhs.getOrder() == rhs.getOrder() ? 0 : 1);
        }
    };

    private String code;
    private String name;
    private String desc;
    private String imageUrl;
    private Integer difficulty;
    private String equipment;
    private String area;
    private Integer type;
    private Integer updatetime;
    /**
     * Shared by consecutive combos of an agenda that are meant to be played one after another.
     */
    private int continuity;
    private boolean isContinuity;
    private List<MotionViewModel> motionList = new ArrayList<>();

    public ComboViewModel(Combo combo, int continuity, boolean isContinuity) {
        this.code = combo.getCode();
        this.name = combo.getName();
        this.desc = combo.getDesc();
        this.imageUrl = combo.getImage_url();
        this.difficulty = combo.getDifficulty();
        this.equipment = combo.getEquipment();
        this.area = combo.getArea();
        this.type = combo.getType();
        this.updatetime = combo.getUpdatetime();
        this.continuity = continuity;
        this.isContinuity = isContinuity;
    }

    protected ComboViewModel(Parcel in) {
        code = in.readString();
        name = in.readString();
        desc = in.readString();
        imageUrl = in.readString();
        difficulty = (Integer) in.readValue(Integer.class.getClassLoader());
        equipment = in.readString();
        area = in.readString();
        type = (Integer) in.readValue(Integer.class.getClassLoader());
        updatetime = (Integer) in.readValue(Integer.class.getClassLoader());
        continuity = in.readInt();
        isContinuity = in.readByte() != 0;
        in.readTypedList(motionList, MotionViewModel.CREATOR);
    }

    public void addMotion(MotionViewModel motionViewModel) {
        motionList.add(motionViewModel);
        Collections.sort(motionList, BY_ORDER);
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Integer getDifficulty() {
        return difficulty;
    }

    public String getEquipment() {
        return equipment;
    }

    public String getArea() {
        return area;
    }

    public Integer getType() {
        return type;
    }

    public Integer getUpdatetime() {
        return updatetime;
    }

    public int getContinuity() {
        return continuity;
    }

    public boolean isContinuity() {
        return isContinuity;
    }

    public List<MotionViewModel> getMotionList() {
        return motionList;
    }

    /**
     * Total training seconds of all motions and sets, rounded; rests are not counted.
     */
    public int getDuration() {
        float seconds = 0;
        for (MotionViewModel motion : motionList) {
            seconds += motion.getTotalSeconds();
        }
        return Math.round(seconds);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(desc);
        dest.writeString(imageUrl);
        dest.writeValue(difficulty);
        dest.writeString(equipment);
        dest.writeString(area);
        dest.writeValue(type);
        dest.writeValue(updatetime);
        dest.writeInt(continuity);
        dest.writeByte((byte) (isContinuity ? 1 : 0));
        dest.writeTypedList(motionList);
    }

    public static final Creator<ComboViewModel> CREATOR = new Creator<ComboViewModel>() {
        @Override
        public ComboViewModel createFromParcel(Parcel in) {
            return new ComboViewModel(in);
        }

        @Override
        public ComboViewModel[] newArray(int size) {
            return new ComboViewModel[size];
        }
    };
}
