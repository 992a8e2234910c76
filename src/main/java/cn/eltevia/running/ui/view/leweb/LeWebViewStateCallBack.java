package cn.eltevia.running.ui.view.leweb;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * Page load events of a {@link LeWebView}, passed on from its WebViewClient.
 */
public interface LeWebViewStateCallBack {

    void onPageStarted(WebView view, String url, Bitmap favicon);

    /**
     * Called for every request the page makes, on the WebView's background thread, not the UI
     * thread.
     */
    void shouldInterceptRequest(WebView view, String url);

    void onPageFinished(WebView view, String url);

    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);
}
