/*
 * Calls the splash screen's initApp in doInBackground. Then, in onPostExecute, it fades the
 * screen's splashLayout to zero alpha over 500 ms, with a SplashFadeListener that reaches the
 * activity back through this task and its runnable.
 */
package cn.eltevia.running.ui.activity;

import android.os.AsyncTask;

class SplashPreloadTask extends AsyncTask<Object, Object, Object> {
    final SplashInitRunnable runnable;

    SplashPreloadTask(SplashInitRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    protected Object doInBackground(Object... params) {
        runnable.activity.initApp();
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        runnable.activity.splashLayout.animate()
                .alpha(0f).setDuration(500)
                .setListener(new SplashFadeListener(this))
                .start();
    }
}
