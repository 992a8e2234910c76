/*
 * Closes the CommonDialog given at construction when clicked. Unlike
 * SettingDialogHideClickListener, it does not go through the fragment's dialog field.
 */
package cn.eltevia.running.ui.fragment;

import android.view.View;

import cn.eltevia.running.ui.helper.CommonDialog;

class SettingDialogDismissClickListener implements View.OnClickListener {
    final SettingFragment fragment;
    final CommonDialog dialog;

    SettingDialogDismissClickListener(SettingFragment fragment, CommonDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
