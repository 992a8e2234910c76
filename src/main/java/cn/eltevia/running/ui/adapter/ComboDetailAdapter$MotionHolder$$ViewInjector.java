/*
 * Lets ButterKnife fill a motion row holder's thumbnail, title and group-count fields: inject
 * finds each required view by id under source and casts it to the field's type, and reset nulls
 * all three. Both methods must name the same fields.
 */
package cn.eltevia.running.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.eltevia.running.R;

public class ComboDetailAdapter$MotionHolder$$ViewInjector<T extends ComboDetailAdapter.MotionHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.ivThumb = finder.castView((View) finder.findRequiredView(source, R.id.iv_thumb, "field 'ivThumb'"), R.id.iv_thumb, "field 'ivThumb'");
    target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvGroupCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_group_count, "field 'tvGroupCount'"), R.id.tv_group_count, "field 'tvGroupCount'");
  }

  @Override public void reset(T target) {
    target.ivThumb = null;
    target.tvTitle = null;
    target.tvGroupCount = null;
  }
}
