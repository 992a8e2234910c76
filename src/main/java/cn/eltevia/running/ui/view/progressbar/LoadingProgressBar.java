/*
 * Provides only the two-argument constructor used by layout inflation and adds no behavior to
 * RelativeLayout.
 */
package cn.eltevia.running.ui.view.progressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 加载中的进度条
 */
public class LoadingProgressBar extends RelativeLayout {

    public LoadingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
