/*
 * Lets ButterKnife fill the six view fields of a single-run card holder. inject finds each
 * required view by resource id under source and casts it to that field's type, and reset sets the
 * same six fields back to null. The quoted field names only describe the field when a required
 * view is absent or has the wrong type.
 */
package cn.eltevia.running.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.eltevia.running.R;

public class CardAdapter$SingleCardHolder$$ViewInjector<T extends CardAdapter.SingleCardHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.mCardImage = finder.castView((View) finder.findRequiredView(source, R.id.card_img, "field 'mCardImage'"), R.id.card_img, "field 'mCardImage'");
    target.mDistanceView = finder.castView((View) finder.findRequiredView(source, R.id.distance, "field 'mDistanceView'"), R.id.distance, "field 'mDistanceView'");
    target.mDurationView = finder.castView((View) finder.findRequiredView(source, R.id.run_costtime, "field 'mDurationView'"), R.id.run_costtime, "field 'mDurationView'");
    target.mDateView = finder.castView((View) finder.findRequiredView(source, R.id.run_date, "field 'mDateView'"), R.id.run_date, "field 'mDateView'");
    target.mUploadImg = finder.castView((View) finder.findRequiredView(source, R.id.upload_img, "field 'mUploadImg'"), R.id.upload_img, "field 'mUploadImg'");
    target.mInvalidImg = finder.castView((View) finder.findRequiredView(source, R.id.invalid_img, "field 'mInvalidImg'"), R.id.invalid_img, "field 'mInvalidImg'");
  }

  /**
   * ButterKnife.reset calls this; nulling every field drops the holder's references to its old
   * view tree, so it must list the same fields as inject.
   */
  @Override public void reset(T target) {
    target.mCardImage = null;
    target.mDistanceView = null;
    target.mDurationView = null;
    target.mDateView = null;
    target.mUploadImg = null;
    target.mInvalidImg = null;
  }
}
