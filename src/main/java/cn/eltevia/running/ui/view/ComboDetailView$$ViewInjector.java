/*
 * Binds the seven child views of a ComboDetailView to its fields and clears them again;
 * ComboDetailView.onFinishInflate reaches inject through ButterKnife.inject(this), and reset
 * undoes the bindings.
 */
package cn.eltevia.running.ui.view;

import android.view.View;

import butterknife.ButterKnife;

import cn.eltevia.running.R;

public class ComboDetailView$$ViewInjector<T extends ComboDetailView> implements ButterKnife.Injector<T> {
  /**
   * Each pair of calls looks up one id under source and casts the result into the matching field.
   * findRequiredView throws with the quoted field description when the id is absent, so a layout
   * missing any of these ids fails at inflation rather than leaving a null field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_loading_view, "field 'recyclerLoadingView'");
    target.recyclerLoadingView = finder.castView(view, R.id.recycler_loading_view, "field 'recyclerLoadingView'");
    view = finder.findRequiredView(source, R.id.tv_start, "field 'tvStartView'");
    target.tvStartView = finder.castView(view, R.id.tv_start, "field 'tvStartView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.progress_view, "field 'progressView'");
    target.progressView = finder.castView(view, R.id.progress_view, "field 'progressView'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.iv_title_bg, "field 'ivTitleBg'");
    target.ivTitleBg = finder.castView(view, R.id.iv_title_bg, "field 'ivTitleBg'");
  }

  /**
   * Nulls every field that inject set, dropping the references to the child views.
   */
  @Override public void reset(T target) {
    target.recyclerLoadingView = null;
    target.tvStartView = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.progressView = null;
    target.progressBar = null;
    target.ivTitleBg = null;
  }
}
