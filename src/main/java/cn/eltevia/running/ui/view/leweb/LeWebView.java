package cn.eltevia.running.ui.view.leweb;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.eltevia.running.R;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

/**
 * Web page container: a {@link ScrollWebView} that can be pulled down from the top of the page
 * to reload it, a view shown instead of the page when loading fails (with a retry button), and a
 * list of URL fragments whose requests are answered empty instead of being loaded. Page events go
 * to a {@link LeWebViewStateCallBack}.
 * <p>
 * Its content comes from R.layout.layout_le_webview: the web view (R.id.webview), the pull
 * header (R.id.fl_inner, holding R.id.pull_to_refresh_text and R.id.pull_to_refresh_progress) at
 * the top, and the failure container (R.id.rl_loading_fail_view).
 */
public class LeWebView extends FrameLayout {

    /**
     * The header follows the finger at this fraction of the drag distance.
     */
    private static final float PULL_RESISTANCE = 0.5f;
    private static final int RESET_DURATION = 200;

    private ScrollWebView mWebView;
    private View mHeader;
    private TextView mHeaderText;
    private View mHeaderProgress;
    private ViewGroup mFailContainer;
    private View mFailView;

    private LeWebViewStateCallBack mCallBack;
    private ArrayList<String> mInterceptedList;

    private final int mTouchSlop;
    private boolean mPullEnabled = true;
    private boolean mPulling;
    private boolean mRefreshing;
    private boolean mLoadFailed;
    private float mDownY;
    private float mPullOffset;

    public LeWebView(Context context) {
        this(context, null);
    }

    public LeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        LayoutInflater.from(context).inflate(R.layout.layout_le_webview, this, true);
        mWebView = (ScrollWebView) findViewById(R.id.webview);
        mHeader = findViewById(R.id.fl_inner);
        mHeaderText = (TextView) findViewById(R.id.pull_to_refresh_text);
        mHeaderProgress = findViewById(R.id.pull_to_refresh_progress);
        mFailContainer = (ViewGroup) findViewById(R.id.rl_loading_fail_view);
        mFailContainer.setVisibility(GONE);
        mHeaderProgress.setVisibility(GONE);
        initWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new LeWebViewClient());
    }

    public WebView getWebView() {
        return mWebView;
    }

    /**
     * Sets the colour behind this view and behind the page, so 0 makes both transparent.
     */
    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        if (mWebView != null) {
            mWebView.setBackgroundColor(color);
        }
    }

    public void setOnCustomScrollChangeListener(ScrollWebView.ScrollInterface listener) {
        mWebView.setOnCustomScrollChangeListener(listener);
    }

    public void setCallBackState(LeWebViewStateCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Requests whose URL contains any of these strings are answered with an empty response. Null
     * lets every request through.
     */
    public void setInterceptedList(ArrayList<String> interceptedList) {
        mInterceptedList = interceptedList;
    }

    /**
     * Inflates this layout as the view shown when the page fails to load.
     */
    public void setLoadingFailView(int layoutRes) {
        mFailContainer.removeAllViews();
        mFailView = LayoutInflater.from(getContext()).inflate(layoutRes, mFailContainer, false);
        mFailContainer.addView(mFailView);
    }

    /**
     * The view with this id in the failure view (set with setLoadingFailView first) reloads the
     * page when clicked.
     */
    public void setOnRefreshView(int viewId) {
        View refreshView = mFailView != null ? mFailView.findViewById(viewId) : findViewById(viewId);
        if (refreshView == null) {
            return;
        }
        refreshView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mFailContainer.setVisibility(GONE);
                mWebView.reload();
            }
        });
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public void addJavaScriptInterface(Object object, String name) {
        mWebView.addJavascriptInterface(object, name);
    }

    public void setWebChromeClient(WebChromeClient client) {
        mWebView.setWebChromeClient(client);
    }

    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    public boolean canGoBack() {
        return mWebView.canGoBack();
    }

    public void goBack() {
        mWebView.goBack();
    }

    public void enablePullDownToRefresh() {
        mPullEnabled = true;
    }

    public void disablePullToRefresh() {
        mPullEnabled = false;
    }

    /**
     * Ends a pull-down refresh: the header slides back out of sight.
     */
    public void onRefreshComplete() {
        if (!mRefreshing && mPullOffset == 0) {
            return;
        }
        mRefreshing = false;
        mHeaderProgress.setVisibility(GONE);
        animatePullOffset(0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyPullOffset(mPullOffset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mPullEnabled || mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward drag that starts with the page at its top becomes a pull.
                if (mWebView.getScrollY() == 0 && ev.getY() - mDownY > mTouchSlop) {
                    mPulling = true;
                    mDownY = ev.getY();
                }
                break;
            default:
                break;
        }
        return mPulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mPulling) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                applyPullOffset(Math.max(0, (event.getY() - mDownY) * PULL_RESISTANCE));
                mHeaderText.setText(mPullOffset >= mHeader.getHeight()
                        ? R.string.pull_to_refresh_release_label : R.string.pull_to_refresh_pull_label);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPulling = false;
                if (event.getActionMasked() == MotionEvent.ACTION_UP && mHeader.getHeight() > 0
                        && mPullOffset >= mHeader.getHeight()) {
                    startRefreshing();
                } else {
                    animatePullOffset(0);
                }
                return true;
            default:
                return true;
        }
    }

    private void startRefreshing() {
        mRefreshing = true;
        mHeaderText.setText(R.string.pull_to_refresh_refreshing_label);
        mHeaderProgress.setVisibility(VISIBLE);
        animatePullOffset(mHeader.getHeight());
        mWebView.reload();
    }

    private void animatePullOffset(float offset) {
        mPullOffset = offset;
        mWebView.animate().translationY(offset).setDuration(RESET_DURATION).start();
        mHeader.animate().translationY(offset - mHeader.getHeight()).setDuration(RESET_DURATION).start();
    }

    /**
     * Moves the page down by the offset, with the header just above it.
     */
    private void applyPullOffset(float offset) {
        mPullOffset = offset;
        mWebView.setTranslationY(offset);
        mHeader.setTranslationY(offset - mHeader.getHeight());
    }

    private boolean isIntercepted(String url) {
        ArrayList<String> list = mInterceptedList;
        if (list == null || url == null) {
            return false;
        }
        for (String filter : list) {
            if (filter != null && !filter.isEmpty() && url.contains(filter)) {
                return true;
            }
        }
        return false;
    }

    private class LeWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            mLoadFailed = false;
            if (mCallBack != null) {
                mCallBack.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (!mLoadFailed) {
                mFailContainer.setVisibility(GONE);
            }
            if (mCallBack != null) {
                mCallBack.onPageFinished(view, url);
            }
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            mLoadFailed = true;
            if (mFailView != null) {
                mFailContainer.setVisibility(VISIBLE);
            }
            onRefreshComplete();
            if (mCallBack != null) {
                mCallBack.onReceivedError(view, errorCode, description, failingUrl);
            }
        }

        @Override
        @SuppressWarnings("deprecation")
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            if (mCallBack != null) {
                mCallBack.shouldInterceptRequest(view, url);
            }
            if (isIntercepted(url)) {
                return new WebResourceResponse("text/plain", "UTF-8", new ByteArrayInputStream(new byte[0]));
            }
            return super.shouldInterceptRequest(view, url);
        }
    }
}
