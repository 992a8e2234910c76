/*
 * Requests or abandons transient, duckable audio focus on the music stream, and reports whether
 * the system granted the request.
 */
package cn.eltevia.running.common.util;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

public class AudioFocusHelper {

    public static boolean requestAudioFocus(Context context, boolean acquire) {
        boolean result = false;
        if (context == null) {
            Log.d("ANDROID_LAB", "context is null.");
        } else {
            final AudioManager audioMan = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

            // No focus listener is registered, so later focus changes are not observed. True means
            // AUDIOFOCUS_REQUEST_GRANTED for either call; false also covers a null context.
            result = acquire
                    ? audioMan.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
                    : audioMan.abandonAudioFocus(null) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }

        return result;
    }
}
