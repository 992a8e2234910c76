/*
 * Runs phone binding against the LoginSteps server with a seeded user logged in. The screen is
 * opened either as the settings open it, with the back flag set, or bare as the login opens it.
 * type fills a field directly, and askCode taps for a code and waits for the button to disable.
 * Results are read from the latest toast, from the code the server recorded for a number, and from
 * the phone field of the server's user info.
 */
package cn.eltevia.running.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import cn.eltevia.running.AppHost;
import cn.eltevia.running.Phone;
import cn.eltevia.running.R;
import cn.eltevia.running.gps.AppConstants;
import cn.eltevia.running.ui.activity.LoginActivity;
import cn.eltevia.running.ui.activity.MainTabActivity;
import cn.eltevia.running.ui.activity.PhoneBinderActivity;
import cn.eltevia.running.ui.activity.SettingUserInfoActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Phone binding: a code is asked for the number (users/phone_verify), then the number is bound with
 * it (users/bind_phone); the server's refusals come back as messages.
 */
@RunWith(AppHost.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PhoneBinderFragmentTest {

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
    public void codeIsAskedAndThePhoneBoundWithIt() {
        String uid = steps.logInSeededUser();
        Activity binder = openFromSettings();

        type(binder, R.id.et_phone_number, "13712345678");
        askCode(binder);
        // The server keeps the last code it sent for each number, so the test can type the real
        // code without reading any message.
        String code = steps.server.getLastVerifyCode("13712345678");
        assertNotNull("a code was sent", code);
        assertFalse("no second code for a minute", binder.findViewById(R.id.btn_verify_code).isEnabled());
        type(binder, R.id.et_verify_code, code);
        binder.findViewById(R.id.btn_bind).performClick();
        LoginSteps.idleUntilToast(10000);

        assertEquals(binder.getString(R.string.bind_number_success), ShadowToast.getTextOfLatestToast());
        assertEquals("13712345678", phoneOnServer(uid));
        assertEquals(MainTabActivity.class.getName(), LoginSteps.nextStarted(null).getComponent().getClassName());
    }

    @Test
    public void wrongCodeIsRefused() {
        String uid = steps.logInSeededUser();
        Activity binder = openFromSettings();

        type(binder, R.id.et_phone_number, "13712345679");
        askCode(binder);
        String code = steps.server.getLastVerifyCode("13712345679");
        // Whichever of the two fixed codes differs from the one sent is typed, so the code is
        // wrong whatever the server generated.
        type(binder, R.id.et_verify_code, code.equals("000000") ? "111111" : "000000");
        binder.findViewById(R.id.btn_bind).performClick();
        LoginSteps.idleUntilToast(10000);

        // -40007
        assertEquals(binder.getString(R.string.err_verify_code), ShadowToast.getTextOfLatestToast());
        // After the refusal the code button is enabled again, so the user does not have to wait
        // out the minute before asking again.
        assertTrue("a new code can be asked", binder.findViewById(R.id.btn_verify_code).isEnabled());
        assertEquals(null, phoneOnServer(uid));
    }

    @Test
    public void endedSessionAsksToLogInAgain() {
        String uid = steps.logInSeededUser();
        // Sessions are ended before the screen opens, so the very first request, the one for a
        // code, is refused.
        steps.server.expireSessions(uid);
        Activity binder = openFromSettings();

        type(binder, R.id.et_phone_number, "13712345670");
        // askCode is not used here because it waits for the button to disable, which a refused
        // request need not do; the toast is waited for instead.
        binder.findViewById(R.id.btn_verify_code).performClick();
        LoginSteps.idleUntilToast(10000);

        // -10001
        assertEquals(binder.getString(R.string.donot_login), ShadowToast.getTextOfLatestToast());
        // No code is recorded for the number, so the refusal came before any code was sent.
        assertEquals(null, steps.server.getLastVerifyCode("13712345670"));
    }

    @Test
    public void skipAfterLoginGoesToTheUserInfoForm() {
        steps.logInSeededUser();
        // as the login opens it: skip instead of back
        Activity binder = steps.launch(PhoneBinderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhoneBinderActivity.class));

        tap(binder, R.id.btn_skip);

        Intent next = LoginSteps.nextStarted(null);
        assertEquals(SettingUserInfoActivity.class.getName(), next.getComponent().getClassName());
        // so that the form, once done, goes on to the home screen
        assertEquals(LoginActivity.className, next.getStringExtra(AppConstants.EXTRA_SOURCE));
        assertTrue(binder.isFinishing());
    }

    /**
     * Setting EXTRA_SHOW_BACK marks the settings entry. Without it, as in the skip test, the
     * screen is the one the login opens.
     */
    private Activity openFromSettings() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhoneBinderActivity.class);
        intent.putExtra(PhoneBinderFragment.EXTRA_SHOW_BACK, true);
        return steps.launch(PhoneBinderActivity.class, intent);
    }

    private String phoneOnServer(String uid) {
        JsonElement phone = JsonParser.parseString(steps.server.getUserInfo(uid)).getAsJsonObject().get("phone");
        // An absent key and a JSON null both read as no phone, so the null checks in the tests
        // hold either way.
        return phone == null || phone.isJsonNull() ? null : phone.getAsString();
    }

    /** Asks a code and waits until the answer is in: the button waits a minute before another. */
    private static void askCode(final Activity binder) {
        binder.findViewById(R.id.btn_verify_code).performClick();
        LoginSteps.idleUntil(new LoginSteps.Condition() {
            @Override
            public boolean holds() {
                // The button turns disabled once the request is answered. This waits for that,
                // within a 10000 limit, so the server has recorded the code before it is read.
                return !binder.findViewById(R.id.btn_verify_code).isEnabled();
            }
        }, 10000);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // The fixed idle lets the screen change that follows the click run before the next started
        // intent is checked.
        Phone.idle(2000);
    }
}
