/*
 * Processes a message-center response after MessageCenterResponseListener submits it to the task
 * executor. An expired-session reply only shows a re-login toast. Otherwise the messages are
 * parsed, wrapped as MessageCenterModel, cached in raw form and handed to MessageLoadRunnable on
 * the main thread.
 */
package cn.eltevia.running.ui.fragment;

import cn.eltevia.running.common.executor.TaskExecutor;
import cn.eltevia.running.common.preference.Preferences;
import cn.eltevia.running.common.util.ToastUtils;
import cn.eltevia.running.gps.JsonUtil;
import cn.eltevia.running.model.CenterMsg;
import cn.eltevia.running.model.MessageCenterModel;
import cn.eltevia.running.service2.MessageCache;

import java.util.ArrayList;
import java.util.List;

class MessageCenterRefreshRunnable implements Runnable {
    final MessageCenterResponseListener listener;
    final String json;

    MessageCenterRefreshRunnable(MessageCenterResponseListener messageCenterResponseListener, String s) {
        listener = messageCenterResponseListener;
        json = s;
    }

    @Override
    public void run() {
        // The fragment checks for session expiry on the raw JSON before parsing, so an expired
        // reply never reaches the cache or the stored stamp.
        if (listener.fragment.isSessionExpired(json)) {
            ToastUtils.show(listener.fragment.getActivity(), "授权失败, 请重新登陆");
        } else {
            //Convert json => CenterMsg
            CenterMsg msg = JsonUtil.fromJson(json, CenterMsg.class);

            //Convert CenterMsg => MessageCenterModel
            List<MessageCenterModel> messages = new ArrayList<MessageCenterModel>();
            for (CenterMsg.RetEntity.MessageEntity message : msg.getRet().getMessage()) {
                messages.add(new MessageCenterModel(message));
            }

            //Save messages with local cache
            MessageCache.saveMessages(msg.getRet().getMessage());

            //Store the newest timestamp
            if (!messages.isEmpty()) {
                // The first message's timestamp is stored as the newest, which relies on the
                // server listing messages newest first. An empty list keeps the previous stamp.
                Preferences.putLong("pref_message_update_stamp", (long) (int) messages.get(0).getTimestamp());
            }

            //Update view in main thread
            TaskExecutor.postToMain(new MessageLoadRunnable(this, messages));
        }
    }
}
