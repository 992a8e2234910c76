/*
 * Each run adds one to TimerTickUtils' play count, posts a TimerTickEvent on the bus and reposts
 * itself on the shared handler after 1000 ms.
 */
package cn.eltevia.vplayer.domain;

import cn.eltevia.vplayer.common.VPlayerConfig;
import cn.eltevia.vplayer.event.TimerTickEvent;

final class TickRunnable implements Runnable {

    @Override
    public void run() {
        // A run less than 500 ms after the last tick does nothing and does not repost itself.
        if (System.currentTimeMillis() - TimerTickUtils.lastTimestamp >= 500) {
            TimerTickUtils.sPlayDuration += 1;
            VPlayerConfig.getBus().post(new TimerTickEvent());
            TimerTickUtils.sHandler.postDelayed(TimerTickUtils.sRunnable, 1000);
            TimerTickUtils.lastTimestamp = System.currentTimeMillis();
        }
    }

}
