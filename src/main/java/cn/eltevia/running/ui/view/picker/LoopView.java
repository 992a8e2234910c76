/*
 * Keeps one float, mTotalScrollY, as the wheel's position and derives both the drawn rows and the
 * selected index from it, modulo the item count. Dragging changes it directly, while flings and
 * snaps hand it to a Scroller; computeScroll copies the Scroller's position back each frame and
 * chains a fling into a snap. mMode records which of these owns the position, and only the end of
 * a snap reports a selection. setItems and setInitPosition stop any motion and reset the position
 * to zero.
 */
package cn.eltevia.running.ui.view.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker: a vertical list of text items that wraps around, with the item in the middle row
 * being the selection. It can be dragged and flung; when it comes to rest it snaps to the nearest
 * item and then tells its OnItemSelectedListener, if one is set.
 */
public class LoopView extends View {

    /**
     * Rows shown at once; odd, so one row sits in the middle.
     */
    private static final int VISIBLE_ITEMS = 7;
    private static final int SNAP_DURATION = 250;
    private static final int CENTER_TEXT_COLOR = 0xFFFFFFFF;
    private static final int OUTER_TEXT_COLOR = 0x4DFFFFFF;
    private static final int DIVIDER_COLOR = 0x4DFFFFFF;

    /**
     * These modes say what moves mTotalScrollY: nothing, the finger, a Scroller fling, or a
     * Scroller settling onto a row. computeScroll acts only in the last two.
     */
    private static final int MODE_IDLE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_FLING = 2;
    private static final int MODE_SNAP = 3;

    OnItemSelectedListener onItemSelectedListener;

    private final List<String> mItems = new ArrayList<>();
    private final Paint mCenterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mOuterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector mGestureDetector;
    private final Scroller mScroller;
    private final int mTouchSlop;

