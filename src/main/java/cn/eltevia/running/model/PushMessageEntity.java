package cn.eltevia.running.model;

/**
 * Payload of a pushed message, parsed with Gson; alert is the text shown in the notification.
 */
public class PushMessageEntity {
    private String alert;

    public String getAlert() {
        return alert;
    }
}
