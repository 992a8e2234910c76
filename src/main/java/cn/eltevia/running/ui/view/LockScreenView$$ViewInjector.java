/*
 * Assigns LockScreenView's ten injected fields to the child views with matching resource ids: the
 * five stat text views, the stop and start/pause buttons, the stop-progress image, the
 * slide-to-unlock gradient view and the photo button. inject looks up each one through the finder
 * as a required view and casts it to the field's type, so a missing id or a view of the wrong
 * class fails the injection. reset nulls the same ten fields so the target no longer holds those
 * views.
 */
package cn.eltevia.running.ui.view;

import android.view.View;

import butterknife.ButterKnife;

import cn.eltevia.running.R;

public class LockScreenView$$ViewInjector<T extends LockScreenView> implements ButterKnife.Injector<T> {
  /**
   * Runs when LockScreenView.onFinishInflate calls ButterKnife.inject(this), so every lookup
   * searches the view's own inflated children. The target sets up its listeners and progress
   * drawable only after this returns, which needs all ten fields filled.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_lock_screen_distance_value, "field 'mLockDistance'");
    target.mLockDistance = finder.castView(view, R.id.tv_lock_screen_distance_value, "field 'mLockDistance'");
    view = finder.findRequiredView(source, R.id.tv_lock_screen_duration_value, "field 'mLockDuration'");
    target.mLockDuration = finder.castView(view, R.id.tv_lock_screen_duration_value, "field 'mLockDuration'");
    view = finder.findRequiredView(source, R.id.tv_lock_screen_cal_value, "field 'mLockCal'");
    target.mLockCal = finder.castView(view, R.id.tv_lock_screen_cal_value, "field 'mLockCal'");
    view = finder.findRequiredView(source, R.id.tv_lock_screen_average_velocity_value, "field 'mLockAvrageVelocity'");
    target.mLockAvrageVelocity = finder.castView(view, R.id.tv_lock_screen_average_velocity_value, "field 'mLockAvrageVelocity'");
    view = finder.findRequiredView(source, R.id.tv_lock_screen_pace_value, "field 'mLockPace'");
    target.mLockPace = finder.castView(view, R.id.tv_lock_screen_pace_value, "field 'mLockPace'");
    view = finder.findRequiredView(source, R.id.ib_lock_screen_stop, "field 'mLockStop'");
    target.mLockStop = finder.castView(view, R.id.ib_lock_screen_stop, "field 'mLockStop'");
    view = finder.findRequiredView(source, R.id.ib_lock_screen_start_pause, "field 'mLockStartPause'");
    target.mLockStartPause = finder.castView(view, R.id.ib_lock_screen_start_pause, "field 'mLockStartPause'");
    view = finder.findRequiredView(source, R.id.iv_stop_progress, "field 'mLockStopProgress'");
    target.mLockStopProgress = finder.castView(view, R.id.iv_stop_progress, "field 'mLockStopProgress'");
    view = finder.findRequiredView(source, R.id.gv_slide_to_unlock, "field 'mGradientView'");
    target.mGradientView = finder.castView(view, R.id.gv_slide_to_unlock, "field 'mGradientView'");
    view = finder.findRequiredView(source, R.id.take_photo, "field 'mTakePhotoBtn'");
    target.mTakePhotoBtn = finder.castView(view, R.id.take_photo, "field 'mTakePhotoBtn'");
  }

  /**
   * Must clear exactly the fields that inject assigns; adding a field to only one of the two
   * methods leaves it either unbound or holding a stale view.
   */
  @Override public void reset(T target) {
    target.mLockDistance = null;
    target.mLockDuration = null;
    target.mLockCal = null;
    target.mLockAvrageVelocity = null;
    target.mLockPace = null;
    target.mLockStop = null;
    target.mLockStartPause = null;
    target.mLockStopProgress = null;
    target.mGradientView = null;
    target.mTakePhotoBtn = null;
  }
}
