package cn.eltevia.running.ui.adapter;

import android.view.View;

import cn.eltevia.running.gps.RunHelper;
import cn.eltevia.running.model.XMActivity;

/**
 * Opens the detail screen for the history row that was clicked.
 */
class HistoryItemClickListener implements View.OnClickListener {
    final HistoryBarViewAdapter.HistoryListHolder holder;
    final HistoryBarViewAdapter adapter;

    HistoryItemClickListener(HistoryBarViewAdapter.HistoryListHolder historyHolder, HistoryBarViewAdapter historyAdapter) {
        holder = historyHolder;
        adapter = historyAdapter;
    }

    @Override
    public void onClick(View v) {
        // The item at holder.getLayoutPosition() must be an XMActivity, or the cast throws. The detail screen is
        // located by the activity's start time.
        XMActivity activity = adapter.getItem(holder.getLayoutPosition());
        RunHelper.startDetailActivity(activity.getStartTime(), false);
    }
}
