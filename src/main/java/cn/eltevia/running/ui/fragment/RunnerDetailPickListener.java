/*
 * Click handler for the library choice of a photo dialog: it starts image picking for the run
 * detail fragment with request code 10001, logs WMPickFromLibrary and then closes the dialog.
 */
package cn.eltevia.running.ui.fragment;

import android.view.View;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.gps.Analytics;
import cn.eltevia.running.gps.RunHelper;
import cn.eltevia.running.ui.helper.CommonDialog;

class RunnerDetailPickListener implements View.OnClickListener {
    final RunnerDetailFragment fragment;
    final CommonDialog dialog;

    RunnerDetailPickListener(RunnerDetailFragment fragment, CommonDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        RunHelper.pickImage(this.fragment, 10001);
        Analytics.logEvent(AppContext.getContext(), "WMPickFromLibrary");
        // Dismissed only after picking has been started and the event logged.
        this.dialog.dismiss();
    }
}
