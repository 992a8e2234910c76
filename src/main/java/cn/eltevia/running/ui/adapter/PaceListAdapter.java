/*
 * Lists a run's milestones in a RecyclerView, with one row each for distance, pace, change from
 * the previous milestone and a bar sized by pace. The constructor fixes the bar's maximum from the
 * run's average velocity, and each holder applies it when it is created, so every row's bar uses
 * the same scale.
 */
package cn.eltevia.running.ui.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.eltevia.running.R;
import cn.eltevia.running.gps.ActivityFormatter;
import cn.eltevia.running.model.MilestoneWrapper;
import cn.eltevia.running.model.XMActivity;

public class PaceListAdapter extends RecyclerListAdapter<MilestoneWrapper> {

    private XMActivity activity;

    private int maxProgress;

    public PaceListAdapter(XMActivity activity) {
        this.activity = activity;
        // For example, a speedToPace result of 5.0 gives a maximum of 10000; a milestone whose
        // pace is 5.0 then sets progress to 5000, half the bar.
        this.maxProgress = (int)(ActivityFormatter.speedToPace(this.activity.getVelocity()) * 2.0 * 1000);
    }

    @Override
    public void onBindItem(RecyclerItemHolder holderRaw, int position) {
        // Holders of any other type are left unbound.
        if(holderRaw instanceof PaceItemHolder) {
            PaceItemHolder holder = (PaceItemHolder) holderRaw;
            MilestoneWrapper wrapper = getItem(position);
            holder.distanceView.setText(String.valueOf(wrapper.getDistance()));
            holder.paceView.setText(ActivityFormatter.formatPace(wrapper.getPace() * 60.0));
            double diffPaceWithLast = wrapper.getDiffPaceWithLast();
            // Double.MAX_VALUE is taken to mean there is nothing to compare with, so it shows
            // blank text. Any other value shows a sign and then its absolute value as minutes and
            // seconds.
            if (diffPaceWithLast != Double.MAX_VALUE) {
                holder.diffView.setText((diffPaceWithLast > 0 ? "+" : "-") + ActivityFormatter.formatMinuteSecond(Math.abs(diffPaceWithLast)));
            } else {
                holder.diffView.setText("");
            }
            // Pace is scaled by 1000 to match maxProgress; ProgressBar clamps values above its
            // maximum.
            holder.progressBar.setProgress((int)(wrapper.getPace() * 1000));
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.pace_list_item;
    }

    @Override
    public RecyclerItemHolder createItemHolder(View convertView, int viewType) {
        return new PaceItemHolder(convertView);
    }

    class PaceItemHolder extends RecyclerItemHolder {
        @InjectView(R.id.distance)
        TextView distanceView;
        @InjectView(R.id.pace)
        TextView paceView;
        @InjectView(R.id.diff_compare_last)
        TextView diffView;
        @InjectView(R.id.progress_bar)
        ProgressBar progressBar;

        public PaceItemHolder(View rootView) {
            super(rootView);
            ButterKnife.inject(this, rootView);
            // maxProgress is already set because the constructor runs before any holder is
            // created.
            progressBar.setMax(maxProgress);
        }
    }
}
