package cn.eltevia.vplayer.model.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import cn.eltevia.vplayer.dao.Motion;

/**
 * One distinct motion of a combo as the lists show it: how many sets the combo plays it, and
 * the reps or seconds of each set. order is the position of its first set among the combo's
 * steps.
 */
public class MotionViewModel implements Parcelable {

    private String code;
    private String name;
    private String desc;
    private String instruction;
    private String imageUrl;
    /**
     * Length of one play of the motion's clip, in ms.
     */
    private long videoDuration;
    private int intensity;

    private int motionSet;
    private int innerRepeat;
    private int duration;
    private int order;

    public MotionViewModel(Motion motion, int motionSet, int innerRepeat, int duration, int order) {
        this.code = motion.getCode();
        this.name = motion.getName();
        this.desc = motion.getDesc();
        this.instruction = motion.getInstruction();
        this.imageUrl = motion.getDownloadImageUrl();
        this.videoDuration = motion.getVideo_duration();
        this.intensity = motion.getIntensity() == null ? 0 : motion.getIntensity();
        this.motionSet = motionSet;
        this.innerRepeat = innerRepeat;
        this.duration = duration;
        this.order = order;
    }

    protected MotionViewModel(Parcel in) {
        code = in.readString();
        name = in.readString();
        desc = in.readString();
        instruction = in.readString();
        imageUrl = in.readString();
        videoDuration = in.readLong();
        intensity = in.readInt();
        motionSet = in.readInt();
        innerRepeat = in.readInt();
        duration = in.readInt();
        order = in.readInt();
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

    public String getInstruction() {
        return instruction;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public int getIntensity() {
        return intensity;
    }

    public int getMotionSet() {
        return motionSet;
    }

    public int getInnerRepeat() {
        return innerRepeat;
    }

    /**
     * Seconds per set; 0 for a motion counted in reps.
     */
    public int getDuration() {
        return duration;
    }

    public int getOrder() {
        return order;
    }

    /**
     * Seconds the motion takes over all its sets: its set length for a timed motion, otherwise
     * reps times the clip length. For example 3 sets of 10 reps of a 2,000 ms clip give 60.
     */
    public float getTotalSeconds() {
        float perSet = duration > 0 ? duration : innerRepeat * videoDuration / 1000f;
        return perSet * motionSet;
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
        dest.writeString(instruction);
        dest.writeString(imageUrl);
        dest.writeLong(videoDuration);
        dest.writeInt(intensity);
        dest.writeInt(motionSet);
        dest.writeInt(innerRepeat);
        dest.writeInt(duration);
        dest.writeInt(order);
    }

    public static final Creator<MotionViewModel> CREATOR = new Creator<MotionViewModel>() {
        @Override
        public MotionViewModel createFromParcel(Parcel in) {
            return new MotionViewModel(in);
        }

        @Override
        public MotionViewModel[] newArray(int size) {
            return new MotionViewModel[size];
        }
    };
}
