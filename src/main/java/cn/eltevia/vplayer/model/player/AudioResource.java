/*
 * Holds one voice prompt to play: a header type chosen from five int constants, an audio path, a
 * duration, an inner repeat count, and a group index and group number. All fields are plain
 * get/set pairs, and toString prints every field.
 */
package cn.eltevia.vplayer.model.player;

public class AudioResource {

    public static final int AUDIO_HEADER_NONE = 0; // 无提示

    public static final int AUDIO_HEADER_FIRST_ONE = 1; // 第一个的时候

    public static final int AUDIO_HEADER_NEXT_ONE = 2; // 接下来的一个

    public static final int AUDIO_HEADER_LAST_ONE = 3; // 最后一个

    public static final int AUDIO_HEADER_REST = 4; // 休息

    // 默认无提示音
    private int audioHeaderType = AUDIO_HEADER_NONE;

    /**
     * groupIndex and groupNumber are stored independently; nothing keeps the index within the
     * number.
     */
    private int groupIndex;
    private int groupNumber;
    private String audioPath;
    private int duration;

    private int innerRepeat;

    public int getAudioHeaderType() {
        return audioHeaderType;
    }

    /**
     * Accepts any int; nothing limits it to the five AUDIO_HEADER constants, so an unlisted value
     * is stored and returned unchanged.
     */
    public void setAudioHeaderType(int audioHeaderType) {
        this.audioHeaderType = audioHeaderType;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public int getGroupNumber() {
        return groupNumber;
    }

    public void setGroupNumber(int groupNumber) {
        this.groupNumber = groupNumber;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getInnerRepeat() {
        return innerRepeat;
    }

    public void setInnerRepeat(int innerRepeat) {
        this.innerRepeat = innerRepeat;
    }

    @Override
    public String toString() {
        // Prints audioPath in quotes and the other fields bare, so a null path appears as 'null'.
        return "AudioResource{" +
                "audioHeaderType=" + audioHeaderType +
                ", audioPath='" + audioPath + '\'' +
                ", groupIndex=" + groupIndex +
                ", groupNumber=" + groupNumber +
                ", duration=" + duration +
                ", innerRepeat=" + innerRepeat +
                '}';
    }
}
