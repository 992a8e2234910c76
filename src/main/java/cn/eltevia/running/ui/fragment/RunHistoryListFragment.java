/*
 * Shows the user's past runs as bars in a horizontal RecyclerView, with a header of monthly totals
 * above them. initView wires the adapter, layout manager and scroll listener and sets up the title
 * bar. Each time the fragment resumes, it hands a RunHistoryLoadTask to ProcessUtil.executeTask,
 * but only when the stored activity count differs from the adapter's item count. countActivity
 * adds each run to two maps of per-month counts and distances, and showMonthStats reads those maps
 * back to fill the header. A title-bar back event from the event bus closes the host activity.
 */
package cn.eltevia.running.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.common.util.ProcessUtil;
import cn.eltevia.running.gps.ActivityFormatter;
import cn.eltevia.running.gps.DateUtil;
import cn.eltevia.running.holder.EventCode;
import cn.eltevia.running.model.XMActivity;
import cn.eltevia.running.provider.ActivityProviderClient;
import cn.eltevia.running.ui.adapter.HistoryBarViewAdapter;
import cn.eltevia.running.ui.view.DegreeLineView;
import cn.eltevia.running.ui.view.TitleHeader;

public class RunHistoryListFragment extends AuthAwareFragment {

    LinearLayoutManager layoutManager;

    HistoryBarViewAdapter adapter;

    @InjectView(R.id.history_title) TitleHeader mHeader;

    @InjectView(R.id.recycler_run_history) RecyclerView mRecyclerView;

    @InjectView(R.id.tv_run_history_month) TextView mRunMonth;

    @InjectView(R.id.tv_run_history_month_times) TextView mRunMonthTimes;

    @InjectView(R.id.tv_run_history_month_total) TextView mRunMonthTotalDistance;

    @InjectView(R.id.level_line)
    View mLevelLine;

    @InjectView(R.id.degree_view)
    DegreeLineView mDegreeView;

    double monthTotal;

    // Both maps are keyed by the start-of-month timestamp of a run
    android.support.v4.util.ArrayMap<String, Integer> countByMonth = new android.support.v4.util.ArrayMap<>();

    android.support.v4.util.ArrayMap<String, Double> distanceByMonth = new android.support.v4.util.ArrayMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.run_history_list_layout;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        adapter = new HistoryBarViewAdapter();
        // The adapter is created here, and reloadIfCountChanged later reads its item count to
        // decide whether to reload.
        mRecyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // scrollListener is set by a field initializer, which runs when the fragment is
        // constructed, so it is already non-null when initView uses it.
        mRecyclerView.setOnScrollListener(scrollListener);
        mLevelLine.setVisibility(View.GONE);
        // Each visibility setter returns the header, which lets the share, settings and camera
        // buttons be hidden in one chain.
        mHeader.shareVisible(false).settingVisible(false).cameraVisible(false);
        mHeader.setTitle("跑步记录");
    }

    @Override
    public void registerEventBus() {
        AppContext.getEventBus().register(this);
    }

    @Override
    public void unregisterEventBus() {
        AppContext.getEventBus().unregister(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        reloadIfCountChanged();
    }

    /**
     * EVENT_TITLEBAR_BACK closes the host activity. Every other type is ignored.
     */
    public void onEventMainThread(EventCode eventCode) {
        switch (eventCode.getType()) {
            case EventCode.EVENT_TITLEBAR_BACK:
                getActivity().finish();
                break;
            default:
                break;
        }
    }


    private void reloadIfCountChanged() {
        // Only a change in the number of stored activities starts a reload. If the count stays the
        // same, the list the adapter already holds is kept.
        if (ActivityProviderClient.getActivityCount() == adapter.getItemCount()) {
            Logger.log("Dozen", " data size not changed..");
        } else {
            ProcessUtil.executeTask(new RunHistoryLoadTask(RunHistoryListFragment.this));
        }
    }

    void showMonthStats(double timestamp) {
        // The key is built the same way as in countActivity, as the string form of startOfMonthOf.
        // Both methods must keep this format, or lookups will miss.
        String key = String.valueOf(DateUtil.startOfMonthOf(timestamp));
        // The map values are unboxed straight into primitives, so showMonthStats needs
        // countActivity to have recorded at least one run in that month first. Otherwise get
        // returns null and unboxing it throws a NullPointerException.
        int count = countByMonth.get(key);
        double distance = distanceByMonth.get(key);
        Logger.log("Dozen", " setHeaderView : " + count +" ," + distance);
        mRunMonth.setText(ActivityFormatter.formatDate("yyyy年MM月", DateUtil.toDate(timestamp)));
        mRunMonthTimes.setText("本月共跑 " + count + " 次");
        mRunMonthTotalDistance.setText("本月总量 " + ActivityFormatter.formatKilometers(distance) + " 公里");
    }

    /**
     * Adds one activity to its month's totals. For example, two runs in the same month with
     * distances 3.2 and 5.0 leave that month's key at count 2 and distance 8.2, in whatever unit
     * getDistance uses.
     */
    void countActivity(XMActivity activity) {
        String key = String.valueOf(DateUtil.startOfMonthOf(activity.getStartTime()));
        if (countByMonth.containsKey(key)) {
            countByMonth.put(key, countByMonth.get(key) + 1);
        } else {
            countByMonth.put(key, 1);
        }
        if (distanceByMonth.containsKey(key)) {
            distanceByMonth.put(key, distanceByMonth.get(key) + activity.getDistance());
        } else {
            distanceByMonth.put(key, activity.getDistance());
        }
    }

    /**
     * The listener gets a reference to this fragment and is created when the fragment is
     * constructed, before initView attaches it.
     */
    private RecyclerView.OnScrollListener scrollListener = new RunHistoryScrollListener(this);
}
