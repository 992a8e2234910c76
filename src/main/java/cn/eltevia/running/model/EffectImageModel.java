package cn.eltevia.running.model;

/**
 * One photo filter in the editor's list: its index in FilterType, its shown name and the path of
 * its thumbnail.
 */
public class EffectImageModel {
    private int id;
    private String name;
    private String path;

    public EffectImageModel(int id, String name, String path) {
        this.id = id;
        this.name = name;
        this.path = path;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
