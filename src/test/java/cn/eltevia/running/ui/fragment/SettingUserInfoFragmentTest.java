/*
 * Walks the user-info form page by page: a gender tap, then for weight, height and birth year a
 * ruler scrolled to a value followed by next. Values are set by scrolling a ruler's scroll view to
 * the offset rulerOffset derives, which depends on screen density, so the class pins one screen
 * configuration. The first test opens the form as the login does and checks the saved values, the
 * server's copy once the sync flag clears, and the move on to the home screen. The second opens it
 * as the settings do, touches no ruler, and checks the gender's defaults and that nothing is
 * started afterwards.
 */
package cn.eltevia.running.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import cn.eltevia.running.AppHost;
import cn.eltevia.running.Phone;
import cn.eltevia.running.R;
import cn.eltevia.running.common.util.ScreenUtil;
import cn.eltevia.running.gps.AppConstants;
import cn.eltevia.running.service2.UserInfoManager;
import cn.eltevia.running.ui.activity.LoginActivity;
import cn.eltevia.running.ui.activity.MainTabActivity;
import cn.eltevia.running.ui.activity.SettingUserInfoActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The user-info form: gender, then weight, height and birth year on their rulers; done saves them
 * on the phone and sends them to the server.
 */
@RunWith(AppHost.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SettingUserInfoFragmentTest {

    /**
     * Login harness providing the stub server, the seeded user, activity launch and the queue of
     * started activities.
     */
    private final LoginSteps steps = new LoginSteps();

    @Before
    public void setUp() {
        steps.setUp();
    }

    @After
    public void tearDown() {
        steps.tearDown();
    }

    @Test
    public void userInfoSetOnTheRulersIsSavedAndSynced() {
        // The seeded user's id, used later to read the user's info back from the server.
        String uid = steps.logInSeededUser();
        // as the login opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingUserInfoActivity.class);
        // Marks the login as the source, which makes the form go on to the home screen when done.
        intent.putExtra(AppConstants.EXTRA_SOURCE, LoginActivity.className);
        Activity form = steps.launch(SettingUserInfoActivity.class, intent);

        tap(form, R.id.iv_setting_user_girl);
        // Weight 58 is part 28.2 of a span of 140.2, about 20.1% of the 1099 dp ruler, converted
        // to pixels.
        form.findViewById(R.id.scrollview_weight).scrollTo(rulerOffset(1099, 58 - 29.8f, 140.2f), 0);
        // Lets the scroll settle and the value label update before it is read.
        Phone.idle(500);
        assertEquals("58", text(form, R.id.tv_setting_user_weight_value));
        // the height is left as it is: the girl's default
        tap(form, R.id.btn_setting_user_info_next);
        assertEquals("160", text(form, R.id.tv_setting_user_height_value));
        tap(form, R.id.btn_setting_user_info_next);
        // Year 1988 is part 73.5 of a span of 98.5, about 74.6% of the 881 dp ruler.
        form.findViewById(R.id.scrollview_year).scrollTo(rulerOffset(881, 1988 - 1914.5f, 98.5f), 0);
        Phone.idle(500);
        assertEquals("1988", text(form, R.id.tv_setting_user_birth_value));
        tap(form, R.id.btn_setting_user_info_next);
        final SharedPreferences prefs = UserInfoManager.getUserPrefs();
        // Polls with a limit of 10000 until the needs-sync flag is false. A missing flag reads as
        // true, so the flag must actually be written false.
        LoginSteps.idleUntil(new LoginSteps.Condition() {
            @Override
            public boolean holds() {
                return !prefs.getBoolean(AppConstants.NEED_SYNC_USER_INFO, true);
            }
        }, 10000);

        assertTrue(prefs.getBoolean(AppConstants.USER_INFO_SET_KEY, false));
        assertEquals(AppConstants.GENDER_FEMALE, UserInfoManager.getGender());
        assertEquals(58f, UserInfoManager.getWeight(), 0f);
        // Height was not scrolled, so this is the girl's default of 160, checked within 0.5.
        assertEquals(160f, UserInfoManager.getHeight(), 0.5f);
        // getAge holds the chosen birth year, 1988.
        assertEquals(1988, UserInfoManager.getAge());
        assertFalse("synced", prefs.getBoolean(AppConstants.NEED_SYNC_USER_INFO, true));
        // Reads the server's stored copy; weight and height come back as strings and are parsed to
        // numbers.
        JsonObject onServer = JsonParser.parseString(steps.server.getUserInfo(uid)).getAsJsonObject();
        assertEquals(AppConstants.GENDER_FEMALE, onServer.get("gender").getAsInt());
        assertEquals(58.0, Double.parseDouble(onServer.get("weight").getAsString()), 0);
        assertEquals(160.0, Double.parseDouble(onServer.get("height").getAsString()), 0.5);
        assertEquals(1988, onServer.get("age").getAsInt());
        // from the login it goes on to the home screen
        assertTrue(form.isFinishing());
        // The activity the form started next is the home screen.
        assertEquals(MainTabActivity.class.getName(), LoginSteps.nextStarted(null).getComponent().getClassName());
    }

    @Test
    public void untouchedRulersKeepTheChosenGendersDefaults() {
        steps.logInSeededUser();
        // as the settings open it
        Activity form = steps.launch(SettingUserInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingUserInfoActivity.class));

        // Boy is chosen and the three pages are passed without scrolling, so each value stays at
        // the male default.
        tap(form, R.id.iv_setting_user_boy);
        tap(form, R.id.btn_setting_user_info_next);
        tap(form, R.id.btn_setting_user_info_next);
        tap(form, R.id.btn_setting_user_info_next);

        assertEquals(AppConstants.GENDER_MALE, UserInfoManager.getGender());
        assertEquals(AppConstants.DEFAULT_WEIGHT_MALE, UserInfoManager.getWeight(), 0f);
        assertEquals(AppConstants.DEFAULT_HEIGHT_MALE, UserInfoManager.getHeight(), 0.5f);
        assertEquals(AppConstants.DEFAULT_AGE, UserInfoManager.getAge());
        // from the settings it only closes
        assertTrue(form.isFinishing());
        // Nothing is started once the form closes.
        assertNull(LoginSteps.nextStarted(null));
    }

    /**
     * Clicks the view and runs the looper for 1000 ms so that the page change or save can run.
     */
    private static void tap(Activity form, int id) {
        form.findViewById(id).performClick();
        Phone.idle(1000);
    }

    private static String text(Activity form, int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    /** The ruler's scroll offset for a value: part/span of its length in dp. */
    private static int rulerOffset(float lengthDp, float part, float span) {
        // Converts the ruler length from dp to pixels for this screen, takes part/span of it and
        // rounds to whole pixels.
        return Math.round(ScreenUtil.dip2px(RuntimeEnvironment.getApplication(), lengthDp) * part / span);
    }
}
