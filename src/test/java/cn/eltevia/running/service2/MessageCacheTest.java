package cn.eltevia.running.service2;

import static org.junit.Assert.assertEquals;

import cn.eltevia.running.AppHost;
import cn.eltevia.running.gps.JsonUtil;
import cn.eltevia.running.model.CenterMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages pulled are kept, each once, newest first, at most the 20 newest, and a new start of
 * the app finds the same ones.
 */
@RunWith(AppHost.class)
public class MessageCacheTest {

    @Test
    public void keepsTheTwentyNewestOnceAcrossStarts() {
        newProcess();
        // pulled pages overlap: 1..15, then 6..20, then 16..25
        MessageCache.saveMessages(page(1, 15));
        MessageCache.saveMessages(page(6, 20));
        MessageCache.saveMessages(page(16, 25));

        assertEquals(timestamps(25, 6), timestampsOf(MessageCache.getMessages()));

        newProcess();
        MessageCache.loadMessages();

        assertEquals(timestamps(25, 6), timestampsOf(MessageCache.getMessages()));
    }

    /** The cache is static: a new process starts with none in memory. */
    private static void newProcess() {
        ReflectionHelpers.setStaticField(MessageCache.class, "messages", new ArrayList<Object>());
    }

    /** Messages with timestamps from..to, as a pull_message answer holds them. */
    private static List<CenterMsg.RetEntity.MessageEntity> page(int from, int to) {
        StringBuilder json = new StringBuilder("{\"errorCode\":0,\"ret\":{\"message\":[");
        for (int t = to; t >= from; t--) {
            json.append(t == to ? "" : ",").append("{\"title\":\"m").append(t).append("\",\"describe\":\"d\",\"image\":\"\",")
                    .append("\"url\":\"\",\"type\":0,\"timestamp\":").append(1700000000 + t).append('}');
        }
        json.append("]}}");
        return JsonUtil.fromJson(json.toString(), CenterMsg.class).getRet().getMessage();
    }

    private static List<Integer> timestamps(int newest, int oldest) {
        List<Integer> list = new ArrayList<Integer>();
        for (int t = newest; t >= oldest; t--) {
            list.add(1700000000 + t);
        }
        return list;
    }

    private static List<Integer> timestampsOf(List<CenterMsg.RetEntity.MessageEntity> messages) {
        List<Integer> list = new ArrayList<Integer>();
        for (CenterMsg.RetEntity.MessageEntity message : messages) {
            list.add(message.getTimestamp());
        }
        return list;
    }
}
