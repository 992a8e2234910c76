package cn.eltevia.running;

import android.util.Log;

/**
 * Log sink registered in initMiPush. The one-argument a drops its message, while b and the
 * two-argument a write to Log.d.
 */
class MiPushLogger implements com.xiaomi.a.a.c.a_2 {
    
    final RunnerApplication app;

    MiPushLogger(RunnerApplication app) {
        this.app = app;
    }

    @Override
    public void a(String content, Throwable t) {
        Log.d("cn.eltevia.running", content, t);
    }

    @Override
    public void a(String content) {
    }

    @Override
    public void b(String content) {
        Log.d("cn.eltevia.running", content);
    }
}
