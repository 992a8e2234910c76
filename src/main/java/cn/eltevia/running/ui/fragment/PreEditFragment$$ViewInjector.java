/*
 * Binds six required views into PreEditFragment: the zoomable image, the cancel, done, rotate and
 * mirror buttons, and the frame overlay. A missing id makes findRequiredView fail with the quoted
 * field description, and a view of the wrong type makes castView fail in the same way.
 */
package cn.eltevia.running.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.eltevia.running.R;
import cn.eltevia.running.ui.view.RectangleView;
import cn.eltevia.running.ui.view.imagezoom.ImageViewTouch;

public class PreEditFragment$$ViewInjector<T extends PreEditFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_image, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.edit_image, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'mCancel'");
    target.mCancel = finder.castView(view, R.id.cancel, "field 'mCancel'");
    view = finder.findRequiredView(source, R.id.completed, "field 'mCompleted'");
    target.mCompleted = finder.castView(view, R.id.completed, "field 'mCompleted'");
    view = finder.findRequiredView(source, R.id.rotate, "field 'mRotate'");
    target.mRotate = finder.castView(view, R.id.rotate, "field 'mRotate'");
    view = finder.findRequiredView(source, R.id.mirror, "field 'mMirror'");
    target.mMirror = finder.castView(view, R.id.mirror, "field 'mMirror'");
    view = finder.findRequiredView(source, R.id.rectangle_view, "field 'mRectangleView'");
    target.mRectangleView = finder.castView(view, R.id.rectangle_view, "field 'mRectangleView'");
  }

  /**
   * After reset every view field is null, so clicks and load callbacks must not use them until
   * inject runs again.
   */
  @Override public void reset(T target) {
    target.mImageView = null;
    target.mCancel = null;
    target.mCompleted = null;
    target.mRotate = null;
    target.mMirror = null;
    target.mRectangleView = null;
  }
}
