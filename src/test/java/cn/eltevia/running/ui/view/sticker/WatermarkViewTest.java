/*
 * Builds a watermark of two groups from JSON, lays the view out at 720×960 px and waits for its
 * items, then drags with synthetic touch events. It checks that only the draggable group's
 * rectangle moves, and by exactly the drag's offset, while the fixed group stays put.
 */
package cn.eltevia.running.ui.view.sticker;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import cn.eltevia.running.AppHost;
import cn.eltevia.running.Phone;
import cn.eltevia.running.gps.JsonUtil;
import cn.eltevia.running.logic.watermark.WatermarkRenderer;
import cn.eltevia.running.model.WatermarkModel;
import cn.eltevia.running.model.XMActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * In edit mode the user drags the watermark's draggable group, wherever it stands among the
 * groups.
 */
@RunWith(AppHost.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class WatermarkViewTest {

    @Test
    public void dragMovesTheDraggableGroupBeforeAFixedOne() {
        // The draggable group (y 10, draggable 1) is listed first and the fixed one (y 80,
        // draggable 0) second, so the items at index 0 and 1 follow this order.
        WatermarkModel model = JsonUtil.fromJson("{\"id\":9,\"groups\":["
                + group(10, 1) + "," + group(80, 0) + "]}", WatermarkModel.class);
        XMActivity run = new XMActivity();
        run.setDistance(4200);
        WatermarkView view = new WatermarkView(RuntimeEnvironment.getApplication(), null);
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 960);
        view.updateWatermark(new WatermarkRenderer(run), model);
        // mWatermarkItems can still be null right after updateWatermark, so the loop polls up to
        // 50 times of 100 ms (5 s) before reading it.
        for (int waited = 0; view.mWatermarkItems == null && waited < 50; waited++) {
            Phone.idle(100);
        }
        view.onResume();
        view.draw(new Canvas(Bitmap.createBitmap(720, 960, Bitmap.Config.ARGB_8888)));

        RectF draggable = view.mWatermarkItems.get(0).getRect();
        // Copied so the final check compares against the rectangle from before the drag, even if
        // getRect hands back the item's own object.
        RectF fixed = new RectF(view.mWatermarkItems.get(1).getRect());
        // The start corner is kept as plain floats for the same reason.
        float left = draggable.left;
        float top = draggable.top;
        touch(view, MotionEvent.ACTION_DOWN, draggable.centerX(), draggable.centerY());
        touch(view, MotionEvent.ACTION_MOVE, draggable.centerX() + 50, draggable.centerY() + 40);
        // The UP lands back on the start point, yet the asserts expect the MOVE's +50/+40 offset
        // to stay, so lifting the finger must not pull the group back.
        touch(view, MotionEvent.ACTION_UP, draggable.centerX(), draggable.centerY());

        assertEquals(left + 50, view.mWatermarkItems.get(0).getRect().left, 0.01);
        assertEquals(top + 40, view.mWatermarkItems.get(0).getRect().top, 0.01);
        assertEquals(fixed, view.mWatermarkItems.get(1).getRect());
    }

    private static String group(int y, int draggable) {
        // Only y and the draggable flag (1 or 0) vary; x 10, the 40×10 size and the single element
        // are the same for both groups.
        return "{\"x\":10,\"y\":" + y + ",\"width\":40,\"height\":10,\"draggable\":" + draggable + ","
                + "\"elements\":[{\"type\":3,\"x\":0,\"y\":0,\"width\":100,\"height\":100,\"font_size\":20}]}";
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, and meta state is 0; recycle after dispatch
        // returns the event to MotionEvent's pool.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
