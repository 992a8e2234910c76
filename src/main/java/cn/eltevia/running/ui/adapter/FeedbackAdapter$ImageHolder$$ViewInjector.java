/*
 * Binds FeedbackAdapter's ImageHolder fields to the add image and the delete button of a
 * feedback_image_select row. A missing or mistyped view throws with the quoted field description,
 * and reset nulls both fields.
 */
package cn.eltevia.running.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.eltevia.running.R;

public class FeedbackAdapter$ImageHolder$$ViewInjector<T extends FeedbackAdapter.ImageHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_image_add, "field 'imageAdd'");
    target.imageAdd = finder.castView(view, R.id.iv_image_add, "field 'imageAdd'");
    view = finder.findRequiredView(source, R.id.btn_image_del, "field 'imageDelete'");
    target.imageDelete = finder.castView(view, R.id.btn_image_del, "field 'imageDelete'");
  }

  @Override public void reset(T target) {
    target.imageAdd = null;
    target.imageDelete = null;
  }
}
