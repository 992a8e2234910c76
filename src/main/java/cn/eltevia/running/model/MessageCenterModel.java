package cn.eltevia.running.model;

/**
 * A message of the message center as the list shows it. The date label is set only on the first
 * message of each day group; the others keep null.
 */
public class MessageCenterModel {
    private String title;
    private String describe;
    private String imageUrl;
    private String webUrl;
    private int type;
    /**
     * Seconds since the epoch, as the server sends it.
     */
    private long timestamp;
    private String date;

    public MessageCenterModel(CenterMsg.RetEntity.MessageEntity message) {
        this.title = message.getTitle();
        this.describe = message.getDescribe();
        this.imageUrl = message.getImage();
        this.webUrl = message.getUrl();
        this.type = message.getType();
        this.timestamp = message.getTimestamp();
    }

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public int getType() {
        return type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
