/*
 * Binds the view with id recycler_loading_view into ComboListFragment's mRecyclerLoadingView
 * field, failing if it is missing or of the wrong type, and nulls that field on reset.
 */
package cn.eltevia.running.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.eltevia.running.R;

public class ComboListFragment$$ViewInjector<T extends ComboListFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler_loading_view, "field 'mRecyclerLoadingView'");
        target.mRecyclerLoadingView = finder.castView(view, R.id.recycler_loading_view, "field 'mRecyclerLoadingView'");
    }

    @Override public void reset(T target) {
        target.mRecyclerLoadingView = null;
    }
}
