/*
 * Hosts a ListCardFragment, asks UserInfoManager to sync user info on creation, and closes itself
 * at once when launched with the brought-to-front flag.
 */
package cn.eltevia.running.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.content.Intent;

import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.service2.UserInfoManager;
import cn.eltevia.running.ui.fragment.AuthAwareFragment;
import cn.eltevia.running.ui.fragment.ListCardFragment;

public class ListCardActivity extends BaseFragmentActivity {

    @Override
    public Fragment createFragment() {
        return buildFragment();
    }

    public AuthAwareFragment buildFragment(){
        return new ListCardFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserInfoManager.getInstance().shouldSyncUserInfo();

        // This test runs after super.onCreate, so the fragment transaction has already been
        // committed before finish() ends the activity.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            Logger.log("Dozen", " FLAG_ACTIVITY_BROUGHT_TO_FRONT finish() ..");
            finish();
        }
    }
}
