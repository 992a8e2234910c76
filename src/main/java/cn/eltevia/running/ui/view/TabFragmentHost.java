package cn.eltevia.running.ui.view;

import android.content.Context;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

/**
 * Bottom tab host of the main screen: each tab shows one fragment in the container given to
 * setup(Context, FragmentManager, int), which must be a FrameLayout inside this host. The layout
 * also holds android:id/tabs and android:id/tabcontent.
 */
public class TabFragmentHost extends FragmentTabHost {

    public TabFragmentHost(Context context) {
        super(context);
    }

    public TabFragmentHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
