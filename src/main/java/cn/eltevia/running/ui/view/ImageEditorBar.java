/*
 * Editor toolbar for an image screen that fades between two bars: one with watermark and filter
 * buttons, and a strip holding a horizontal list and a completed button. Inflation binds the views
 * through ButterKnife, wires the three buttons, enters EDIT_MODE_SELECTED and sets up the list.
 * Button taps only post EventCode values on the app event bus. The mode changes only through
 * changeEditMode, and the completed event depends on the mode at click time.
 */
package cn.eltevia.running.ui.view;

import android.animation.Animator;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.holder.EventCode;
import cn.eltevia.running.ui.adapter.RecyclerListAdapter;

public class ImageEditorBar extends RelativeLayout implements View.OnClickListener {

    /**
     * Mode showing the list strip; the completed button then posts the filter completion event.
     */
    public static int EDIT_FILTER_MODE = 0;

    /**
     * Mode showing the list strip; the completed button then posts the watermark completion event.
     */
    public static int EDIT_WATERMARK_MODE = 1;

    /**
     * Mode showing the operation bar; the completed button posts nothing.
     */
    public static int EDIT_MODE_SELECTED = 2;

    /**
     * Current mode, read by onClick and updateEditorbar; any value other than EDIT_MODE_SELECTED
     * shows the list strip.
     */
    private int mEditMode = EDIT_MODE_SELECTED;

    @InjectView(R.id.recycler_bar)
    RelativeLayout mRecyclerBar;

    @InjectView(R.id.edit_completed)
    RelativeLayout mCompletedBtn;

    @InjectView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @InjectView(R.id.edit_mode_operation_bar)
    LinearLayout mOperationBar;

    @InjectView(R.id.watermark)
    Button mWatermarkBtn;

    @InjectView(R.id.filter)
    Button mFilterBtn;

    /**
     * Length in milliseconds of each fade; a mode switch runs two in sequence, about 200 ms in
     * all.
     */
    private static final int ANIMATE_DURATION = 100;

    public ImageEditorBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must come first: the fields are null until inject runs, and the listener calls
        // and changeEditMode below use them.
        ButterKnife.inject(this);
        mCompletedBtn.setOnClickListener(this);
        mWatermarkBtn.setOnClickListener(this);
        mFilterBtn.setOnClickListener(this);
        changeEditMode(EDIT_MODE_SELECTED);
        initRecyclerView();
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * Stores the mode and starts the matching fade at once, even when the mode is unchanged.
     */
    public void changeEditMode(int mode) {
        mEditMode = mode;
        updateEditorbar();
    }

    public int getEditMode() {
        return mEditMode;
    }

    private void updateEditorbar() {
        if (mEditMode == EDIT_MODE_SELECTED) {
            // Forcing alpha to 1 restarts the fade from fully visible, even if the strip is
            // already hidden.
            mRecyclerBar.setAlpha(1.0f);
            mRecyclerBar.animate().alpha(0f).setDuration(ANIMATE_DURATION).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Only after the strip has faded out is it removed and the operation bar faded
                    // in from transparent, so the two never show at once.
                    mRecyclerBar.setVisibility(View.GONE);
                    mOperationBar.setAlpha(0f);
                    mOperationBar.setVisibility(View.VISIBLE);
                    mOperationBar.animate().alpha(1f).setDuration(ANIMATE_DURATION).setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            mOperationBar.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    }).start();
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            }).start();

        } else {
            // Mirror of the branch above: fade the operation bar out, then remove it and fade the
            // list strip in.
            mOperationBar.setAlpha(1.0f);
            mOperationBar.animate().alpha(0f).setDuration(ANIMATE_DURATION).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    mOperationBar.setVisibility(View.GONE);
                    mRecyclerBar.setAlpha(0.0f);
                    mRecyclerBar.setVisibility(View.VISIBLE);
                    mRecyclerBar.animate().alpha(1f).setDuration(ANIMATE_DURATION).setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            mRecyclerBar.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            }).start();
        }

    }

    private void initRecyclerView () {
        // Built with the application context from AppContext, not this view's context; the list
        // scrolls sideways.
        LinearLayoutManager layoutManager = new LinearLayoutManager(AppContext.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Attaches the adapter to the list set up during inflation, so call it only after inflation
     * has finished.
     */
    public void setRecyclerAdapter (RecyclerListAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        // Each tap only posts an EventCode on the app event bus; none of them calls
        // changeEditMode.
        switch (view.getId()) {
            // Sends the watermark or filter _COMPLETED code, by mode. In EDIT_MODE_SELECTED
            // nothing is sent.
            case R.id.edit_completed:
                if (mEditMode == EDIT_WATERMARK_MODE) {
                    AppContext.getEventBus().post(new EventCode(EventCode.EVENT_CLICK_WATERMARK_COMPLETED));
                } else if (mEditMode == EDIT_FILTER_MODE) {
                    AppContext.getEventBus().post(new EventCode(EventCode.EVENT_CLICK_FILTER_COMPLETED));

                }
                break;
            case R.id.watermark:
                AppContext.getEventBus().post(new EventCode(EventCode.EVENT_CLICK_WATERMARK));
                break;
            case R.id.filter:
                AppContext.getEventBus().post(new EventCode(EventCode.EVENT_CLICK_FILTER));
                break;
            default:
                break;
        }
    }
}
