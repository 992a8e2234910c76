/*
 * Binds the WebPageView with id web_page_view to a WebPageFragment's mWebPageView field when views
 * are injected, and nulls it again on reset.
 */
package cn.eltevia.running.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.eltevia.running.R;
import cn.eltevia.running.ui.view.WebPageView;

public class WebPageFragment$$ViewInjector<T extends cn.eltevia.running.ui.fragment.WebPageFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.web_page_view, "field 'mWebPageView'");
    target.mWebPageView = finder.castView(view, R.id.web_page_view, "field 'mWebPageView'");
  }

  @Override public void reset(T target) {
    target.mWebPageView = null;
  }
}
