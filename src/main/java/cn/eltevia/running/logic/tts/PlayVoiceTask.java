/*
 * Runs on TaskExecutor for playVoiceAsync: requests audio focus, releases and clears any chain in
 * progress, then plays a single clip given as a raw resource id rather than a VoiceResources key.
 * When the clip ends, the completion listener releases it and gives the focus back.
 */
package cn.eltevia.running.logic.tts;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.util.AudioFocusHelper;

class PlayVoiceTask implements Runnable {
    final MediaManager manager;
    final int voiceId;

    PlayVoiceTask(MediaManager manager, int voiceId) {
        this.manager = manager;
        this.voiceId = voiceId;
    }

    @Override
    public void run() {
        AudioFocusHelper.requestAudioFocus(AppContext.getContext(), true);

        // Players before currentIndex were released as they finished.
        for (int i = manager.currentIndex; i < manager.players.size(); i++) {
            manager.players.get(i).release();
        }

        manager.currentIndex = 0;
        manager.players.clear();

        manager.enqueueVoice(voiceId);
        manager.players.get(manager.currentIndex).start();
    }
}
