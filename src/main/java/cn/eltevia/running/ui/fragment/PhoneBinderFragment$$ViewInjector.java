/*
 * Looks up the required phone_binder_view in the source and stores it in the fragment's
 * mPhoneBinderView; reset sets the field back to null, so the fragment must not use the view until
 * inject runs again.
 */
package cn.eltevia.running.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.eltevia.running.R;
import cn.eltevia.running.ui.view.PhoneBinderView;

public class PhoneBinderFragment$$ViewInjector<T extends PhoneBinderFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phone_binder_view, "field 'mPhoneBinderView'");
    target.mPhoneBinderView = finder.castView(view, R.id.phone_binder_view, "field 'mPhoneBinderView'");
  }

  @Override public void reset(T target) {
    target.mPhoneBinderView = null;
  }
}
