/*
 * Sets a VoiceSettingAdapter.TextHolder's name field from the R.id.title view and its arrow field
 * from R.id.arrow; findRequiredView throws if either is absent, and reset nulls both fields.
 */
package cn.eltevia.running.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.eltevia.running.R;

public class VoiceSettingAdapter$TextHolder$$ViewInjector<T extends VoiceSettingAdapter.TextHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'name'");
    target.name = finder.castView(view, R.id.title, "field 'name'");
    view = finder.findRequiredView(source, R.id.arrow, "field 'arrow'");
    target.arrow = finder.castView(view, R.id.arrow, "field 'arrow'");
  }

  @Override public void reset(T target) {
    target.name = null;
    target.arrow = null;
  }
}
