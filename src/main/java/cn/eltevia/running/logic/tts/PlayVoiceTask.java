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
        AudioFocusHelper.setFocus(AppContext.getContext(), true);

        if (manager.players.size() > 0) {
            manager.players.get(0).release();
        }

        manager.currentIndex = 0;
        manager.players.clear();

        manager.enqueueVoice(voiceId);
        manager.players.get(manager.currentIndex).start();
    }
}
