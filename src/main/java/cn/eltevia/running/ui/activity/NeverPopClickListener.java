/*
 * Handler for the authority prompt's second button: it stores true under pref_never_pop_dialog,
 * then dismisses the dialog and finishes the DialogActivity.
 */
package cn.eltevia.running.ui.activity;

import android.view.View;

import cn.eltevia.running.common.preference.Preferences;
import cn.eltevia.running.ui.helper.CommonDialog;

class NeverPopClickListener implements View.OnClickListener {
    final DialogActivity activity;
    final CommonDialog dialog;

    NeverPopClickListener(DialogActivity activity, CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The flag is written before the activity finishes, and nothing in this class reads it
        // back.
        Preferences.putBoolean("pref_never_pop_dialog", true);
        dialog.dismiss();
        activity.finish();
    }
}
