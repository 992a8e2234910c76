package cn.eltevia.running.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.logic.tts.TtsBroadcaster;
import cn.eltevia.running.receiver.WakeupReceiver;

/**
 * Screen and phone events while RunnerService runs. When the screen goes off the lock screen is
 * brought up (RunnerService.launchLockScreen does nothing without a run) and the time is noted for
 * the lock screen keeper; when it comes on the notification is brought up to date; a ringing or
 * answered call silences the voice reports.
 */
class StateReceiver extends BroadcastReceiver {

    private static final String TAG = "StateReceiver";

    final RunnerService service;

    StateReceiver(RunnerService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        String action = intent.getAction();
        Logger.debug(TAG, "onReceive : " + action);

        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            WakeupReceiver.setLockScreenTime(System.currentTimeMillis());
            RunnerService.launchLockScreen();
        } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
            service.refreshNotification();
        } else if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(action)) {
            String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)
                    || TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
                TtsBroadcaster.sendSpeechAction("cn.eltevia.running.TTS_CANCEL");
            }
        }
    }
}
