/*
 * Holds the preference and intent-extra keys for the player, one request's app id, pc and uid with
 * a cache age limit, and a process-wide gender. isCacheExpired compares the stored update time
 * with the clock.
 */
package cn.eltevia.vplayer;

import cn.eltevia.vplayer.common.util.PreferenceUtils;

public class VPlayerParams {

    public static final String PREF_BASE_URL = "pref_base_url";

    public static final String PREF_SPORT_LEVEL = "pref_sport_level";

    public static final String PREF_PLAY_BG_MUSIC = "pref_play_bg_music";

    public static final String PREF_CACHE_UPDATE_TIME = "pref_cache_update_time";

    public static final String EXTRA_COMBO = "extra_combo";

    public static final String EXTRA_COMBO_PROGRESS = "extra_combo_progress";

    public static final String EXTRA_COMBO_NAME = "extra_combo_name";

    public final static String EXTRA_COMBO_DURATION = "extra_combo_duration";

    public static final String EXTRA_IS_PREVIEWMODE = "extra_is_previewmode";

    public static final String EXTRA_MOTION_CODE = "extra_motion_cod";

    public static final int EXTRA_REQUEST_CODE = 10001;
    public static final int EXTRA_RESULT_CODE = 10002;

    private String pc;
    private String uid;
    private String appId;

    public static final int MALE = 1;
    public static final int FEMALE = 0;

    /**
     * Static, so one gender applies to every instance; VPlayer.setGender changes it.
     */
    private static int sGender = MALE;

    /**
     * In seconds: an hour unless the four-argument constructor sets it.
     */
    private int expiredAge = 3600;

    public VPlayerParams(String appId, String pc, String uid) {
        this.appId = appId;
        this.pc = pc;
        this.uid = uid;
    }

    public VPlayerParams(String appId, String pc, String uid, int expiredAge) {
        this.pc = pc;
        this.uid = uid;
        this.appId = appId;
        this.expiredAge = expiredAge;
    }

    public String getPc() {
        return pc;
    }

    public String getUid() {
        return uid;
    }

    public static int getSportLevel() {
        return PreferenceUtils.getPrefInt(PREF_SPORT_LEVEL, -1);
    }

    public String getAppId() {
        return appId;
    }

    public boolean isCacheExpired() {
        // Stored and current times are both in seconds. With no stored time the age counts from 0,
        // so the cache reads as expired. For example, updated at 1000 and now 4700 gives 3700 >
        // 3600, so it is expired; an age of exactly 3600 is not.
        long updateTime = PreferenceUtils.getPrefLong(PREF_CACHE_UPDATE_TIME, 0);
        long currentTime = System.currentTimeMillis() / 1000;
        return (currentTime - updateTime) > expiredAge;
    }

    public static void setGender(int gender) {
        sGender = gender;
    }

    public static int getGender() {
        return sGender;
    }

}
