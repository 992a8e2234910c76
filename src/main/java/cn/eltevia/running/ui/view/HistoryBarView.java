/*
 * Draws one bar of a run-history chart: a thumbnail, a date label and a grey view whose height
 * comes from a ratio. onFinishInflate finds the child views and measures the bar container once
 * into mHeight, so setColorBarHeight only gives useful sizes after inflation.
 */
package cn.eltevia.running.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.eltevia.running.R;
import cn.eltevia.running.common.util.ScreenUtil;

public class HistoryBarView extends RelativeLayout {

    Context mContext;

    RelativeLayout mBarView;

    ImageView mGreyBarView;

    SelectableRoundedImageView mThumbImage;

    TextView mDate;

    /**
     * Natural height in pixels of the bar container; zero until onFinishInflate has run.
     */
    private int mHeight;

    public HistoryBarView(Context context) {
        super(context);
        mContext = context;
    }

    public HistoryBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mBarView = (RelativeLayout) findViewById(R.id.rl_bar);
        mGreyBarView = (ImageView) findViewById(R.id.bg_color_bar);
        mThumbImage = (SelectableRoundedImageView) findViewById(R.id.iv_thumb_view);
        mDate = (TextView) findViewById(R.id.tv_run_history_date);
        // Both specs are UNSPECIFIED, so the container reports the height its content wants, with
        // no parent limit.
        int height = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int width = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        mBarView.measure(height, width);
        mHeight = mBarView.getMeasuredHeight();
    }

    public void setColorBarHeight(double ratio) {
        // The grey view covers the part that ratio does not fill, plus 40 pixels when non-zero:
        // mHeight 200 and ratio 0.75 give 50, then 90; ratio 1 gives 0.
        int l = (int) ((1 - ratio) * mHeight);
        if (l != 0) {
            l += 40;
        }
        // Keeps at least 12 dp of the bar uncovered: ratio 0 with mHeight 200 gives 240, which is
        // cut to 200 minus 12 dp.
        if (l + ScreenUtil.dipToPx(mContext, 12.0f) > mHeight) {
            l = mHeight - ScreenUtil.dipToPx(mContext, 12.0f);
        }
        // Fresh params carry no RelativeLayout rules or margins, so any set in the layout for the
        // grey view are replaced.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, l);
        mGreyBarView.setLayoutParams(lp);
    }

    public void setThumbImage(Drawable drawable) {
        mThumbImage.setImageDrawable(drawable);
    }

    public void setThumbImage(int res) {
        mThumbImage.setImageResource(res);
    }

    public void setDateText(String text) {
        mDate.setText(text);
    }

    public ImageView getThumbImageView() {
        return mThumbImage;
    }
}
