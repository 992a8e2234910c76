/*
 * Dispatches messages to WebPageFragment by Message.what. The codes enable the share button, share
 * using data from the message Bundle, or start or stop location.
 */
package cn.eltevia.running.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class WebPageHandler extends Handler {

    final WebPageFragment fragment;

    /**
     * Handler() without a Looper binds to the creating thread's looper, so this must be
     * constructed on a thread that has one, such as the main thread.
     */
    WebPageHandler(WebPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 101:
                fragment.mWebPageView.setShareEnable(true);
                break;
            case 201:
                // The sender fills the Bundle with imageUrl, linkUrl, title, content and sharedTo.
                // Missing strings arrive as null, and a missing sharedTo arrives as 0.
                Bundle shareBundle = msg.getData();
                String shareImageUrl = shareBundle.getString("imageUrl");
                String shareUrl = shareBundle.getString("linkUrl");
                String title = shareBundle.getString("title");
                String content = shareBundle.getString("content");
                int shareTo = shareBundle.getInt("sharedTo");
                fragment.shareWebPage(shareUrl, title, content, shareImageUrl, shareTo);
                break;
            case 301:
                fragment.startLocation();
                break;
            case 302:
                fragment.stopLocation();
                break;
            // Unknown codes are ignored.
            default:
                break;
        }
    }
}
