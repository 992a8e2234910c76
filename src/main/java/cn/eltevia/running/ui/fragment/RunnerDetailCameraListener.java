/*
 * Click handler for the camera choice of a photo dialog: it starts photo capture for the run
 * detail fragment, logs the WMTakePhoto event and then closes the dialog.
 */
package cn.eltevia.running.ui.fragment;

import android.view.View;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.gps.Analytics;
import cn.eltevia.running.gps.RunHelper;
import cn.eltevia.running.ui.helper.CommonDialog;

class RunnerDetailCameraListener implements View.OnClickListener {
    final RunnerDetailFragment fragment;
    final CommonDialog dialog;

    RunnerDetailCameraListener(RunnerDetailFragment fragment, CommonDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        RunHelper.takePhoto(this.fragment);
        Analytics.logEvent(AppContext.getContext(), "WMTakePhoto");
        // Dismissed only after capture has been started and the event logged.
        this.dialog.dismiss();
    }
}
