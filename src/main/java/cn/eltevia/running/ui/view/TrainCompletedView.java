/*
 * A card showing the summary of a finished workout: onFinishInflate binds its text views, and
 * setContent fills them from a combo model and the duration actually trained. setContent needs
 * onFinishInflate to have run first, or its fields are null.
 */
package cn.eltevia.running.ui.view;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.eltevia.running.R;
import cn.eltevia.running.gps.ActivityFormatter;
import cn.eltevia.running.gps.ComboPrefs;
import cn.eltevia.running.gps.IntensityCalculator;
import cn.eltevia.vplayer.model.viewmodel.ComboViewModel;

public class TrainCompletedView extends CardView {

    @InjectView(R.id.tv_calory_value)
    TextView tvCalory;
    @InjectView(R.id.tv_combo_name)
    TextView tvComboName;
    @InjectView(R.id.tv_difficulty_value)
    TextView tvDifficulty;
    @InjectView(R.id.tv_duration_value)
    TextView tvDuration;
    @InjectView(R.id.tv_train_count)
    TextView tvTrainCount;

    public TrainCompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
    }

    public void setContent(ComboViewModel comboViewModel, int durationDelivered) {
        tvComboName.setText(comboViewModel.getName());

        // Scales the combo's total calories by the share of its duration that was delivered,
        // multiplying before dividing so integer division loses less: 300 total and 600 delivered
        // of 1800 give 100. A combo duration of zero throws ArithmeticException.
        int calory = IntensityCalculator.totalCalories(comboViewModel) * durationDelivered / comboViewModel.getDuration();
        tvCalory.setText(calory + "kCal");

        tvDifficulty.setText(IntensityCalculator.getIntensityName(comboViewModel.getDifficulty().intValue()));

        tvDuration.setText(ActivityFormatter.formatChineseDuration(durationDelivered));

        // Shows one less than the count stored for this combo code; with no stored value, the
        // default of 1 yields 0.
        int trainCount = ComboPrefs.getInt(comboViewModel.getCode(), 1) - 1;
        tvTrainCount.setText(getResources().getString(R.string.train_complete_count, trainCount));
    }
}
