/*
 * Draws over each visible row of a RecyclerView a faint divider along its bottom edge, plus the
 * matching milestone's total duration formatted as hours, minutes and seconds near the right end.
 * Rows are matched to milestones by layout position on every draw.
 */
package cn.eltevia.running.ui.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.View;

import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.gps.ActivityFormatter;
import cn.eltevia.running.model.MilestoneWrapper;

import java.util.List;

public class PaceItemDecoration extends RecyclerView.ItemDecoration {
    private Paint mLinePaint;
    private Paint mTextPaint = new TextPaint();
    private List<MilestoneWrapper> mDataSet;

    /**
     * Text is 30 px white and the line is a 3 px stroke. The list is kept by reference and must
     * have an entry for every position shown.
     */
    public  PaceItemDecoration(List<MilestoneWrapper> dataSet) {
        mTextPaint.setTextSize(30f);
        mTextPaint.setColor(Color.WHITE);

        mLinePaint = new Paint();
        mLinePaint.setColor(AppContext.getContext().getResources().getColor(R.color.white20));
        mLinePaint.setStrokeWidth(3);

        mDataSet = dataSet;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state){
        super.onDrawOver(c, parent, state);

        // Only attached children are visited, so the work per frame grows with the visible rows,
        // not with the data size.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            final int index = parent.getChildViewHolder(view).getLayoutPosition();
            final float lineY = view.getBottom();
            c.drawLine(0, lineY, view.getRight(), lineY, mLinePaint);

            // Example: a row whose right edge is 1080 gets its text starting at x 950. The
            // baseline sits 10 px below the divider, so the 30 px text straddles the line.
            final float textX = view.getRight() - 130;
            final float textY = view.getBottom() + 10;
            c.drawText(ActivityFormatter.formatHourMinuteSecond(mDataSet.get(index).getTotalDuration()),
                    textX, textY, mTextPaint);
        }
    }
}
