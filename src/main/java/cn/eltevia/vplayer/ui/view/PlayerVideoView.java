/*
 * A FrameLayout that always measures itself as a fixed 16:9 box 360 dp tall, whatever the parent
 * asks for, and lays out only its first child.
 */
package cn.eltevia.vplayer.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import cn.eltevia.vplayer.common.VPlayerConfig;
import cn.eltevia.vplayer.common.util.DisplayUtils;

public class PlayerVideoView extends FrameLayout {
    private static final int VIDEO_HEIGHT = DisplayUtils.dip2px(VPlayerConfig.getAppContext(), 360);
    /**
     * At a density of 2 the height is 720 px and the width is (int)(720 × 16 / 9) = 1280 px.
     */
    private static final int VIDEO_WIDTH = (int) (VIDEO_HEIGHT * (16.f / 9));

    public PlayerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(VIDEO_WIDTH, VIDEO_HEIGHT);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Only the first child is laid out; in portrait it is shifted left of the screen center.
        View child = getChildAt(0);
        if (child != null) {
            int left = 0;
            int top = 0;

            int right;
            int bottom;

            if (!DisplayUtils.isDirectionLandscape()) {
                // First the box is centred on the screen, then it is pushed left by another 14% of
                // its width. With a width of 1280 on a 1080 px screen, left = -100 and then -100 -
                // 179 = -279.
                left -= (VIDEO_WIDTH - DisplayUtils.getScreenWidth()) / 2;

                left -= (int) (VIDEO_WIDTH * 0.14);
                right = left + VIDEO_WIDTH;
                bottom = top + VIDEO_HEIGHT;
            } else {
                // In landscape the child fills the screen size, even though this view's own
                // measured size stays fixed.
                right = left + DisplayUtils.getScreenWidth();
                bottom = top + DisplayUtils.getScreenHeight();
            }

            child.layout(left, top, right, bottom);
        }
    }
}
