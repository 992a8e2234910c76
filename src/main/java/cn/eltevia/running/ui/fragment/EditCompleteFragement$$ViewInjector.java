/*
 * Binds the seven views of the edit-complete screen from its layout into the fragment's
 * package-private fields, and clears them again. inject resolves each id with ButterKnife's
 * findRequiredView, which throws with the quoted field text when the view is absent, then castView
 * casts the result to the field's declared type. reset nulls the same fields, so the fragment
 * keeps no view references once its views are torn down.
 */
package cn.eltevia.running.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.eltevia.running.R;
import cn.eltevia.running.ui.view.TitleHeader;

public class EditCompleteFragement$$ViewInjector<T extends EditCompleteFragement> implements ButterKnife.Injector<T> {
  /**
   * Each id must exist in the inflated layout, or injection stops at the first absent view.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.mTitleHeader = finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleHeader'"), R.id.title_bar, "field 'mTitleHeader'");
    target.mEffectView = finder.castView((View) finder.findRequiredView(source, R.id.effect_img, "field 'mEffectView'"), R.id.effect_img, "field 'mEffectView'");
    target.mShareToWxBtn = finder.castView((View) finder.findRequiredView(source, R.id.btn_share_to_wx, "field 'mShareToWxBtn'"), R.id.btn_share_to_wx, "field 'mShareToWxBtn'");
    target.mShareToFriendsBtn = finder.castView((View) finder.findRequiredView(source, R.id.btn_share_to_friends, "field 'mShareToFriendsBtn'"), R.id.btn_share_to_friends, "field 'mShareToFriendsBtn'");
    target.mShareToQQ = finder.castView((View) finder.findRequiredView(source, R.id.btn_share_to_qq, "field 'mShareToQQ'"), R.id.btn_share_to_qq, "field 'mShareToQQ'");
    target.mShareToWeibo = finder.castView((View) finder.findRequiredView(source, R.id.btn_share_to_sina, "field 'mShareToWeibo'"), R.id.btn_share_to_sina, "field 'mShareToWeibo'");
    target.mCheckBox = finder.castView((View) finder.findRequiredView(source, R.id.checkbox, "field 'mCheckBox'"), R.id.checkbox, "field 'mCheckBox'");
  }

  /**
   * This clears exactly the fields that inject set, so a later inject can rebind them from
   * scratch.
   */
  @Override public void reset(T target) {
    target.mTitleHeader = null;
    target.mEffectView = null;
    target.mShareToWxBtn = null;
    target.mShareToFriendsBtn = null;
    target.mShareToQQ = null;
    target.mShareToWeibo = null;
    target.mCheckBox = null;
  }
}
