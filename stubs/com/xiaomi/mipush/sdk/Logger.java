// Stand-in for the MiPush SDK's com.xiaomi.mipush.sdk.Logger (no registry serves that SDK): routes
// the push client's log lines to the app's LoggerInterface, or to android.util.Log without one.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.util.Log;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

public class Logger {

    private static final String TAG = "MiPush";

    private static volatile LoggerInterface sink;

    private Logger() {
    }

    public static void setLogger(Context context, LoggerInterface logger) {
        sink = logger;
        if (logger != null) {
            logger.setTag(TAG);
        }
    }

    static void log(String content) {
        LoggerInterface target = sink;
        if (target != null) {
            target.log(content);
        } else {
            Log.d(TAG, content);
        }
    }

    static void log(String content, Throwable t) {
        LoggerInterface target = sink;
        if (target != null) {
            target.log(content, t);
        } else {
            Log.d(TAG, content, t);
        }
    }
}
