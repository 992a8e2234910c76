/*
 * Binds MessageAdapter's ImageItemHolder to a message_image_item row. tvDate, ivCover and tvTitle
 * are looked up by id and cast to TextView, ImageView and TextView. A missing or mistyped view
 * throws with the quoted field description, and reset nulls all three fields.
 */
package cn.eltevia.running.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.eltevia.running.R;

public class MessageAdapter$ImageItemHolder$$ViewInjector<T extends MessageAdapter.ImageItemHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = (TextView) finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
    target.ivCover = (ImageView) finder.castView(view, R.id.iv_cover, "field 'ivCover'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  @Override public void reset(T target) {
    target.tvDate = null;
    target.ivCover = null;
    target.tvTitle = null;
  }
}
