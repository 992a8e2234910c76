/*
 * Connects each view field of a SettingUserInfoView to the child view with the matching resource
 * id, and disconnects them again. inject looks up every id in source through the finder, casts the
 * found view to the field's declared type and assigns it; reset sets the same fields back to null.
 * The target's click and scroll handlers read these fields, so inject must run before any of them
 * fires, and nothing should touch the fields between reset and the next inject.
 */
package cn.eltevia.running.ui.view;

import butterknife.ButterKnife;

import cn.eltevia.running.R;

/**
 * ButterKnife.inject(this) in SettingUserInfoView.onFinishInflate reaches this class through
 * ButterKnife's naming convention of the target class name plus $$ViewInjector, so renaming either
 * side breaks the binding.
 */
public class SettingUserInfoView$$ViewInjector<T extends SettingUserInfoView> implements ButterKnife.Injector<T> {
  /**
   * Every lookup uses findRequiredView, so binding fails if the layout lacks any of these ids, and
   * the quoted description names the field in the error. castView then casts the view to the
   * field's type, so changing a field's type in SettingUserInfoView needs the matching view class
   * in the layout.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.mUserRoot = finder.castView(finder.findRequiredView(source, R.id.rl_setting_user_info_root, "field 'mUserRoot'"), R.id.rl_setting_user_info_root, "field 'mUserRoot'");
    target.mGril = finder.castView(finder.findRequiredView(source, R.id.rl_setting_user_girl, "field 'mGril'"), R.id.rl_setting_user_girl, "field 'mGril'");
    target.mGrilString = finder.castView(finder.findRequiredView(source, R.id.tv_setting_user_girl, "field 'mGrilString'"), R.id.tv_setting_user_girl, "field 'mGrilString'");
    target.mGrilStringEng = finder.castView(finder.findRequiredView(source, R.id.tv_setting_user_girl_eng, "field 'mGrilStringEng'"), R.id.tv_setting_user_girl_eng, "field 'mGrilStringEng'");
    target.mBoy = finder.castView(finder.findRequiredView(source, R.id.rl_setting_user_boy, "field 'mBoy'"), R.id.rl_setting_user_boy, "field 'mBoy'");
    target.mBoyString = finder.castView(finder.findRequiredView(source, R.id.tv_setting_user_boy, "field 'mBoyString'"), R.id.tv_setting_user_boy, "field 'mBoyString'");
    target.mBoyStringEng = finder.castView(finder.findRequiredView(source, R.id.tv_setting_user_boy_eng, "field 'mBoyStringEng'"), R.id.tv_setting_user_boy_eng, "field 'mBoyStringEng'");
    target.mUserWeight = finder.castView(finder.findRequiredView(source, R.id.rl_setting_user_weight, "field 'mUserWeight'"), R.id.rl_setting_user_weight, "field 'mUserWeight'");
    target.mUserHeight = finder.castView(finder.findRequiredView(source, R.id.ll_setting_user_height, "field 'mUserHeight'"), R.id.ll_setting_user_height, "field 'mUserHeight'");
    target.mUserBirth = finder.castView(finder.findRequiredView(source, R.id.rl_setting_user_birth, "field 'mUserBirth'"), R.id.rl_setting_user_birth, "field 'mUserBirth'");
    target.mUserButtons = finder.castView(finder.findRequiredView(source, R.id.ll_setting_user_info_buttons, "field 'mUserButtons'"), R.id.ll_setting_user_info_buttons, "field 'mUserButtons'");
    target.mGirlAvatar = finder.castView(finder.findRequiredView(source, R.id.iv_setting_user_girl, "field 'mGirlAvatar'"), R.id.iv_setting_user_girl, "field 'mGirlAvatar'");
    target.mBoyAvatar = finder.castView(finder.findRequiredView(source, R.id.iv_setting_user_boy, "field 'mBoyAvatar'"), R.id.iv_setting_user_boy, "field 'mBoyAvatar'");
    // The three ruler scroll views must be the Observable scroll view classes, because the target
    // registers itself as their scroll listener right after inject returns.
    target.mWeightScrollView = finder.castView(finder.findRequiredView(source, R.id.scrollview_weight, "field 'mWeightScrollView'"), R.id.scrollview_weight, "field 'mWeightScrollView'");
    target.mHeightScrollView = finder.castView(finder.findRequiredView(source, R.id.scrollview_height, "field 'mHeightScrollView'"), R.id.scrollview_height, "field 'mHeightScrollView'");
    target.mYearScrollView = finder.castView(finder.findRequiredView(source, R.id.scrollview_year, "field 'mYearScrollView'"), R.id.scrollview_year, "field 'mYearScrollView'");
    target.mWeight = finder.castView(finder.findRequiredView(source, R.id.tv_setting_user_weight_value, "field 'mWeight'"), R.id.tv_setting_user_weight_value, "field 'mWeight'");
    target.mHeight = finder.castView(finder.findRequiredView(source, R.id.tv_setting_user_height_value, "field 'mHeight'"), R.id.tv_setting_user_height_value, "field 'mHeight'");
    target.mBirth = finder.castView(finder.findRequiredView(source, R.id.tv_setting_user_birth_value, "field 'mBirth'"), R.id.tv_setting_user_birth_value, "field 'mBirth'");
    target.mPrev = finder.castView(finder.findRequiredView(source, R.id.btn_setting_user_info_pre, "field 'mPrev'"), R.id.btn_setting_user_info_pre, "field 'mPrev'");
    target.mNext = finder.castView(finder.findRequiredView(source, R.id.btn_setting_user_info_next, "field 'mNext'"), R.id.btn_setting_user_info_next, "field 'mNext'");
  }

  /**
   * Clears exactly the fields inject sets, in the same order; a field added to inject needs a
   * matching line here so the target does not keep a reference to a view after reset.
   */
  @Override public void reset(T target) {
    target.mUserRoot = null;
    target.mGril = null;
    target.mGrilString = null;
    target.mGrilStringEng = null;
    target.mBoy = null;
    target.mBoyString = null;
    target.mBoyStringEng = null;
    target.mUserWeight = null;
    target.mUserHeight = null;
    target.mUserBirth = null;
    target.mUserButtons = null;
    target.mGirlAvatar = null;
    target.mBoyAvatar = null;
    target.mWeightScrollView = null;
    target.mHeightScrollView = null;
    target.mYearScrollView = null;
    target.mWeight = null;
    target.mHeight = null;
    target.mBirth = null;
    target.mPrev = null;
    target.mNext = null;
  }
}
