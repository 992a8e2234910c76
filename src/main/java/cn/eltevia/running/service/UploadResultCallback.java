/*
 * Receives the batch upload result. Success moves to the main thread, where UploadTimestampTask
 * records the time and posts codeUploadFinished; an error is logged and stopIfIdle is called
 * directly on the calling thread.
 */
package cn.eltevia.running.service;

import cn.eltevia.running.common.executor.TaskExecutor;
import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.logic.sync.ActivityUploader;

class UploadResultCallback implements ActivityUploader.UploadCallback {
    final DataService service;

    UploadResultCallback(DataService service) {
        this.service = service;
    }

    @Override
    public void onComplete() {
        TaskExecutor.postToMain(new UploadTimestampTask(this));
    }

    @Override
    public void onError(String error) {
        Logger.info(DataService.logTag, " uploadCanceled : " + error);
        service.stopIfIdle();
    }
}
