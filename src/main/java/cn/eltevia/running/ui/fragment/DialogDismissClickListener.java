/*
 * Closes the CommonDialog passed to the constructor when the view it is attached to is clicked. It
 * has no other side effects.
 */
package cn.eltevia.running.ui.fragment;

import android.view.View;

import cn.eltevia.running.ui.helper.CommonDialog;

class DialogDismissClickListener implements View.OnClickListener {

    final RunnerDetailFragment fragment;
    final CommonDialog dialog;

    DialogDismissClickListener(RunnerDetailFragment fragment, CommonDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
