/*
 * Defers one push message to the executor. When run, it hands the message's content string to the
 * receiver's showNotification, which parses and posts it.
 */
package cn.eltevia.running.receiver;

import com.xiaomi.mipush.sdk.MiPushMessage;

class NotificationTask implements Runnable {
    final RunnerMessageReceiver receiver;
    final MiPushMessage message;

    NotificationTask(RunnerMessageReceiver receiver, MiPushMessage message) {
        this.receiver = receiver;
        this.message = message;
    }

    @Override
    public void run() {
        receiver.showNotification(message.getContent());
    }
}
