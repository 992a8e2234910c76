/*
 * Binds the login screen's two tappable containers onto a LoginFragment. inject looks up
 * login_container and skip_container, requiring each to exist, then casts them to RelativeLayout
 * and writes the fields directly. Because of this, those fields cannot be private. reset sets both
 * fields back to null.
 */
package cn.eltevia.running.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.eltevia.running.R;

public class LoginFragment$$ViewInjector<T extends cn.eltevia.running.ui.fragment.LoginFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_container, "field 'mLoginBtn'");
    target.mLoginBtn = (RelativeLayout) finder.castView(view, R.id.login_container, "field 'mLoginBtn'");
    view = finder.findRequiredView(source, R.id.skip_container, "field 'mSkipBtn'");
    target.mSkipBtn = (RelativeLayout) finder.castView(view, R.id.skip_container, "field 'mSkipBtn'");
  }

  @Override public void reset(T target) {
    target.mLoginBtn = null;
    target.mSkipBtn = null;
  }
}
