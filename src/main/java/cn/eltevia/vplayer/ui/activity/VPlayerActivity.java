package cn.eltevia.vplayer.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;

import cn.eltevia.vplayer.R;
import cn.eltevia.vplayer.VPlayer;
import cn.eltevia.vplayer.VPlayerParams;
import cn.eltevia.vplayer.ui.fragment.VBaseFragment;
import cn.eltevia.vplayer.ui.fragment.VPlayerFragment;
import cn.eltevia.vplayer.ui.fragment.VPreviewFragment;

/**
 * Full-screen host of the player, or of the motion preview when extra_is_previewmode is set.
 * The manifest declares configChanges="orientation|screenSize", so the fragments relayout
 * themselves on rotation instead of being recreated.
 */
public class VPlayerActivity extends FragmentActivity {

    private VBaseFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.container);

        if (savedInstanceState == null) {
            if (getIntent().getBooleanExtra(VPlayerParams.EXTRA_IS_PREVIEWMODE, false)) {
                fragment = new VPreviewFragment();
            } else {
                fragment = new VPlayerFragment();
            }
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment)
                    .commit();
        } else {
            fragment = (VBaseFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        VPlayer.getAnalytics().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        VPlayer.getAnalytics().onPause(this);
    }

    @Override
    public void onBackPressed() {
        // The fragment decides; the default back handling runs only when it agrees.
        if (fragment == null || fragment.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
