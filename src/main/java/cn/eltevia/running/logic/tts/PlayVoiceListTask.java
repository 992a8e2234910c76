/*
 * Runs on TaskExecutor for playVoiceIdsAsync: clears any chain in progress, enqueues each raw
 * resource id from the list in order and starts the first. Unlike PlayVoiceTask, it requests no
 * audio focus.
 */
package cn.eltevia.running.logic.tts;

import java.util.ArrayList;

class PlayVoiceListTask implements Runnable {
    final MediaManager manager;
    final ArrayList voiceIds;

    PlayVoiceListTask(MediaManager manager, ArrayList ids) {
        this.manager = manager;
        this.voiceIds = ids;
    }

    @Override
    public void run() {
        // Players before currentIndex were released as they finished.
        for (int i = manager.currentIndex; i < manager.players.size(); i++) {
            manager.players.get(i).release();
        }

        manager.currentIndex = 0;
        manager.players.clear();

        for (int i = 0; i < voiceIds.size(); i++) {
            // Elements are cast to Integer; an empty list leaves nothing to start below, and the
            // get then throws.
            manager.enqueueVoice((Integer) voiceIds.get(i));
        }

        manager.players.get(manager.currentIndex).start();
    }
}
