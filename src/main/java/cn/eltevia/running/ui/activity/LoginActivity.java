/*
 * Hosts a LoginFragment, returned as an AuthAwareFragment so the fragment decides back presses.
 */
package cn.eltevia.running.ui.activity;

import android.support.v4.app.Fragment;

import cn.eltevia.running.ui.fragment.AuthAwareFragment;
import cn.eltevia.running.ui.fragment.LoginFragment;

public class LoginActivity extends BaseFragmentActivity {
    /**
     * Public, non-final copy of this class's fully qualified name.
     */
    public static String className = LoginActivity.class.getName();

    @Override
    public Fragment createFragment() {
        return buildFragment();
    }

    public AuthAwareFragment buildFragment(){
        return new LoginFragment();
    }
}
