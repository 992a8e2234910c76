/*
 * Binds MessageAdapter's TextItemHolder to a message_text_item row. It shares the tv_date and
 * tv_title ids with the image row and adds tv_content and the rl_detail layout, each cast to its
 * field type. A missing or mistyped view throws with the quoted field description. reset nulls all
 * four fields, undoing inject.
 */
package cn.eltevia.running.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.eltevia.running.R;

public class MessageAdapter$TextItemHolder$$ViewInjector<T extends MessageAdapter.TextItemHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = (TextView) finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = (TextView) finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.rl_detail, "field 'rlDetail'");
    target.rlDetail = (RelativeLayout) finder.castView(view, R.id.rl_detail, "field 'rlDetail'");
  }

  @Override public void reset(T target) {
    target.tvDate = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.rlDetail = null;
  }
}
