/*
 * The first test signs in, stores a run and opens SettingActivity. The stub server then expires
 * the user's sessions, so the upload begun by the upload_data button, and run through DataService,
 * gets the error. The test polls for the dialog with its exact text, confirms it and expects
 * LoginActivity to be the last activity started. The second test only checks that BlankFragment,
 * added to a plain FragmentActivity, makes its view.
 */
package cn.eltevia.running.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import cn.eltevia.running.AppHost;
import cn.eltevia.running.CloudSteps;
import cn.eltevia.running.R;
import cn.eltevia.running.StoredRuns;
import cn.eltevia.running.service.DataService;
import cn.eltevia.running.ui.activity.LoginActivity;
import cn.eltevia.running.ui.activity.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/**
 * A session the server has ended (-10001) reaches the screen on show as the auth-failed dialog,
 * which leads to the login screen.
 */
@RunWith(AppHost.class)
public class AuthAwareFragmentTest {

    private final CloudSteps steps = new CloudSteps();

    @Before
    public void setUp() {
        steps.setUp();
    }

    @After
    public void tearDown() {
        steps.tearDown();
    }

    @Test
    public void expiredSessionShowsTheLoginDialog() throws Exception {
        String uid = steps.signIn();
        StoredRuns.store(StoredRuns.run(StoredRuns.at(2026, 7, 1, 7, 0), 5000, 1600));
        SettingActivity settings = steps.launch(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        // Expired only after sign-in and the launch, so those succeed and just the upload meets
        // the error.
        steps.server.expireSessions(uid);

        settings.findViewById(R.id.upload_data).performClick();
        // The click only starts DataService; running it here makes the upload actually reach the
        // server.
        steps.runStartedService(DataService.class);
        CloudSteps.waitFor("the auth-failed dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Null until some dialog has been shown, hence the null check before isShowing.
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing()
                        && "发现账号异常登录, 请重新登录".equals(((TextView) dialog.findViewById(R.id.content)).getText().toString());
            }
        });

        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();

        Intent next = CloudSteps.lastStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aBlankFragmentShows() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BlankFragment blank = new BlankFragment();

        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, blank).commit();
        // Runs the commit now; without it the fragment would have no view yet when checked.
        host.getSupportFragmentManager().executePendingTransactions();

        assertNotNull(blank.getView());
    }
}
