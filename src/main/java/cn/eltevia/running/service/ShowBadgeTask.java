/*
 * Carries a badge to the main thread, where PopActivity shows it; the service reference is stored
 * but run does not use it.
 */
package cn.eltevia.running.service;

import cn.eltevia.running.model.XMBadge;
import cn.eltevia.running.ui.activity.PopActivity;

class ShowBadgeTask implements Runnable {
    final PopCheckService service;
    final XMBadge badge;

    ShowBadgeTask(PopCheckService service, XMBadge badge) {
        this.service = service;
        this.badge = badge;
    }

    @Override
    public void run() {
        PopActivity.startBadgeActivity(badge);
    }
}
