/*
 * Main-thread step after a failed feedback send: it dismisses the task's progress dialog and
 * leaves the screen open with the user's input unchanged.
 */
package cn.eltevia.running.ui.fragment;

class FeedbackFailureRunnable implements Runnable {

    final FeedbackMailCallback listener;

    FeedbackFailureRunnable(FeedbackMailCallback feedbackMailCallback) {
        listener = feedbackMailCallback;
    }

    @Override
    public void run() {
        listener.task.progressDialog.dismiss();
    }
}
