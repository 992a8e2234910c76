/*
 * Header for a combo's detail screen that fills seven views from a ComboHeaderModel: intensity
 * name, total calories, duration, motion count, description, participant count and a thumbnail.
 * Views are bound once inflation finishes, so setData must be called after that.
 */
package cn.eltevia.running.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.gps.ActivityFormatter;
import cn.eltevia.running.gps.IntensityCalculator;
import cn.eltevia.running.model.ComboHeaderModel;

import com.bumptech.glide.Glide;

public class ComboDetailHeader extends RelativeLayout {

    @InjectView(R.id.iv_combo_thumb)
    ImageView ivComboImage;

    @InjectView(R.id.tv_intensity)
    TextView tvIntensity;

    @InjectView(R.id.tv_duration)
    TextView tvDuratioin;

    @InjectView(R.id.tv_calory)
    TextView tvCalory;

    @InjectView(R.id.tv_expandable)
    TextView tvExpandableView;

    @InjectView(R.id.tv_motion_count)
    TextView tvMotionCount;

    @InjectView(R.id.tv_participant)
    TextView tvParticipant;

    public ComboDetailHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding here, after the children are inflated, makes every field non-null before setData
        // can run.
        ButterKnife.inject(this);
    }

    /**
     * Reads everything except the participant count from getCombo(), so a null combo or a null
     * motion list throws.
     */
    public void setData(ComboHeaderModel comboHeaderModel) {
        tvIntensity.setText(IntensityCalculator.getIntensityName(comboHeaderModel.getCombo().getDifficulty()));
        // Appends the unit directly, so 320 becomes "320kCal".
        tvCalory.setText(IntensityCalculator.totalCalories(comboHeaderModel.getCombo()) + "kCal");
        tvDuratioin.setText(ActivityFormatter.formatChineseDuration(comboHeaderModel.getCombo().getDuration()));
        // The count is the size of the motion list, formatted into the motion_count string.
        tvMotionCount.setText(getResources().getString(R.string.motion_count, comboHeaderModel.getCombo().getMotionList().size()));
        tvExpandableView.setText(comboHeaderModel.getCombo().getDesc());
        tvParticipant.setText(getResources().getString(R.string.participants_count, comboHeaderModel.getParticipants()));
        // Glide is given the application context, so the load follows the application's lifecycle
        // rather than the activity's.
        Glide.with(AppContext.getContext()).load(comboHeaderModel.getCombo().getImageUrl()).into(ivComboImage);
    }
}
