/*
 * Binds the recycler_view and pb_loading views to RecyclerLoadingView's mRecyclerView and
 * mProgressBar fields, and clears both fields on reset. findRequiredView makes inject fail if
 * either id is missing from the source hierarchy. castView converts each view to its field's type.
 */
package cn.eltevia.running.ui.view.recycler;

import butterknife.ButterKnife;

import cn.eltevia.running.R;

public class RecyclerLoadingView$$ViewInjector<T extends cn.eltevia.running.ui.view.recycler.RecyclerLoadingView> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.mRecyclerView = finder.castView((android.view.View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
        target.mProgressBar = finder.castView((android.view.View) finder.findRequiredView(source, R.id.pb_loading, "field 'mProgressBar'"), R.id.pb_loading, "field 'mProgressBar'");
    }

    /**
     * After reset, both fields stay null until inject runs again.
     */
    @Override public void reset(T target) {
        target.mRecyclerView = null;
        target.mProgressBar = null;
    }
}
