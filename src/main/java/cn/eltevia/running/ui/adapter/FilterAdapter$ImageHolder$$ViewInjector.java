/*
 * Binds FilterAdapter's ImageHolder to an effect_image_item row, setting image and name from the
 * views with the ids image and name. A missing or mistyped view throws with the quoted field
 * description, and reset nulls both fields.
 */
package cn.eltevia.running.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.eltevia.running.R;

public class FilterAdapter$ImageHolder$$ViewInjector<T extends FilterAdapter.ImageHolder> implements ButterKnife.Injector<T> {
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
