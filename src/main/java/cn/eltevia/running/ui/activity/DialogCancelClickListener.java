/*
 * Cancel handler for the diff prompt: it dismisses the dialog, then finishes the DialogActivity
 * that showed it.
 */
package cn.eltevia.running.ui.activity;

import android.view.View;

import cn.eltevia.running.ui.helper.CommonDialog;

class DialogCancelClickListener implements View.OnClickListener {
    final DialogActivity activity;
    final CommonDialog dialog;

    DialogCancelClickListener(DialogActivity activity, CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Cancelling only closes the prompt; nothing is downloaded or stored.
        dialog.dismiss();
        activity.finish();
    }
}
