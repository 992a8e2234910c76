package cn.eltevia.running.holder;

/**
 * Progress of an offline map download. State is the map manager's status (0 loading, 1 unzip,
 * 2 waiting, 4 done, -1 error) or 103 after a city was removed; progress is the percentage.
 */
public class OfflineMapEvent {
    private int state;
    private int progress;

    public OfflineMapEvent(int state, int progress) {
        this.state = state;
        this.progress = progress;
    }

    public int getState() {
        return state;
    }

    public int getProgress() {
        return progress;
    }
}
