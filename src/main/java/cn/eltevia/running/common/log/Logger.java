/*
 * Sends messages to logcat and, at info and error levels, appends them to the day's file. init
 * picks the directory and prunes it, and only then publishes logDir; until then toFile drops every
 * line, so early messages reach logcat only. Each file line is prepared from values captured on
 * the caller's thread and written inside a Runnable handed to TaskExecutor.submitSingle. The debug
 * checks all reduce to BuildConfig.DEBUG.
 */
package cn.eltevia.running.common.log;

import android.content.Context;
import android.util.Log;

import cn.eltevia.running.BuildConfig;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.executor.TaskExecutor;
import cn.eltevia.running.common.util.CursorUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * App log. Every call goes to logcat; log, info and error are also appended to a file a day under
 * logDir (set by init), which the feedback mail zips. Files older than a week are removed by init.
 */
public class Logger {

    /**
     * 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms; the L makes the arithmetic long.
     */
    private static final long KEEP_MS = 7L * 24 * 60 * 60 * 1000;

    /** Directory of the day files; null until init. */
    public static String logDir;

    public static void init() {
        Context context = AppContext.getContext();
        // This is null when shared storage is unavailable, so internal storage is used as a
        // fallback.
        File dir = context.getExternalFilesDir("log");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "log");
        }
        dir.mkdirs();
        // If mkdirs failed, this is null and pruning is skipped.
        File[] old = dir.listFiles();
        if (old != null) {
            for (File f : old) {
                // Age is measured from the last write, so a file that was appended to within the
                // week is kept.
                if (System.currentTimeMillis() - f.lastModified() > KEEP_MS) {
                    f.delete();
                }
            }
        }
        logDir = dir.getAbsolutePath();
    }

    public static boolean isDebug() {
        return BuildConfig.DEBUG;
    }

    public static boolean isDebugEnabled() {
        return isDebug();
    }

    /** Mock locations are accepted only in debug builds. */
    public static boolean isMockLocationEnabled() {
        return isDebug();
    }

    /**
     * Debug level never goes to the file.
     */
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
        toFile("I", tag, msg);
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void log(String tag, String msg) {
        i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
        toFile("E", tag, msg);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    private static void toFile(final String level, final String tag, final String msg) {
        // Read once, so the queued write uses the directory as it was when the message was logged.
        final String dir = logDir;
        if (dir == null) {
            return;
        }
        // Captured now so that a queued write still stamps the moment of the call.
        final Date now = new Date();
        TaskExecutor.submitSingle(new Runnable() {
            @Override
            public void run() {
                // New formatters are made on each run, since SimpleDateFormat is not thread-safe;
                // the day string names the file, so lines roll to a new file at local midnight.
                String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now);
                String time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now);
                FileWriter out = null;
                try {
                    // true opens in append mode, creating the file if it is absent.
                    out = new FileWriter(new File(dir, day + ".log"), true);
                    out.write(time + " " + android.os.Process.myPid() + " " + level + "/" + tag + ": " + msg + "\n");
                } catch (IOException e) {
                    // A failed write goes to logcat only, never back through toFile.
                    Log.w("Logger", "log file write failed", e);
                } finally {
                    // closeQuietly accepts null, which covers a FileWriter constructor that threw.
                    CursorUtils.closeQuietly(out);
                }
            }
        });
    }
}
