/*
 * Lets ButterKnife fill the totals card holder's three text fields. inject looks up each required
 * view by id under source and casts it to the field's type, and reset sets all three back to null.
 */
package cn.eltevia.running.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.eltevia.running.R;

public class CardAdapter$TotalCardHolder$$ViewInjector<T extends CardAdapter.TotalCardHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.mTotalDistanceView = finder.castView((View) finder.findRequiredView(source, R.id.total_distance, "field 'mTotalDistanceView'"), R.id.total_distance, "field 'mTotalDistanceView'");
    target.mTotalCountView = finder.castView((View) finder.findRequiredView(source, R.id.total_count, "field 'mTotalCountView'"), R.id.total_count, "field 'mTotalCountView'");
    target.mTotalDurationView = finder.castView((View) finder.findRequiredView(source, R.id.total_duration, "field 'mTotalDurationView'"), R.id.total_duration, "field 'mTotalDurationView'");
  }

  /**
   * Mirrors inject field for field, so a field added to one method has to be added to the other.
   */
  @Override public void reset(T target) {
    target.mTotalDistanceView = null;
    target.mTotalCountView = null;
    target.mTotalDurationView = null;
  }
}
