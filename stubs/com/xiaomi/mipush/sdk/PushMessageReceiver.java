// Stand-in for the MiPush SDK's com.xiaomi.mipush.sdk.PushMessageReceiver (no registry serves that
// SDK): the BroadcastReceiver base the app extends to hear from the push client. It reads the
// broadcast and calls the matching callback:
//   action com.xiaomi.mipush.RECEIVE_MESSAGE, extra "mipush.kind" = "command": onCommandResult (and
//     onReceiveRegisterResult too for "register"); extras "mipush.command" (String),
//     "mipush.arguments" (ArrayList<String>), "mipush.result_code" (long, 0 = success),
//     "mipush.reason" (String);
//   same action, kind "passthrough" or "clicked": onReceivePassThroughMessage or
//     onNotificationMessageClicked; extras "mipush.content", "mipush.topic", "mipush.alias",
//     "mipush.description" (Strings);
//   action com.xiaomi.mipush.MESSAGE_ARRIVED, same message extras: onNotificationMessageArrived;
//   action com.xiaomi.mipush.ERROR, command extras: onCommandResult.
// MiPushClient sends the command broadcasts and the pass-through messages it fetches for the alias.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    static final String ACTION_MESSAGE_ARRIVED = "com.xiaomi.mipush.MESSAGE_ARRIVED";
    static final String ACTION_ERROR = "com.xiaomi.mipush.ERROR";

    static final String EXTRA_KIND = "mipush.kind";
    static final String KIND_COMMAND = "command";
    static final String KIND_PASS_THROUGH = "passthrough";
    static final String KIND_CLICKED = "clicked";

    static final String EXTRA_COMMAND = "mipush.command";
    static final String EXTRA_ARGUMENTS = "mipush.arguments";
    static final String EXTRA_RESULT_CODE = "mipush.result_code";
    static final String EXTRA_REASON = "mipush.reason";

    static final String EXTRA_CONTENT = "mipush.content";
    static final String EXTRA_TOPIC = "mipush.topic";
    static final String EXTRA_ALIAS = "mipush.alias";
    static final String EXTRA_DESCRIPTION = "mipush.description";

    static final String COMMAND_REGISTER = "register";

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String kind = intent.getStringExtra(EXTRA_KIND);
        if (ACTION_ERROR.equals(action) || (ACTION_RECEIVE_MESSAGE.equals(action) && KIND_COMMAND.equals(kind))) {
            MiPushCommandMessage command = readCommand(intent);
            Logger.log("command result: " + command);
            if (COMMAND_REGISTER.equals(command.getCommand())) {
                onReceiveRegisterResult(context, command);
            }
            onCommandResult(context, command);
        } else if (ACTION_MESSAGE_ARRIVED.equals(action)) {
            onNotificationMessageArrived(context, readMessage(intent));
        } else if (ACTION_RECEIVE_MESSAGE.equals(action) && KIND_PASS_THROUGH.equals(kind)) {
            onReceivePassThroughMessage(context, readMessage(intent));
        } else if (ACTION_RECEIVE_MESSAGE.equals(action) && KIND_CLICKED.equals(kind)) {
            onNotificationMessageClicked(context, readMessage(intent));
        } else {
            Logger.log("unknown push broadcast: " + intent);
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    private static MiPushCommandMessage readCommand(Intent intent) {
        List<String> arguments = intent.getStringArrayListExtra(EXTRA_ARGUMENTS);
        return new MiPushCommandMessage(intent.getStringExtra(EXTRA_COMMAND),
                arguments == null ? new ArrayList<String>() : arguments,
                intent.getLongExtra(EXTRA_RESULT_CODE, -1L),
                intent.getStringExtra(EXTRA_REASON));
    }

    private static MiPushMessage readMessage(Intent intent) {
        return new MiPushMessage(intent.getStringExtra(EXTRA_CONTENT), intent.getStringExtra(EXTRA_TOPIC),
                intent.getStringExtra(EXTRA_ALIAS), intent.getStringExtra(EXTRA_DESCRIPTION));
    }
}
