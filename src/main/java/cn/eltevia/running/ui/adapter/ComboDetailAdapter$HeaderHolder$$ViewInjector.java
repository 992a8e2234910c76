/*
 * Lets ButterKnife set the header holder's one field: inject finds the required combo_header view
 * under source and casts it to the field's type, and reset clears it to null.
 */
package cn.eltevia.running.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.eltevia.running.R;

public class ComboDetailAdapter$HeaderHolder$$ViewInjector<T extends ComboDetailAdapter.HeaderHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.comboDetailHeader = finder.castView((View) finder.findRequiredView(source, R.id.combo_header, "field 'comboDetailHeader'"), R.id.combo_header, "field 'comboDetailHeader'");
  }

  @Override public void reset(T target) {
    target.comboDetailHeader = null;
  }
}
