package cn.eltevia.running.ui.fragment;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import cn.eltevia.running.AppHost;
import cn.eltevia.running.Phone;
import cn.eltevia.running.R;
import cn.eltevia.running.service2.UserInfoManager;
import cn.eltevia.running.ui.activity.MainTabActivity;
import cn.eltevia.stubserver.StubServer;
import cn.eltevia.vplayer.PlayerScreen;
import cn.eltevia.vplayer.domain.TimerTickUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The host's part for the training-plan tests: the sport-plan server's plan for this user (an
 * agenda of the user's level holding a combo, the combo's motions and their media), and the
 * screens launched the way the app starts them and destroyed after the test, so none of them
 * hears the events of the next.
 */
public final class TrainingSteps {

    /** The user's sport level on the server, which only these tests use. */
    static final int LEVEL = 3;
    /** Stands for a clip's bytes: the player only needs the file. */
    private static final byte[] MEDIA = "placeholder media".getBytes();

    final StubServer server = AppHost.server();
    PlayerScreen screen;
    private final List<ActivityController<? extends Activity>> launched = new ArrayList<>();

    TrainingSteps setUp() {
        screen = PlayerScreen.install();
        // The tick timer keeps the clock of its last tick for the whole process; a new process
        // starts without one (this JVM's clock starts again with each test).
        ReflectionHelpers.setStaticField(TimerTickUtils.class, "lastTimestamp", 0L);
        Phone.startRemoteProcess();
        server.setSportLevel(UserInfoManager.getUid(), LEVEL);
        return this;
    }

    void tearDown() {
        Collections.reverse(launched);
        for (ActivityController<? extends Activity> controller : launched) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    /**
     * A motion of a combo (MotionEntity JSON), counted by reps or timed by seconds, one set; its
     * clip and voice are served by the server unless missing is set.
     */
    String motion(String code, String name, int reps, int seconds, boolean missing) {
        String video = missing ? server.getBaseUrl() + "/sportplan/media/" + code + ".mp4"
                : server.putFile("/sportplan/media/" + code + ".mp4", MEDIA, "video/mp4");
        String audio = server.putFile("/sportplan/media/" + code + ".wav", MEDIA, "audio/wav");
        return "{\"code_name\":\"" + code + "\",\"motion_name\":\"" + name + "\",\"desc\":\"" + name
                + "的要领\",\"instruction\":\"" + name + "的呼吸\",\"intensity\":2,\"duration\":" + seconds
                + ",\"inner_repeat\":" + reps + ",\"group_repeat\":1,\"group_interval\":0,\"video_duration\":4000"
                + ",\"image_url\":\"\",\"video_url\":\"" + video + "\",\"audio_url\":\"" + audio + "\"}";
    }

    /** The server's plan: agenda day of the user's level holding the combo of these motions. */
    void putCombo(int day, String code, String name, String... motions) {
        StringBuilder list = new StringBuilder();
        for (String motion : motions) {
            list.append(list.length() == 0 ? "" : ",").append(motion);
        }
        server.putCombo("{\"code_name\":\"" + code + "\",\"combo_name\":\"" + name + "\",\"desc\":\"" + name
                + "的介绍\",\"difficulty\":2,\"type\":1,\"equipment\":\"无\",\"area\":\"全身\",\"image_url\":\"\","
                + "\"motion_group\":[{\"repeat\":1,\"motion_info\":[" + list + "]}]}");
        server.putAgenda(LEVEL, "{\"code\":" + day + ",\"name\":\"第" + day + "天\",\"desc\":\"\",\"image_url\":\"\","
                + "\"combo_info\":[{\"comboid\":" + day + ",\"code_name\":\"" + code + "\",\"continuity\":0}]}");
    }

    /** The home screen with its training tab tapped: the combo list, loaded from the server. */
    ActivityController<MainTabActivity> openList() {
        ActivityController<MainTabActivity> home = launch(
                new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class), MainTabActivity.class);
        Phone.idle(300);
        TabWidget tabs = ((TabHost) home.get().findViewById(android.R.id.tabhost)).getTabWidget();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TextView name = (TextView) tabs.getChildTabViewAt(i).findViewById(R.id.tv_tab_name);
            if ("训练".equals(name.getText().toString())) {
                tabs.getChildTabViewAt(i).performClick();
            }
        }
        Phone.idle(300);
        waitForList(home.get());
        // What the home screen started on its own is not what the tests look at.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
        return home;
    }

    /** Runs the looper until the list shows its combos and their counts (at most about 20 s). */
    static void waitForList(Activity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        View loading = activity.findViewById(R.id.pb_loading);
        for (int i = 0; i < 100 && (list.getChildCount() == 0 || loading.getVisibility() == View.VISIBLE); i++) {
            Phone.idle(200);
        }
        Phone.idle(1000);
    }

    <T extends Activity> ActivityController<T> launch(Intent intent, Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        launched.add(controller);
        return controller;
    }

    /** The row of the list (or the detail's motions) whose title is that text. */
    static View row(Activity activity, String title) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView text = (TextView) row.findViewById(R.id.tv_title);
            if (text != null && title.equals(text.getText().toString())) {
                return row;
            }
        }
        return null;
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Runs the looper until an activity of that type is started for a result (at most about
     * 20 s); the host's list of such starts also holds the plain starts before it.
     */
    static Intent nextForResult(Activity activity, Class<? extends Activity> type) {
        for (int i = 0; i < 100; i++) {
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            if (started == null) {
                Phone.idle(200);
            } else if (type.getName().equals(started.intent.getComponent().getClassName())) {
                return started.intent;
            }
        }
        fail("started no " + type.getSimpleName() + " for a result");
        return null;
    }
}
