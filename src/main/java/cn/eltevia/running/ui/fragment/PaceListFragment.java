/*
 * Shows per-segment pace for one stored run. The run is looked up by a start time taken from the
 * host activity's intent. Its milestones become MilestoneWrapper rows that carry each segment's
 * pace and the change from the previous segment. The same row list feeds both the adapter and the
 * item decoration, while the overall pace above the list comes from the run's velocity.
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
import cn.eltevia.running.gps.ActivityFormatter;
import cn.eltevia.running.holder.EventCode;
import cn.eltevia.running.model.MilestoneWrapper;
import cn.eltevia.running.model.XMActivity;
import cn.eltevia.running.model.XMMileStone;
import cn.eltevia.running.provider.ActivityProviderClient;
import cn.eltevia.running.ui.adapter.PaceListAdapter;
import cn.eltevia.running.ui.adapter.RecyclerListAdapter;
import cn.eltevia.running.ui.view.PaceItemDecoration;
import cn.eltevia.running.ui.view.TitleHeader;

import java.util.ArrayList;
import java.util.List;

public class PaceListFragment extends AuthAwareFragment{

    @InjectView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @InjectView(R.id.title_bar)
    TitleHeader mHeader;

    @InjectView(R.id.pace_value)
    TextView mPaceValue;

    private RecyclerListAdapter adapter;

    private List<MilestoneWrapper> milestones;
    private XMActivity activity;

    private double startTime;



    @Override
    public int getLayoutId() {
        return R.layout.pace_detail_frag;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The start time doubles as the run's id. A missing extra gives 0, which is looked up like
        // any other id.
        startTime = getActivity().getIntent().getDoubleExtra("runner_starttime", 0);

        activity = ActivityProviderClient.getActivityById(startTime);
        // Without a run, the host activity is finished and setup stops here, so the header, pace
        // text and list are never set up.
        if(activity == null){
            Logger.log("DevTag", " pacelist mRunnerActivity is null !!!");
            getActivity().finish();
            return;
        }

        milestones = buildMilestones(activity.getMileStones());
        mPaceValue.setText(ActivityFormatter.formatPaceFromSpeed(activity.getVelocity()));

        initHeader();
        initList();
    }

    @Override
    public void registerEventBus() {
        AppContext.getEventBus().register(this);
    }

    @Override
    public void unregisterEventBus() {
        AppContext.getEventBus().unregister(this);
    }

    private void initHeader(){
        mHeader.setTitle("每公里详情");
        mHeader.shareVisible(false).settingVisible(false).cameraVisible(false);
    }

    private void initList() {
        adapter = new PaceListAdapter(activity);
        mRecyclerView.setAdapter(adapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        // The decoration gets the same row list the adapter shows, so both work from identical
        // rows.
        mRecyclerView.addItemDecoration(new PaceItemDecoration(milestones));

        adapter.setItems(milestones);
    }

    /**
     * Treats each milestone's distance and duration as running totals, so a segment's speed is the
     * difference from the previous entry. Example: entries (1000, 300) and (2000, 630) give speeds
     * 1000/300 and 1000/330. ActivityFormatter.speedToPace turns each speed into a pace.
     */
    private List<MilestoneWrapper> buildMilestones(List<XMMileStone> mileStones){
        List<MilestoneWrapper> milestones = new ArrayList<>();
        double prevDistance = 0;
        double prevDuration = 0;
        // Double.MAX_VALUE marks that there is no previous segment yet.
        double prevPace = Double.MAX_VALUE;

        for(int i=0; i<mileStones.size(); i++){
            XMMileStone mileStone = mileStones.get(i);

            MilestoneWrapper milestone = new MilestoneWrapper();
            double pace = ActivityFormatter.speedToPace((mileStone.getDistance()-prevDistance)/(mileStone.getDuration()-prevDuration));
            // Rows are numbered by position from 1, not by the recorded distance.
            milestone.setDistance(i+1);
            milestone.setTotalDuration(mileStone.getDuration());
            milestone.setPace(pace);
            // The first row stores MAX_VALUE as its diff. Later rows store the pace change times
            // 60: paces 5.0 then 5.5 give 30, and a faster segment gives a negative value.
            milestone.setDiffPaceWithLast(prevPace==Double.MAX_VALUE ? Double.MAX_VALUE : (pace-prevPace)*60);

            milestones.add(milestone);

            prevDistance = mileStone.getDistance();
            prevDuration = mileStone.getDuration();
            prevPace = pace;
        }

        return milestones;
    }

    /**
     * EVENT_TITLEBAR_BACK closes the host activity; other codes are ignored.
     */
    public void onEventMainThread(final EventCode eventCode) {
        switch (eventCode.getType()) {
            case EventCode.EVENT_TITLEBAR_BACK:
                getActivity().finish();
                break;
        }
    }
}
