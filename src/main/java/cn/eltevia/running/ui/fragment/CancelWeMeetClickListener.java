/*
 * Handles the cancel button of a dialog opened from RunnerDetailFragment. It logs an analytics
 * event through the application context and then closes the dialog.
 */
package cn.eltevia.running.ui.fragment;

import android.view.View;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.gps.Analytics;
import cn.eltevia.running.ui.helper.CommonDialog;

class CancelWeMeetClickListener implements View.OnClickListener {
    final RunnerDetailFragment fragment;
    final CommonDialog dialog;

    CancelWeMeetClickListener(RunnerDetailFragment fragment, CommonDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Analytics.logEvent(AppContext.getContext(), "WMCacel");
        dialog.dismiss();
    }
}
