package cn.eltevia.running;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.preference.Preferences;
import cn.eltevia.running.common.util.DeviceInfo;
import cn.eltevia.running.common.util.HashUtil;
import cn.eltevia.running.holder.AuthFailedHolder;
import cn.eltevia.running.holder.IndexHolder;
import cn.eltevia.running.logic.sync.ActivityUploader;
import cn.eltevia.running.logic.sync.SyncManager;
import cn.eltevia.running.provider.ActivityProviderClient;
import cn.eltevia.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

/**
 * The host's part for the sync and message tests: a user of the replacement server logged in on
 * this phone, the services the app starts run as the phone runs them, the screens launched (and
 * destroyed after the test, so none of them hears the next test's events), and what the app posts
 * on its event bus recorded.
 */
public final class CloudSteps {

    public final StubServer server = AppHost.server();

    /** The IndexHolder codes posted, in order. */
    public final List<Integer> codes = new ArrayList<Integer>();
    /** How many AuthFailedHolder events were posted. */
    public final AtomicInteger authFailures = new AtomicInteger();

    private final List<ActivityController<? extends Activity>> launched =
            new ArrayList<ActivityController<? extends Activity>>();
    private final List<ServiceController<? extends Service>> services =
            new ArrayList<ServiceController<? extends Service>>();

    /**
     * The sync singletons outlive an application in this JVM (the uploader keeps the device code
     * of the application that made it), so they are made again for this one, as a new process
     * would; the remote process that holds the run stores is started.
     */
    public CloudSteps setUp() {
        ReflectionHelpers.setStaticField(ActivityUploader.class, "instance",
                ReflectionHelpers.callConstructor(ActivityUploader.class));
        ReflectionHelpers.setStaticField(SyncManager.class, "instance", null);
        Phone.startRemoteProcess();
        // the stores outlive an application here too: a fresh install has no runs
        ActivityProviderClient.deleteAllActivities();
        AppContext.getEventBus().register(this);
        return this;
    }

    public void tearDown() {
        AppContext.getEventBus().unregister(this);
        for (ActivityController<? extends Activity> controller : launched) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished and gone
            }
        }
        for (ServiceController<? extends Service> controller : services) {
            try {
                controller.destroy();
            } catch (RuntimeException e) {
                // already gone
            }
        }
    }

    public void onEvent(IndexHolder holder) {
        synchronized (codes) {
            codes.add(holder.getIndex());
        }
    }

    public void onEvent(AuthFailedHolder holder) {
        authFailures.incrementAndGet();
    }

    /** The device code (pc) this phone sends. */
    public static String deviceCode() {
        return HashUtil.hash(DeviceInfo.getDeviceId(AppContext.getContext()));
    }

    /** A new user of the server logged in on this phone, as a finished login leaves it; the uid. */
    public String signIn() {
        String uid = server.addUser(deviceCode());
        Preferences.putString("pref_uid", uid);
        return uid;
    }

    /**
     * Runs the service of that type that the app started last (the ones started before it are
     * dropped): created and given its start command, as the phone does.
     */
    public <T extends Service> T runStartedService(Class<T> type) {
        Intent intent = null;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                intent = next;
            }
        }
        if (intent == null) {
            fail("the app started no " + type.getSimpleName());
        }
        ServiceController<T> controller = Robolectric.buildService(type, intent).create().startCommand(0, 1);
        services.add(controller);
        return controller.get();
    }

    public <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        launched.add(controller);
        return controller.get();
    }

    /**
     * The activity the app started last, launched; the ones started before it are dropped. Fails
     * when it started none.
     */
    public Activity launchNext() throws ClassNotFoundException {
        Intent intent = lastStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            fail("the app started no activity");
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return launch(type, intent);
    }

    /** The intent of the activity the app started last, or null; the ones before it are dropped. */
    public static Intent lastStartedActivity() {
        Intent intent = null;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            intent = next;
        }
        return intent;
    }

    /** A small JPEG photo. */
    public static byte[] jpeg() throws IOException {
        return image("jpg");
    }

    /** A small PNG icon. */
    public static byte[] png() throws IOException {
        return image("png");
    }

    private static byte[] image(String format) throws IOException {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, x < 32 ? 0xFB8C00 : 0x1565C0);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, format, out);
        return out.toByteArray();
    }

    /** Runs the phone until the condition holds, for at most thirty seconds. */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 150; i++) {
            if (condition.call()) {
                return;
            }
            Phone.idle(200);
        }
        if (!condition.call()) {
            fail("still waiting for: " + what);
        }
    }

    /** Runs the phone until the app starts an activity, for at most thirty seconds. */
    public static void waitForStartedActivity() throws Exception {
        waitFor("a started activity", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
            }
        });
    }

    /** Runs the phone until the app starts a service of that type, for at most thirty seconds. */
    public static void waitForStartedService(final Class<? extends Service> type) throws Exception {
        waitFor("a started " + type.getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Intent next : shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices()) {
                    if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                        return true;
                    }
                }
                return false;
            }
        });
    }
}
