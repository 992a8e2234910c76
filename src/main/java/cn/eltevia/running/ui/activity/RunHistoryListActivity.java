/*
 * Hosts a RunHistoryListFragment, returned as an AuthAwareFragment so back presses go through the
 * fragment's own check.
 */
package cn.eltevia.running.ui.activity;

import android.support.v4.app.Fragment;

import cn.eltevia.running.ui.fragment.AuthAwareFragment;
import cn.eltevia.running.ui.fragment.RunHistoryListFragment;

/**
 * 一个拥有所有跑步记录的列表
 */
public class RunHistoryListActivity extends BaseFragmentActivity {

    @Override
    public Fragment createFragment() {
        return buildFragment();
    }

    public AuthAwareFragment buildFragment(){
        return new RunHistoryListFragment();
    }
}
