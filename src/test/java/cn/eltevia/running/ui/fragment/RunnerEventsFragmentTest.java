/*
 * Puts two events on the stub server, grants fine location with GPS enabled, opens the home
 * screen's second tab and simulates one GPS location. It then checks the list order, the near
 * row's texts and marker, and that tapping the row starts the web page activity with that event's
 * URL. setUp resets the location tracker's static instance and signs in through CloudSteps, and
 * tearDown hands cleanup back to CloudSteps. The simulated location is delivered only after the
 * tab has been shown and the looper has run.
 */
package cn.eltevia.running.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TabWidget;
import android.widget.TextView;

import cn.eltevia.running.AppHost;
import cn.eltevia.running.CloudSteps;
import cn.eltevia.running.Phone;
import cn.eltevia.running.R;
import cn.eltevia.running.gps.AppConstants;
import cn.eltevia.running.service2.LocationTracker;
import cn.eltevia.running.ui.activity.MainTabActivity;
import cn.eltevia.running.ui.activity.WebPageActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

/**
 * The home screen's events tab: at the first fix it lists the running events the server knows,
 * nearest first, each with its distance; a tap opens the event's page.
 */
@RunWith(AppHost.class)
public class RunnerEventsFragmentTest {

    /**
     * Shared harness for the stub server, sign-in, activity launch and waiting; setUp and tearDown
     * drive its lifecycle.
     */
    private final CloudSteps steps = new CloudSteps();

    @Before
    public void setUp() {
        steps.setUp();
        // the tracker outlives an application here: made again, as in a new process
        ReflectionHelpers.setStaticField(LocationTracker.class, "instance",
                ReflectionHelpers.callConstructor(LocationTracker.class));
        steps.signIn();
    }

    @After
    public void tearDown() {
        steps.tearDown();
    }

    @Test
    public void theEventsTabListsTheNearestEventFirstAndATapOpensItsPage() throws Exception {
        // The far event is about 20 km from the location at 30.26, 120.16. It is put first, so a
        // nearest-first list cannot come from insertion order.
        steps.server.putEvent(30.40, 120.30, event(0, "西湖环湖跑", "http://run.example/e/far", 1));
        // The near event is 0.005° north and east of the location, roughly 0.56 km and 0.48 km, so
        // about 0.73 km, which the row shows as 0.7km. Its label is 2, against the far event's 1.
        steps.server.putEvent(30.265, 120.165, event(0, "夜跑团", "http://run.example/e/near", 2));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // GPS is marked enabled, so the app sees the provider as available when it asks for
        // updates.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        Activity home = steps.launch(MainTabActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        ((TabWidget) home.findViewById(android.R.id.tabs)).getChildTabViewAt(1).performClick();
        // Runs the looper for 500 ms so the tab's start-up work is done before the location is
        // simulated.
        Phone.idle(500);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.26);
        fix.setLongitude(120.16);
        fix.setAccuracy(20f);
        // The reading carries the current time and a 20 m accuracy rather than zeroed fields.
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(fix);

        final RecyclerView list = (RecyclerView) home.findViewById(R.id.recycler_loading_view).findViewById(R.id.recycler_view);
        CloudSteps.waitFor("the events listed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Checks both the adapter's item count and the laid-out children, because
                // findViewByPosition returns null for positions not yet laid out.
                return list.getAdapter() != null && list.getAdapter().getItemCount() >= 2 && list.getChildCount() >= 2;
            }
        });
        View near = list.getLayoutManager().findViewByPosition(0);
        assertEquals("夜跑团", text(near, R.id.tv_events_title));
        // Shows the city from the event's location field, then the distance to the user's location
        // in km with one decimal.
        assertEquals("杭州|0.7km", text(near, R.id.secondary_desc));
        // The marker is visible on the near event, whose label is 2.
        assertEquals(View.VISIBLE, near.findViewById(R.id.iv_new_events_marker).getVisibility());
        assertEquals("西湖环湖跑", text(list.getLayoutManager().findViewByPosition(1), R.id.tv_events_title));
        // The loading indicator is hidden once the list has been filled.
        assertEquals(View.GONE, home.findViewById(R.id.pb_loading).getVisibility());

        near.performClick();
        // The intent that the row's click started, taken from the harness.
        Intent page = CloudSteps.lastStartedActivity();
        assertEquals(WebPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://run.example/e/near", page.getStringExtra(AppConstants.EXTRA_URL));
    }

    /**
     * Builds an event's JSON as the server stores it. Only type, title, web_url and label vary;
     * the other fields are the same for every event.
     */
    private static String event(int type, String title, String webUrl, int label) throws Exception {
        JSONObject event = new JSONObject();
        event.put("type", type);
        event.put("title", title);
        event.put("web_url", webUrl);
        event.put("label", label);
        event.put("group_name", "杭州跑团");
        event.put("location", "杭州");
        event.put("stage_text", "报名中");
        event.put("stage_color", 1);
        event.put("type_name", "活动");
        event.put("type_content", "约跑");
        event.put("join_count", "12人参加");
        event.put("image_url", "");
        return event.toString();
    }

    /**
     * Returns the text of the view with that id under root; a missing view or one that is not a
     * TextView throws.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
