/*
 * Moves MediaManager's clip chain forward each time a clip ends. If another player follows, it
 * releases the current one, advances currentIndex and starts the next. After the last clip it
 * releases that player, clears the list and gives back audio focus. It reads the manager's index
 * rather than the player passed in, and prints and swallows any exception.
 */
package cn.eltevia.running.logic.tts;

import android.media.MediaPlayer;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.util.AudioFocusHelper;

class PlayCompletionListener implements MediaPlayer.OnCompletionListener {
    final MediaManager manager;

    PlayCompletionListener(MediaManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        try {
            if (manager.currentIndex + 1 < manager.players.size()) {
                manager.players.get(manager.currentIndex).release();
                manager.currentIndex++;
                manager.players.get(manager.currentIndex).start();
            } else {
                manager.players.get(manager.currentIndex).release();
                manager.players.clear();

                AudioFocusHelper.requestAudioFocus(AppContext.getContext(), false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
