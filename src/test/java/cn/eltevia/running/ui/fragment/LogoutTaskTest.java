/*
 * Drives a logout from the settings screen with a seeded user logged in, and checks what is left
 * afterwards. The test stores one run and marks it uploaded, taps logout, and waits for the login
 * button to show. It then checks the login state, the stored data and the nickname, and starts the
 * package's launcher to see which screen comes next.
 */
package cn.eltevia.running.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import cn.eltevia.running.AppHost;
import cn.eltevia.running.Phone;
import cn.eltevia.running.R;
import cn.eltevia.running.common.preference.Preferences;
import cn.eltevia.running.logic.sync.UploadRecords;
import cn.eltevia.running.logic.wechat.WxLoginManager;
import cn.eltevia.running.model.XMActivity;
import cn.eltevia.running.provider.ActivityProviderClient;
import cn.eltevia.running.service2.UserInfoManager;
import cn.eltevia.running.ui.activity.LoginActivity;
import cn.eltevia.running.ui.activity.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * Logout from the settings: the user's runs, monthly stats and upload records go with the login,
 * and the next start is the login screen again.
 */
@RunWith(AppHost.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class LogoutTaskTest {

    private final LoginSteps steps = new LoginSteps();

    @Before
    public void setUp() {
        steps.setUp();
        Phone.startRemoteProcess();
        // These are emptied after the remote process starts. That way the zero counts after logout
        // show that the logout removed the one run inserted here, not that nothing was stored.
        ActivityProviderClient.deleteAllActivities();
        ActivityProviderClient.deleteAllMonthlyStats();
    }

    @After
    public void tearDown() {
        steps.tearDown();
    }

    @Test
    public void logoutClearsTheUsersRunsStatsAndRecords() throws Exception {
        steps.logInSeededUser();
        Preferences.putString("wx_nickname", "晨跑的猫");
        XMActivity run = new XMActivity();
        run.setStartTime(1457000000);
        run.setEndTime(1457001200);
        run.setDuration(1200);
        run.setDistance(3000);
        ActivityProviderClient.insertActivity(run);
        // uploaded already, so the logout needs no upload first
        UploadRecords.markActivitiesUploaded(Arrays.asList(String.valueOf(run.getStartTime())));

        // as the home screen's settings button opens it
        final Activity settings = steps.launch(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        settings.findViewById(R.id.logout_btn).performClick();
        // The test does not assume logout completes within the click. It idles until the login
        // button turns visible, within a 10000 limit, and only then checks the outcome.
        LoginSteps.idleUntil(new LoginSteps.Condition() {
            @Override
            public boolean holds() {
                return settings.findViewById(R.id.login_btn).getVisibility() == View.VISIBLE;
            }
        }, 10000);

        assertFalse(WxLoginManager.getInstance().isLoggedIn());
        assertEquals(View.GONE, settings.findViewById(R.id.logout_btn).getVisibility());
        assertEquals(0, ActivityProviderClient.getAllActivities().size());
        assertEquals(0, ActivityProviderClient.getAllMonthlyStats().size());
        // The upload record is looked up by the same start-time key, 1457000000 as a string, that
        // was marked before the logout. So false here means the record was cleared, not that it
        // was never made.
        assertFalse(UploadRecords.isActivityUploaded(String.valueOf(run.getStartTime())));
        // The nickname stored before the logout no longer comes back; the getter gives a
        // different, fixed value.
        assertEquals("乐跑步", UserInfoManager.getWxNickname());

        // the next start asks for a login again
        Application app = RuntimeEnvironment.getApplication();
        // The package's own launch intent names its launcher activity, which is built here as a
        // cold start would build it. After it settles, the next activity it starts must be the
        // login screen.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        steps.launch(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        LoginSteps.idleUntilStarted(20000);
        assertTrue(steps.launchNext() instanceof LoginActivity);
    }
}
