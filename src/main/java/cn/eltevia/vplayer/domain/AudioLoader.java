/*
 * Builds a static map from spoken-word keys to raw audio resource ids for one voice gender, and
 * hands ids out by key to the announcer. loadAudios scans the generated raw resources for numbered
 * clips with the gender's prefix and then adds the fixed phrases, so it must run before
 * getAudioId. The map is static and never cleared: a later load for the other gender overwrites
 * every shared key, but numeric keys that exist only under the first prefix remain.
 */
package cn.eltevia.vplayer.domain;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import cn.eltevia.vplayer.R;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class AudioLoader {

    public static final String COUNTDOWN = "countdown";
    public static final String FIRST_MOTION = "first_motion";
    public static final String LAST_MOTION = "last_motion";
    public static final String NEXT_MOTION = "next_motion";
    public static final String TOTAL = "total";
    public static final String SET = "set";
    public static final String AUXILIARY = "auxiliary";
    public static final String QUANTIFIER = "quantifier";
    public static final String SECOND = "second";
    public static final String REST = "rest";
    public static final String CONGRATULATION = "congratulation";

    /**
     * Keys are either the phrase constants above or decimal numbers as strings, such as "5".
     */
    private static ArrayMap<String, Integer> SOUND_MAP = new ArrayMap<String, Integer>();

    private static void reflectAudioResources(int userGender) {
        try {
            final Field[] fields = R.raw.class.getDeclaredFields();
            for (Field field : fields) {
                // Matching uses contains on the prefix plus "ordinal_", and the key is the text
                // after the last underscore, so a field named m_ordinal_12 is stored under "12".
                // Suffixes that are not integers are skipped.
                if (Modifier.isStatic(field.getModifiers()) && field.getName().contains(getPrefix(userGender) + "ordinal_")) {
                    String key = field.getName().substring(field.getName().lastIndexOf("_") + 1);
                    if (isNumeric(key)) {
                        SOUND_MAP.put(key, field.getInt(null));
                    }
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Gender 1 selects the "m_" clips; any other value, including 0, selects "f_".
     */
    private static boolean isMale(int userGender) {
        return userGender == 1;
    }

    private static String getPrefix(int userGender) {
        return isMale(userGender) ? "m_" : "f_";
    }

    public static void loadAudios(int userGender) {
        reflectAudioResources(userGender);

        SOUND_MAP.put(FIRST_MOTION, isMale(userGender) ? R.raw.m_first_motion : R.raw.f_first_motion);
        SOUND_MAP.put(NEXT_MOTION, isMale(userGender) ? R.raw.m_next_motion : R.raw.f_next_motion);
        SOUND_MAP.put(LAST_MOTION, isMale(userGender) ? R.raw.m_last_motion : R.raw.f_last_motion);
        SOUND_MAP.put(TOTAL, isMale(userGender) ? R.raw.m_total : R.raw.f_total);
        SOUND_MAP.put(SET, isMale(userGender) ? R.raw.m_set : R.raw.f_set);
        SOUND_MAP.put(AUXILIARY, isMale(userGender) ? R.raw.m_auxiliary : R.raw.f_auxiliary);
        SOUND_MAP.put(QUANTIFIER, isMale(userGender) ? R.raw.m_quantifier : R.raw.f_quantifier);
        SOUND_MAP.put(COUNTDOWN, isMale(userGender) ? R.raw.m_countdown : R.raw.f_countdown);
        SOUND_MAP.put(REST, isMale(userGender) ? R.raw.m_rest : R.raw.f_rest);
        SOUND_MAP.put(SECOND, isMale(userGender) ? R.raw.m_second : R.raw.f_second);
        SOUND_MAP.put(CONGRATULATION, isMale(userGender) ? R.raw.m_congratulation : R.raw.f_congratulation);
    }

    public static int getAudioId(String key) {
        // An empty key, or one with no loaded clip such as a number with no ordinal resource,
        // raises VPlayerException instead of returning an id.
        if (TextUtils.isEmpty(key) ||  SOUND_MAP.get(key) == null) {
            throw new VPlayerException("invalid key :" + key);
        }
        return SOUND_MAP.get(key);
    }

    /**
     * True only when Integer.parseInt accepts the text, so "07" passes but "7a" or a value beyond
     * int range does not.
     */
    private static boolean isNumeric(String str) {
        boolean ret = false;
        try {
            Integer d = Integer.parseInt(str);
            ret = true;
        } catch (NumberFormatException s) {

        }
        return ret;
    }

}
