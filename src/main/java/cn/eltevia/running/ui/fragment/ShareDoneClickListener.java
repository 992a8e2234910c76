/*
 * Finishes the share flow for a run. It deletes the run's activity data through RunHelper, closes
 * the dialog and returns to MainTabActivity.
 */
package cn.eltevia.running.ui.fragment;

import android.content.Intent;
import android.view.View;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.gps.RunHelper;
import cn.eltevia.running.ui.activity.MainTabActivity;
import cn.eltevia.running.ui.helper.CommonDialog;

class ShareDoneClickListener implements View.OnClickListener {
    final RunnerDetailFragment fragment;
    final CommonDialog dialog;

    ShareDoneClickListener(RunnerDetailFragment fragment, CommonDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The data is deleted before navigation, so the run is already gone when the main tab
        // screen opens.
        RunHelper.deleteActivityData(fragment.runnerActivity);
        dialog.dismiss();
        RunHelper.startWithFlags(new Intent(AppContext.getContext(), MainTabActivity.class));
    }
}
