/*
 * Hosts a VoiceSettingFragment using the shared single-fragment setup of BaseFragmentActivity.
 */
package cn.eltevia.running.ui.activity;

import android.support.v4.app.Fragment;

import cn.eltevia.running.ui.fragment.VoiceSettingFragment;

public class VoiceSettingActivity extends BaseFragmentActivity {
    @Override
    public Fragment createFragment() {
        return new VoiceSettingFragment();
    }
}
