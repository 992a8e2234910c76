/*
 * Runs on the main thread after a successful upload: it stores the current epoch time in whole
 * seconds (12345 ms becomes 12), posts codeUploadFinished and asks the service to stop if idle.
 */
package cn.eltevia.running.service;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.preference.Preferences;
import cn.eltevia.running.holder.IndexHolder;

class UploadTimestampTask implements Runnable {
    final UploadResultCallback owner;

    UploadTimestampTask(UploadResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Preferences.putLong("pref_upload_timestamp", System.currentTimeMillis() / 1000);
        AppContext.getEventBus().post(new IndexHolder(SyncEventCodes.codeUploadFinished));
        owner.service.stopIfIdle();
    }
}
