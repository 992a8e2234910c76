/*
 * Runs the first splash start-up step: it obtains the OfflineMapDownloader instance on whichever
 * thread runs it, then passes a new SplashPreloadTask bound to this runnable to
 * ProcessUtil.executeTask.
 */
package cn.eltevia.running.ui.activity;

import cn.eltevia.running.common.util.ProcessUtil;
import cn.eltevia.running.service2.OfflineMapDownloader;

class SplashInitRunnable implements Runnable {
    final SplashScreenActivity activity;

    SplashInitRunnable(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        OfflineMapDownloader.getInstance();
        ProcessUtil.executeTask(new SplashPreloadTask(this));
    }
}
