/*
 * Shows past runs as bars whose height follows each run's distance relative to a maximum that the
 * caller sets, together with the run's day and a thumbnail from the run's file. Binding computes
 * the ratio and formats the start date. It then either shows a default card or starts an
 * asynchronous thumbnail load. Each holder takes its thumbnail view from the bar view and gets a
 * click listener that is given both the holder and the adapter.
 */
package cn.eltevia.running.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.eltevia.running.R;
import cn.eltevia.running.common.imageloader.ImageManager;
import cn.eltevia.running.gps.ActivityFormatter;
import cn.eltevia.running.gps.DateUtil;
import cn.eltevia.running.gps.RunHelper;
import cn.eltevia.running.model.XMActivity;
import cn.eltevia.running.ui.view.HistoryBarView;

import com.android.volley.toolbox.ImageLoader;

import java.io.File;

public class HistoryBarViewAdapter extends RecyclerListAdapter<XMActivity> {

    /**
     * This is the divisor for every bar's ratio, so set it through setMaxDistance before the rows
     * bind.
     */
    private double maxDistance = 0;

    public void setMaxDistance(double maxDistance) {
        this.maxDistance = maxDistance;
    }

    @Override
    public void onBindItem(RecyclerItemHolder holder, int position) {
        if (holder instanceof HistoryListHolder) {
            HistoryListHolder h = (HistoryListHolder) holder;

            // For example, a distance of 5 with maxDistance 10 gives 0.5 for the bar.
            double ratio = getItem(position).getDistance() / maxDistance;
            h.mHistoryBarView.setColorBarHeight(ratio);

            // The "dd" pattern keeps only the day of the run's start time.
            h.mHistoryBarView.setDateText(ActivityFormatter.formatDate("dd", DateUtil.toDate(getItem(position).getStartTime())));


            // A load still pending for the row this holder showed before must not deliver here:
            // the callback sets only the picture of the run the holder shows now.
            h.thumbPath = RunHelper.getActivityFilePath(getItem(position));

            // Without the file, the default card is set at once, replacing whatever picture a
            // reused holder still shows.
            if (!new File(RunHelper.getActivityFilePath(getItem(position))).exists()) {
                h.thumbImage.setImageResource(R.drawable.bg_default_card);
            } else {
                ImageManager.loadAsync(RunHelper.getActivityFilePath(getItem(position)), new HistoryBarImageCallback(this, h));
            }


        }
    }

    @Override
    public int getItemLayoutId(int type) {
        return R.layout.run_history_list_item;
    }

    @Override
    public RecyclerItemHolder createItemHolder(View v, int type) {
        return new HistoryListHolder(v);
    }

    class HistoryListHolder extends RecyclerItemHolder {

        @InjectView(R.id.colorbar_item)
        HistoryBarView mHistoryBarView;

        ImageLoader.ImageContainer imageContainer;

        String thumbPath;

        ImageView thumbImage;

        public HistoryListHolder(View itemView) {
            super(itemView);

            ButterKnife.inject(this, itemView);

            // This is read after inject, since mHistoryBarView is null until then.
            thumbImage = mHistoryBarView.getThumbImageView();
            itemView.setOnClickListener(new HistoryItemClickListener(this, HistoryBarViewAdapter.this));
        }
    }
}
