package cn.eltevia.running;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The app's start (README): Robolectric creates RunnerApplication from the manifest, the host
 * starts the remote process and launches the launcher activity, then each activity the app moves
 * on to, running the main looper as a phone would; a PNG of each screen goes to target/screens/.
 */
@RunWith(AppHost.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Phone.startRemoteProcess();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        File screens = new File(System.getProperty("user.dir"), "target/screens");
        for (int i = 1; activity != null && i <= 5; i++) {
            Phone.idle(3000);
            Phone.screenshot(activity, new File(screens, i + "-" + activity.getClass().getSimpleName() + ".png"));
            System.out.println("screen " + i + ": " + activity.getClass().getName());
            activity = Phone.launchNext();
        }
    }
}
