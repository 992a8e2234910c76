package cn.eltevia.running.ui.fragment;

import android.support.v7.widget.RecyclerView;

import cn.eltevia.running.model.XMActivity;

/**
 * On every scroll, shows the month stats for the first run wholly in view; with none (an emptied
 * list), the header stays as it is.
 */
class RunHistoryScrollListener extends RecyclerView.OnScrollListener {
    final RunHistoryListFragment fragment;

    RunHistoryScrollListener(RunHistoryListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int position = this.fragment.layoutManager.findFirstCompletelyVisibleItemPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        XMActivity activity = this.fragment.adapter.getItems().get(position);
        this.fragment.showMonthStats(activity.getStartTime());
    }
}
