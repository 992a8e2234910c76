/*
 * Plays one looping background track through a single static MediaPlayer, created from R.raw.bgm
 * when the class first loads, and stores whether the user wants it in a boolean preference.
 */
package cn.eltevia.vplayer.domain;

import android.media.MediaPlayer;

import cn.eltevia.vplayer.R;
import cn.eltevia.vplayer.common.VPlayerConfig;
import cn.eltevia.vplayer.common.util.PreferenceUtils;

public class MusicPlayer {

    private static final String TAG = "MusicPlayer";

    private static MediaPlayer sMediaPlayer = MediaPlayer.create(VPlayerConfig.getAppContext(), R.raw.bgm);

    // loops the background music
    private static MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            mp.start();
        }
    };

    /**
     * Rewinds before starting, so each call restarts the track from the beginning; the listener
     * then replays it on every completion.
     */
    public static void play() {
        sMediaPlayer.setOnCompletionListener(mCompletionListener);
        sMediaPlayer.seekTo(0);
        sMediaPlayer.start();
    }

    public static void pause() {
        if (sMediaPlayer.isPlaying())
            sMediaPlayer.pause();
    }

    /**
     * Defaults to true when the preference has never been set.
     */
    public static boolean needPlayBgMusic() {
        return PreferenceUtils.getPrefBoolean("pref_play_bg_music", true);
    }

    public static void enableBgMusic(boolean needPlay) {
        PreferenceUtils.setPrefBoolean("pref_play_bg_music", needPlay);
    }

}
