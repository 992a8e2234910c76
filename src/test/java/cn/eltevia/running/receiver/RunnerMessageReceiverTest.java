package cn.eltevia.running.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.eltevia.running.AppHost;
import cn.eltevia.running.CloudSteps;
import cn.eltevia.running.R;
import cn.eltevia.running.ui.activity.MessageCenterActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/**
 * A start with the user logged in registers for push and sets the alias from the user id; a
 * message the server then pushes to that alias shows as a notification whose tap opens the
 * message center.
 */
@RunWith(AppHost.class)
public class RunnerMessageReceiverTest {

    private final CloudSteps steps = new CloudSteps();

    @After
    public void tearDown() {
        steps.tearDown();
    }

    @Test
    public void pushedMessageShowsANotificationThatOpensTheCenter() throws Exception {
        // logged in before the push registration, queued at the start, is answered
        String uid = steps.signIn();
        steps.setUp();
        long now = System.currentTimeMillis() / 1000;

        steps.server.queueMessage(uid, 0, "本周六跑团活动", "南门集合", "", "http://127.0.0.1/msg/push", (int) (now - 10));
        final NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        CloudSteps.waitFor("the message notification", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(manager).getNotification(1002) != null;
            }
        });

        Notification notification = shadowOf(manager).getNotification(1002);
        assertEquals("本周六跑团活动", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
        notification.contentIntent.send();
        Activity center = steps.launchNext();
        assertEquals(MessageCenterActivity.class, center.getClass());
        final RecyclerView list = (RecyclerView) center.findViewById(R.id.recycler_view);
        CloudSteps.waitFor("the message listed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() == 1;
            }
        });
        assertEquals("本周六跑团活动", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
    }
}
