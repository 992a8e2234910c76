/*
 * Runs with a loaded batch of messages, appends them to the message center's adapter grouped by
 * date, and then ends both the refresh and the load-more states.
 */
package cn.eltevia.running.ui.fragment;

import java.util.List;

class MessageLoadRunnable implements Runnable {
    final MessageCenterRefreshRunnable holder;
    final List messages;

    MessageLoadRunnable(MessageCenterRefreshRunnable holder, List messages) {
        this.holder = holder;
        this.messages = messages;
    }

    @Override
    public void run() {
        // An empty batch adds nothing to the adapter, but the two loading states below are still
        // cleared.
        if (!messages.isEmpty()) {
            this.holder.listener.fragment.adapter.addItems(this.holder.listener.fragment.groupByDate(this.messages));
        }
        this.holder.listener.fragment.refreshLayout.setRefreshing(false);
        this.holder.listener.fragment.loadMoreMonitor.setLoadFinished();
    }
}
