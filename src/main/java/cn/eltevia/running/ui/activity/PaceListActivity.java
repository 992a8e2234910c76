/*
 * Hosts a PaceListFragment in the shared single-fragment layout set up by BaseFragmentActivity.
 */
package cn.eltevia.running.ui.activity;

import android.support.v4.app.Fragment;

import cn.eltevia.running.ui.fragment.PaceListFragment;

/**
 * 显示每公里单独的配速
 */
public class PaceListActivity extends BaseFragmentActivity {

    @Override
    public Fragment createFragment() {
        return new PaceListFragment();
    }
}
