/*
 * Hosts a PreEditFragment in the shared single-fragment layout set up by BaseFragmentActivity.
 */
package cn.eltevia.running.ui.activity;

import android.support.v4.app.Fragment;

import cn.eltevia.running.ui.fragment.PreEditFragment;

/**
 * 添加水印界面的Activity
 */
public class WatermarkEditActivity extends BaseFragmentActivity {
    @Override
    public Fragment createFragment() {
        return new PreEditFragment();
    }
}
