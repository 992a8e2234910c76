/*
 * Confirm handler for the diff prompt: it passes the cloud difference list to
 * DataService.startDownload, then dismisses the dialog and finishes the activity.
 */
package cn.eltevia.running.ui.activity;

import android.view.View;

import cn.eltevia.running.service.DataService;
import cn.eltevia.running.ui.helper.CommonDialog;

import java.util.ArrayList;

class DiffDownloadClickListener implements View.OnClickListener {
    final DialogActivity activity;
    /**
     * Raw ArrayList holding the strings that DialogActivity read from its diff extra.
     */
    final ArrayList diffItems;
    final CommonDialog dialog;

    DiffDownloadClickListener(DialogActivity activity, ArrayList diffItems, CommonDialog dialog) {
        this.activity = activity;
        this.diffItems = diffItems;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        DataService.startDownload(diffItems);
        dialog.dismiss();
        activity.finish();
    }
}
