/*
 * Keeps an in-memory list of center messages backed by a JSON file in the app's external files
 * directory. loadMessages appends the file's messages to the list; saveMessages merges new ones by
 * timestamp, sorts newest first, keeps at most 20 and rewrites the whole file. getMessages returns
 * the live list itself, so callers see later changes.
 */
package cn.eltevia.running.service2;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.util.FileUtil;
import cn.eltevia.running.model.CenterMsg;
import cn.eltevia.running.gps.JsonUtil;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessageCache {

    private static String cacheFilePath = AppContext.getContext().getExternalFilesDir(null) + File.separator + "messageCache.txt";
    private static List<CenterMsg.RetEntity.MessageEntity> messages = new ArrayList<>();

    public static void saveMessages(List<CenterMsg.RetEntity.MessageEntity> entities) {
        // Set only when at least one incoming message is new; without it the sort, trim and file
        // write are skipped.
        boolean flag = false;
        for (CenterMsg.RetEntity.MessageEntity message : entities) {
            // Checked against the growing list, so two incoming messages with the same timestamp
            // keep only the first.
            if (!containsMessage(message)) {
                messages.add(message);
                flag = true;
            }
        }
        if (flag) {
            Collections.sort(messages, new MessageTimeComparator());
            // With 18 cached and 5 new, the 23 sorted entries lose the last 3, which are the
            // oldest.
            if (messages.size() > 20) {
                // keep only the 20 newest messages
                messages.subList(20, messages.size()).clear();
            }
            MessageCacheFile messageCacheFile = new MessageCacheFile();
            messageCacheFile.setMessages(messages);
            String json = new Gson().toJson(messageCacheFile);
            FileUtil.writeFile(cacheFilePath, json);
        }
    }

    /**
     * Messages count as duplicates when their timestamps match, whatever their other fields hold.
     */
    private static boolean containsMessage(CenterMsg.RetEntity.MessageEntity entity) {
        for (CenterMsg.RetEntity.MessageEntity message : messages) {
            if (message.getTimestamp() == entity.getTimestamp()) {
                return true;
            }
        }
        return false;
    }

    public static void loadMessages() {
        try {
            String json = FileUtil.readFileToString(cacheFilePath);
            MessageCacheFile messageCacheFile = JsonUtil.fromJson(json, MessageCacheFile.class);
            // An empty or damaged cache file parses to nothing and is skipped.
            if (messageCacheFile != null && messageCacheFile.getMessages() != null) {
                // Appends without the timestamp check, so loading onto a non-empty list can leave
                // repeats.
                messages.addAll(messageCacheFile.getMessages());
            }
        } catch (IOException e) {
            // A read failure leaves the list as it was.
            e.printStackTrace();
        }
    }

    public static List<CenterMsg.RetEntity.MessageEntity> getMessages() {
        return messages;
    }

    static class MessageCacheFile {
        private List<CenterMsg.RetEntity.MessageEntity> messages;

        public List<CenterMsg.RetEntity.MessageEntity> getMessages() {
            return messages;
        }

        public void setMessages(List<CenterMsg.RetEntity.MessageEntity> messages) {
            this.messages = messages;
        }
    }
}
