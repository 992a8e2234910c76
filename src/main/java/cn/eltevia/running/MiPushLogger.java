package cn.eltevia.running;

import android.util.Log;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

/**
 * Log sink registered in initMiPush. setTag drops its tag, while both log methods write to Log.d.
 */
class MiPushLogger implements LoggerInterface {
    
    final RunnerApplication app;

    MiPushLogger(RunnerApplication app) {
        this.app = app;
    }

    @Override
    public void log(String content, Throwable t) {
        Log.d("cn.eltevia.running", content, t);
    }

    @Override
    public void setTag(String tag) {
    }

    @Override
    public void log(String content) {
        Log.d("cn.eltevia.running", content);
    }
}
