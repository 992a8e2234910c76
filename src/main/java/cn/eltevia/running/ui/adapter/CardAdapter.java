/*
 * Shows a list of runs as cards in a RecyclerView, with one layout per item view type: type 1 is a
 * single-run card and every other type is a cumulative totals card. onBindItem fades each item in,
 * then fills it from the XMActivity at that position. The single card also picks an upload or
 * badge icon and loads the run's image from its activity file. Both holders bind their views with
 * ButterKnife and route taps to an upload, a guide popup, the run's detail screen or
 * TotalCardClickListener.
 */
package cn.eltevia.running.ui.adapter;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.imageloader.ImageManager;
import cn.eltevia.running.gps.ActivityFormatter;
import cn.eltevia.running.gps.DateUtil;
import cn.eltevia.running.gps.RunHelper;
import cn.eltevia.running.logic.sync.ActivityUploader;
import cn.eltevia.running.logic.sync.UploadRecords;
import cn.eltevia.running.model.XMActivity;
import cn.eltevia.running.ui.helper.FontCache;

import java.io.File;

public class CardAdapter extends RecyclerListAdapter<XMActivity> {
    private static final int cardWidth = (int) AppContext.getContext().getResources().getDimension(R.dimen.card_width);
    /**
     * Integer arithmetic on the truncated width keeps a 3:4 ratio: a width of 300 gives 400, and
     * 301 gives 1204 / 3 = 401 with the remainder dropped.
     */
    private static final int cardHeight = (int) AppContext.getContext().getResources().getDimension(R.dimen.card_width) * 4 / 3;

    /**
     * The fade runs on every bind, before the fields are filled, so a recycled holder fades in
     * again each time it is reused.
     */
    @Override
    public void onBindItem(RecyclerItemHolder viewHolder, int realPosition) {
        fadeInItem(viewHolder);
        if (viewHolder instanceof SingleCardHolder) {
            bindSingleCard(viewHolder, realPosition);
        } else {
            bindTotalCard(viewHolder, realPosition);
        }
    }

    private void fadeInItem(RecyclerItemHolder viewHolder) {
        // Setting alpha to 0 first is what makes the fade visible; a recycled view already at
        // alpha 1 would otherwise not appear to animate.
        viewHolder.rootView.setAlpha(0.0f);
        viewHolder.rootView.animate().alpha(1.0f).setDuration(800).start();
    }

    /**
     * View type 1 selects the single-run layout, and any other value gets the totals layout;
     * createItemHolder must choose the same way, because each holder binds views by ids from its
     * own layout.
     */
    @Override
    public int getItemLayoutId(int viewType) {
        return viewType == 1 ? R.layout.single_card_item : R.layout.total_card_item;
    }

    @Override
    public RecyclerItemHolder createItemHolder(View view, int viewType) {
        return viewType == 1 ? new SingleCardHolder(view) : new TotalCardHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getViewType();
    }

    /**
     * The instanceof check guards the cast, so a holder of the other kind is left untouched.
     * Distance is shown in kilometres, duration as hours, minutes and seconds, and the start time
     * as a "yyyy-MM-dd HH:mm" date.
     */
    private void bindSingleCard(RecyclerItemHolder viewHolder, final int listPosition) {
        if (viewHolder instanceof SingleCardHolder) {
            SingleCardHolder singleCardHolder = (SingleCardHolder) viewHolder;
            final XMActivity xmActivity = getItem(listPosition);
            singleCardHolder.mDistanceView.setText(ActivityFormatter.formatKilometers(xmActivity.getDistance()));
            singleCardHolder.mDurationView.setText(ActivityFormatter.formatHourMinuteSecond(xmActivity.getDuration()));
            singleCardHolder.mDateView.setText(ActivityFormatter.formatDate("yyyy-MM-dd HH:mm", DateUtil.toDate(xmActivity.getStartTime())));
            // Icon precedence is uploading, then not uploaded, then badge, else hidden: a run is
            // recorded as uploaded only once its upload ends. Upload records are keyed by start
            // time as a string.
            if (ActivityUploader.getInstance().isUploading(xmActivity)) {
                singleCardHolder.mUploadImg.setVisibility(View.VISIBLE);
                singleCardHolder.mUploadImg.setImageResource(R.drawable.ic_uploading);
            } else if (!UploadRecords.isActivityUploaded(String.valueOf(xmActivity.getStartTime()))) {
                singleCardHolder.mUploadImg.setVisibility(View.VISIBLE);
                singleCardHolder.mUploadImg.setImageResource(R.drawable.ic_unuploaded);
            } else if (xmActivity.getBadge().getBadgeId() > 0) {
                singleCardHolder.mUploadImg.setVisibility(View.VISIBLE);
                singleCardHolder.mUploadImg.setImageResource(R.drawable.tag_badge);
            } else {
                singleCardHolder.mUploadImg.setVisibility(View.GONE);
            }
            // With no activity file, the default card image is shown. Otherwise the image loads
            // asynchronously at cardWidth x cardHeight; a late load for the run the card showed
            // before is not set.
            singleCardHolder.cardPath = RunHelper.getActivityFilePath(xmActivity);
            if (!new File(RunHelper.getActivityFilePath(xmActivity)).exists()) {
                singleCardHolder.mCardImage.setImageResource(R.drawable.bg_default_card);
            } else {
                ImageManager.loadAsync(RunHelper.getActivityFilePath(xmActivity), cardWidth, cardHeight, new SingleCardImageCallback(this, singleCardHolder));
            }
        }
    }

