/*
 * Carries a reward to the main thread, where PopActivity shows it; the service reference is stored
 * but run does not use it.
 */
package cn.eltevia.running.service;

import cn.eltevia.running.model.XMReward;
import cn.eltevia.running.ui.activity.PopActivity;

class ShowRewardTask implements Runnable {

    final PopCheckService service;
    final XMReward reward;

    ShowRewardTask(PopCheckService service, XMReward reward) {
        this.service = service;
        this.reward = reward;
    }

    @Override
    public void run() {
        PopActivity.startParcelableActivity(reward);
    }
}
