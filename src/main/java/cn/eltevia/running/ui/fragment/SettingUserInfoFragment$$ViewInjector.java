/*
 * ButterKnife injector for SettingUserInfoFragment: inject binds the view with id
 * setting_user_info to mUserView, and reset clears that field again.
 */
package cn.eltevia.running.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.eltevia.running.R;

public class SettingUserInfoFragment$$ViewInjector<T extends cn.eltevia.running.ui.fragment.SettingUserInfoFragment> implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no such id; the string names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.setting_user_info, "field \'mUserView\'");
    target.mUserView = finder.castView(view, R.id.setting_user_info, "field \'mUserView\'");
  }

  @Override
  public void reset(T target) {
    target.mUserView = null;
  }
}
