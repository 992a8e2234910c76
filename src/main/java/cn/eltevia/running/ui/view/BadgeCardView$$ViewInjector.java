/*
 * Binds the five badge card views to BadgeCardView's fields and nulls them again in reset.
 * BadgeCardView runs this binding from onFinishInflate through ButterKnife.inject.
 */
package cn.eltevia.running.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.eltevia.running.R;

public class BadgeCardView$$ViewInjector<T extends cn.eltevia.running.ui.view.BadgeCardView>
    implements ButterKnife.Injector<T>
{
    public void inject(ButterKnife.Finder finder, T target, Object source)
    {
        // Throws if the id is missing and names the field in the message, so a layout without
        // these views fails when it is inflated.
        target.mBadgeImage = ((ImageView)((View)finder.castView(finder.findRequiredView(source, R.id.badge, "field 'mBadgeImage'"), R.id.badge, "field 'mBadgeImage'")));
        target.mBadgeBg = ((ImageView)((View)finder.castView(finder.findRequiredView(source, R.id.badge_bg_image, "field 'mBadgeBg'"), R.id.badge_bg_image, "field 'mBadgeBg'")));
        target.mRunnerName = ((TextView)((View)finder.castView(finder.findRequiredView(source, R.id.runner_name, "field 'mRunnerName'"), R.id.runner_name, "field 'mRunnerName'")));
        target.mGroupName = ((TextView)((View)finder.castView(finder.findRequiredView(source, R.id.group_name, "field 'mGroupName'"), R.id.group_name, "field 'mGroupName'")));
        target.mBadgeDescription = ((TextView)((View)finder.castView(finder.findRequiredView(source, R.id.badge_description, "field 'mBadgeDescription'"), R.id.badge_description, "field 'mBadgeDescription'")));
    }

    /**
     * After reset the card's fields are null until inject runs again.
     */
    public void reset(T target)
    {
        target.mBadgeImage = null;
        target.mBadgeBg = null;
        target.mRunnerName = null;
        target.mGroupName = null;
        target.mBadgeDescription = null;
    }
}
