/*
 * Adds nothing to BasePlayerMotion beyond a constructor that passes the Motion through.
 */
package cn.eltevia.vplayer.model.player;

import cn.eltevia.vplayer.dao.Motion;

/**
 * 底层组成的动作。
 * 相比动作，主要加入了进度信息
 */
public class VideoMotion extends BasePlayerMotion {
    public VideoMotion(Motion motion) {
        super(motion);
    }
}
