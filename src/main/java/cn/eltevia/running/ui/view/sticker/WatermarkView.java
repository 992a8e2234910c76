/*
 * Shows rendered watermark groups as bitmaps and lets the user drag or resize a draggable group
 * while edit mode is on. updateWatermark renders every group of the model off the main thread at
 * the view's size, then stores the list and picks a current item. onDraw paints each bitmap into
 * its rectangle and, in edit mode, has the WatermarkBox frame the current item. onTouchEvent picks
 * move or scale on a press and feeds each later movement delta to the box. onResume and onPause
 * switch edit mode on and off.
 */
package cn.eltevia.running.ui.view.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.eltevia.running.common.util.ProcessUtil;
import cn.eltevia.running.logic.watermark.WatermarkRenderer;
import cn.eltevia.running.logic.watermark.WatermarkRenderer.WatermarkItem;
import cn.eltevia.running.model.WatermarkModel;

import java.util.ArrayList;
import java.util.List;

public class WatermarkView extends View {


    private static int STATUS_IDLE = 0;
    private static int STATUS_MOVE = 1;
    private static int STATUS_SCALE = 2;


    List<WatermarkItem> mWatermarkItems;
    private WatermarkItem mCurItem;
    private Paint mPaint;

    private boolean isEditMode = false;

    private WatermarkBox mBox;

    private float lastX, lastY;

    private int mStatus = STATUS_IDLE;

    public WatermarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Rebuilt on each layout pass so the box gets the view's current width and height.
        mBox = new WatermarkBox(getContext(), right - left, bottom - top);
    }

    public void updateWatermark(final WatermarkRenderer generator, final WatermarkModel model) {
        // The size is read on the calling thread, so the task renders for the size at call time;
        // before layout this is 0 by 0.
        final int w = getWidth();
        final int h = getHeight();
        ProcessUtil.executeTask(new AsyncTask<Void, Void, List<WatermarkItem>>() {
            @Override
            protected List<WatermarkItem> doInBackground(Void... params) {
                List<WatermarkItem> itemList = new ArrayList<>();
                for (WatermarkModel.GroupsEntity entity : model.getGroups()) {
                    // One item per group, in model order; onDraw paints in this order, so later
                    // items cover earlier ones.
                    itemList.add(generator.render(model,entity, w, h));
                }
                return itemList;
            }

            @Override
            protected void onPostExecute(List<WatermarkItem> item) {
                super.onPostExecute(item);
                // An empty group list ends up here and draws nothing.
                if (item == null || item.isEmpty()) {
                    mWatermarkItems = null;
                    mCurItem = null;
                    invalidate();
                    return;
                }
                mWatermarkItems = item;
                // The box starts on the draggable group; a touch on another draggable group
                // moves it there.
                mCurItem = null;
                for (WatermarkItem watermarkItem : item) {
                    if (watermarkItem.isDraggable()) {
                        mCurItem = watermarkItem;
                        break;
                    }
                }
                invalidate();
            }
        }, new Void[0]);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mWatermarkItems == null) return;
        // The box shows around the current draggable group.
        for (WatermarkItem item : mWatermarkItems) {
            canvas.drawBitmap(item.getBitmap(), null, item.getRect(), mPaint);
        }
        if (isEditMode && mCurItem != null && mCurItem.isDraggable()) {
            // Re-bound on every draw so the frame follows the current item's rectangle after a
            // drag. Scale limits are measured against the bitmap's own pixel width.
            mBox.setBoxRect(mCurItem.getRect());
            mBox.setInitWidth(mCurItem.getBitmap().getWidth());
            mBox.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are handled only when items exist and edit mode is on; otherwise the base View
        // result is returned unchanged.
        boolean ret = super.onTouchEvent(event);
        if (mWatermarkItems == null || !isEditMode) return ret;
        float currentX = event.getX();
        float currentY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each draggable item is tested in list order, and a later match overrides the
                // current item or status set by an earlier one.
                for (int i = 0; i < mWatermarkItems.size(); i++) {
                    WatermarkItem item = mWatermarkItems.get(i);
                    if (item.isDraggable()) {
                        RectF re = item.getRect();
                        if (re.contains(currentX, currentY)) {
                            mCurItem = item;
                            mStatus = STATUS_MOVE;
                            // Returning true for the press makes the view receive the move events
                            // of the same gesture.
                            ret = true;
                        } else if (mBox.isScaleRect(currentX, currentY)) {
                            mStatus = STATUS_SCALE;
                            ret = true;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Deltas are measured from the previous event, including the press, because lastX
                // and lastY are stored for every action.
                float dx = currentX - lastX;
                float dy = currentY - lastY;
                if (mStatus == STATUS_MOVE) {
                    mBox.updatePos(dx, dy);
                    invalidate();
                } else if (mStatus == STATUS_SCALE) {
                    mBox.updateScale(dx, dy);
                    invalidate();
                }
                break;
        }
        lastX = currentX;
        lastY = currentY;
        return ret;
    }

    public void onResume() {
        isEditMode = true;
        invalidate();
    }

    public void onPause() {
        isEditMode = false;
        invalidate();
    }
}
