package cn.eltevia.running.ui.view;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.eltevia.running.R;

/**
 * Spaces the items of a list: each item gets the padding on both of its sides along the scroll
 * direction (left and right in a horizontal list, top and bottom otherwise), so two neighbours are
 * twice the padding apart.
 */
public class PaddingItemDecoration extends RecyclerView.ItemDecoration {

    private int mPadding;

    /**
     * Uses R.dimen.divider_width, the card spacing SnappyRecyclerView centres with.
     */
    public PaddingItemDecoration() {
        mPadding = -1;
    }

    public PaddingItemDecoration(int padding) {
        mPadding = padding;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mPadding < 0) {
            mPadding = parent.getResources().getDimensionPixelSize(R.dimen.divider_width);
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.HORIZONTAL) {
            outRect.set(mPadding, 0, mPadding, 0);
        } else {
            outRect.set(0, mPadding, 0, mPadding);
        }
    }
}
