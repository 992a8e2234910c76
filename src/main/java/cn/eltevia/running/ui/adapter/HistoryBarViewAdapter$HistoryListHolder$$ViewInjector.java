/*
 * Binds HistoryBarViewAdapter's holder field mHistoryBarView to the colorbar_item view, cast to
 * HistoryBarView. A missing or mistyped view throws with the quoted description, and reset sets
 * the field back to null.
 */
package cn.eltevia.running.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.eltevia.running.R;
import cn.eltevia.running.ui.view.HistoryBarView;

public class HistoryBarViewAdapter$HistoryListHolder$$ViewInjector<T extends HistoryBarViewAdapter.HistoryListHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.colorbar_item, "field 'mHistoryBarView'");
    target.mHistoryBarView = (HistoryBarView) finder.castView(view, R.id.colorbar_item, "field 'mHistoryBarView'");
  }

  @Override public void reset(T target) {
    target.mHistoryBarView = null;
  }
}
