/*
 * Binds the fragment's recycler loading view: inject looks up the required view by id in the given
 * source, casts it and stores it in the field, failing if it is absent; reset nulls the field
 * again.
 */
package cn.eltevia.running.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.eltevia.running.R;
import cn.eltevia.running.ui.view.recycler.RecyclerLoadingView;

public class RunnerEventsFragment$$ViewInjector<T extends RunnerEventsFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_loading_view, "field 'mRecyclerLoadingView'");
    target.mRecyclerLoadingView = (RecyclerLoadingView) finder.castView(view, R.id.recycler_loading_view, "field 'mRecyclerLoadingView'");
  }

  @Override public void reset(T target) {
    target.mRecyclerLoadingView = null;
  }
}
