// Stand-in for the MiPush SDK's com.xiaomi.mipush.sdk.MiPushMessage (no registry serves that SDK):
// one push message as the app's PushMessageReceiver gets it.
package com.xiaomi.mipush.sdk;

public class MiPushMessage {

    private final String content;
    private final String topic;
    private final String alias;
    private final String description;

    MiPushMessage(String content, String topic, String alias, String description) {
        this.content = content;
        this.topic = topic;
        this.alias = alias;
        this.description = description;
    }

    public String getContent() {
        return content;
    }

    public String getTopic() {
        return topic;
    }

    public String getAlias() {
        return alias;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "MiPushMessage{content=" + content + ", topic=" + topic + ", alias=" + alias
                + ", description=" + description + "}";
    }
}
