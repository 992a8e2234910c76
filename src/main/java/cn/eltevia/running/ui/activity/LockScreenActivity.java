/*
 * Hosts a RunnerLockScreenFragment in a window that shows over the lock screen, and skips the
 * shared background loading.
 */
package cn.eltevia.running.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.WindowManager;

import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.ui.fragment.AuthAwareFragment;
import cn.eltevia.running.ui.fragment.RunnerLockScreenFragment;

public class LockScreenActivity extends BaseFragmentActivity {

    @Override
    public Fragment createFragment() {
        return buildFragment();
    }

    public AuthAwareFragment buildFragment(){
        return new RunnerLockScreenFragment();
    }

    /**
     * Left empty, so neither onCreate nor a DynamicBgChangedHolder event loads a background for
     * this screen.
     */
    @Override
    protected void loadBackground() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log("Dozen", "LockScreenActivity  onCreate...");

        // Show-when-locked lets the window appear above the keyguard, and dismiss-keyguard removes
        // a non-secure keyguard.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
        );
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.log("Dozen", "LockScreenActivity  onNewIntent...");
        // The flags are applied again when an existing instance receives a new intent, so each
        // delivery reasserts them.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
        );
    }
}
