/*
 * Mutable holder for what ShareHelper sends, where the type field decides which other fields are
 * read. For TYPE_IMAGE, the WeChat paths read imagePath and the QQ and Sina paths read the Bitmap.
 * For TYPE_WEB, the title, text, targetUrl and imageUrl are read. Every field starts null and the
 * type starts as TYPE_IMAGE.
 */
package cn.eltevia.running.logic.share;

import android.graphics.Bitmap;

public class ShareContent {
    private String imageUrl = null;
    private String title = null;
    private String text = null;
    private String targetUrl = null;
    private Bitmap image = null;
    private String imagePath = null;

    public static int TYPE_IMAGE = 0;
    public static int TYPE_WEB = 1;

    private int type = TYPE_IMAGE; // image or web

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String path) {
        this.imagePath = path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    @Override
    public String toString() {
        // Leaves out the image fields and the type.
        return "title : " + title + " text : " + text + " url : " + targetUrl;
    }

}
