/*
 * Binds the record view and the running map view by id. Each is found as a required view, cast to
 * its type and stored in its field, and reset nulls both fields.
 */
package cn.eltevia.running.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.eltevia.running.R;
import cn.eltevia.running.ui.view.RunnerRecordView;
import cn.eltevia.running.ui.view.RunningMapView;

public class RunnerRecordFragment$$ViewInjector<T extends RunnerRecordFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the target field, so a missing or wrongly typed view is
    // reported against mRecordView or mRunningMapView.
    view = finder.findRequiredView(source, R.id.runner_record_view, "field 'mRecordView'");
    target.mRecordView = (RunnerRecordView) finder.castView(view, R.id.runner_record_view, "field 'mRecordView'");
    view = finder.findRequiredView(source, R.id.running_map_view, "field 'mRunningMapView'");
    target.mRunningMapView = (RunningMapView) finder.castView(view, R.id.running_map_view, "field 'mRunningMapView'");
  }

  @Override public void reset(T target) {
    target.mRecordView = null;
    target.mRunningMapView = null;
  }
}
