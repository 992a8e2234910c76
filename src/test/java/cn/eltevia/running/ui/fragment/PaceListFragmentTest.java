/*
 * Stores one run with four kilometre marks and opens its report from the intent the app queues.
 * The test taps the pace button and builds the pace list from the intent that tap starts. It
 * checks the overall pace, each row's number, split pace and change, and the bar lengths of two
 * rows. Teardown destroys the pace list first and then the report, and closes the three database
 * singletons.
 */
package cn.eltevia.running.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.eltevia.running.AppHost;
import cn.eltevia.running.Phone;
import cn.eltevia.running.R;
import cn.eltevia.running.StoredRuns;
import cn.eltevia.running.common.preference.Preferences;
import cn.eltevia.running.database.ActivityDb;
import cn.eltevia.running.database.LocationDb;
import cn.eltevia.running.database.MonthlyStatsDb;
import cn.eltevia.running.gps.RunHelper;
import cn.eltevia.running.model.XMActivity;
import cn.eltevia.running.provider.ActivityProviderClient;
import cn.eltevia.running.ui.activity.DetailActivity;
import cn.eltevia.running.ui.activity.PaceListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The pace list as the report's pace button opens it: one row per kilometre mark, each with the
 * pace of that kilometre alone and its change from the one before.
 */
@RunWith(AppHost.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PaceListFragmentTest {

    /**
     * These are fields so that teardown can destroy whichever screens were built, skipping any
     * left null when a test fails before building it.
     */
    private ActivityController<DetailActivity> report;
    private ActivityController<PaceListActivity> paceList;

    @Before
    public void setUp() {
        Phone.startRemoteProcess();
        ActivityProviderClient.deleteAllActivities();
        // The camera was used before: the report's camera guide (an endless blink) stays off.
        Preferences.putBoolean("pref_camera_has_used", true);
    }

    @After
    public void tearDown() {
        if (paceList != null) {
            paceList.pause().stop().destroy();
        }
        if (report != null) {
            report.pause().stop().destroy();
        }
        // The databases are shared through getInstance, so they are closed here and left for the
        // next test to reopen.
        ActivityDb.getInstance().close();
        MonthlyStatsDb.getInstance().close();
        LocationDb.getInstance().close();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void eachKilometreShowsItsOwnPaceAndTheChange() throws Exception {
        // 4.2 km in 25 minutes; the marks hold the time since the start at each kilometre.
        double start = StoredRuns.at(2016, 6, 5, 6, 30);
        // 4200 m in 1500 s gives a headline pace of 1500 / 4.2, about 357 s per km, which is shown
        // as 5'57".
        XMActivity run = StoredRuns.run(start, 4200, 1500);
        // The marks are cumulative seconds, so each kilometre's own time is the gap between marks.
        // That gives 300, 630 - 300 = 330, 915 - 630 = 285 and 1260 - 915 = 345, read as 5'00",
        // 5'30", 4'45" and 5'45". The last 200 m get no row.
        StoredRuns.addMilestone(run, 1000, 300);
        StoredRuns.addMilestone(run, 2000, 630);
        StoredRuns.addMilestone(run, 3000, 915);
        StoredRuns.addMilestone(run, 4000, 1260);
        StoredRuns.store(run);

        RunHelper.startDetailActivity(start, false);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The report is built from the intent startDetailActivity queued, as the system would
        // start it. It is idled so its data is in place before the pace button is tapped.
        report = Robolectric.buildActivity(DetailActivity.class, intent).setup();
        Phone.idle(500);
        report.get().findViewById(R.id.pace_detail).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        paceList = Robolectric.buildActivity(PaceListActivity.class, next).setup();
        PaceListActivity paces = paceList.get();
        Phone.idle(300);

        assertEquals("5'57\"", ((TextView) paces.findViewById(R.id.pace_value)).getText().toString());
        RecyclerView list = (RecyclerView) paces.findViewById(R.id.recycler_view);
        assertEquals(4, list.getAdapter().getItemCount());
        // Each change is this split minus the one before: 330 - 300 = +30 s, 285 - 330 = -45 s and
        // 345 - 285 = +60 s. The first row has nothing before it, so its change is empty.
        String[][] expected = {
                {"1", "5'00\"", ""},
                {"2", "5'30\"", "+00:30"},
                {"3", "4'45\"", "-00:45"},
                {"4", "5'45\"", "+01:00"}};
        for (int i = 0; i < expected.length; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(expected[i][0], text(row, R.id.distance));
            assertEquals(expected[i][1], text(row, R.id.pace));
            assertEquals(expected[i][2], text(row, R.id.diff_compare_last));
        }
        // The bars measure pace: the fastest kilometre has the shortest.
        ProgressBar third = (ProgressBar) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.progress_bar);
        ProgressBar first = (ProgressBar) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.progress_bar);
        // The third split, 285 s, is faster than the first, 300 s, so its progress must be the
        // smaller.
        assertTrue(third.getProgress() < first.getProgress());
    }
}
