/*
 * Splash screen that waits one second and then hands this activity to SplashInitRunnable. initApp
 * fetches online config when a network is available and runs the asset and font setup once per
 * process. navigateNext picks the next screen and closes the splash. The version-gated cleanup
 * compares the stored version code with 183 before that code is updated.
 */
package cn.eltevia.running.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.common.util.AppVersionUtils;
import cn.eltevia.running.common.util.FileUtil;
import cn.eltevia.running.gps.NetworkUtil;
import cn.eltevia.running.logic.guide.DeviceUtils;
import cn.eltevia.running.gps.AppConstants;
import cn.eltevia.running.gps.AssetCopier;
import cn.eltevia.running.gps.BlurBackground;
import cn.eltevia.running.gps.RunHelper;
import cn.eltevia.running.gps.VersionPrefs;
import cn.eltevia.running.logic.wechat.WxLoginManager;
import cn.eltevia.running.service2.OnlineConfigHandler;
import cn.eltevia.running.ui.helper.FontCache;
import cn.eltevia.vplayer.VPlayer;

import com.ast.info.ChannelTools;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class SplashScreenActivity extends BaseActivity {
    public static String className = SplashScreenActivity.class.getName();

    RelativeLayout splashLayout;

    private final int splashDelayMillis = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ChannelTools.init(this);
        setContentView(R.layout.splash_screen_layout);
        splashLayout = (RelativeLayout) findViewById(R.id.splash_layout);

        scheduleNavigation();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                finish();
                break;
            }
        }
        // Back finishes the splash but still falls through to the default key handling.
        return super.onKeyDown(keyCode, event);
    }

    private void scheduleNavigation() {
        final Handler handler = new Handler();
        // The handler binds to this thread's looper, so the runnable later runs on the same thread
        // after splashDelayMillis.
        handler.postDelayed(new SplashInitRunnable(SplashScreenActivity.this), splashDelayMillis);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * There are three outcomes. When training is not shown, RecordActivity opens. When training is
     * shown and WeChat is installed but not logged in, LoginActivity opens. Otherwise
     * MainTabActivity opens, tagged with this class name so it hides its tab.
     */
    final void navigateNext() {
        Intent intent = new Intent();
        if (RunHelper.shouldShowTrain()) {
            if (DeviceUtils.isPackageInstalled(AppContext.getContext(), AppConstants.WECHAT_PACKAGE_NAME) && !WxLoginManager.getInstance().isLoggedIn()) {
                intent.setClass(SplashScreenActivity.this, LoginActivity.class);
            } else {
                intent.putExtra(AppConstants.EXTRA_SOURCE, SplashScreenActivity.className);
                intent.setClass(SplashScreenActivity.this, MainTabActivity.class);
            }
        } else {
            intent.setClass(SplashScreenActivity.this, RecordActivity.class);
        }
        startActivity(intent);
        finish(); // 不保留该Activity
        // Called right after startActivity and finish, so the fade pair replaces the default
        // transition for this switch.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out); // 转场动画
    }

    /**
     * Static, so it lasts for the process and a later splash in the same process skips the setup
     * block.
     */
    private static boolean initialized = false;

    final void initApp() {
        if (NetworkUtil.isNetworkAvailable()) {
            // Online config is fetched on every call, outside the once-only guard.
            OnlineConfigHandler.fetchOnlineConfig();
        }
        if (!initialized) {
            long start = System.currentTimeMillis();
            AssetCopier.copyDynamicBackgrounds(this);
            AssetCopier.copyWatermarks(this);
            // Runs before recordVersion, so both version checks see the stored code before it is
            // overwritten.
            deleteTrainData();
            VPlayer.presetAgenda();
            AssetCopier.copyDownloads(this);
            AssetCopier.copyThumbnails(this);
            BlurBackground.init();
            recordVersion();
            FontCache.init();
            Logger.d("Dozen", " init cost : " + (System.currentTimeMillis() - start));
            initialized = true;
        }
    }

    private void recordVersion() {
        // A stored code of 150 syncs uploaded activities and stores the current code, and 183 does
        // the same. A stored code of 200 skips both.
        if (VersionPrefs.getVersionCode() <= 183) {
            AssetCopier.syncUploadedActivities();
            VersionPrefs.setVersionCode(AppVersionUtils.getVersionCode());
        }
    }

    private static void deleteTrainData() {
        // The test is strictly below 183, unlike recordVersion's check, so a stored 183 keeps the
        // train folder but still syncs.
        if (VersionPrefs.getVersionCode() < 183) {
            // The folder is the train directory under the app's external files directory.
            String folder = AppContext.getContext().getExternalFilesDir(null) + File.separator + "train";
            File trainFile = new File(folder);
            if (trainFile.exists()) {
                FileUtil.deleteFile(trainFile);
            }
        }
    }
}
