/*
 * Wraps a LeWebView in a revealable frame with a title header, a progress bar, and back, close and
 * share controls. onFinishInflate binds the views, makes the web view transparent, turns on
 * WebView debugging for debuggable builds, sets which header buttons show, and attaches a scroll
 * listener that allows pull-to-refresh only at the top of the page. Most public methods forward
 * straight to the LeWebView or the TitleHeader, so callers set up loading, callbacks and
 * JavaScript bridges through this class. Clicks are not acted on here beyond posting an EventCode
 * on the app event bus.
 */
package cn.eltevia.running.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.eltevia.circlereveal.codetail.widget.RevealFrameLayout;
import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.holder.EventCode;
import cn.eltevia.running.ui.view.leweb.LeWebView;
import cn.eltevia.running.ui.view.leweb.LeWebViewStateCallBack;
import cn.eltevia.running.ui.view.leweb.ScrollWebView;

import java.util.ArrayList;

public class WebPageView extends RevealFrameLayout implements View.OnClickListener{
    @InjectView(R.id.web_title_header)
    TitleHeader mWebTitleHeader;

    @InjectView(R.id.wb_web_page)
    LeWebView mWebView;

    @InjectView(R.id.progress_bar_webstore)
    ProgressBar mWebProgressBar;

    @InjectView(R.id.title)
    TextView mTitle;

    @InjectView(R.id.back)
    View mBack;

    @InjectView(R.id.closed_btn)
    Button mClose;

    @InjectView(R.id.share_btn)
    Button mShare;

    public WebPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must run before initWebView and initView, since both use injected fields.
        ButterKnife.inject(this);

        initWebView();
        initView();

        mTitle.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mClose.setOnClickListener(this);
        mShare.setOnClickListener(this);
    }

    public Button getShareButton() {
        return mWebTitleHeader.getShareBtn();
    }

    /**
     * Passing true hides the header with GONE, so it also gives up its layout space; false shows
     * it again.
     */
    public void setTitleHeaderVisibility(boolean hidden) {
        mWebTitleHeader.setVisibility(hidden ? GONE : VISIBLE);
    }

    private void setWebViewScrollListener() {
        mWebView.setOnCustomScrollChangeListener(new ScrollWebView.ScrollInterface() {
            @Override
            public void onSchanged(int l, int t, int oldl, int oldt) {
                // The check reads the inner WebView's scroll position instead of the t argument.
                // Pull-down is enabled only at scroll y 0, so a downward drag in mid-page scrolls
                // the content rather than starting a refresh.
                if (mWebView.getWebView().getScrollY() == 0) {
                    mWebView.enablePullDownToRefresh();
                } else {
                    // 禁用上下拉刷新
                    mWebView.disablePullToRefresh();
                }
            }
        });
    }

    public void progressBarShown() {
        mWebProgressBar.setVisibility(VISIBLE);
    }

    public void progressBarGone() {
        mWebProgressBar.setVisibility(GONE);
    }

    // 设置控件的可见性
    private void initView() {
        // Only the close button starts out visible; share stays hidden until setShareShow(true).
        mWebTitleHeader.settingVisible(false).cameraVisible(false).shareVisible(false).closeVisible(true);
        setWebViewScrollListener();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        mWebView.setBackgroundColor(0); // make it transparent
        mWebView.getBackground().setAlpha(0); // make it transparent

        // WebView.setWebContentsDebuggingEnabled exists only from KitKat on, and the
        // FLAG_DEBUGGABLE test limits it to debuggable builds. The setting is static, so it
        // applies to every WebView in the process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (0 != (AppContext.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }

    }

    /**
     * True when the web view has no back history, the exact inverse of canGoBack.
     */
    public boolean isHomePage() {
        return !mWebView.canGoBack();
    }

    public void webGoBack() {
        mWebView.goBack();
    }

    public boolean canGoBack() {
        return mWebView.canGoBack();
    }

    public void openUrl(String url) {
        mWebView.loadUrl(url);
    }

    public void setWebChromeClient(WebChromeClient webChromeClient) {
        mWebView.setWebChromeClient(webChromeClient);
    }

    public void setTitle(String title) {
        mWebTitleHeader.setTitle(title);
    }

    public void setShareShow(boolean isShow) {
        mWebTitleHeader.shareVisible(isShow);
    }

    public void setShareEnable(boolean isEnable) {
        mWebTitleHeader.shareEnable(isEnable);
    }

    public WebView getWebView() {
        return mWebView.getWebView();
    }

    public void setCallBack(LeWebViewStateCallBack callBackState) {
        mWebView.setCallBackState(callBackState);
    }

    public void setFailView(int resID) {
        mWebView.setLoadingFailView(resID);
    }

    public void setOnRefreshView(int resID) {
        mWebView.setOnRefreshView(resID);
    }

    public void setInterceptedList(ArrayList<String> interceptedList) {
        mWebView.setInterceptedList(interceptedList);
    }

    public void onRefreshComplete () {
        mWebView.onRefreshComplete();
    }

    /**
     * The SuppressLint only silences the lint checks; the object and name go unchanged to
     * LeWebView.addJavaScriptInterface.
     */
    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public void addJavascriptInterface(Object object, String name) {
        mWebView.addJavaScriptInterface(object, name);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any id without a case fall to default and are ignored.
        switch (v.getId()) {
            // Tapping the title acts like back and posts the same EVENT_TITLEBAR_BACK code that
            // UserProfileView posts for its back button.
            case R.id.title:
            case R.id.back:
                AppContext.getEventBus().post(new EventCode(EventCode.EVENT_TITLEBAR_BACK));
                break;
            // Close and share also only post their codes, so the subscriber decides whether to
            // leave the page and what to share.
            case R.id.closed_btn:
                AppContext.getEventBus().post(new EventCode(EventCode.EVENT_TITLEBAR_CLOSE));
                break;
            case R.id.share_btn:
                AppContext.getEventBus().post(new EventCode(EventCode.EVENT_TITLEBAR_SHARE));
                break;
            default:
                break;
        }
    }
}
