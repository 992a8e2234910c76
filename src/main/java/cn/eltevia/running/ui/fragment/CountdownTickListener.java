package cn.eltevia.running.ui.fragment;

import android.animation.Animator;

import cn.eltevia.running.logic.tts.TtsBroadcaster;

/**
 * Set on the fade-in of the first digit: once "3" is shown the countdown voice starts. A cancelled
 * countdown also ends this animator, so the voice is started only while isCounting holds.
 */
class CountdownTickListener implements Animator.AnimatorListener {
    final CountdownFragment fragment;

    CountdownTickListener(CountdownFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (fragment.isCounting) {
            TtsBroadcaster.sendSpeechAction("cn.eltevia.running.TTS_RUN_START_ACTION");
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
