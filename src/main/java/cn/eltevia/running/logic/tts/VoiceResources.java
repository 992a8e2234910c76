/*
 * Maps phrase keys and number strings to raw audio resource ids for the voice chosen in
 * TtsPreferences. initVoice fills the static map and has to run before getVoiceResId, which throws
 * for any key not present. Number clips are found by reflection over R.raw: fields with the
 * voice's prefix whose remainder parses as an int are keyed by that remainder, and the fixed
 * phrase keys are then added by hand. Loading the other voice overwrites the keys both voices
 * share, while keys only the earlier voice had stay in the map.
 */
package cn.eltevia.running.logic.tts;

import android.text.TextUtils;

import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class VoiceResources {
    public static final int VOICE_MALE = 0;
    public static final int VOICE_FEMALE = 1;
    public static final String KEY_COUNTDOWN = "countdown";
    public static final String KEY_ALREADY_RUN = "already_run";
    public static final String KEY_LAST_KM_TIME_COST = "last_km_time_cost";
    public static final String KEY_AVE_PACE = "ave_pace";
    public static final String KEY_TIME_COST = "time_cost";
    public static final String KEY_PERCENT = "percent";
    public static final String KEY_POINT = "point";
    public static final String KEY_HOUR = "hour";
    public static final String KEY_MIN = "min";
    public static final String KEY_SECOND = "second";
    public static final String KEY_KM = "km";
    public static final String KEY_RUN_PAUSE = "run_pause";
    public static final String KEY_RUN_RESUME = "run_resume";
    public static final String KEY_RUN_STOP = "run_stop";
    public static final String KEY_CURRENT_PACE = "current_pace";
    public static final String KEY_KEEP_CARRYON = "keep_carryon";
    public static final String KEY_TOO_SLOW = "too_slow";
    /**
     * Shared by every caller; it starts empty.
     */
    private static android.support.v4.util.ArrayMap<String, Integer> voiceIds = new android.support.v4.util.ArrayMap<>();

    // Registers the numeric raw resources (e.g. f_12, m_12) of the chosen voice under their number.
    private static void collectVoiceFields(int which) {
        try {
            // Each R.raw constant is a static int field, read below with getInt(null).
            Field[] fields = R.raw.class.getDeclaredFields();

            for (Field field : fields) {
                if (Modifier.isStatic(field.getModifiers())) {
                    // The prefix test is a substring match and the key is everything after the
                    // first underscore, so f_12 yields "12". Non-numeric remainders, such as
                    // "point" from f_point, are skipped here and mapped in fillVoiceMap.
                    if (which == VOICE_FEMALE && field.getName().contains("f_")) {
                        String key = field.getName().substring(field.getName().indexOf("_") + 1);
                        if (isNumeric(key)) {
                            voiceIds.put(key, field.getInt(null));
                        }
                    } else if (which == VOICE_MALE && field.getName().contains("m_")) {
                        String key = field.getName().substring(field.getName().indexOf("_") + 1);
                        if (isNumeric(key)) {
                            voiceIds.put(key, field.getInt(null));
                        }
                    }
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private static void fillVoiceMap(int which) {
        collectVoiceFields(which);
        // "." and "%" map to the same clips as KEY_POINT and KEY_PERCENT.
        voiceIds.put(".", which == VOICE_FEMALE ? R.raw.f_point : R.raw.m_point);
        voiceIds.put("%", which == VOICE_FEMALE ? R.raw.f_percent : R.raw.m_percent);
        voiceIds.put(KEY_ALREADY_RUN, which == VOICE_FEMALE ? R.raw.f_already_run : R.raw.m_already_run);
        voiceIds.put(KEY_COUNTDOWN, which == VOICE_FEMALE ? R.raw.f_countdown : R.raw.m_countdown);
        voiceIds.put(KEY_LAST_KM_TIME_COST, which == VOICE_FEMALE ? R.raw.f_last_km_time_cost : R.raw.m_last_km_time_cost);
        voiceIds.put(KEY_AVE_PACE, which == VOICE_FEMALE ? R.raw.f_ave_pace : R.raw.m_ave_pace);
        voiceIds.put(KEY_TIME_COST, which == VOICE_FEMALE ? R.raw.f_time_cost : R.raw.m_time_cost);
        voiceIds.put(KEY_PERCENT, which == VOICE_FEMALE ? R.raw.f_percent : R.raw.m_percent);
        voiceIds.put(KEY_POINT, which == VOICE_FEMALE ? R.raw.f_point : R.raw.m_point);
        voiceIds.put(KEY_HOUR, which == VOICE_FEMALE ? R.raw.f_hour : R.raw.m_hour);
        voiceIds.put(KEY_MIN, which == VOICE_FEMALE ? R.raw.f_min : R.raw.m_min);
        voiceIds.put(KEY_SECOND, which == VOICE_FEMALE ? R.raw.f_second : R.raw.m_second);
        voiceIds.put(KEY_KM, which == VOICE_FEMALE ? R.raw.f_km : R.raw.m_km);
        voiceIds.put(KEY_RUN_PAUSE, which == VOICE_FEMALE ? R.raw.f_run_pause : R.raw.m_run_pause);
        voiceIds.put(KEY_RUN_RESUME, which == VOICE_FEMALE ? R.raw.f_run_resume : R.raw.m_run_resume);
        voiceIds.put(KEY_RUN_STOP, which == VOICE_FEMALE ? R.raw.f_run_stop : R.raw.m_run_stop);
        // Some keys differ from their resource names: current_pace uses the current_pace_is clip
        // and too_slow uses the too_slow_hurry_up clip.
        voiceIds.put(KEY_CURRENT_PACE, which == VOICE_FEMALE ? R.raw.f_current_pace_is : R.raw.m_current_pace_is);
        voiceIds.put(KEY_KEEP_CARRYON, which == VOICE_FEMALE ? R.raw.f_keep_carryon : R.raw.m_keep_carryon);
        voiceIds.put(KEY_TOO_SLOW, which == VOICE_FEMALE ? R.raw.f_too_slow_hurry_up : R.raw.m_too_slow_hurry_up);
    }

    public static void initVoice() {
        String type = TtsPreferences.getVoiceType();

        // The stored preference is compared with the localized voice names; a value matching
        // neither leaves the map as it was, which is empty on first use.
        if (type.equals(AppContext.getContext().getResources().getString(R.string.voice_male))) {
            fillVoiceMap(VOICE_MALE);
        } else if (type.equals(AppContext.getContext().getResources().getString(R.string.voice_female))) {
            fillVoiceMap(VOICE_FEMALE);
        }
    }

    /**
     * Fails with IllegalArgumentException for a null, empty or unmapped key. MediaManager asks for
     * keys such as "0"-"59" for minutes and seconds, "1"-"100" for hours, and split pieces like
     * "300", so a numbered clip has to exist for each.
     */
    public static int getVoiceResId(String key) {
        if (TextUtils.isEmpty(key) || voiceIds.get(key) == null) {
            throw new IllegalArgumentException("invalid key :" + key);
        }

        return voiceIds.get(key);
    }

    /**
     * Any string Integer.parseInt accepts counts, so a leading sign is allowed and a value beyond
     * int range does not count.
     */
    private static boolean isNumeric(String str) {
        boolean numeric = true;

        try {
            int num = Integer.parseInt(str);
        } catch (NumberFormatException e) {
            numeric = false;
        }

        return numeric;
    }
}
