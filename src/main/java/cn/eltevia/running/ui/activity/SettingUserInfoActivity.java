/*
 * Hosts a SettingUserInfoFragment and keeps the EXTRA_SOURCE string from the launching intent for
 * later reads.
 */
package cn.eltevia.running.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.eltevia.running.gps.AppConstants;
import cn.eltevia.running.ui.fragment.AuthAwareFragment;
import cn.eltevia.running.ui.fragment.SettingUserInfoFragment;

public class SettingUserInfoActivity extends BaseFragmentActivity {

    @Override
    public Fragment createFragment() {
        return buildFragment();
    }

    public AuthAwareFragment buildFragment(){
        return new SettingUserInfoFragment();
    }

    public String getSourceExtra() {
        return sourceExtra;
    }

    private String sourceExtra;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned after super.onCreate, where the fragment is created and committed. Until then,
        // or when the extra is absent, getSourceExtra returns null.
        sourceExtra = getIntent().getStringExtra(AppConstants.EXTRA_SOURCE);
    }
}
