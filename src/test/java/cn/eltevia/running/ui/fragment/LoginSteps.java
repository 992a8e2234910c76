package cn.eltevia.running.ui.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import cn.eltevia.running.AppHost;
import cn.eltevia.running.Phone;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.preference.Preferences;
import cn.eltevia.running.common.util.DeviceInfo;
import cn.eltevia.running.common.util.HashUtil;
import cn.eltevia.running.gps.AppConstants;
import cn.eltevia.running.service2.UserInfoManager;
import cn.eltevia.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The host's part for the login, user-info, phone and logout tests: WeChat installed on the phone
 * and known to the server, a fresh WeChat account or server session, and the screens launched the
 * way the app starts them (destroyed again after the test, so no screen of one test hears the
 * events of the next).
 */
public final class LoginSteps {

    private static final AtomicInteger ACCOUNTS = new AtomicInteger();

    private final List<ActivityController<? extends Activity>> launched =
            new ArrayList<ActivityController<? extends Activity>>();

    public final StubServer server = AppHost.server();

    /**
     * WeChat installed, its app registered with the server. The app's WeChat link and user-info
     * singletons outlive an application in this JVM, so they are made again for this one, as a new
     * process would.
     */
    public LoginSteps setUp() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = AppConstants.WECHAT_PACKAGE_NAME;
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = AppConstants.WECHAT_PACKAGE_NAME;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        server.putWechatApp(AppConstants.WECHAT_APP_ID, AppConstants.WECHAT_APP_SECRET);

        ReflectionHelpers.setStaticField(AppContext.class, "wxApi", null);
        AppContext.getWxApi().registerApp(AppConstants.WECHAT_APP_ID);
        ReflectionHelpers.setStaticField(UserInfoManager.class, "instance", null);
        nextStarted(null);
        return this;
    }

    public void tearDown() {
        for (ActivityController<? extends Activity> controller : launched) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished and gone
            }
        }
        launched.clear();
    }

    /** A WeChat account of its own signed in on the phone; returns its unionid. */
    public String signInNewWeChatAccount(String nickname, int sex) {
        int n = ACCOUNTS.incrementAndGet();
        String unionid = "union-" + n + "-" + System.nanoTime();
        server.signInWechat("open-" + n, unionid, nickname, "http://127.0.0.1/avatar-" + n + ".png", sex);
        return unionid;
    }

    /** The device code (pc) this phone signs in with. */
    public static String deviceCode() {
        return HashUtil.hash(DeviceInfo.getDeviceId(AppContext.getContext()));
    }

    /** A user logged in on this phone, as a finished WeChat login leaves it; returns the uid. */
    public String logInSeededUser() {
        String uid = server.addUser(deviceCode());
        Preferences.putString("pref_uid", uid);
        return uid;
    }

    public <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        launched.add(controller);
        return controller.get();
    }

    public interface Condition {
        boolean holds();
    }

    /**
     * Runs the phone (main looper and real time for the background work) until the condition
     * holds, for at most the given time.
     */
    public static void idleUntil(Condition condition, long maxMillis) {
        for (long done = 0; done < maxMillis && !condition.holds(); done += 500) {
            Phone.idle(500);
        }
    }

    /** Runs the phone until the app starts an activity, for at most the given time. */
    public static void idleUntilStarted(long maxMillis) {
        idleUntil(new Condition() {
            @Override
            public boolean holds() {
                return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
            }
        }, maxMillis);
    }

    /** Runs the phone until the app shows a toast, for at most the given time. */
    public static void idleUntilToast(long maxMillis) {
        idleUntil(new Condition() {
            @Override
            public boolean holds() {
                return ShadowToast.getLatestToast() != null;
            }
        }, maxMillis);
    }

    /**
     * The activity the app started last, launched, or null when it started none; the ones started
     * before it are dropped.
     */
    public Activity launchNext() throws ClassNotFoundException {
        Intent next = nextStarted(null);
        if (next == null) {
            return null;
        }
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return launch(type, next);
    }

    /**
     * The intent of the activity the app started last (null when none), after all the started
     * ones are taken; when type is given, the last one started of that class.
     */
    public static Intent nextStarted(Class<? extends Activity> type) {
        Intent last = null;
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && (type == null || type.getName().equals(intent.getComponent().getClassName()))
                    && last == null) {
                last = intent;
            }
        }
        return last;
    }
}
