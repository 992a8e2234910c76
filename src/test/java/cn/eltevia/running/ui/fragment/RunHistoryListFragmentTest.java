package cn.eltevia.running.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.eltevia.running.AppHost;
import cn.eltevia.running.Phone;
import cn.eltevia.running.R;
import cn.eltevia.running.StoredRuns;
import cn.eltevia.running.common.preference.Preferences;
import cn.eltevia.running.common.util.ScreenUtil;
import cn.eltevia.running.database.ActivityDb;
import cn.eltevia.running.database.LocationDb;
import cn.eltevia.running.database.MonthlyStatsDb;
import cn.eltevia.running.gps.RunHelper;
import cn.eltevia.running.model.XMActivity;
import cn.eltevia.running.provider.ActivityProviderClient;
import cn.eltevia.running.ui.activity.DetailActivity;
import cn.eltevia.running.ui.activity.RunHistoryListActivity;
import cn.eltevia.running.ui.view.ReportInfoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The run history as the home screen's trend button opens it: stored runs as bars of one width
 * whatever their pictures, the header giving the month of the first bar in view, a tap opening
 * that run's report.
 */
@RunWith(AppHost.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class RunHistoryListFragmentTest {

    @Before
    public void setUp() {
        Phone.startRemoteProcess();
        ActivityProviderClient.deleteAllActivities();
        ActivityProviderClient.deleteAllMonthlyStats();
        // The camera was used before: its guide on the report blinks without end, and Robolectric's
        // frame clock would run that blink for ever.
        Preferences.putBoolean("pref_camera_has_used", true);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        ActivityDb.getInstance().close();
        MonthlyStatsDb.getInstance().close();
        LocationDb.getInstance().close();
    }

    private final List<ActivityController<?>> opened = new ArrayList<>();

    private ActivityController<RunHistoryListActivity> open() {
        // The intent ListCardView's trend button builds.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RunHistoryListActivity.class);
        ActivityController<RunHistoryListActivity> controller = Robolectric.buildActivity(RunHistoryListActivity.class, intent).setup();
        opened.add(controller);
        Phone.idle(500);
        return controller;
    }

    private static String text(RunHistoryListActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Eight runs in March 2016 (1 to 8 km) and nine in April (10 km each). */
    private static void storeSpringRuns() {
        for (int day = 1; day <= 8; day++) {
            StoredRuns.store(StoredRuns.run(StoredRuns.at(2016, 3, day, 7, 0), day * 1000, day * 330));
        }
        for (int day = 2; day <= 10; day++) {
            StoredRuns.store(StoredRuns.run(StoredRuns.at(2016, 4, day, 7, 0), 10000, 3000));
        }
    }

    /** The picture a report leaves for each stored run, far wider than a bar. */
    private static void givePictures() throws Exception {
        Bitmap picture = Bitmap.createBitmap(1104, 600, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GREEN);
        for (XMActivity run : ActivityProviderClient.getAllActivities()) {
            File file = new File(RunHelper.getActivityFilePath(run));
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void runsShowAsBarsByMonthAndATapOpensTheReport() throws Exception {
        storeSpringRuns();
        givePictures();
        RunHistoryListActivity activity = open().get();

        RecyclerView bars = (RecyclerView) activity.findViewById(R.id.recycler_run_history);
        assertEquals(17, bars.getAdapter().getItemCount());
        // Each bar keeps its 48dp whatever its picture.
        for (int i = 0; i < bars.getChildCount(); i++) {
            assertEquals(ScreenUtil.dipToPx(activity, 48), bars.getChildAt(i).getWidth());
        }
        assertEquals("2016年03月", text(activity, R.id.tv_run_history_month));
        assertEquals("本月共跑 8 次", text(activity, R.id.tv_run_history_month_times));
        assertEquals("本月总量 36.00 公里", text(activity, R.id.tv_run_history_month_total));

        // Each bar's grey cover hides the share above its run's distance: the longest none.
        View firstCover = bars.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bg_color_bar);
        View fifthCover = bars.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.bg_color_bar);
        assertTrue(firstCover.getLayoutParams().height > fifthCover.getLayoutParams().height);
        assertEquals("02", ((TextView) bars.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_run_history_date)).getText().toString());

        // Scrolled to April, the header follows the first whole bar in view.
        bars.scrollBy(bars.getChildAt(0).getWidth() * 8, 0);
        Phone.idle(100);
        assertEquals("2016年04月", text(activity, R.id.tv_run_history_month));
        assertEquals("本月共跑 9 次", text(activity, R.id.tv_run_history_month_times));
        assertEquals("本月总量 90.00 公里", text(activity, R.id.tv_run_history_month_total));

        bars.findViewHolderForAdapterPosition(9).itemView.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(StoredRuns.at(2016, 4, 3, 7, 0), next.getDoubleExtra("runner_starttime", 0), 0);
        ActivityController<DetailActivity> report = Robolectric.buildActivity(DetailActivity.class, next).setup();
        opened.add(report);
        ReportInfoView distance = (ReportInfoView) report.get().findViewById(R.id.distance);
        assertEquals("10.00", distance.getValue().getText().toString());
    }

    @Test
    public void aReloadCountsEachRunOnce() {
        storeSpringRuns();
        ActivityController<RunHistoryListActivity> controller = open();

        // A run added while the list is away changes the count, so coming back reloads it.
        controller.pause().stop();
        StoredRuns.store(StoredRuns.run(StoredRuns.at(2016, 3, 20, 7, 0), 2000, 700));
        controller.restart().start().resume();
        Phone.idle(500);

        RunHistoryListActivity activity = controller.get();
        assertEquals(18, ((RecyclerView) activity.findViewById(R.id.recycler_run_history)).getAdapter().getItemCount());
        assertEquals("本月共跑 9 次", text(activity, R.id.tv_run_history_month_times));
        assertEquals("本月总量 38.00 公里", text(activity, R.id.tv_run_history_month_total));
    }

    @Test
    public void aListWhoseRunsAreAllDeletedComesBackEmpty() {
        storeSpringRuns();
        ActivityController<RunHistoryListActivity> controller = open();

        // Every run deleted from its report while the list is away: coming back empties the list.
        controller.pause().stop();
        for (XMActivity run : ActivityProviderClient.getAllActivities()) {
            RunHelper.deleteActivityData(run);
        }
        controller.restart().start().resume();
        Phone.idle(500);

        assertEquals(0, ((RecyclerView) controller.get().findViewById(R.id.recycler_run_history)).getAdapter().getItemCount());
    }
}
