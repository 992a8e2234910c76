/*
 * Binds the seven views of the shared pop-up layout to PopFragment's package-private fields and
 * clears them again. inject must run before PopFragment.initView touches any of these fields, and
 * reset drops the references so the views can be released.
 */
package cn.eltevia.running.ui.fragment.pop;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.eltevia.running.R;

public class PopFragment$$ViewInjector<T extends cn.eltevia.running.ui.fragment.pop.PopFragment>
    implements ButterKnife.Injector<T>
{
    public void inject(ButterKnife.Finder finder, T target, Object source)
    {
        // findRequiredView throws if the id is absent from the source, and the field text only
        // feeds that error message. castView then casts the view to the field's type.
        target.mCardView = ((FrameLayout)((View)finder.castView(finder.findRequiredView(source, R.id.card_container, "field 'mCardView'"), R.id.card_container, "field 'mCardView'")));
        target.mCloseBtn = ((ImageButton)((View)finder.castView(finder.findRequiredView(source, R.id.closed_btn, "field 'mCloseBtn'"), R.id.closed_btn, "field 'mCloseBtn'")));
        target.mShareToWxBtn = ((Button)((View)finder.castView(finder.findRequiredView(source, R.id.btn_share_to_wx, "field 'mShareToWxBtn'"), R.id.btn_share_to_wx, "field 'mShareToWxBtn'")));
        target.mShareToFriendsBtn = ((Button)((View)finder.castView(finder.findRequiredView(source, R.id.btn_share_to_friends, "field 'mShareToFriendsBtn'"), R.id.btn_share_to_friends, "field 'mShareToFriendsBtn'")));
        target.mShareToQQ = ((Button)((View)finder.castView(finder.findRequiredView(source, R.id.btn_share_to_qq, "field 'mShareToQQ'"), R.id.btn_share_to_qq, "field 'mShareToQQ'")));
        target.mShareToWeibo = ((Button)((View)finder.castView(finder.findRequiredView(source, R.id.btn_share_to_sina, "field 'mShareToWeibo'"), R.id.btn_share_to_sina, "field 'mShareToWeibo'")));
        target.shareContainer = ((LinearLayout)((View)finder.castView(finder.findRequiredView(source, R.id.ll_share_container, "field 'shareContainer'"), R.id.ll_share_container, "field 'shareContainer'")));
    }

    /**
     * After reset every field is null, so PopFragment methods must not use the views until inject
     * runs again.
     */
    public void reset(T target)
    {
        target.mCardView = null;
        target.mCloseBtn = null;
        target.mShareToWxBtn = null;
        target.mShareToFriendsBtn = null;
        target.mShareToQQ = null;
        target.mShareToWeibo = null;
        target.shareContainer = null;
    }
}
