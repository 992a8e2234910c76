/*
 * Process helpers. One runs an AsyncTask on the shared thread pool. The other two look up the
 * current process's name and check whether a process with a given name is running, both by
 * scanning ActivityManager's list of running app processes.
 */
package cn.eltevia.running.common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import cn.eltevia.running.common.AppContext;

import java.util.List;

/**
 * Simple util to get and check the process is running or not.
 */
public class ProcessUtil {

    public static <Params,Progress,Result> void executeTask(AsyncTask<Params, Progress, Result> task, Params... params){
        // From Honeycomb onward execute() runs tasks one at a time, so executeOnExecutor with
        // THREAD_POOL_EXECUTOR is used to run them in parallel; earlier releases use plain
        // execute().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,params);
        }else{
            task.execute(params);
        }
    }

    public static String getCurrentProcessName() {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                return process.processName;
            }
        }
        // Returns an empty string when no entry has this pid.
        return "";
    }

    public static boolean isProcessRunning(String processName) {
        if (TextUtils.isEmpty(processName)) {
            // An empty or null name throws instead of returning false.
            throw new IllegalArgumentException("process name is null!!!");
        }

        ActivityManager activityManager = (ActivityManager) AppContext.getContext()
                .getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : procInfos) {
            // The argument is the non-null side of the comparison, so an entry with a null name
            // simply does not match.
            if (processName.equals(appProcess.processName)) {
                return true;
            }
        }
        return false;
    }
}
