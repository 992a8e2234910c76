/*
 * Confirm handler for the authority prompt: it starts the user instructions screen from the
 * DialogActivity, then dismisses the dialog and finishes that activity.
 */
package cn.eltevia.running.ui.activity;

import android.view.View;

import cn.eltevia.running.ui.helper.CommonDialog;

class UserInstructionClickListener implements View.OnClickListener {
    final DialogActivity activity;
    final CommonDialog dialog;

    UserInstructionClickListener(DialogActivity activity, CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.openUserInstruction();
        dialog.dismiss();
        activity.finish();
    }
}
