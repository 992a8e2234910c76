/*
 * Carries four share values from the JavaScript bridge to the owning WebPageFragment and calls
 * setShareInfo when run.
 */
package cn.eltevia.running.ui.fragment;

/**
 * Holds the share arguments so setShareInfo can run later from a posted Runnable.
 */
class JsShareRunnable implements Runnable {
    final WebPageFragment.NativeJavaForJs jsInterface;
    final String linkUrl;
    final String title;
    final String content;
    final String imageUrl;

    JsShareRunnable(WebPageFragment.NativeJavaForJs jsInterface, String linkUrl, String title, String content, String imageUrl) {
        this.jsInterface = jsInterface;
        this.linkUrl = linkUrl;
        this.title = title;
        this.content = content;
        this.imageUrl = imageUrl;
    }

    @Override
    public void run() {
        // The argument order differs from the constructor: setShareInfo takes the image URL first,
        // then the title, link and content.
        jsInterface.fragment.setShareInfo(imageUrl, title, linkUrl, content);
    }
}
