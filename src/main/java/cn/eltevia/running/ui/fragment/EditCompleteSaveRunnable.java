/*
 * Re-uploads the image of the activity behind the edit-complete fragment. It loads the activity by
 * the fragment's start time, clears that activity's image upload record, then asks the uploader
 * singleton to upload the image.
 */
package cn.eltevia.running.ui.fragment;

import cn.eltevia.running.logic.sync.ActivityUploader;
import cn.eltevia.running.logic.sync.UploadRecords;
import cn.eltevia.running.model.XMActivity;
import cn.eltevia.running.provider.ActivityProviderClient;

class EditCompleteSaveRunnable implements Runnable {

    final EditCompleteFragement fragment;

    EditCompleteSaveRunnable(EditCompleteFragement editCompleteFragement) {
        fragment = editCompleteFragement;
    }

    @Override
    public void run() {
        // The fragment's start time doubles as the activity id for this lookup and, as a string,
        // as the key of the image record.
        XMActivity XMActivity = ActivityProviderClient.getActivityById(fragment.startTime);
        UploadRecords.clearImageRecord(String.valueOf(fragment.startTime));
        ActivityUploader.getInstance().uploadActivityImage(XMActivity, new EditCompleteSaveCallback(this));
    }
}
