package cn.eltevia.running.logic.tts;

import android.content.res.Resources;

import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.preference.Preferences;

/**
 * Getters return the label of the chosen option in the current language, which ReportIntervals
 * and VoiceResources match against the same resources. A label is stored by its resource name,
 * which stays the same when the phone's language changes.
 */
public class TtsPreferences {

    /**
     * Every option the voice settings offer.
     */
    private static final int[] LABELS = {R.string.voice_male, R.string.voice_female,
            R.string.one_km, R.string.two_km, R.string.five_km, R.string.no_report,
            R.string.seconds_30, R.string.minute_1, R.string.minute_2, R.string.minute_3,
            R.string.minute_5};

    public static String getVoiceType() {
        return getLabel("pref_voice_type", R.string.voice_female);
    }

    public static String getDistanceFrequency() {
        // The default label one_km must stay a key in ReportIntervals.
        return getLabel("pref_frequency_distance", R.string.one_km);
    }

    public static String getPaceFrequency() {
        return getLabel("pref_frequency_pace", R.string.minute_3);
    }

    public static void setVoiceType(String voiceType) {
        putLabel("pref_voice_type", voiceType);
    }

    /**
     * Pass one of the labels ReportIntervals knows; any other string reads back as the default.
     */
    public static void setDistanceFrequency(String distance) {
        putLabel("pref_frequency_distance", distance);
    }

    public static void setPaceFrequency(String pace) {
        putLabel("pref_frequency_pace", pace);
    }

    private static void putLabel(String key, String label) {
        Resources res = AppContext.getContext().getResources();
        for (int id : LABELS) {
            if (res.getString(id).equals(label)) {
                Preferences.putString(key, res.getResourceEntryName(id));
                return;
            }
        }
        Preferences.putString(key, label);
    }

    /**
     * A stored resource name, or a label stored as text in the current language, gives the label
     * now shown; anything else gives the default.
     */
    private static String getLabel(String key, int defaultLabel) {
        Resources res = AppContext.getContext().getResources();
        String stored = Preferences.getString(key, null);
        for (int id : LABELS) {
            if (res.getResourceEntryName(id).equals(stored) || res.getString(id).equals(stored)) {
                return res.getString(id);
            }
        }
        return res.getString(defaultLabel);
    }
}
