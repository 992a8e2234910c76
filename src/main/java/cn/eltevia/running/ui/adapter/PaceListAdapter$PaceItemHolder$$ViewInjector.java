/*
 * Binds the four views of a pace list row to the fields of a PaceListAdapter.PaceItemHolder.
 * inject looks up each view by its id in source and casts it to the field's type, and reset sets
 * the fields back to null.
 */
package cn.eltevia.running.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.eltevia.running.R;

public class PaceListAdapter$PaceItemHolder$$ViewInjector<T extends PaceListAdapter.PaceItemHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from source, and the quoted field name is
    // what that error reports; castView fails when the view's type does not match the field.
    view = finder.findRequiredView(source, R.id.distance, "field 'distanceView'");
    target.distanceView = finder.castView(view, R.id.distance, "field 'distanceView'");
    view = finder.findRequiredView(source, R.id.pace, "field 'paceView'");
    target.paceView = finder.castView(view, R.id.pace, "field 'paceView'");
    view = finder.findRequiredView(source, R.id.diff_compare_last, "field 'diffView'");
    target.diffView = finder.castView(view, R.id.diff_compare_last, "field 'diffView'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
  }

  @Override public void reset(T target) {
    target.distanceView = null;
    target.paceView = null;
    target.diffView = null;
    target.progressBar = null;
  }
}
