package cn.eltevia.running.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupMenu;
import android.widget.TextView;

import cn.eltevia.running.AppHost;
import cn.eltevia.running.Phone;
import cn.eltevia.running.R;
import cn.eltevia.running.StoredRuns;
import cn.eltevia.running.common.preference.Preferences;
import cn.eltevia.running.database.ActivityDb;
import cn.eltevia.running.database.LocationDb;
import cn.eltevia.running.database.MonthlyStatsDb;
import cn.eltevia.running.gps.HeatColors;
import cn.eltevia.running.gps.RunHelper;
import cn.eltevia.running.model.XMActivity;
import cn.eltevia.running.model.XMLocation;
import cn.eltevia.running.provider.ActivityProviderClient;
import cn.eltevia.running.service.CheckAuthorityService;
import cn.eltevia.running.ui.activity.DetailActivity;
import cn.eltevia.running.ui.activity.DialogActivity;
import cn.eltevia.running.ui.activity.MainTabActivity;
import cn.eltevia.running.ui.adapter.RecyclerListAdapter;
import cn.eltevia.running.ui.view.ReportInfoView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * The report of a stored run, opened as the history and the cards open it: its figures, its track
 * on the map (coloured stretches, a dotted gap between the parts, start and end markers, over the
 * dimming mask), deleting it from the settings menu, and the check of its track.
 */
