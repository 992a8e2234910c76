/*
 * Binds PaceListFragment's header from title_bar, overall pace text from pace_value and list from
 * recycler_view. inject requires each view to exist and casts it to TitleHeader, TextView or
 * RecyclerView. It then writes the fields directly, so they cannot be private in the fragment.
 * reset sets all three fields back to null.
 */
package cn.eltevia.running.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.eltevia.running.R;
import cn.eltevia.running.ui.view.TitleHeader;

public class PaceListFragment$$ViewInjector<T extends cn.eltevia.running.ui.fragment.PaceListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mHeader'");
    target.mHeader = (TitleHeader) finder.castView(view, R.id.title_bar, "field 'mHeader'");
    view = finder.findRequiredView(source, R.id.pace_value, "field 'mPaceValue'");
    target.mPaceValue = (TextView) finder.castView(view, R.id.pace_value, "field 'mPaceValue'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override public void reset(T target) {
    target.mHeader = null;
    target.mPaceValue = null;
    target.mRecyclerView = null;
  }
}