    /**
     * Totals card: the distance in kilometres, the duration divided by 3600 and shown with two
     * decimals (5400 becomes 1.5), and the item's total count as a plain number.
     */
    private void bindTotalCard(RecyclerItemHolder viewHolder, final int listPosition) {
        if (viewHolder instanceof TotalCardHolder) {
            TotalCardHolder totalCard = (TotalCardHolder) viewHolder;
            totalCard.mTotalDistanceView.setText(ActivityFormatter.formatKilometers(getItem(listPosition).getDistance()));
            totalCard.mTotalDurationView.setText(ActivityFormatter.formatTwoDecimals(getItem(listPosition).getDuration() / (3600d)));
            totalCard.mTotalCountView.setText(String.valueOf(getItem(listPosition).getTotalCount()));
        }
    }

    /**
     * One holder listens for taps on the whole card and on its two icons; onClick tells them apart
     * by view id.
     */
    class SingleCardHolder extends RecyclerListAdapter.RecyclerItemHolder implements View.OnClickListener {

        @InjectView(R.id.card_img) ImageView mCardImage;
        @InjectView(R.id.distance) TextView mDistanceView;
        @InjectView(R.id.run_costtime) TextView mDurationView;
        @InjectView(R.id.run_date) TextView mDateView;
        @InjectView(R.id.upload_img) ImageView mUploadImg;
        @InjectView(R.id.invalid_img) ImageView mInvalidImg;

        String cardPath;

        public SingleCardHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
            mDistanceView.setTypeface(FontCache.getDigitalTypeface());
            view.setOnClickListener(this);
            mUploadImg.setOnClickListener(this);
            mInvalidImg.setOnClickListener(this);

        }

        /**
         * Only runs without a badge (id 0 or below) start an upload. The item is then rebound, and
         * because bindSingleCard checks isUploading first, the icon can switch to the uploading
         * image.
         */
        private void onUploadClick() {
            XMActivity xmActivity = CardAdapter.this.getItem(getLayoutPosition());
            if (xmActivity.getBadge().getBadgeId() <= 0) {
                ActivityUploader.getInstance().uploadActivityFlagged(xmActivity, null);
                CardAdapter.this.notifyItemChanged(getLayoutPosition());
            }
        }

        private void showGuidePopup(View v) {
            View contentView = LayoutInflater.from(AppContext.getContext()).inflate(R.layout.popup_guide, null);
            PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            int[] location = new int[2];
            v.getLocationInWindow(location);
            // The popup is placed 360 px left of the icon and 10 px below its bottom edge: an icon
            // at (800, 200) that is 60 px tall puts it at (440, 270).
            popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0] - 120 * 3, location[1] + v.getHeight() + 10);
            // Focus and outside touch are set after the popup is shown, so update() is what
            // applies them to the window already on screen.
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.update();
        }

        /**
         * A tap on any view other than the two icons, such as the card itself, opens the detail
         * screen for the run's start time, with false as the second argument.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.upload_img:
                    onUploadClick();
                    break;
                case R.id.invalid_img:
                    showGuidePopup(v);
                    break;
                default:
                    RunHelper.startDetailActivity(getItem(getLayoutPosition()).getStartTime(), false);
            }
        }
    }


    /**
     * 累计总和卡片
     */
    class TotalCardHolder extends RecyclerListAdapter.RecyclerItemHolder {
        @InjectView(R.id.total_distance) TextView mTotalDistanceView;
        @InjectView(R.id.total_count) TextView mTotalCountView;
        @InjectView(R.id.total_duration) TextView mTotalDurationView;

        /**
         * All three totals use the digital typeface. A tap on the card goes to
         * TotalCardClickListener, which gets this holder and the adapter.
         */
        public TotalCardHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
            mTotalDistanceView.setTypeface(FontCache.getDigitalTypeface());
            mTotalDurationView.setTypeface(FontCache.getDigitalTypeface());
            mTotalCountView.setTypeface(FontCache.getDigitalTypeface());
            view.setOnClickListener(new TotalCardClickListener(this, CardAdapter.this));
        }
    }
}
