/*
 * Hosts a TrainFragment directly, without the pop-type dispatch that PopActivity performs on its
 * intent.
 */
package cn.eltevia.running.ui.activity;

import android.support.v4.app.Fragment;

import cn.eltevia.running.ui.fragment.pop.TrainFragment;

public class ComboPopActivity extends BaseFragmentActivity {

    @Override
    public Fragment createFragment() {
        return new TrainFragment();
    }
}
