/*
 * Binds the view with id combo_detail_view into the fragment's comboDetailView field on inject,
 * failing if it is missing or of the wrong type, and nulls that field again on reset.
 */
package cn.eltevia.running.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.eltevia.running.R;

public class ComboDetailFragment$$ViewInjector<T extends ComboDetailFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.combo_detail_view, "field 'comboDetailView'");
        target.comboDetailView = finder.castView(view, R.id.combo_detail_view, "field 'comboDetailView'");
    }

    @Override public void reset(T target) {
        target.comboDetailView = null;
    }
}
