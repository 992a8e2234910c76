/*
 * Event names and parameter keys for analytics reporting from the player; each Chinese comment
 * describes the constant just above it.
 */
package cn.eltevia.vplayer.domain;

public class PlayerUmengConstants {

    public static final String PKG_NAME = "app";

    /**
     * Apart from this one, each event's value is its constant name without the "Event" suffix, so
     * renaming a constant does not change the reported name.
     */
    public static final String DownloadComboEvent = "DownloadComboEvent";
    // 组合精灵
    public static final String DownloadMotionEvent = "DownloadMotion";
    // 下载单个动作精灵
    public static final String PlayMotionEvent = "PlayMotion";
    // 播放单个动作精灵

    public static final String DemonstrationTrainingEvent = "DemonstrationTraining";
    // 示范训练

    public static final String SkipRestEvent = "SkipRest";
    // 跳过休息
    public static final String AdvanceToNextMotionEvent = "AdvanceToNextMotion";
    // 进入下一动作

    public static final String PauseTrainingEvent = "PauseTraining";
    // 暂停训练
    public static final String ResumeTrainingEvent = "ResumeTraining";
    // 继续训练
    public static final String FinishTrainingEvent = "FinishTraining";
    // 完成训练

    public static final String SkipToPreviousMotionEvent = "SkipToPreviousMotion";
    // 跳至上一动作
    public static final String MuteBGMEvent = "MuteBGM";
    // 关闭背景音乐

    public static final String COMBO_CODE = "comboCode";
    /**
     * These keys, with COMBO_CODE above, are parameter names rather than event names.
     */
    public static final String MOTION_CODE = "motionCode";
    public static final String STATUS = "status";

}
