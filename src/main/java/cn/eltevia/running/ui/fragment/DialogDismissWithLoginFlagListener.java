/*
 * Closes a dialog and resets the owning AuthAwareFragment's authDialogShown flag.
 */
package cn.eltevia.running.ui.fragment;

import android.view.View;

import cn.eltevia.running.ui.helper.CommonDialog;

class DialogDismissWithLoginFlagListener implements View.OnClickListener {
    final AuthAwareFragment fragment;
    final CommonDialog dialog;

    DialogDismissWithLoginFlagListener(AuthAwareFragment fragment, CommonDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Clearing the flag lets code that checks authDialogShown treat the dialog as closed
        // again.
        fragment.authDialogShown = false;
        dialog.dismiss();
    }
}
