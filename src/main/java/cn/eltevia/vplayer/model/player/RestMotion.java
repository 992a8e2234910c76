/*
 * Adds a rest interval to a motion built from a dao Motion; the interval is set separately from
 * the inherited duration.
 */
package cn.eltevia.vplayer.model.player;

import cn.eltevia.vplayer.dao.Motion;

public class RestMotion extends BasePlayerMotion {

    private int restDuration; // 休息间隔，如果是两次间的休息，那么就是上次的

    public RestMotion(Motion motion) {
        super(motion);
    }

    public int getRestDuration() {
        return restDuration;
    }

    public void setRestDuration(int restDuration) {
        this.restDuration = restDuration;
    }
}
