/*
 * Hosts a MainTabFragment and triggers Analytics.checkUpdate once the base setup, including
 * fragment creation, has run.
 */
package cn.eltevia.running.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.gps.Analytics;
import cn.eltevia.running.gps.AppConstants;
import cn.eltevia.running.ui.fragment.MainTabFragment;

public class MainTabActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Analytics.checkUpdate(AppContext.getContext());
    }

    @Override
    public Fragment createFragment() {
        MainTabFragment fragment = new MainTabFragment();
        // The tab is hidden only when EXTRA_SOURCE equals SplashScreenActivity.className, as set
        // by SplashScreenActivity.navigateNext. A missing extra gives false without calling equals
        // on null.
        fragment.setMainTabHidden((getIntent().getStringExtra(AppConstants.EXTRA_SOURCE) != null) && getIntent().getStringExtra(AppConstants.EXTRA_SOURCE).equals(SplashScreenActivity.className));
        return fragment;
    }
}
