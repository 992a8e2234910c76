/*
 * Posted after a failed logout upload to close the settings fragment's dialog.
 */
package cn.eltevia.running.ui.fragment;

class UploadCancelRunnable implements Runnable {
    final LogoutUploadCallback callback;

    UploadCancelRunnable(LogoutUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.dialog.dismiss();
    }
}
