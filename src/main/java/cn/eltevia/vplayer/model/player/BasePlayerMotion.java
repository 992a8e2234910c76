/*
 * Forms the abstract base for playable motions. It copies display text, download URLs, video
 * duration and intensity from a dao Motion once, at construction. Playback state that the Motion
 * does not supply is filled in afterwards through setters: repeat, duration, the previous/next
 * flags, the voice prompt, the play mode and progress.
 */
package cn.eltevia.vplayer.model.player;

import cn.eltevia.vplayer.common.util.DownloadUtils;
import cn.eltevia.vplayer.dao.Motion;

/**
 * 底层播放对象
 * 相对于原始dao，屏蔽了版本信息。
 */
public abstract class BasePlayerMotion {
    public static final int MODE_PLAY_BY_COUNT = 1; // 播放模式 - 计数

    public static final int MODE_PLAY_BY_DURATION = 2; // 播放模式 - 计时

    private String code;
    private String name;

    private String desc;
    private String instruction;

    private String image_url;

    private String video_url;
    private Long video_duration;
    private String audio_url;

    private Integer intensity;
    /**
     * 次数
     */
    private int repeat;
    private int duration;

    /**
     * 控制上一个，下一个
     */
    private boolean hasNext;
    private boolean hasPre;

    private AudioResource audioResource; // 需要播放的语音提示

    private int playMode; // 默认是按照次数播放

    private int progress; // 当前完成数量；当为按照久按项目的则是当前时间(毫秒)

    /**
     * The motion must be non-null, since its getters are called straight away. playMode starts in
     * count mode; repeat, duration and progress stay 0, the flags false and audioResource null
     * until set.
     */
    public BasePlayerMotion(Motion motion) {
        this.code = motion.getCode();
        this.playMode = MODE_PLAY_BY_COUNT; // 默认按照次数播放

        this.name = motion.getName();
        this.desc = motion.getDesc();
        this.instruction = motion.getInstruction();

        this.image_url = motion.getDownloadImageUrl();
        this.video_url = motion.getDownloadVideoUrl();
        this.audio_url = motion.getDownloadAudioUrl();

        // video_duration and intensity are boxed types, so if the Motion returns null, the null is
        // kept and toString prints it as null.
        this.video_duration = motion.getVideo_duration();

        this.intensity = motion.getIntensity();
    }

    public boolean hasNext() {
        return hasNext;
    }

    public boolean hasPre() {
        return hasPre;
    }


    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public void setHasPre(boolean hasPre) {
        this.hasPre = hasPre;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Stored without any bound against repeat or duration.
     */
    public void setProgress(int progress) {
        this.progress = progress;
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

    public int getRepeat() {
        return repeat;
    }

    public void setRepeat(int repeat) { // 为每次循环次数
        this.repeat = repeat;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Maps the stored video URL to a local download path through DownloadUtils on every call;
     * nothing is cached.
     */
    public String getVideoPath() {
        return DownloadUtils.convertUrlToDownloadPath(this.video_url);
    }

    public String getVideoUrl() {
        return this.video_url;
    }

    /**
     * Returns the stored audio URL as is, without the path conversion that getVideoPath applies.
     */
    public String getAudioPath() {
        return this.audio_url;
    }

    public AudioResource getAudioResource() {
        return audioResource;
    }

    public void setAudioResource(AudioResource audioResource) {
        this.audioResource = audioResource;
    }

    public String getCode() {
        return code;
    }

    /**
     * code is the only copied field with a setter, so it can be replaced after construction while
     * name, desc and the URLs stay fixed.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public int getPlayMode() {
        return playMode;
    }

    /**
     * Takes any int; nothing limits it to MODE_PLAY_BY_COUNT or MODE_PLAY_BY_DURATION.
     */
    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    @Override
    public String toString() {
        return "BasePlayerMotion{" +
                "audio_url='" + audio_url + '\'' +
                ", repeat=" + repeat +
                ", duration=" + duration +
                ", hasNext=" + hasNext +
                ", hasPre=" + hasPre +
                ", audioResource=" + audioResource +
                ", code='" + code + '\'' +
                ", name='" + name + '\'' +
                ", image_url='" + image_url + '\'' +
                ", video_url='" + video_url + '\'' +
                ", video_duration=" + video_duration +
                ", intensity=" + intensity +
                ", playMode=" + playMode +
                ", progress=" + progress +
                '}';
    }
}
