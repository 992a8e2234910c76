/*
 * ButterKnife injector for UserProfileFragment: inject binds the view with id user_profile to
 * mUserProfileView, and reset clears that field again.
 */
package cn.eltevia.running.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.eltevia.running.R;

public class UserProfileFragment$$ViewInjector<T extends cn.eltevia.running.ui.fragment.UserProfileFragment> implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no such id; the string names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.user_profile, "field \'mUserProfileView\'");
    target.mUserProfileView = finder.castView(view, R.id.user_profile, "field \'mUserProfileView\'");
  }

  @Override
  public void reset(T target) {
    target.mUserProfileView = null;
  }
}
