/*
 * Closes the dialog, clears the fragment's authDialogShown flag and starts LoginActivity from the
 * owning AuthAwareFragment.
 */
package cn.eltevia.running.ui.fragment;

import android.content.Intent;
import android.view.View;

import cn.eltevia.running.ui.activity.LoginActivity;
import cn.eltevia.running.ui.helper.CommonDialog;

class LoginClickListener implements View.OnClickListener {
    final AuthAwareFragment fragment;
    final CommonDialog dialog;

    LoginClickListener(AuthAwareFragment fragment, CommonDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        fragment.authDialogShown = false;
        // getActivity() must be non-null at click time because it serves as the Intent's context.
        Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
        fragment.startActivity(intent);
    }
}
