/*
 * Finishes an upload started before logout. On success it logs out, closes the settings dialog and
 * posts a success toast plus a login-state refresh to the main thread. On failure it logs the
 * message and posts a dialog dismissal.
 */
package cn.eltevia.running.ui.fragment;

import cn.eltevia.running.common.executor.TaskExecutor;
import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.logic.sync.ActivityUploader;
import cn.eltevia.running.logic.wechat.WxLoginManager;

class LogoutUploadCallback implements ActivityUploader.UploadCallback {
    final SettingFragment fragment;

    LogoutUploadCallback(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        WxLoginManager.getInstance().logout();
        fragment.dialog.dismiss();
        TaskExecutor.postToMain(new UnregisterSuccessRunnable(LogoutUploadCallback.this));
    }

    @Override
    public void onError(String s) {
        Logger.log("Dozen", " uploadcancel : " + s);
        TaskExecutor.postToMain(new UploadCancelRunnable(LogoutUploadCallback.this));
    }
}
