/*
 * Binds the lock-screen view pager: inject finds the required view by id, casts it to ViewPager
 * and stores it in mViewPager, and reset nulls that field.
 */
package cn.eltevia.running.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import cn.eltevia.running.R;

public class RunnerLockScreenFragment$$ViewInjector<T extends RunnerLockScreenFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager_lock_screen, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.view_pager_lock_screen, "field 'mViewPager'");
  }

  @Override public void reset(T target) {
    target.mViewPager = null;
  }
}
