/*
 * Click handler for a dialog button that opens the system location source settings screen and then
 * dismisses the dialog.
 */
package cn.eltevia.running.ui.fragment;

import android.content.Intent;
import android.view.View;

import cn.eltevia.running.ui.helper.CommonDialog;

class LocationSettingsClickListener implements View.OnClickListener {
    final MainTabFragment fragment;
    final CommonDialog dialog;

    LocationSettingsClickListener(MainTabFragment mainTabFragment, CommonDialog commonDialog) {
        fragment = mainTabFragment;
        dialog = commonDialog;
    }

    @Override
    public void onClick(View v) {
        Intent viewIntent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
        // FLAG_ACTIVITY_NEW_TASK opens the settings screen in its own task, not on this app's back
        // stack.
        viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.startActivity(viewIntent);
        dialog.dismiss();
    }
}
