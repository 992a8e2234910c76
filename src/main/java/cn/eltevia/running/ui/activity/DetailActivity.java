/*
 * Hosts a RunnerDetailFragment, returned as an AuthAwareFragment so the base back-press handling
 * lets the fragment decide.
 */
package cn.eltevia.running.ui.activity;

import android.support.v4.app.Fragment;

import cn.eltevia.running.ui.fragment.AuthAwareFragment;
import cn.eltevia.running.ui.fragment.RunnerDetailFragment;

public class DetailActivity extends BaseFragmentActivity {

    @Override
    public Fragment createFragment() {
        return buildFragment();
    }

    public AuthAwareFragment buildFragment(){
        return new RunnerDetailFragment();
    }
}
