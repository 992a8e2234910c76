/*
 * Completes a successful feedback send on the main thread. The typed e-mail address is saved for
 * next time and the saved draft message is removed. A success toast is shown, the dialog is
 * dismissed and the hosting activity is finished.
 */
package cn.eltevia.running.ui.fragment;

import cn.eltevia.running.common.preference.Preferences;
import cn.eltevia.running.common.util.ToastUtils;

class FeedbackSuccessRunnable implements Runnable {
    final FeedbackMailCallback listener;

    FeedbackSuccessRunnable(FeedbackMailCallback feedbackMailCallback) {
        listener = feedbackMailCallback;
    }

    @Override
    public void run() {
        Preferences.putString("pref_feedback_email",
                listener.task.fragment.mEditTextEmail.getText().toString());
        Preferences.remove("pref_feedback_msg");

        ToastUtils.show(listener.task.fragment.getActivity(), "反馈成功");
        listener.task.progressDialog.dismiss();
        listener.task.fragment.getActivity().finish();
    }
}
