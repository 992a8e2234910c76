/*
 * Binds and unbinds the five text views of a TrainCompletedView for ButterKnife. inject finds each
 * required view by id in source, casts it to TextView and stores it in the target's field, and
 * reset sets those five fields back to null.
 */
package cn.eltevia.running.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.eltevia.running.R;

public class TrainCompletedView$$ViewInjector<T extends cn.eltevia.running.ui.view.TrainCompletedView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is missing, so all five
    // ids must be in the layout; the string only labels that error.
    view = finder.findRequiredView(source, R.id.tv_train_count, "field 'tvTrainCount'");
    target.tvTrainCount = (TextView) finder.castView(view, R.id.tv_train_count, "field 'tvTrainCount'");
    view = finder.findRequiredView(source, R.id.tv_combo_name, "field 'tvComboName'");
    target.tvComboName = (TextView) finder.castView(view, R.id.tv_combo_name, "field 'tvComboName'");
    view = finder.findRequiredView(source, R.id.tv_difficulty_value, "field 'tvDifficulty'");
    target.tvDifficulty = (TextView) finder.castView(view, R.id.tv_difficulty_value, "field 'tvDifficulty'");
    view = finder.findRequiredView(source, R.id.tv_calory_value, "field 'tvCalory'");
    target.tvCalory = (TextView) finder.castView(view, R.id.tv_calory_value, "field 'tvCalory'");
    view = finder.findRequiredView(source, R.id.tv_duration_value, "field 'tvDuration'");
    target.tvDuration = (TextView) finder.castView(view, R.id.tv_duration_value, "field 'tvDuration'");
  }

  @Override public void reset(T target) {
    target.tvTrainCount = null;
    target.tvComboName = null;
    target.tvDifficulty = null;
    target.tvCalory = null;
    target.tvDuration = null;
  }
}
