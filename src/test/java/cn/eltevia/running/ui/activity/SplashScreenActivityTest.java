package cn.eltevia.running.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.eltevia.running.AppHost;
import cn.eltevia.running.Phone;
import cn.eltevia.running.R;
import cn.eltevia.running.StoredRuns;
import cn.eltevia.running.common.preference.Preferences;
import cn.eltevia.running.common.util.DeviceInfo;
import cn.eltevia.running.common.util.HashUtil;
import cn.eltevia.running.database.ActivityDb;
import cn.eltevia.running.database.LocationDb;
import cn.eltevia.running.database.MonthlyStatsDb;
import cn.eltevia.running.gps.AppConstants;
import cn.eltevia.running.gps.RunHelper;
import cn.eltevia.running.provider.ActivityProviderClient;
import cn.eltevia.running.service2.LocationTracker;
import cn.eltevia.running.service2.RunStateNotifier;
import cn.eltevia.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;

/**
 * The app's start from its launcher screen: the splash moves on by its three rules (or not at all
 * when left with Back), and the home screen it reaches shows the stored runs as cards, the weather
 * the server gives for where the phone is, the user card with the new-message mark, and the
 * background the online config names.
 */
@RunWith(AppHost.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SplashScreenActivityTest {

    private final StubServer server = AppHost.server();

    @Before
    public void setUp() {
        Phone.startRemoteProcess();
        ActivityProviderClient.deleteAllActivities();
        ActivityProviderClient.deleteAllMonthlyStats();
        // The one-shot locator outlives an application in this JVM; a new process makes its own.
        ReflectionHelpers.setStaticField(LocationTracker.class, "instance",
                ReflectionHelpers.callConstructor(LocationTracker.class));
    }

    @After
    public void tearDown() {
        // The server outlives the test: the dynamic background goes back to off for the next one.
        server.putParam("show_dynamic_bg", "0");
        ActivityDb.getInstance().close();
        MonthlyStatsDb.getInstance().close();
        LocationDb.getInstance().close();
    }

    /** Launches the launcher activity as the phone does and waits for the screen it moves on to. */
    private static Intent startApp() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashScreenActivity.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(SplashScreenActivity.class, launch).setup();
        for (int i = 0; i < 100 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            Phone.idle(200);
        }
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("the splash moved on", next);
        return next;
    }

    private static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = AppConstants.WECHAT_PACKAGE_NAME;
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = AppConstants.WECHAT_PACKAGE_NAME;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The card at the adapter position, scrolled into view. */
    private static View card(RecyclerView cards, int position) {
        cards.scrollToPosition(position);
        Phone.idle(300);
        return cards.findViewHolderForAdapterPosition(position).itemView;
    }

    private static byte[] png(int color) {
        Bitmap bitmap = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void withoutWeChatTheHomeScreenShowsStoredRunsAndTheWeather() {
        StoredRuns.store(StoredRuns.run(StoredRuns.at(2016, 3, 1, 7, 0), 5000, 1800));
        StoredRuns.store(StoredRuns.run(StoredRuns.at(2016, 3, 15, 7, 0), 10000, 3600));
        StoredRuns.store(StoredRuns.run(StoredRuns.at(2016, 4, 2, 6, 30), 3210, 900));
        server.putWeather(30.25, 120.17, "杭州", "23", "42", "优", "多云", 5);
        Intent next = startApp();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        MainTabActivity home = Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
        Phone.idle(500);

        // The home screen asked for a fix; the phone gives one in Hangzhou.
        LocationManager locationManager = (LocationManager) home.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.26);
        fix.setLongitude(120.16);
        fix.setAccuracy(20f);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(fix);
        for (int i = 0; i < 50 && text(home.getWindow().getDecorView(), R.id.temprature).startsWith("--"); i++) {
            Phone.idle(200);
        }
        View start = home.findViewById(R.id.tab_run_start_view);
        assertEquals(View.VISIBLE, start.getVisibility());
        assertEquals("23°", text(start, R.id.temprature));
        assertEquals("多云", text(start, R.id.weather_descrip));
        assertEquals("优", text(start, R.id.air_quality_desc));

        // Closing the run-start overlay shows the score cards: one per run, then the totals.
        home.findViewById(R.id.iv_close).performClick();
        Phone.idle(2000);
        assertEquals(View.VISIBLE, home.findViewById(R.id.tab_main).getVisibility());
        RecyclerView cards = (RecyclerView) home.findViewById(R.id.recycler_view);
        assertEquals(4, cards.getAdapter().getItemCount());
        View newest = card(cards, 2);
        assertEquals("3.21", text(newest, R.id.distance));
        assertEquals("00:15:00", text(newest, R.id.run_costtime));
        assertEquals("2016-04-02 06:30", text(newest, R.id.run_date));
        View totals = card(cards, 3);
        assertEquals("18.21", text(totals, R.id.total_distance));
        assertEquals("1.75", text(totals, R.id.total_duration));
        assertEquals("3", text(totals, R.id.total_count));

        // The user card of someone not logged in.
        assertEquals(home.getString(R.string.has_not_login), text(home.getWindow().getDecorView(), R.id.user_id));
    }

    @Test
    public void aLoggedInUsersHomeScreenShowsTheirIdAndTheNewMessageMark() {
        Application app = RuntimeEnvironment.getApplication();
        // A user logged in on this phone (WeChat since removed), with a message waiting.
        String uid = server.addUser(HashUtil.hash(DeviceInfo.getDeviceId(app)));
        Preferences.putString("pref_uid", uid);
        server.queueMessage(uid, 1, "周末约跑", "西湖十公里", "", "", (int) (System.currentTimeMillis() / 1000));

        MainTabActivity home = Robolectric.buildActivity(MainTabActivity.class, startApp()).setup().get();
        for (int i = 0; i < 50 && !Preferences.getBoolean("pref_has_new_message", false); i++) {
            Phone.idle(200);
        }
        Phone.idle(200);

        assertEquals(home.getString(R.string.login_id, uid), text(home.getWindow().getDecorView(), R.id.user_id));
        ImageView messages = (ImageView) home.findViewById(R.id.btn_message);
        assertEquals(R.drawable.ic_new_message, shadowOf(messages.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theOnlineConfigTurnsTheDynamicBackgroundOnWithTheImageItNames() {
        int served = Color.rgb(255, 128, 0);
        server.putParam("show_dynamic_bg", "1");
        server.putParam("dynamic_bg_key", server.putFile("/img/poster-" + System.nanoTime() + ".png", png(served), "image/png"));

        Intent next = startApp();
        Robolectric.buildActivity(MainTabActivity.class, next).setup();
        Phone.idle(1500);

        // The blurred background the screens show is now made from the served image, not from
        // the local poster.
        Bitmap background = BitmapFactory.decodeFile(RunHelper.getCardImagePath());
        assertNotNull(background);
        int shown = background.getPixel(background.getWidth() / 2, background.getHeight() / 2);
        assertEquals(Color.red(served), Color.red(shown), 3);
        assertEquals(Color.green(served), Color.green(shown), 3);
        assertEquals(Color.blue(served), Color.blue(shown), 3);
    }

    @Test
    public void backOnTheSplashLeavesTheAppWithoutOpeningTheNextScreen() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        // The start-up work still runs and the splash fades out, but nothing opens.
        View splashLayout = splash.findViewById(R.id.splash_layout);
        for (int i = 0; i < 100 && splashLayout.getAlpha() > 0f; i++) {
            Phone.idle(200);
        }
        Phone.idle(500);
        assertEquals(0f, splashLayout.getAlpha(), 0f);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void withWeChatInstalledAndNoLoginTheSplashOpensLogin() {
        installWeChat();
        assertEquals(LoginActivity.class.getName(), startApp().getComponent().getClassName());
    }

    @Test
    public void withARunInProgressTheSplashOpensTheRecordScreen() {
        // The state the run service keeps while a run goes on; WeChat and the login don't matter
        // then.
        RunStateNotifier.notifyState(RunStateNotifier.STATE_PAUSED);
        installWeChat();

        assertEquals(RecordActivity.class.getName(), startApp().getComponent().getClassName());
    }
}
