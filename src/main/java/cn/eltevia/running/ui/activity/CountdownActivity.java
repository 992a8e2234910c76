/*
 * Hosts a CountdownFragment. buildFragment is typed as AuthAwareFragment, so the base class routes
 * back presses through it.
 */
package cn.eltevia.running.ui.activity;

import android.support.v4.app.Fragment;

import cn.eltevia.running.ui.fragment.AuthAwareFragment;
import cn.eltevia.running.ui.fragment.CountdownFragment;

public class CountdownActivity extends BaseFragmentActivity {

    @Override
    public Fragment createFragment() {
        return buildFragment();
    }

    public AuthAwareFragment buildFragment(){
        return new CountdownFragment();
    }
}
