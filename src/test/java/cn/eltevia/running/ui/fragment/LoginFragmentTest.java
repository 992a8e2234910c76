package cn.eltevia.running.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import cn.eltevia.running.AppHost;
import cn.eltevia.running.Phone;
import cn.eltevia.running.R;
import cn.eltevia.running.common.preference.Preferences;
import cn.eltevia.running.gps.AppConstants;
import cn.eltevia.running.logic.wechat.WxLoginManager;
import cn.eltevia.running.service2.UserInfoManager;
import cn.eltevia.running.ui.activity.LoginActivity;
import cn.eltevia.running.ui.activity.MainTabActivity;
import cn.eltevia.running.ui.activity.PhoneBinderActivity;
import cn.eltevia.running.ui.activity.SettingUserInfoActivity;
import cn.eltevia.running.wxapi.WXEntryActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * WeChat login from the login screen: the WeChat app answers through WXEntryActivity with a code,
 * the app trades it with WeChat for a token and the profile, signs in at users/auth_wechat, and
 * goes on to phone binding, the user-info form or the home screen.
 */
@RunWith(AppHost.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class LoginFragmentTest {

    private final LoginSteps steps = new LoginSteps();

    @Before
    public void setUp() {
        steps.setUp();
        Phone.startRemoteProcess();
    }

    @After
    public void tearDown() {
        steps.tearDown();
    }

    @Test
    public void weChatLoginFromTheStartReachesPhoneBinding() throws Exception {
        steps.signInNewWeChatAccount("晨跑的猫", 2);
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        steps.launch(launcher, launch);
        LoginSteps.idleUntilStarted(20000);
        Activity login = steps.launchNext();
        assertTrue("splash goes to login", login instanceof LoginActivity);

        login.findViewById(R.id.login_container).performClick();
        Activity entry = steps.launchNext();
        assertTrue("WeChat answers through WXEntryActivity", entry instanceof WXEntryActivity);
        assertTrue(entry.isFinishing());
        LoginSteps.idleUntilStarted(10000);

        assertTrue(WxLoginManager.getInstance().isLoggedIn());
        String uid = Preferences.getString("pref_uid", "");
        JsonObject onServer = JsonParser.parseString(steps.server.getUserInfo(uid)).getAsJsonObject();
        assertEquals("晨跑的猫", onServer.get("nickname").getAsString());
        assertEquals("晨跑的猫", UserInfoManager.getWxNickname());
        assertEquals(AppConstants.GENDER_FEMALE, UserInfoManager.getGender());
        // no phone bound yet
        assertNotNull(LoginSteps.nextStarted(PhoneBinderActivity.class));
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginRoutesByStoredPhoneThenUserInfo() throws Exception {
        // a phone bound earlier, no user info set on this phone: the form, told it comes from login
        String unionid = steps.signInNewWeChatAccount("老王", 1);
        steps.server.addWechatUser(unionid, "13800138000");
        Intent next = logInThroughWeChat();
        assertEquals(SettingUserInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(LoginActivity.className, next.getStringExtra(AppConstants.EXTRA_SOURCE));
        assertEquals("13800138000", UserInfoManager.getUserPrefs().getString(AppConstants.PHONE_KEY, ""));
        steps.tearDown();

        // phone bound and user info set on this phone: the home screen
        UserInfoManager.getUserPrefs().edit().putBoolean(AppConstants.USER_INFO_SET_KEY, true).commit();
        unionid = steps.signInNewWeChatAccount("小李", 1);
        steps.server.addWechatUser(unionid, "13900139000");
        next = logInThroughWeChat();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void skipRoutesByTheUserInfoFlag() throws Exception {
        Activity login = steps.launch(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        login.findViewById(R.id.skip_container).performClick();
        Intent next = LoginSteps.nextStarted(null);
        assertEquals(SettingUserInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(LoginActivity.className, next.getStringExtra(AppConstants.EXTRA_SOURCE));
        assertTrue(login.isFinishing());
        assertFalse(WxLoginManager.getInstance().isLoggedIn());

        UserInfoManager.getUserPrefs().edit().putBoolean(AppConstants.USER_INFO_SET_KEY, true).commit();
        login = steps.launch(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        login.findViewById(R.id.skip_container).performClick();
        assertEquals(MainTabActivity.class.getName(), LoginSteps.nextStarted(null).getComponent().getClassName());
    }

    @Test
    public void cancelledWeChatLoginSignsNothingIn() throws Exception {
        steps.signInNewWeChatAccount("取消的人", 1);
        steps.launch(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // WeChat answers that the user cancelled: there is no code
        WXEntryActivity entry = steps.launch(WXEntryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class));
        SendAuth.Resp cancel = new SendAuth.Resp();
        cancel.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        entry.onResp(cancel);
        Phone.idle(2000);

        assertTrue(entry.isFinishing());
        // no "logging in" spinner, and no login that then fails
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getLatestToast());
        assertFalse(WxLoginManager.getInstance().isLoggedIn());
        assertNull(LoginSteps.nextStarted(null));
    }

    /** Logs in from a login screen through the WeChat stand-in; the intent the login went on with. */
    private Intent logInThroughWeChat() throws Exception {
        Activity login = steps.launch(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        login.findViewById(R.id.login_container).performClick();
        assertTrue(steps.launchNext() instanceof WXEntryActivity);
        LoginSteps.idleUntilStarted(10000);
        assertTrue("logged in", WxLoginManager.getInstance().isLoggedIn());
        Intent next = LoginSteps.nextStarted(null);
        assertNotNull(next);
        return next;
    }
}
