/*
 * Base for screens that host one fragment. onCreate inflates the container layout, registers on
 * the event bus, starts an async background load, and then puts the subclass's createFragment
 * result into the container. The background reloads whenever a DynamicBgChangedHolder event
 * arrives. Back presses go through the fragment when it is an AuthAwareFragment.
 */
package cn.eltevia.running.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.imageloader.ImageManager;
import cn.eltevia.running.gps.RunHelper;
import cn.eltevia.running.holder.DynamicBgChangedHolder;
import cn.eltevia.running.ui.fragment.AuthAwareFragment;

public abstract class BaseFragmentActivity extends BaseActivity {
    public abstract Fragment createFragment();

    Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.container);

        AppContext.getEventBus().register(this);

        loadBackground();

        // createFragment runs inside this onCreate, so subclasses can read their intent there.
        currentFragment = createFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, currentFragment)
                .commit();
    }

    public void onEventMainThread(DynamicBgChangedHolder event) {
        loadBackground();
    }

    protected void loadBackground() {
        ImageManager.loadAsync(RunHelper.getCardImagePath(), new ActivityBackgroundCallback(this));
    }

    @Override
    public void onBackPressed() {
        // A null fragment falls to the default back handling. Any other fragment that is not an
        // AuthAwareFragment swallows the press. An AuthAwareFragment allows it only by returning
        // true.
        if (currentFragment == null) {
            super.onBackPressed();
        }
        if (! (currentFragment instanceof AuthAwareFragment)) {
            return;
        } else {
            if (((AuthAwareFragment) currentFragment).onBackPressed()) {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppContext.getEventBus().unregister(this);
    }
}
