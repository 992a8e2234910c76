/*
 * Holds one motion's data: names and text, media URLs with their sizes and md5 values for video,
 * audio and teaching audio, and timing values such as duration, repeat counts and group interval.
 * Every field has a plain setter and getter. Only getGroup_repeat changes a value when it is read.
 * toString gives a short summary of the code, name and image URL.
 */
package cn.eltevia.vplayer.model.entity;

/**
 * 单个运动
 */

public class MotionEntity {

    /**
     * Teaching audio, video and audio each have their own url, size and md5 fields; the three sets
     * are independent, and nothing here checks that they agree.
     */
    private String teachingaudio_md5;
    private String video_url;
    private int intensity;
    private int audio_size;
    private int inner_repeat;
    private int teachingaudio_size;
    private String motion_name;
    private int group_repeat;
    private String instruction;
    private String video_md5;
    private String audio_url;
    private int video_size;
    private String teachingaudio_url;
    private String code_name;
    private String image_url;
    private String audio_md5;
    private String desc;
    /**
     * duration, group_interval and video_duration are plain ints, with no unit or range check in
     * this class.
     */
    private int duration;
    private int group_interval;
    private int motion_id;
    private int video_duration;

    public void setVideo_md5(String video_md5) {
        this.video_md5 = video_md5;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public void setVideo_size(int video_size) {
        this.video_size = video_size;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public void setTeachingaudio_size(int teachingaudio_size) {
        this.teachingaudio_size = teachingaudio_size;
    }

    public void setAudio_size(int audio_size) {
        this.audio_size = audio_size;
    }


    /**
     * Stored as given; unlike group_repeat, it is not clamped when read.
     */
    public void setInner_repeat(int inner_repeat) {
        this.inner_repeat = inner_repeat;
    }

    public void setMotion_name(String motion_name) {
        this.motion_name = motion_name;
    }

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    public void setTeachingaudio_md5(String teachingaudio_md5) {
        this.teachingaudio_md5 = teachingaudio_md5;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public void setVideo_duration(int video_duration) {
        this.video_duration = video_duration;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    /**
     * Stores any value, including zero or negatives; the clamp to at least 1 happens only when
     * getGroup_repeat is called.
     */
    public void setGroup_repeat(int group_repeat) {
        this.group_repeat = group_repeat;
    }

    public void setCode_name(String code_name) {
        this.code_name = code_name;
    }

    public void setMotion_id(int motion_id) {
        this.motion_id = motion_id;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setGroup_interval(int group_interval) {
        this.group_interval = group_interval;
    }

    public void setAudio_md5(String audio_md5) {
        this.audio_md5 = audio_md5;
    }

    public void setTeachingaudio_url(String teachingaudio_url) {
        this.teachingaudio_url = teachingaudio_url;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getVideo_md5() {
        return video_md5;
    }

    public String getInstruction() {
        return instruction;
    }

    public int getVideo_size() {
        return video_size;
    }

    public String getVideo_url() {
        return video_url;
    }

    public int getTeachingaudio_size() {
        return teachingaudio_size;
    }

    public int getAudio_size() {
        return audio_size;
    }

    public int getInner_repeat() {
        return inner_repeat;
    }

    public String getMotion_name() {
        return motion_name;
    }

    public int getIntensity() {
        return intensity;
    }

    public String getTeachingaudio_md5() {
        return teachingaudio_md5;
    }

    public String getAudio_url() {
        return audio_url;
    }

    public int getVideo_duration() {
        return video_duration;
    }

    public String getImage_url() {
        return image_url;
    }

    /**
     * Clamps any non-positive value to 1 and writes it back into the field. A stored 0 or -3
     * therefore reads as 1 from then on, while 4 stays 4, so the result is always at least 1.
     */
    public int getGroup_repeat() {
        if (group_repeat <= 0) {
            group_repeat = 1;
        }
        return group_repeat;
    }

    public String getCode_name() {
        return code_name;
    }

    public int getMotion_id() {
        return motion_id;
    }

    public int getDuration() {
        return duration;
    }

    public int getGroup_interval() {
        return group_interval;
    }

    public String getAudio_md5() {
        return audio_md5;
    }

    public String getTeachingaudio_url() {
        return teachingaudio_url;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public String toString() {
        // Builds the text from the getters, so a null code, name or URL prints as the word null.
        return "code : " + getCode_name() + " name : " + getMotion_name() +
                " image_url: " + getImage_url();
    }
}
