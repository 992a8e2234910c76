package cn.eltevia.running.model;

/**
 * One slot of the feedback image list: type 0 is a picked image at path, type 1 is the trailing
 * add slot, which has no path.
 */
public class FeedbackImageModel {
    private String path;
    private int type;

    public FeedbackImageModel(String path, int type) {
        this.path = path;
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public int getType() {
        return type;
    }
}
