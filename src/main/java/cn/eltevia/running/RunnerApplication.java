/*
 * Sets up each process of the app as it starts and reacts to memory pressure. attachBaseContext
 * runs LdlInitializer, stores the application in AppContext, registers the WeChat app id and
 * configures share platforms before onCreate. onCreate then works per process: the remote process
 * may send RunnerService a restart command and syncs the provider cache, while the main package
 * process starts push, the video player and the message cache. Voice resources load in both. On
 * trim-memory callbacks it logs the level, clears caches and may relaunch the lock screen from the
 * remote process.
 */
package cn.eltevia.running;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;

import cn.eltevia.ldl.LdlInitializer;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.imageloader.ImageManager;
import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.common.util.ProcessUtil;
import cn.eltevia.running.common.util.ScreenUtil;
import cn.eltevia.running.gps.AppConstants;
import cn.eltevia.running.gps.CacheManager;
import cn.eltevia.running.gps.RunHelper;
import cn.eltevia.running.gps.ServerUrls;
import cn.eltevia.running.logic.share.ShareHelper;
import cn.eltevia.running.logic.tts.VoiceResources;
import cn.eltevia.running.provider.ActivityProviderClient;
import cn.eltevia.running.service.RunnerService;
import cn.eltevia.running.service2.MessageCache;
import cn.eltevia.vplayer.VPlayer;

import com.xiaomi.mipush.sdk.MiPushClient;

public class RunnerApplication extends Application {

    private static final String TAG = RunnerApplication.class.getSimpleName();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        LdlInitializer.init(this);
        AppContext.setContext(this);
        // Registration uses the API object obtained from AppContext, so it must follow
        // AppContext.setContext.
        AppContext.getWxApi().registerApp(AppConstants.WECHAT_APP_ID);

        ShareHelper.configPlatforms();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.init();
        Logger.d(TAG, " runner app onCreate : " + ProcessUtil.getCurrentProcessName() + " , pid : " + android.os.Process.myPid());

        // The restart command is sent only when this is the remote process and RunHelper reports
        // no active run.
        if (RunHelper.isRunning() == false && ProcessUtil.getCurrentProcessName().equals(AppConstants.REMOTE_PROCESS)) {
            RunnerService.sendCommand("restart_from_remote_cmd");
        }
        // Process names are compared exactly, so any process matching neither constant skips both
        // branches.
        if (ProcessUtil.getCurrentProcessName().equals(AppConstants.REMOTE_PROCESS)) {
            ActivityProviderClient.syncCache();
        } else if (ProcessUtil.getCurrentProcessName().equals(AppConstants.APP_PACKAGE)) {
            initMiPush();
            initVPlayer();
            MessageCache.loadMessages();
        }

        // Runs in every process, whichever branch above was taken.
        VoiceResources.initVoice();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        Logger.d(TAG, "onTerminate()..." + ProcessUtil.getCurrentProcessName() + " pid : " + android.os.Process.myPid());
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Logger.d(TAG, "onLowMemory()...");
    }

    @Override
    public void onTrimMemory(int level) {

        super.onTrimMemory(level);

        logTrimMemoryLevel(level);

        // Both caches are cleared at every trim level, including TRIM_MEMORY_UI_HIDDEN, not only
        // under heavy pressure.
        CacheManager.getInstance().clear();
        restartLockscreenIfNecessary(level);
        AppContext.getImageLoader().evictAll();
    }

    private static void logTrimMemoryLevel(int level) {
        // Levels not listed below are logged as UNKNOWN along with their numeric value.
        String levelName = "UNKNOWN";
        switch (level) {
            case ComponentCallbacks2.TRIM_MEMORY_COMPLETE:
                levelName = "TRIM_MEMORY_COMPLETE";
                break;
            case ComponentCallbacks2.TRIM_MEMORY_BACKGROUND:
                levelName = "TRIM_MEMORY_BACKGROUND";
                break;
            case ComponentCallbacks2.TRIM_MEMORY_MODERATE:
                levelName = "TRIM_MEMORY_MODERATE";
                break;
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL:
                levelName = "TRIM_MEMORY_RUNNING_CRITICAL";
                break;
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW:
                levelName = "TRIM_MEMORY_RUNNING_LOW";
                break;
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE:
                levelName = "TRIM_MEMORY_RUNNING_MODERATE";
                break;
            case ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN:
                levelName = "TRIM_MEMORY_UI_HIDDEN";
                break;
        }
        Logger.d(TAG, "onTrimMemory:" + levelName + "-" + level + " pid : " + android.os.Process.myPid()+ ":" + ProcessUtil.getCurrentProcessName());
    }

    private void restartLockscreenIfNecessary(int level) {
        // Levels at or above TRIM_MEMORY_BACKGROUND (40) include MODERATE (60) and COMPLETE (80),
        // so level 80 passes while RUNNING_CRITICAL at 15 does not.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND &&
                ProcessUtil.getCurrentProcessName().equals(AppConstants.REMOTE_PROCESS) &&
                ScreenUtil.isLockscreenShowing() == false &&
                RunHelper.isRunning() == false) {
            Logger.d(TAG, "restartLockscreenIfNecessary : launchLockscreen" + level);
            RunnerService.launchLockScreen();
        }
    }

    private void initMiPush() {
        MiPushClient.registerPush(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        // Sends push SDK log output to MiPushLogger, which writes it to Log.d.
        com.xiaomi.mipush.sdk.Logger.setLogger(this, new MiPushLogger(this));
    }

    private void initVPlayer() {
        // Starts the player with the sport-plan server root and ImageManager's shared request
        // queue.
        VPlayer.init(this, ServerUrls.sportPlanRoot, 1, ImageManager.getRequestQueue());
        VPlayer.setLevel(-2);
        // Player analytics events then reach the app's analytics through PlayerAnalyticsImpl.
        VPlayer.setAnalytics(new PlayerAnalyticsImpl(this));
    }
}
