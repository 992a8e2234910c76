/*
 * Provokes two server refusals through WxLoginManager while LoginActivity is open and checks the
 * outcome with one shared assertion. LoginSteps starts the server and the screen before each test
 * and ends them after. Each test triggers its refusal, idles until a toast appears, then requires
 * the failure toast, no logged-in user and no next activity started.
 */
package cn.eltevia.running.logic.wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import cn.eltevia.running.AppHost;
import cn.eltevia.running.ui.activity.LoginActivity;
import cn.eltevia.running.ui.fragment.LoginSteps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The server's refusals during a WeChat login: the login screen says it failed, nobody is logged in
 * and the screen stays.
 */
@RunWith(AppHost.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class WxLoginManagerTest {

    private final LoginSteps steps = new LoginSteps();

    @Before
    public void setUp() {
        steps.setUp();
        // Launched before each test so that the toast and the next-started check have a screen to
        // come from.
        steps.launch(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    @After
    public void tearDown() {
        steps.tearDown();
    }

    @Test
    public void weChatAuthRefusedFailsTheLogin() {
        // users/auth_wechat with a token WeChat never issued: -10002
        String unionid = steps.signInNewWeChatAccount("某人", 1);
        // The unionid belongs to an account the server knows, so only the token is what gets
        // refused.
        WxLoginManager.getInstance().postWxLogin("open-x", unionid, "not-a-token");
        // The request completes off the test's own call, so the test idles until a toast appears,
        // with 10000 as its limit.
        LoginSteps.idleUntilToast(10000);

        assertLoginFailed();
    }

    @Test
    public void expiredSessionFailsTheLogin() {
        // users/get_info for a session the server has ended: -10001
        String uid = steps.server.addUser(LoginSteps.deviceCode());
        steps.server.expireSessions(uid);
        // The uid is set straight on the singleton with no login, so refreshUserInfo asks about
        // that user's ended session.
        WxLoginManager.getInstance().uid = uid;
        WxLoginManager.getInstance().refreshUserInfo();
        LoginSteps.idleUntilToast(10000);

        assertLoginFailed();
    }

    private static void assertLoginFailed() {
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertFalse(WxLoginManager.getInstance().isLoggedIn());
        // nextStarted giving null means no activity was started, so the login screen stays.
        assertNull(LoginSteps.nextStarted(null));
    }
}
