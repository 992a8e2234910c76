/*
 * Checks that the profile screen, opened with the totals a caller passes as extras, shows the
 * stored nickname and those totals as given, and works out its longest run and average pace from
 * the two runs stored here. Setup wipes the stored runs and month stats first, so the records rest
 * only on this test's data. The test then waits until the screen has filled in before it reads any
 * text.
 */
package cn.eltevia.running.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.eltevia.running.AppHost;
import cn.eltevia.running.Phone;
import cn.eltevia.running.R;
import cn.eltevia.running.common.preference.Preferences;
import cn.eltevia.running.model.XMActivity;
import cn.eltevia.running.provider.ActivityProviderClient;
import cn.eltevia.running.ui.activity.UserProfileActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The profile opened from the home screen's total card: the WeChat nickname, the totals the card
 * hands over, and the records worked out from the stored months.
 */
@RunWith(AppHost.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class UserProfileFragmentTest {

    /**
     * Owns the sign-in harness for one test: set up before each test and torn down after it, and
     * used to launch the screen and to wait for it.
     */
    private final LoginSteps steps = new LoginSteps();

    @Before
    public void setUp() {
        steps.setUp();
        Phone.startRemoteProcess();
        // Runs and month stats are wiped so that the longest run and the pace come only from the
        // two runs inserted below.
        ActivityProviderClient.deleteAllActivities();
        ActivityProviderClient.deleteAllMonthlyStats();
    }

    @After
    public void tearDown() {
        steps.tearDown();
    }

    @Test
    public void profileShowsTheNicknameTotalsAndRecords() {
        // The nickname shown is the one stored under this preference key.
        Preferences.putString("wx_nickname", "晨跑的猫");
        // March 2016: 3 km in 20 min; April 2016: 8 km in 40 min
        ActivityProviderClient.insertActivity(run(1457000000, 3000, 1200));
        // Start times are in seconds; run() puts each end time at start plus duration.
        ActivityProviderClient.insertActivity(run(1460000000, 8000, 2400));

        // as the home screen's total card opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The totals passed here are shown as given: 3600 s reads 01:00:00 and 11000 m reads
        // 11.00. They match the two runs' sums (1200 + 2400 s, 3000 + 8000 m).
        intent.putExtra("extra_total_duration", 3600.0);
        intent.putExtra("extra_run_times", 2);
        intent.putExtra("extra_total_distance", 11000.0);
        final Activity profile = steps.launch(UserProfileActivity.class, intent);
        // The run count showing "2" is taken as the sign that the screen has been filled. The
        // later checks read the views only once that has happened, and the wait gives up at its
        // limit.
        LoginSteps.idleUntil(new LoginSteps.Condition() {
            @Override
            public boolean holds() {
                return "2".equals(text(profile, R.id.tv_profile_total_times_value));
            }
        }, 10000);

        assertEquals("晨跑的猫", text(profile, R.id.tv_profile_nickname));
        assertEquals("11.00", text(profile, R.id.tv_profile_total_distance_value));
        assertEquals("01:00:00", text(profile, R.id.tv_profile_total_duration_value));
        // The longest run is picked from the stored data: the 8000 m run in 2400 s beats the 3000
        // m one.
        assertEquals("8.00", text(profile, R.id.tv_profile_longest_distance_value));
        assertEquals("00:40:00", text(profile, R.id.tv_profile_longest_duration_value));
        // each month's pace (6'40" and 5'00") weighed by its runs
        assertEquals("5'50\"", text(profile, R.id.tv_profile_average_pace_value));
        // no half marathon yet: no marathon row
        assertEquals(View.GONE, profile.findViewById(R.id.ll_profile_4).getVisibility());
    }

    /**
     * Builds a run with only its times and distance set: start and duration in seconds, distance
     * in metres.
     */
    private static XMActivity run(double startTime, double meters, double seconds) {
        XMActivity run = new XMActivity();
        run.setStartTime(startTime);
        run.setEndTime(startTime + seconds);
        run.setDuration(seconds);
        run.setDistance(meters);
        return run;
    }

    /**
     * Assumes the view under the id is a TextView; any other view type fails with a
     * ClassCastException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
