package cn.eltevia.vplayer.common.util;

import android.os.AsyncTask;
import android.os.Build;

public class CommonUtils {

    /**
     * From Honeycomb on, execute() runs tasks one at a time, so the thread pool executor is named
     * to run them in parallel.
     */
    @SafeVarargs
    public static <P> void executeAsyncTask(AsyncTask<P, ?, ?> task, P... params) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        } else {
            task.execute(params);
        }
    }
}
