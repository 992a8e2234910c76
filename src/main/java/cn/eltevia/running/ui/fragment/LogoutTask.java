/*
 * Logs the user out on a background thread while a non-cancelable progress dialog is shown. It
 * then dismisses the dialog and refreshes the fragment's login state on the main thread.
 */
package cn.eltevia.running.ui.fragment;

import android.os.AsyncTask;

import cn.eltevia.running.R;
import cn.eltevia.running.logic.wechat.WxLoginManager;

class LogoutTask extends AsyncTask {
    final SettingFragment fragment;

    LogoutTask(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return logout((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onLogoutFinished((Void) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        fragment.dialog.setContent(fragment.getString(R.string.logouting));
        fragment.dialog.hideTitle();
        fragment.dialog.hideButtons();
        // The dialog is non-cancelable, so it stays up until onLogoutFinished dismisses it.
        fragment.dialog.setCancelable(false);
        fragment.dialog.show();
    }
    protected Void logout(Void... params) {
        WxLoginManager.getInstance().logout();
        return null;
    }
    protected void onLogoutFinished(final Void o) {
        super.onPostExecute(o);
        fragment.dialog.dismiss();
        // The login state is refreshed only after logout has returned.
        fragment.refreshLoginState();
    }
}
