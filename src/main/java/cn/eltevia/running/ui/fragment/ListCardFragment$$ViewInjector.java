/*
 * Binds the ListCardView with id list_card_view into ListCardFragment, and findRequiredView throws
 * if the layout lacks it. reset nulls that field again.
 */
package cn.eltevia.running.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.eltevia.running.R;
import cn.eltevia.running.ui.view.ListCardView;

public class ListCardFragment$$ViewInjector<T extends ListCardFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.mListCardView = finder.castView((View) finder.findRequiredView(source, R.id.list_card_view, "field 'mListCardView'"), R.id.list_card_view, "field 'mListCardView'");
  }

  @Override public void reset(T target) {
    target.mListCardView = null;
  }
}
