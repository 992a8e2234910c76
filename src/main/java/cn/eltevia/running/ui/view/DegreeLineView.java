/*
 * Draws three distance labels, each a formatted value suffixed KM, above three horizontal line
 * child views. onFinishInflate binds the lines and registers a layout listener that records their
 * positions relative to this view; drawValues formats the numbers and invalidates; onDraw then
 * places each label 20dp above its line. Position and text both live in shared fields, so labels
 * land in place only once a layout pass has filled the offsets.
 */
package cn.eltevia.running.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.util.ScreenUtil;
import cn.eltevia.running.gps.ActivityFormatter;

public class DegreeLineView extends RelativeLayout {

    @InjectView(R.id.top_line)
    View mTopLine;

    @InjectView(R.id.middle_line)
    View mMiddleLine;

    @InjectView(R.id.bottom_line)
    View mBottomLine;

    private Paint mTextPaint;

    /**
     * Offsets in pixels from this view's top-left corner: mLeft is the top line's x, and mLine1 to
     * mLine3 are the y of the top, middle and bottom lines.
     */
    int mLeft;
    int mLine1;
    int mLine2;
    int mLine3;

    private String mMax;
    private String mMiddle;
    private String mMin;

    public DegreeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default; without this call the labels would never be painted.
        setWillNotDraw(false);

        mTextPaint = new TextPaint();
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(getResources().getDimension(R.dimen.sp_10));
        mTextPaint.setFakeBoldText(true);
    }

    private int getPaintTextWidth(String showText){
        Rect bounds = new Rect();
        mTextPaint.getTextBounds(showText, 0, showText.length(), bounds);

        return bounds.width();
    }

    public void drawValues(double max, double middle, double min){
        mMax = ActivityFormatter.formatKilometers(max) + "KM";
        mMiddle = ActivityFormatter.formatKilometers(middle) + "KM";
        mMin = ActivityFormatter.formatKilometers(min) + "KM";
        invalidate();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);

        mTopLine.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs after every layout pass, so the offsets follow the lines if they move;
                // subtracting this view's window position turns window coordinates into the canvas
                // coordinates onDraw uses.
                int[] location = new int[2];
                int[] origin = new int[2];
                DegreeLineView.this.getLocationInWindow(origin);

                mTopLine.getLocationInWindow(location);
                mLeft = location[0] - origin[0];
                mLine1 = location[1] - origin[1];

                mMiddleLine.getLocationInWindow(location);
                mLine2 = location[1] - origin[1];

                mBottomLine.getLocationInWindow(location);
                mLine3 = location[1] - origin[1];
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until drawValues has set the labels. All three share one x taken from
        // the max label's width: with mLeft 0, a 1080px screen and an 80px label, x is 995.
        if(!TextUtils.isEmpty(mMax)){
            int width = getPaintTextWidth(mMax);

            canvas.drawText(mMax, mLeft + ScreenUtil.getScreenWidth() - width - 5, mLine1 - ScreenUtil.dpToPx(AppContext.getContext(), 20), mTextPaint);
            canvas.drawText(mMiddle, mLeft + ScreenUtil.getScreenWidth() - width - 5, mLine2 - ScreenUtil.dpToPx(AppContext.getContext(), 20), mTextPaint);
            canvas.drawText(mMin, mLeft + ScreenUtil.getScreenWidth() - width - 5, mLine3 - ScreenUtil.dpToPx(AppContext.getContext(), 20), mTextPaint);
        }
    }
}
