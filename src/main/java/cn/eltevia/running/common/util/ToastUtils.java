package cn.eltevia.running.common.util;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

import cn.eltevia.running.common.executor.TaskExecutor;

/**
 * Short toasts. A call from a background thread is posted to the main thread. showToast is another
 * name of show.
 */
public class ToastUtils {

    public static void show(final Context context, final String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            TaskExecutor.postToMain(new Runnable() {
                @Override
                public void run() {
                    show(context, message);
                }
            });
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String message) {
        show(context, message);
    }
}
