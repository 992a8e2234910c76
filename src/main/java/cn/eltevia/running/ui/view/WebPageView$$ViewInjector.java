/*
 * Binds the seven views of a WebPageView layout to its fields and nulls them in reset; a missing
 * id or a wrong type fails with the quoted field name. ButterKnife.inject(this) in
 * WebPageView.onFinishInflate reaches this class, so the ids must match the annotations there.
 */
package cn.eltevia.running.ui.view;

import android.view.View;

import butterknife.ButterKnife;

import cn.eltevia.running.R;

public class WebPageView$$ViewInjector<T extends WebPageView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wb_web_page, "field 'mWebView'");
    // wb_web_page must be a LeWebView, because WebPageView sends every web call through that type.
    target.mWebView = finder.castView(view, R.id.wb_web_page, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.progress_bar_webstore, "field 'mWebProgressBar'");
    target.mWebProgressBar = finder.castView(view, R.id.progress_bar_webstore, "field 'mWebProgressBar'");
    view = finder.findRequiredView(source, R.id.web_title_header, "field 'mWebTitleHeader'");
    target.mWebTitleHeader = finder.castView(view, R.id.web_title_header, "field 'mWebTitleHeader'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.back, "field 'mBack'");
    // mBack is a plain View, so no cast is applied and any view type with this id is accepted.
    target.mBack = view;
    view = finder.findRequiredView(source, R.id.closed_btn, "field 'mClose'");
    target.mClose = finder.castView(view, R.id.closed_btn, "field 'mClose'");
    view = finder.findRequiredView(source, R.id.share_btn, "field 'mShare'");
    target.mShare = finder.castView(view, R.id.share_btn, "field 'mShare'");
  }

  /**
   * reset nulls the fields but leaves the views' click listeners in place, so a later click or
   * WebPageView call that reaches a field throws until inject runs again.
   */
  @Override public void reset(T target) {
    target.mWebView = null;
    target.mWebProgressBar = null;
    target.mWebTitleHeader = null;
    target.mTitle = null;
    target.mBack = null;
    target.mClose = null;
    target.mShare = null;
  }
}
