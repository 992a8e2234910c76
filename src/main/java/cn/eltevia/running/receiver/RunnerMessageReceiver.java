/*
 * Handles Mi Push callbacks. Pass-through messages are queued on TaskExecutor as a
 * NotificationTask. That task calls back into showNotification, which parses the JSON content into
 * a PushMessageEntity and posts its alert with an intent for MessageCenterActivity. The arrived
 * and clicked callbacks only record content, topic or alias in fields. Command results record the
 * registration id, alias, topic or accept-time window when the result code is 0. A successful
 * register result also sets the push alias to the current user id.
 */
package cn.eltevia.running.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.executor.TaskExecutor;
import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.gps.JsonUtil;
import cn.eltevia.running.gps.NotificationHelper;
import cn.eltevia.running.gps.PushAliasHelper;
import cn.eltevia.running.model.PushMessageEntity;
import cn.eltevia.running.service2.UserInfoManager;
import cn.eltevia.running.ui.activity.MessageCenterActivity;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class RunnerMessageReceiver extends PushMessageReceiver {

    /**
     * Hold the latest message content and its topic or alias. A message updates the topic when
     * that is non-empty and the alias only otherwise, so a message carrying both leaves mAlias as
     * it was.
     */
    public String mAlias;
    public String mMessage;
    public String mTopic;

    private String mStartTime;
    private String mEndTime;
    private String mRegId;

    private String mCommand;
    private String mReason;

    private long mResultCode = -1L;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {

        Logger.debug("Dozen", "onReceivePassThroughMessage : " + message);
        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }

        // Parsing and posting run on the executor's thread; this callback returns as soon as the
        // task is submitted.
        TaskExecutor.submit(new NotificationTask(this, message));
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {

        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }

    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        Logger.info("Dozen", "onNotificationMessageArrived : " + message.getDescription());
        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Missing or absent arguments become null, so a successful command can still store null in
        // its field.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            // Result code 0 marks success; a failed command leaves every field unchanged.
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            // accept-time is the only command here that uses two arguments, the start and end of
            // the window, kept as strings.
            if (message.getResultCode() == 0L) {
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
            }
        }

    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        // Only a successful register result triggers alias setup, using UserInfoManager.getUid()
        // as the alias.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                PushAliasHelper.setAlias(UserInfoManager.getUid());
            }
        }
    }

    /**
     * Package-private so NotificationTask can call it. Any exception while parsing or posting is
     * caught and logged with the raw message, including one from calling getAlert on a null
     * entity. The executor task therefore ends quietly.
     */
    final void showNotification(String message) {

        try {
            PushMessageEntity notificationEntity = JsonUtil.fromJson(message, PushMessageEntity.class);

            Intent intent = new Intent(AppContext.getContext(), MessageCenterActivity.class);

            NotificationHelper.showNotification(notificationEntity.getAlert(), NotificationHelper.SECONDARY_NOTIFICATION_ID, intent);

        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug("Dozen", "notification err : " + message);
        }
    }

}
