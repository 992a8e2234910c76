/*
 * Hosts a MessageCenterFragment using the shared single-fragment setup of BaseFragmentActivity.
 */
package cn.eltevia.running.ui.activity;

import android.support.v4.app.Fragment;

import cn.eltevia.running.ui.fragment.MessageCenterFragment;

public class MessageCenterActivity extends BaseFragmentActivity {

    @Override
    public Fragment createFragment() {
        return new MessageCenterFragment();
    }
}
