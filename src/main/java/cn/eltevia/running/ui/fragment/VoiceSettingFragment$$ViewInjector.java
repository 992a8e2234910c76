/*
 * ButterKnife injector for VoiceSettingFragment: inject binds recycler_view to mRecyclerView and
 * title_bar to mTitleHeader, and reset clears both fields.
 */
package cn.eltevia.running.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.eltevia.running.R;

public class VoiceSettingFragment$$ViewInjector<T extends cn.eltevia.running.ui.fragment.VoiceSettingFragment> implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each findRequiredView throws if the layout has no such id; the string names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.recycler_view, "field \'mRecyclerView\'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field \'mRecyclerView\'");
    view = finder.findRequiredView(source, R.id.title_bar, "field \'mTitleHeader\'");
    target.mTitleHeader = finder.castView(view, R.id.title_bar, "field \'mTitleHeader\'");
  }

  @Override
  public void reset(T target) {
    target.mRecyclerView = null;
    target.mTitleHeader = null;
  }
}
