/*
 * Posted to the main thread after a successful logout upload. It shows the unregister_success
 * toast and refreshes the settings fragment's login state.
 */
package cn.eltevia.running.ui.fragment;

import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.util.ToastUtils;

class UnregisterSuccessRunnable implements Runnable {

    final LogoutUploadCallback callback;

    UnregisterSuccessRunnable(LogoutUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ToastUtils.show(AppContext.getContext(), AppContext.getContext().getResources().getString(R.string.unregister_success));
        callback.fragment.refreshLoginState();
    }
}
