/*
 * WebView that passes each scroll-position change, after the WebView's own handling, to at most
 * one listener set through setOnCustomScrollChangeListener.
 */
package cn.eltevia.running.ui.view.leweb;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ScrollWebView extends WebView {

    public ScrollWebView(Context context) {
        super(context);
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only one listener is held. Setting a new one replaces the old one, and setting null stops
     * forwarding.
     */
    private ScrollInterface mScrollInterface;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Scrolls before any listener is set are handled only by the WebView.
        if (mScrollInterface != null) {
            mScrollInterface.onSchanged(l, t, oldl, oldt);
        }
    }

    public interface ScrollInterface {
        void onSchanged(int l, int t, int oldl, int oldt);
    }

    public void setOnCustomScrollChangeListener(ScrollInterface l) {
        this.mScrollInterface = l;
    }
}
