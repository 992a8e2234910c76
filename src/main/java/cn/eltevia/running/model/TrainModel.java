package cn.eltevia.running.model;

/**
 * One training video of a run-train list: its id and name (which locate the video file), its
 * length in seconds and whether it loops.
 */
public class TrainModel {
    private int id;
    private String name;
    private int duration;
    private boolean repeat;

    public TrainModel(int id, String name, int duration, boolean repeat) {
        this.id = id;
        this.name = name;
        this.duration = duration;
        this.repeat = repeat;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getDuration() {
        return duration;
    }

    public boolean isRepeat() {
        return repeat;
    }
}
