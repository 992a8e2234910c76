/*
 * Forwards each horizontal scroll change to one optional listener, passing itself with the new and
 * old scroll positions.
 */
package cn.eltevia.running.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * HorizontalScrollView that reports each scroll change to one listener; setting a new one
 * replaces the old, and null stops the callbacks.
 */
public class ObservableHorizontalScrollView extends HorizontalScrollView {

    private HorizontalsScrollViewListener mScrollViewListener;

    public ObservableHorizontalScrollView(Context context) {
        super(context);
    }

    public ObservableHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(HorizontalsScrollViewListener scrollViewListener) {
        this.mScrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The base class handles the change first, so its own scroll work is finished before the
        // listener hears of it.
        super.onScrollChanged(x, y, oldx, oldy);
        // The field is read on every change, so a listener set or cleared between scrolls takes
        // effect on the next one.
        if (mScrollViewListener != null) {
            mScrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
