/*
 * Binds and unbinds the child views of a TitleHeader for ButterKnife. inject finds each required
 * view by id in source, casts it to the field's type and stores it in the target's package-visible
 * field. reset sets every one of those fields back to null. ButterKnife.inject on the header runs
 * inject, so the fields stay null until then.
 */
package cn.eltevia.running.ui.view;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.eltevia.running.R;

public class TitleHeader$$ViewInjector<T extends cn.eltevia.running.ui.view.TitleHeader> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent, so all nine
    // views must exist in the layout; the string only labels that error.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.back, "field 'mBack'");
    // mBack is declared as a plain View, so no cast is needed.
    target.mBack = view;
    // The trend button id fills the mSetting field.
    view = finder.findRequiredView(source, R.id.btn_trend, "field 'mSetting'");
    target.mSetting = (Button) finder.castView(view, R.id.btn_trend, "field 'mSetting'");
    view = finder.findRequiredView(source, R.id.share_btn, "field 'mShareBtn'");
    target.mShareBtn = (Button) finder.castView(view, R.id.share_btn, "field 'mShareBtn'");
    view = finder.findRequiredView(source, R.id.camera_btn, "field 'mCameraBtn'");
    target.mCameraBtn = (Button) finder.castView(view, R.id.camera_btn, "field 'mCameraBtn'");
    view = finder.findRequiredView(source, R.id.camera_container, "field 'mCameraContainer'");
    target.mCameraContainer = (FrameLayout) finder.castView(view, R.id.camera_container, "field 'mCameraContainer'");
    view = finder.findRequiredView(source, R.id.closed_btn, "field 'mClosed'");
    target.mClosed = (Button) finder.castView(view, R.id.closed_btn, "field 'mClosed'");
    view = finder.findRequiredView(source, R.id.confirm_btn, "field 'mConfirmBtn'");
    target.mConfirmBtn = (Button) finder.castView(view, R.id.confirm_btn, "field 'mConfirmBtn'");
    view = finder.findRequiredView(source, R.id.camera_highlight, "field 'mCameraHighlight'");
    target.mCameraHighlight = (Button) finder.castView(view, R.id.camera_highlight, "field 'mCameraHighlight'");
  }

  /**
   * Clears the same nine fields that inject sets, so the header holds no view references after
   * this.
   */
  @Override public void reset(T target) {
    target.mTitle = null;
    target.mBack = null;
    target.mSetting = null;
    target.mShareBtn = null;
    target.mCameraBtn = null;
    target.mCameraContainer = null;
    target.mClosed = null;
    target.mConfirmBtn = null;
    target.mCameraHighlight = null;
  }
}
