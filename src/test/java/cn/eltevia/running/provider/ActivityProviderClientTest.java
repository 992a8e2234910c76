/*
 * Checks ActivityProviderClient's calls against the LevelDB stores ActivityProvider serves, with
 * the app made to look like the remote process. setUp registers the provider and empties both
 * stores. tearDown closes them and clears ActivityCache, because these singletons outlive a test.
 * The tests insert runs made by run(), read them back by time range, start time and month, and
 * delete them. Monthly stats are checked after inserts and deletions.
 */
package cn.eltevia.running.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.database.ActivityDb;
import cn.eltevia.running.database.MonthlyStatsDb;
import cn.eltevia.running.gps.AppConstants;
import cn.eltevia.running.gps.DateUtil;
import cn.eltevia.running.model.XMActivity;
import cn.eltevia.running.model.XMMonthlyStats;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

/**
 * The LevelDB stores behind ActivityProvider, reached the way the app reaches them: in the remote
 * process, through ActivityProviderClient.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityProviderClientTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // The application is handed to AppContext before any store is touched.
        AppContext.setContext(app);
        // The stores open only in the process the manifest gives ActivityProvider.
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // The only running process listed is the remote one, with this test's own pid, so the
        // process check finds itself in the provider's process.
        shadowOf(manager).setProcesses(Collections.singletonList(new ActivityManager.RunningAppProcessInfo(
                AppConstants.REMOTE_PROCESS, android.os.Process.myPid(), null)));
        // Registers the provider under its authority so ActivityProviderClient's calls reach it.
        Robolectric.setupContentProvider(ActivityProvider.class, "cn.eltevia.running.provider.ActivityProvider");
        // The stores are singletons that outlive a test.
        ActivityDb.getInstance().deleteAll();
        MonthlyStatsDb.getInstance().deleteAll();
    }

    @After
    public void tearDown() {
        // Closing the stores and clearing the cache keeps a run read in one test from being served
        // to the next.
        ActivityDb.getInstance().close();
        MonthlyStatsDb.getInstance().close();
        ActivityCache.getInstance().clear();
    }

    @Test
    public void timeRangeComesBackInNumericOrder() {
        // As decimal text these would sort 1000, 250000, 5, 99, 999999.
        for (double start : new double[] {250000, 5, 999999, 99, 1000}) {
            // Inserted out of order, so any order seen later comes from the store, not from the
            // insertion.
            ActivityProviderClient.insertActivity(run(start));
        }

        // The range 50 to 300000 drops 5 and 999999 and keeps 99, 1000 and 250000, which must come
        // back ascending.
        List<XMActivity> inRange = ActivityProviderClient.getActivitiesNear(50, 300000);

        assertEquals(3, inRange.size());
        assertEquals(99, inRange.get(0).getStartTime(), 0);
        assertEquals(1000, inRange.get(1).getStartTime(), 0);
        assertEquals(250000, inRange.get(2).getStartTime(), 0);
        // A run is looked up by its start time.
        assertEquals(1000, ActivityProviderClient.getActivityById(1000).getStartTime(), 0);
    }

    @Test
    public void deleteAllEmptiesActivitiesAndMonthlyStats() {
        ActivityProviderClient.insertActivity(run(1456789012));
        ActivityProviderClient.insertActivity(run(1459467412));
        // Inserting runs also writes monthly stats, hence the non-empty check before anything is
        // deleted.
        assertEquals(2, ActivityProviderClient.getAllActivities().size());
        assertTrue(ActivityProviderClient.getAllMonthlyStats().size() > 0);

        // Activities and stats have separate delete calls; after both, the count query must agree
        // with the empty lists.
        ActivityProviderClient.deleteAllActivities();
        ActivityProviderClient.deleteAllMonthlyStats();

        assertEquals(0, ActivityProviderClient.getAllActivities().size());
        assertEquals(0, ActivityProviderClient.getAllMonthlyStats().size());
        assertEquals(0, ActivityProviderClient.getActivityCount());
    }

    @Test
    public void monthlyStatsFollowInsertAndRemoval() {
        // Stats are keyed by the month's start as DateUtil computes it; both runs, 100000 s apart,
        // are expected in that month.
        double monthStart = DateUtil.startOfMonthOf(1457000000);
        ActivityProviderClient.insertActivity(run(1457000000));
        ActivityProviderClient.insertActivity(run(1457100000));

        XMMonthlyStats stats = ActivityProviderClient.getMonthlyStats(monthStart);
        assertEquals(2, stats.getRunTimes());
        // Two runs of 3000 m each total 6000.
        assertEquals(6000, stats.getTotalDistance(), 0.001);

        // Deletion marks the run removed: it leaves getAllActivities, while getActivityById still
        // returns it with isRemoved set.
        ActivityProviderClient.deleteActivity(1457000000);

        assertEquals(1, ActivityProviderClient.getAllActivities().size());
        assertTrue(ActivityProviderClient.getActivityById(1457000000).isRemoved());
        stats = ActivityProviderClient.getMonthlyStats(monthStart);
        // The month drops to one run and 3000 m, so a removal subtracts that run from the stats.
        assertEquals(1, stats.getRunTimes());
        assertEquals(3000, stats.getTotalDistance(), 0.001);
    }

    @Test
    public void removingTheMonthsOnlyRunDropsItsStats() {
        ActivityProviderClient.insertActivity(run(1457000000));

        ActivityProviderClient.deleteActivity(1457000000);

        // With no run left, the month's entry is gone, not kept with zero counts.
        assertEquals(0, ActivityProviderClient.getAllMonthlyStats().size());
    }

    /**
     * Every run is 3000 m over 1200 s, ending 1200 s after its start, so distance totals come in
     * steps of 3000.
     */
    private static XMActivity run(double startTime) {
        XMActivity run = new XMActivity();
        run.setStartTime(startTime);
        run.setEndTime(startTime + 1200);
        run.setDuration(1200);
        run.setDistance(3000);
        return run;
    }
}
