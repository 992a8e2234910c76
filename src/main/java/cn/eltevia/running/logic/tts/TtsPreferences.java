package cn.eltevia.running.logic.tts;

import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.preference.Preferences;

/**
 * Getters return the stored label text, which must match a key in ReportIntervals or its getters
 * throw.
 */
public class TtsPreferences {

    public static String getVoiceType() {
        return Preferences.getString("pref_voice_type", AppContext.getContext().getString(R.string.voice_female));
    }

    public static String getDistanceFrequency() {
        // The default label one_km must stay a key in ReportIntervals.
        return Preferences.getString("pref_frequency_distance", AppContext.getContext().getResources().getString(R.string.one_km));
    }

    public static String getPaceFrequency() {
        return Preferences.getString("pref_frequency_pace", AppContext.getContext().getResources().getString(R.string.minute_3));
    }

    public static void setVoiceType(String voiceType) {
        Preferences.putString("pref_voice_type", voiceType);
    }

    /**
     * The string is stored unchecked; pass one of the labels ReportIntervals knows.
     */
    public static void setDistanceFrequency(String distance) {
        Preferences.putString("pref_frequency_distance", distance);
    }

    public static void setPaceFrequency(String pace) {
        Preferences.putString("pref_frequency_pace", pace);
    }
}