    private int mInitPosition;
    /**
     * Scroll in pixels away from mInitPosition; one item is mItemHeight pixels.
     */
    private float mTotalScrollY;
    /**
     * Starts at the text-based default so onSizeChanged never divides by zero; after layout it is
     * normally the content height split into VISIBLE_ITEMS rows.
     */
    private float mItemHeight;
    private int mMode = MODE_IDLE;
    private float mDownY;
    private float mLastY;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20,
                getResources().getDisplayMetrics());
        mCenterPaint.setTextSize(textSize);
        mCenterPaint.setColor(CENTER_TEXT_COLOR);
        mCenterPaint.setTextAlign(Paint.Align.CENTER);
        mOuterPaint.setTextSize(textSize);
        mOuterPaint.setColor(OUTER_TEXT_COLOR);
        mOuterPaint.setTextAlign(Paint.Align.CENTER);
        mDividerPaint.setColor(DIVIDER_COLOR);
        mDividerPaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));

        mGestureDetector = new GestureDetector(context, new LoopViewGestureListener(this));
        // Long press is off so that a finger held still before moving still gets scroll and fling
        // callbacks from the detector.
        mGestureDetector.setIsLongpressEnabled(false);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // No size is known yet, so rows use twice the text height until onSizeChanged.
        mItemHeight = defaultItemHeight();
    }

    public void setItems(List<String> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        // Any fling or snap over the old list stops, so computeScroll neither keeps moving nor
        // reports a selection for it.
        mScroller.forceFinished(true);
        mMode = MODE_IDLE;
        mTotalScrollY = 0;
        // An empty list also lands here and puts the index back to 0. requestLayout follows
        // because the measured width depends on the widest item.
        if (mInitPosition >= mItems.size()) {
            mInitPosition = 0;
        }
        requestLayout();
        invalidate();
    }

    /**
     * Shows the item at this index in the middle row; an index outside the items is ignored.
     */
    public void setInitPosition(int initPosition) {
        // With no items yet, any non-negative index is kept; setItems later resets it to 0 if it
        // doesn't fit the new list.
        if (initPosition < 0 || (!mItems.isEmpty() && initPosition >= mItems.size())) {
            return;
        }
        mScroller.forceFinished(true);
        mMode = MODE_IDLE;
        mInitPosition = initPosition;
        mTotalScrollY = 0;
        invalidate();
    }

    public void setViewPadding(int left, int top, int right, int bottom) {
        setPadding(left, top, right, bottom);
    }

    /**
     * Index of the item in the middle row, or -1 with no items.
     */
    public int getSelectedItem() {
        int count = mItems.size();
        if (count == 0) {
            return -1;
        }
        // Rounds the scroll to whole rows and wraps; Java's % keeps the sign, hence the fix-up.
        // Example: 5 items, mInitPosition 1 and a scroll of -3.4 rows round to -3, (1 - 3) % 5 =
        // -2, plus 5 gives 3.
        int index = (mInitPosition + Math.round(mTotalScrollY / mItemHeight)) % count;
        return index < 0 ? index + count : index;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    /**
     * Flings the wheel with this vertical velocity in pixels per second (positive moves the items
     * down).
     */
    void scrollBy(float velocityY) {
        if (mItems.isEmpty()) {
            return;
        }
        mMode = MODE_FLING;
        // Velocity is negated because mTotalScrollY grows as items move up. The bounds are half
        // the int range each way, which is effectively no limit, since the wheel wraps.
        mScroller.fling(0, Math.round(mTotalScrollY), 0, Math.round(-velocityY), 0, 0,
                Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2);
        postInvalidateOnAnimation();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxTextWidth = 0;
        // The width fits the widest item in the centre paint and the height fits seven default
        // rows; each is then resolved against the parent's spec.
        for (String item : mItems) {
            maxTextWidth = Math.max(maxTextWidth, mCenterPaint.measureText(item));
        }
        int desiredWidth = (int) Math.ceil(maxTextWidth) + getPaddingLeft() + getPaddingRight();
        int desiredHeight = (int) Math.ceil(defaultItemHeight() * VISIBLE_ITEMS) + getPaddingTop()
                + getPaddingBottom();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec),
                resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keep the same item in the middle when the row height changes.
        float oldItemHeight = mItemHeight;
        int contentHeight = h - getPaddingTop() - getPaddingBottom();
        // Rows share the content height evenly, and a content height under seven pixels falls back
        // to the default. Example: 700 px tall with no padding gives 100 px rows.
        mItemHeight = contentHeight >= VISIBLE_ITEMS ? contentHeight / (float) VISIBLE_ITEMS : defaultItemHeight();
        // Example: 160 px at 80 px rows becomes 200 px at 100 px rows, still two rows on.
        mTotalScrollY = mTotalScrollY / oldItemHeight * mItemHeight;
    }

    private float defaultItemHeight() {
        Paint.FontMetrics fm = mCenterPaint.getFontMetrics();
        // The result is never below 1, so divisions by the row height stay finite.
        return Math.max((fm.descent - fm.ascent) * 2f, 1f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = mItems.size();
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerX = (left + right) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;

        // The two dividers frame the middle row and are drawn even with no items.
        canvas.drawLine(left, centerY - mItemHeight / 2f, right, centerY - mItemHeight / 2f, mDividerPaint);
        canvas.drawLine(left, centerY + mItemHeight / 2f, right, centerY + mItemHeight / 2f, mDividerPaint);
        if (count == 0) {
            return;
        }

        int saveCount = canvas.save();
        canvas.clipRect(left, getPaddingTop(), right, getHeight() - getPaddingBottom());
        int baseIndex = (int) Math.floor(mTotalScrollY / mItemHeight);
        // floor keeps fraction between 0 and one row even for negative scrolls. Example: a scroll
        // of 2.3 rows gives baseIndex 2 and a fraction of 0.3 rows.
        float fraction = mTotalScrollY - baseIndex * mItemHeight;
        int half = VISIBLE_ITEMS / 2;
        Paint.FontMetrics fm = mCenterPaint.getFontMetrics();
        float baselineOffset = -(fm.ascent + fm.descent) / 2f;
        // One extra row on each side of the seven visible ones fills the edges while rows slide
        // partly into view.
        for (int i = -half - 1; i <= half + 1; i++) {
            int index = (mInitPosition + baseIndex + i) % count;
            if (index < 0) {
                index += count;
            }
            float itemCenterY = centerY + i * mItemHeight - fraction;
            // Example: at a scroll of 2.3 rows, row i = 0 sits 0.3 rows above centre and gets the
            // bright paint; row i = 1 sits 0.7 rows below and gets the dim one.
            Paint paint = Math.abs(itemCenterY - centerY) < mItemHeight / 2f ? mCenterPaint : mOuterPaint;
            canvas.drawText(mItems.get(index), centerX, itemCenterY + baselineOffset, paint);
        }
        canvas.restoreToCount(saveCount);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mItems.isEmpty()) {
            return super.onTouchEvent(event);
        }
        // Every event reaches the detector before the state below changes; only its result for
        // ACTION_UP is used.
        boolean flung = mGestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mMode = MODE_IDLE;
                mDownY = event.getY();
                mLastY = mDownY;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement inside the touch slop never reaches the scroll, because mLastY is
                // updated on every move.
                if (mMode != MODE_DRAG && Math.abs(event.getY() - mDownY) > mTouchSlop) {
                    mMode = MODE_DRAG;
                }
                if (mMode == MODE_DRAG) {
                    mTotalScrollY += mLastY - event.getY();
                    invalidate();
                }
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (flung) {
                    // The gesture listener has started a fling through scrollBy.
                    break;
                }
                if (mMode != MODE_DRAG) {
                    // A tap brings the tapped row to the middle.
                    float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    // Example: with 100 px rows, a tap 230 px below centre gives 2 rows. The item
                    // two rows down jumps into the middle at once, and the snap only settles any
                    // leftover fraction.
                    int rows = Math.round((event.getY() - centerY) / mItemHeight);
                    mTotalScrollY += rows * mItemHeight;
                    performClick();
                }
                // Whether after a drag or a tap, the wheel settles on a whole row, and that settle
                // ends in the selection report.
                snapToNearestItem();
                break;
            case MotionEvent.ACTION_CANCEL:
                snapToNearestItem();
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (mMode != MODE_FLING && mMode != MODE_SNAP) {
            return;
        }
        if (mScroller.computeScrollOffset()) {
            mTotalScrollY = mScroller.getCurrY();
            invalidate();
        }
        if (mScroller.isFinished()) {
            if (mMode == MODE_FLING) {
                // A finished fling seldom stops on a row boundary, so it chains into a snap, and
                // the snap reports the selection.
                snapToNearestItem();
            } else {
                // startScroll works in whole pixels, so the end position is rounded to an exact
                // row before the selection is read.
                mTotalScrollY = Math.round(mTotalScrollY / mItemHeight) * mItemHeight;
                mMode = MODE_IDLE;
                invalidate();
                notifyItemSelected();
            }
        } else {
            postInvalidateOnAnimation();
        }
    }

    private void snapToNearestItem() {
        // Example: 100 px rows at a scroll of 230 give a target of 200 and a distance of -30 px,
        // animated over SNAP_DURATION milliseconds.
        float target = Math.round(mTotalScrollY / mItemHeight) * mItemHeight;
        int distance = Math.round(target - mTotalScrollY);
        mMode = MODE_SNAP;
        mScroller.startScroll(0, Math.round(mTotalScrollY), 0, distance, SNAP_DURATION);
        postInvalidateOnAnimation();
    }

    private void notifyItemSelected() {
        if (onItemSelectedListener != null) {
            // Posted rather than called, so the listener runs on the UI thread after computeScroll
            // returns.
            post(new OnItemSelectedRunnable(this));
        }
    }
}