@RunWith(AppHost.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class RunnerDetailFragmentTest {

    private static final double LAT = 39.90;
    private static final double LNG = 116.40;

    private final List<ActivityController<?>> opened = new ArrayList<>();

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

    /** Launches the activity the app started last, as Phone.launchNext does, and keeps it to close. */
    private Activity launchNext() throws ClassNotFoundException {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Opens the report the way a history bar or a card does, and lets the map load. */
    private DetailActivity openReport(double startTime) throws ClassNotFoundException {
        RunHelper.startDetailActivity(startTime, false);
        DetailActivity activity = (DetailActivity) launchNext();
        Phone.idle(1000);
        return activity;
    }

    private static RunnerDetailFragment fragmentOf(DetailActivity activity) {
        return (RunnerDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static String value(Activity activity, int id) {
        return ((ReportInfoView) activity.findViewById(id)).getValue().getText().toString();
    }

    /**
     * Part one runs north, 12 m every 6 s (2 m/s) then 18 m (3 m/s); after a 2-minute pause part
     * two starts 150 m east and runs south at 5 m/s. 4.2 km in 25 minutes, four kilometre marks.
     */
    private static final double START = StoredRuns.at(2016, 5, 1, 7, 0);

    private static List<XMLocation> partOne() {
        List<XMLocation> part = StoredRuns.track(LAT, LNG, START, 16, 6, 12, 0, 2f);
        XMLocation last = part.get(15);
        List<XMLocation> faster = StoredRuns.track(last.getLatitude(), last.getLongitude(), last.getTimestamp(), 15, 6, 18, 0, 3f);
        part.addAll(faster.subList(1, faster.size()));
        return part;
    }

    private static List<XMLocation> partTwo(List<XMLocation> partOne) {
        XMLocation end = partOne.get(partOne.size() - 1);
        List<XMLocation> east = StoredRuns.track(end.getLatitude(), end.getLongitude(), 0, 2, 0, 0, 150, 0f);
        return StoredRuns.track(east.get(1).getLatitude(), east.get(1).getLongitude(), end.getTimestamp() + 120, 20, 6, -30, 0, 5f);
    }

    private static XMActivity storeMorningRun(List<XMLocation> one, List<XMLocation> two) {
        XMActivity run = StoredRuns.run(START, 4200, 1500);
        StoredRuns.addPart(run, one);
        StoredRuns.addPart(run, two);
        StoredRuns.addMilestone(run, 1000, 300);
        StoredRuns.addMilestone(run, 2000, 630);
        StoredRuns.addMilestone(run, 3000, 915);
        StoredRuns.addMilestone(run, 4000, 1260);
        List<XMLocation> fixes = new ArrayList<>(one);
        fixes.addAll(two);
        return StoredRuns.store(run, fixes);
    }

    private static Bitmap snapshot(AMap map) {
        final Bitmap[] shot = new Bitmap[1];
        map.getMapScreenShot(new AMap.OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(Bitmap bitmap) {
                shot[0] = bitmap;
            }
        });
        Phone.idle(100);
        return shot[0];
    }

    /** The colour at the middle of a marker image. */
    private static int markerColor(int drawable) {
        Bitmap icon = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawable);
        return icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2);
    }

    private static Point at(AMap map, XMLocation fix) {
        return map.getProjection().toScreenLocation(new LatLng(fix.getLatitude(), fix.getLongitude()));
    }

    private static void assertColor(int expected, int actual) {
        String message = String.format("expected #%08X, was #%08X", expected, actual);
        assertEquals(message, Color.red(expected), Color.red(actual), 4);
        assertEquals(message, Color.green(expected), Color.green(actual), 4);
        assertEquals(message, Color.blue(expected), Color.blue(actual), 4);
    }

    @Test
    public void reportShowsTheRunsFiguresAndDrawsItsTrack() throws Exception {
        List<XMLocation> one = partOne();
        List<XMLocation> two = partTwo(one);
        storeMorningRun(one, two);

        DetailActivity activity = openReport(START);

        assertEquals("4.20", value(activity, R.id.distance));
        assertEquals("10.08", value(activity, R.id.speed));
        assertEquals("5'57\"", value(activity, R.id.pace));
        assertEquals("00:25:00", value(activity, R.id.duration));
        assertEquals("273.00", value(activity, R.id.calory));
        assertEquals("2016-05-01 07:00", ((TextView) activity.findViewById(R.id.tv_runner_share_time)).getText().toString());

        AMap map = fragmentOf(activity).mapView.getMap();
        Bitmap shot = snapshot(map);
        assertNotNull(shot);

        // Markers on the first and last fix.
        Point start = at(map, one.get(0));
        Point end = at(map, two.get(two.size() - 1));
        assertColor(markerColor(R.drawable.start_point), shot.getPixel(start.x, start.y));
        assertColor(markerColor(R.drawable.end_point), shot.getPixel(end.x, end.y));

        // Part one's slowest stretch is hot (red) on its own speed scale; part two is drawn too.
        Point a = at(map, one.get(3));
        Point b = at(map, one.get(4));
        assertColor(HeatColors.reverseColorAt(2, 3, 2), shot.getPixel((a.x + b.x) / 2, (a.y + b.y) / 2));
        Point c = at(map, two.get(10));
        assertTrue(Color.alpha(shot.getPixel(c.x, c.y)) == 255 && Color.red(shot.getPixel(c.x, c.y)) > 0xB0);

        // The pause is dotted, coloured on the whole track's scale (2 to 5 m/s) at its ends' mean
        // speed, (3 + 5) / 2.
        Point gapFrom = at(map, one.get(one.size() - 1));
        Point gapTo = at(map, two.get(0));
        double length = Math.hypot(gapTo.x - gapFrom.x, gapTo.y - gapFrom.y);
        assertTrue(length > 100);
        int dashX = (int) Math.round(gapFrom.x + (gapTo.x - gapFrom.x) * 45 / length);
        int dashY = (int) Math.round(gapFrom.y + (gapTo.y - gapFrom.y) * 45 / length);
        assertColor(HeatColors.reverseColorAt(2, 5, 4), shot.getPixel(dashX, dashY));

        // Away from the track the map is dimmed by the mask.
        int corner = shot.getPixel(3, 3);
        assertTrue(Color.red(corner) < 0x80 && Color.green(corner) < 0x80 && Color.blue(corner) < 0x80);
    }

    @Test
    public void settingsMenuDeletesTheRun() throws Exception {
        List<XMLocation> one = partOne();
        storeMorningRun(one, partTwo(one));
        StoredRuns.store(StoredRuns.run(StoredRuns.at(2016, 5, 3, 7, 0), 3000, 1000));
        DetailActivity activity = openReport(START);

        activity.findViewById(R.id.title_header).findViewById(R.id.btn_trend).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(menu.getMenu().performIdentifierAction(R.id.delete, 0));
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.confirm).performClick();

        List<XMActivity> left = ActivityProviderClient.getAllActivities();
        assertEquals(1, left.size());
        assertEquals(StoredRuns.at(2016, 5, 3, 7, 0), left.get(0).getStartTime(), 0);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());

        // Back on the home screen the cards no longer hold it (one run and the totals card)...
        Activity home = launchNext();
        Phone.idle(1000);
        RecyclerView cards = (RecyclerView) home.findViewById(R.id.list_card_view).findViewById(R.id.recycler_view);
        assertEquals(2, cards.getAdapter().getItemCount());
        assertEquals(StoredRuns.at(2016, 5, 3, 7, 0), ((XMActivity) ((RecyclerListAdapter) cards.getAdapter()).getItem(0)).getStartTime(), 0);

        // ...and neither does the history its trend button opens.
        home.findViewById(R.id.list_card_view).findViewById(R.id.btn_trend).performClick();
        Activity history = launchNext();
        Phone.idle(500);
        assertEquals(1, ((RecyclerView) history.findViewById(R.id.recycler_run_history)).getAdapter().getItemCount());
    }

    /** Fixes near 0°N 0°E for five minutes: what a phone gives when it stops locating in the background. */
    @Test
    public void trackCheckPromptsUntilNeverAgainIsChosen() throws Exception {
        double start = StoredRuns.at(2016, 5, 8, 7, 0);
        List<XMLocation> stuck = StoredRuns.track(0.05, 0.05, start, 60, 5, 12, 0, 2.4f);
        XMActivity run = StoredRuns.run(start, 700, 300);
        StoredRuns.addPart(run, stuck);
        StoredRuns.store(run, stuck);
        Application app = RuntimeEnvironment.getApplication();

        openReport(start);
        Intent check = shadowOf(app).getNextStartedService();
        while (check != null && !CheckAuthorityService.class.getName().equals(check.getComponent().getClassName())) {
            check = shadowOf(app).getNextStartedService();
        }
        assertNotNull(check);

        Robolectric.buildIntentService(CheckAuthorityService.class, check).create().startCommand(0, 1);
        Phone.idle(3000);
        Intent prompt = shadowOf(app).getNextStartedActivity();
        assertEquals(DialogActivity.class.getName(), prompt.getComponent().getClassName());
        ActivityController<DialogActivity> dialogActivity = Robolectric.buildActivity(DialogActivity.class, prompt).setup();
        opened.add(dialogActivity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.check_authority), ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        TextView never = (TextView) dialog.findViewById(R.id.cancel);
        assertEquals(app.getString(R.string.not_toast_next_time), never.getText().toString());
        never.performClick();
        assertTrue(dialogActivity.get().isFinishing());
        assertTrue(Preferences.getBoolean("pref_never_pop_dialog", false));

        // The same track checked again raises no prompt.
        Robolectric.buildIntentService(CheckAuthorityService.class, check).create().startCommand(0, 2);
        Phone.idle(3000);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aRunThatIsGoneClosesTheReport() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class);
        intent.putExtra("runner_starttime", StoredRuns.at(2016, 1, 1, 7, 0));
        ActivityController<DetailActivity> controller = Robolectric.buildActivity(DetailActivity.class, intent).setup();
        Phone.idle(200);

        assertTrue(controller.get().isFinishing());
        // Its map was never set up: saving, pausing and destroying pass it by.
        controller.saveInstanceState(new android.os.Bundle()).pause().stop().destroy();
    }

}
