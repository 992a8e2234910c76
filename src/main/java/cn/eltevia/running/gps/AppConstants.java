package cn.eltevia.running.gps;

/**
 * App-wide constants: process and package names, file names under the external files dir,
 * intent extras, request parameter names and the keys and defaults of the "user_info" prefs.
 */
public class AppConstants {

    // Processes and packages
    public static final String APP_PACKAGE = "cn.eltevia.running";
    /** Process hosting RunnerService and ActivityProvider; the only one that opens LevelDB. */
    public static final String REMOTE_PROCESS = APP_PACKAGE + ":remote";
    public static final String WECHAT_PACKAGE_NAME = "com.tencent.mm";

    // WeChat open platform credentials (placeholders, like the MiPush ones)
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    // File names under the external files dir
    /** The local poster: the dynamic background as shipped, or as last fetched. */
    public static final String DYNAMIC_BG_NAME = "dynamic_bg.png";
    public static final String SHARE_LOGO_NAME = "share_logo.png";

    // Intent extras
    public static final String EXTRA_SOURCE = "extra_source";
    public static final String EXTRA_URL = "extra_url";
    public static final String EXTRA_SHOW_TITLE = "extra_show_title";

    // Request parameters
    /** Hashed device code, the same "pc" the query-string URLs carry. */
    public static final String PARAM_DEVICE_CODE = "pc";
    public static final String PARAM_START_TIME = "start_time";
    public static final String PARAM_DATA = "data";
    public static final String PARAM_DATA_DIGEST = "digest";
    public static final String PARAM_IMAGE = "image";
    public static final String PARAM_ACTIVITY_ID = "activity_id";
    public static final String PARAM_BEGIN_TIME = "begin_time";
    public static final String PARAM_END_TIME = "end_time";

    // Default preferences
    /** 0 and 2 start fine (1 s) location tracking with the preferred provider. */
    public static final String PREFERENCE_LOCATION_MODE = "pref_location_mode";

    // "user_info" preferences
    public static final String NEED_SYNC_USER_INFO = "need_sync_user_info";
    /** No flag stored yet means the profile has never been sent. */
    public static final boolean DEFAULT_NEED_SYNC = true;
    public static final String WEIGHT_KEY = "weight";
    public static final String HEIGHT_KEY = "height";
    /** Holds the birth year, not an age. */
    public static final String AGE_KEY = "age";
    public static final String GENDER_KEY = "gender";
    public static final String PHONE_KEY = "phone";
    /** Set once the user has filled in the profile form. */
    public static final String USER_INFO_SET_KEY = "user_info_set";
    public static final String KEY_USER_INFO_COMPLETED = "user_info_completed";
    public static final String PREF_HAS_AGE = "pref_has_age";

    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;

    /** kg */
    public static final float DEFAULT_WEIGHT = 60f;
    public static final float DEFAULT_WEIGHT_MALE = 65f;
    public static final float DEFAULT_WEIGHT_FEMALE = 50f;
    /** cm */
    public static final float DEFAULT_HEIGHT = 165f;
    public static final float DEFAULT_HEIGHT_MALE = 172f;
    public static final float DEFAULT_HEIGHT_FEMALE = 160f;
    /** Default for AGE_KEY, so a birth year. */
    public static final int DEFAULT_AGE = 1990;
}
