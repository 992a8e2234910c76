/*
 * Sets a WatermarkAdapter.ImageHolder's image field from R.id.image and its name field from
 * R.id.name; findRequiredView throws if either is absent, and reset sets both fields to null.
 */
package cn.eltevia.running.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.eltevia.running.R;

public class WatermarkAdapter$ImageHolder$$ViewInjector<T extends WatermarkAdapter.ImageHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
  }

  @Override public void reset(T target) {
    target.image = null;
    target.name = null;
  }
}
