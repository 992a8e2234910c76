/*
 * Upload callback that EditCompleteSaveRunnable creates for an edited activity's image upload. Its
 * result reaches other components only through the app event bus, and it touches no view or
 * dialog.
 */
package cn.eltevia.running.ui.fragment;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.holder.IndexHolder;
import cn.eltevia.running.logic.sync.ActivityUploader;
import cn.eltevia.running.service.SyncEventCodes;

class EditCompleteSaveCallback implements ActivityUploader.UploadCallback {
    final EditCompleteSaveRunnable task;

    EditCompleteSaveCallback(EditCompleteSaveRunnable task) {
        this.task = task;
    }

    @Override
    public void onComplete() {
        // On success an IndexHolder(codeUploadFinished) is posted on the event bus. Upload errors
        // are ignored.
        AppContext.getEventBus().post(new IndexHolder(SyncEventCodes.codeUploadFinished));
    }

    @Override
    public void onError(String error) {
    }
}
