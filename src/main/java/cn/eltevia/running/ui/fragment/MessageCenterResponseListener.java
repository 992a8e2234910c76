/*
 * Volley success listener for the message-center request. It logs the body and passes it to
 * MessageCenterRefreshRunnable through TaskExecutor.submit, so parsing and caching run outside
 * this callback.
 */
package cn.eltevia.running.ui.fragment;

import cn.eltevia.running.common.executor.TaskExecutor;
import cn.eltevia.running.common.log.Logger;

import com.android.volley.Response;

class MessageCenterResponseListener implements Response.Listener {
    final MessageCenterFragment fragment;

    MessageCenterResponseListener(MessageCenterFragment messageCenterFragment) {
        fragment = messageCenterFragment;
    }

    @Override
    public void onResponse(Object o) {
        // The request is expected to deliver a String body; any other type makes this cast throw.
        String json = (String) o;
        refreshMessages(json);
    }

    public void refreshMessages(String json) {
        Logger.log("Dozen", " refresh data : " + json);

        TaskExecutor.submit(new MessageCenterRefreshRunnable(this, json));
    }
}
