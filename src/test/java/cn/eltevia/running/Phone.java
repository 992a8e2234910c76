package cn.eltevia.running;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import cn.eltevia.running.gps.AppConstants;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Collections;

/**
 * The host's part that a phone does: the remote process is set up by RunnerApplication, started
 * activities are launched, and the main looper runs.
 */
public final class Phone {
    private Phone() {
    }

    /**
     * The application was set up as the main process; now the remote process that the manifest
     * gives RunnerService and ActivityProvider starts, and RunnerApplication sets it up.
     */
    public static void startRemoteProcess() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setProcesses(Collections.singletonList(new ActivityManager.RunningAppProcessInfo(
                AppConstants.REMOTE_PROCESS, android.os.Process.myPid(), null)));
        app.onCreate();
        idle(0);
    }

    /**
     * Runs the main looper for the given time, in steps, giving the app's background threads
     * real time to post their results between them.
     */
    public static void idle(long millis) {
        for (long done = 0; done <= millis; done += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, millis - done)));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Runs the main looper until the app starts an activity (at most about 20 s), then launches it;
     * null when it started none.
     */
    public static Activity launchNext() throws ClassNotFoundException {
        long end = System.nanoTime() + 20000000000L;
        while (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null && System.nanoTime() < end) {
            idle(200);
        }
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return null;
        }
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Saves what the activity shows, laid out at a phone's size, as a PNG. */
    public static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = 1080;
        int height = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }
}
