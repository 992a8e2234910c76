/*
 * Binds ComboDetailHeader's seven views by id and clears them in reset. ComboDetailHeader runs the
 * binding from onFinishInflate, and setData relies on it having completed.
 */
package cn.eltevia.running.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.eltevia.running.R;

public class ComboDetailHeader$$ViewInjector<T extends cn.eltevia.running.ui.view.ComboDetailHeader>
    implements ButterKnife.Injector<T>
{
    public void inject(ButterKnife.Finder finder, T target, Object source)
    {
        // findRequiredView throws when the id is absent, and the text names the field for that
        // error. castView then casts the view to the field's type.
        target.ivComboImage = ((ImageView)((View)finder.castView(finder.findRequiredView(source, R.id.iv_combo_thumb, "field 'ivComboImage'"), R.id.iv_combo_thumb, "field 'ivComboImage'")));
        target.tvIntensity = ((TextView)((View)finder.castView(finder.findRequiredView(source, R.id.tv_intensity, "field 'tvIntensity'"), R.id.tv_intensity, "field 'tvIntensity'")));
        target.tvDuratioin = ((TextView)((View)finder.castView(finder.findRequiredView(source, R.id.tv_duration, "field 'tvDuratioin'"), R.id.tv_duration, "field 'tvDuratioin'")));
        target.tvCalory = ((TextView)((View)finder.castView(finder.findRequiredView(source, R.id.tv_calory, "field 'tvCalory'"), R.id.tv_calory, "field 'tvCalory'")));
        target.tvExpandableView = ((TextView)((View)finder.castView(finder.findRequiredView(source, R.id.tv_expandable, "field 'tvExpandableView'"), R.id.tv_expandable, "field 'tvExpandableView'")));
        target.tvMotionCount = ((TextView)((View)finder.castView(finder.findRequiredView(source, R.id.tv_motion_count, "field 'tvMotionCount'"), R.id.tv_motion_count, "field 'tvMotionCount'")));
        target.tvParticipant = ((TextView)((View)finder.castView(finder.findRequiredView(source, R.id.tv_participant, "field 'tvParticipant'"), R.id.tv_participant, "field 'tvParticipant'")));
    }

    /**
     * After reset each field is null until the next inject.
     */
    public void reset(T target)
    {
        target.ivComboImage = null;
        target.tvIntensity = null;
        target.tvDuratioin = null;
        target.tvCalory = null;
        target.tvExpandableView = null;
        target.tvMotionCount = null;
        target.tvParticipant = null;
    }
}
