/*
 * Binds MainTabFragment's two views: the tab container from tab_main and the run start overlay
 * from tab_run_start_view. inject requires each view to exist, casts it to its custom view type
 * and writes the field directly. reset sets both fields back to null.
 */
package cn.eltevia.running.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.eltevia.running.R;
import cn.eltevia.running.ui.view.MainTabView;
import cn.eltevia.running.ui.view.RunnerStartView;

public class MainTabFragment$$ViewInjector<T extends cn.eltevia.running.ui.fragment.MainTabFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_main, "field 'mMainTabView'");
    target.mMainTabView = (MainTabView) finder.castView(view, R.id.tab_main, "field 'mMainTabView'");
    view = finder.findRequiredView(source, R.id.tab_run_start_view, "field 'mRunnerStartView'");
    target.mRunnerStartView = (RunnerStartView) finder.castView(view, R.id.tab_run_start_view, "field 'mRunnerStartView'");
  }

  @Override public void reset(T target) {
    target.mMainTabView = null;
    target.mRunnerStartView = null;
  }
}
