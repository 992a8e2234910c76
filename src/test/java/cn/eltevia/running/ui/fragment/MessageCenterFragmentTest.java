/*
 * Runs the message flow against the server held by CloudSteps. Setup signs a user in, uploads a
 * cover picture and queues two messages for that user, stamped 600 s and 60 s before now. Each
 * test opens the home screen or the center. It then uses listed to wait until the list holds an
 * expected count, and title to read a row's heading. The checks cover order, the saved update
 * stamp, the page a tap opens, a refresh that adds a third message, and reopening the center with
 * no active network.
 */
package cn.eltevia.running.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.eltevia.running.AppHost;
import cn.eltevia.running.CloudSteps;
import cn.eltevia.running.R;
import cn.eltevia.running.common.preference.Preferences;
import cn.eltevia.running.gps.AppConstants;
import cn.eltevia.running.service2.MessageCache;
import cn.eltevia.running.ui.activity.MainTabActivity;
import cn.eltevia.running.ui.activity.MessageCenterActivity;
import cn.eltevia.running.ui.activity.WebPageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * The messages the server holds for the user: the home screen marks them as new, the message
 * center pulls and lists them newest first, a tap opens the message's page; a refresh lists a new
 * one on top without repeating the others; offline the center lists the messages kept from the
 * last pull.
 */
@RunWith(AppHost.class)
public class MessageCenterFragmentTest {

    private final CloudSteps steps = new CloudSteps();
    private String uid;
    private long now;

    @Before
    public void setUp() throws Exception {
        steps.setUp();
        // the message cache outlives an application here: empty, as in a new process
        ReflectionHelpers.setStaticField(MessageCache.class, "messages", new ArrayList<Object>());
        uid = steps.signIn();
        // This is in seconds, the unit of the message stamps. The second message queued is
        // therefore the newest, 60 s old against 600 s, and must list first.
        now = System.currentTimeMillis() / 1000;
        String cover = steps.server.putFile("/img/msg-" + uid + ".png", CloudSteps.png(), "image/png");
        steps.server.queueMessage(uid, 1, "周末跑团集合", "周六早上七点南门集合", cover, "http://127.0.0.1/msg/a", (int) (now - 600));
        steps.server.queueMessage(uid, 0, "新功能上线", "跑步记录可以导出了", "", "http://127.0.0.1/msg/b", (int) (now - 60));
    }

    @After
    public void tearDown() {
        steps.tearDown();
    }

    @Test
    public void homeMarksNewMessagesAndTheCenterListsThemNewestFirst() throws Exception {
        Activity home = steps.launch(MainTabActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        final ImageView messages = (ImageView) home.findViewById(R.id.btn_message);
        CloudSteps.waitFor("the new-message mark", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // waitFor keeps polling until the message button's drawable was created from the
                // new-message resource, which is how the mark is recognised.
                return shadowOf(messages.getDrawable()).getCreatedFromResId() == R.drawable.ic_new_message;
            }
        });

        messages.performClick();
        Activity center = steps.launchNext();
        assertEquals(MessageCenterActivity.class, center.getClass());
        RecyclerView list = listed(center, 2);

        assertEquals("新功能上线", title(list, 0));
        assertEquals("周末跑团集合", title(list, 1));
        // The stamp saved is the newest message's own time, now - 60, rather than the time of the
        // pull. The new-message flag is cleared once the center has listed the messages.
        assertEquals("the newest message seen is the next check's stamp", now - 60,
                Preferences.getLong("pref_message_update_stamp", 0));
        assertFalse(Preferences.getBoolean("pref_has_new_message", true));

        // Row 1 is the older message, queued with the page address checked below, so listing order
        // decides which message this tap opens.
        list.getChildAt(1).performClick();

        Intent page = CloudSteps.lastStartedActivity();
        assertEquals(WebPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1/msg/a", page.getStringExtra(AppConstants.EXTRA_URL));
    }

    @Test
    public void refreshListsANewMessageOnTopWithoutRepeats() throws Exception {
        Activity center = openCenter();
        listed(center, 2);
        // This message is stamped 5 s before now, newer than both others. After the refresh it
        // must sit at position 0, with the list at exactly three rows rather than repeating the
        // earlier two.
        steps.server.queueMessage(uid, 0, "本周排行榜", "你本周排名第三", "", "http://127.0.0.1/msg/c", (int) (now - 5));

        ((MessageCenterFragment) ((FragmentActivity) center).getSupportFragmentManager()
                .findFragmentById(R.id.container)).onRefresh();
        RecyclerView list = listed(center, 3);

        assertEquals("本周排行榜", title(list, 0));
        assertEquals("新功能上线", title(list, 1));
        assertEquals("周末跑团集合", title(list, 2));
    }

    @Test
    public void offlineTheCenterListsTheMessagesKeptFromTheLastPull() throws Exception {
        listed(openCenter(), 2);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device read as offline, so the reopened center can only
        // list what the earlier pull kept.
        shadowOf(cm).setActiveNetworkInfo(null);

        RecyclerView list = listed(openCenter(), 2);

        assertEquals("新功能上线", title(list, 0));
        assertEquals("周末跑团集合", title(list, 1));
    }

    /** As the home screen's message button opens it. */
    private Activity openCenter() {
        return steps.launch(MessageCenterActivity.class, new Intent(RuntimeEnvironment.getApplication(), MessageCenterActivity.class));
    }

    /** The center's list once it shows that many messages. */
    private static RecyclerView listed(Activity center, final int count) throws Exception {
        final RecyclerView list = (RecyclerView) center.findViewById(R.id.recycler_view);
        CloudSteps.waitFor(count + " messages listed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both counts must match because the adapter can know its items before the
                // RecyclerView has laid out their views, and title reads laid-out views by
                // position.
                return list.getAdapter().getItemCount() == count && list.getChildCount() == count;
            }
        });
        return list;
    }

    private static String title(RecyclerView list, int position) {
        // findViewByPosition finds only views that are laid out, so this relies on listed having
        // waited until every item is.
        View item = list.getLayoutManager().findViewByPosition(position);
        return ((TextView) item.findViewById(R.id.tv_title)).getText().toString();
    }
}
