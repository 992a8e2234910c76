/*
 * A horizontal RecyclerView that snaps items to the screen center. fling is replaced by a smooth
 * scroll that centers the last or first visible item. The first layout schedules a one-time shift
 * by half the space around a card. fling casts the layout manager, so it must be a
 * LinearLayoutManager.
 */
package cn.eltevia.running.ui.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import cn.eltevia.running.R;
import cn.eltevia.running.common.executor.TaskExecutor;
import cn.eltevia.running.common.util.ScreenUtil;

public final class SnappyRecyclerView extends RecyclerView {

    private final static boolean debug = false;

    private boolean isCentered = false;

    public SnappyRecyclerView(Context context){
        super(context);
    }

    public SnappyRecyclerView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public SnappyRecyclerView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        LinearLayoutManager lm = (LinearLayoutManager) getLayoutManager();
        int lastVisibleItem = lm.findLastVisibleItemPosition();
        View lastItem = lm.findViewByPosition(lastVisibleItem);
        View firstItem = lm.findViewByPosition(lm.findFirstVisibleItemPosition());
        boolean ret = false;
        // Without both views, nothing scrolls and false is returned; super.fling is never called,
        // and velocityY is ignored.
        if (firstItem != null && lastItem != null) {
            // Left edge that centers the last item: a 1080 screen and an 800 item give 140, so a
            // last item at left 900 scrolls by 760.
            int minLeft = (ScreenUtil.getScreenWidth() - lastItem.getWidth()) / 2;
            // Right edge of a centered first item; scrolling by minus the gap moves the first
            // item's right edge onto it.
            int maxRight = firstItem.getWidth() + (ScreenUtil.getScreenWidth() - firstItem.getWidth()) / 2;

            int lastItemLeft = lastItem.getLeft();
            int firstItemRight = firstItem.getRight();

            int lastItemDistance = lastItemLeft - minLeft;
            int firstItemDistance = maxRight - firstItemRight;

            if (velocityX > 0) {
                smoothScrollBy(lastItemDistance, 0);
            } else {
                smoothScrollBy(-firstItemDistance, 0);
            }
            ret = true;
        }

        return ret;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // isCentered limits this to once per view; the 200 ms delay lets the current layout pass
        // finish first.
        if (!isCentered) {
            TaskExecutor.postToMainDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollToCenter();
                }
            }, 200);
            isCentered = true;
        }
    }

    public void scrollToCenter() {
        // Minus half the width left after one card and two dividers: 1080, 800 and 20 give
        // (1080-800-40)/2 = 120, so dx = -120.
        int dx = (int) ((((float) ScreenUtil.getScreenWidth()) - getResources().getDimension(R.dimen.card_width) - getResources().getDimension(R.dimen.divider_width) * 2.0f) / 2.0f) * -1;
        smoothScrollBy(dx, 0);
    }
}
