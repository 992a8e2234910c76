/*
 * Closes whatever dialog the SettingFragment's shared dialog field refers to at click time.
 */
package cn.eltevia.running.ui.fragment;

import android.view.View;

/**
 * Hide dialog click listener
 */
class SettingDialogHideClickListener implements View.OnClickListener {
    final SettingFragment fragment;

    SettingDialogHideClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dialog.dismiss();
    }
}
