/*
 * Shows a scrolling list under a title bar whose background fades in as the list scrolls, plus a
 * start text that swaps places with a progress bar. onFinishInflate binds the children, caps the
 * progress bar at 100, wires the clicks and attaches the scroll listener, so setAdapter, setTitle
 * and the progress setters only work after inflation finishes. Clicks on the start text and the
 * back image leave this view as a ValueHolder carrying the clicked view's id, posted on the app
 * event bus.
 */
package cn.eltevia.running.ui.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.util.ScreenUtil;
import cn.eltevia.running.holder.ValueHolder;
import cn.eltevia.running.ui.adapter.RecyclerListAdapter;
import cn.eltevia.running.ui.view.recycler.RecyclerLoadingView;

public class ComboDetailView extends FrameLayout implements View.OnClickListener {

    @InjectView(R.id.recycler_loading_view)
    RecyclerLoadingView recyclerLoadingView;

    @InjectView(R.id.tv_start)
    TextView          tvStartView;
    @InjectView(R.id.tv_title)
    TextView          tvTitle;
    @InjectView(R.id.iv_back)
    ImageView         ivBack;
    @InjectView(R.id.progress_view)
    FrameLayout       progressView;
    @InjectView(R.id.progress_bar)
    ProgressBar       progressBar;
    @InjectView(R.id.iv_title_bg)
    ImageView         ivTitleBg;

    /**
     * Running total of vertical scroll in pixels, summed from every onScrolled delta; it drives
     * the title background alpha.
     */
    private float lastY = 0f;

    public ComboDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);

        recyclerLoadingView.setDividerPadding(2);
        progressBar.setMax(100);

        tvStartView.setOnClickListener(this);
        ivBack.setOnClickListener(this);

        recyclerLoadingView.addOnScrollListener(new ScrollListener());
    }

    public void setAdapter(RecyclerListAdapter adapter){
        recyclerLoadingView.setAdapter(adapter);
    }

    public void setTitle(String title){
        tvTitle.setText(title);
    }

    /**
     * Takes a fraction and scales it to the 0–100 range set in onFinishInflate; the int cast
     * truncates, so 0.456 becomes 45.
     */
    public void setProgress(float value){
        value *= 100;

        progressBar.setProgress((int)value);
    }

    /**
     * Shows either the progress view or the start text, never both; INVISIBLE keeps the hidden
     * one's space in the layout.
     */
    public void setProgressVisible(boolean visible){
        progressView.setVisibility(visible ? VISIBLE : INVISIBLE);
        tvStartView.setVisibility(visible ? INVISIBLE : VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Subscribers tell the start and back clicks apart only by the posted view id.
        AppContext.getEventBus().post(new ValueHolder(v.getId()));
    }

    class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Summing is needed because onScrolled reports only the change since its last call; if
            // 56dp comes to 112px, a total scroll of 56px gives alpha 0.5.
            lastY += dy;

            // Title background fades in over the first 56dp of scrolling
            float alpha = lastY / ScreenUtil.dpToPx(getContext(), 56);

            ivTitleBg.setAlpha(alpha);
        }
    }
}
