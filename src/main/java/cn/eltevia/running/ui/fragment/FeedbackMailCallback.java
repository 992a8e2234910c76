/*
 * Bridges the mail sender's result back to the UI by posting a success or a failure runnable to
 * the main thread, where views and dialogs may be touched. The result object and the error code
 * are not passed on.
 */
package cn.eltevia.running.ui.fragment;

import cn.eltevia.running.common.executor.TaskExecutor;
import cn.eltevia.running.logic.mail.SendCallback;

class FeedbackMailCallback implements SendCallback {

    final FeedbackEmailTask task;

    FeedbackMailCallback(FeedbackEmailTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(Object o) {
        TaskExecutor.postToMain(new FeedbackSuccessRunnable(this));
    }

    @Override
    public void onFailure(int i) {
        TaskExecutor.postToMain(new FeedbackFailureRunnable(this));
    }
}
