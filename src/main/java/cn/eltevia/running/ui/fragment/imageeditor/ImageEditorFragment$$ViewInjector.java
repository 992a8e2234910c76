/*
 * Binds the fragment's five view fields to their layout ids through ButterKnife's Finder, and
 * clears them again in reset. Every lookup uses findRequiredView, so a layout without one of these
 * ids fails during injection rather than leaving a null field. castView converts each view to its
 * field's declared type, except mEditContainer, which stays a plain View.
 */
package cn.eltevia.running.ui.fragment.imageeditor;

import android.view.View;

import butterknife.ButterKnife;

import cn.eltevia.running.R;

public class ImageEditorFragment$$ViewInjector<T extends ImageEditorFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.watermark_view, "field 'mWatermarkView'");
    target.mWatermarkView = finder.castView(view, R.id.watermark_view, "field 'mWatermarkView'");
    view = finder.findRequiredView(source, R.id.edit_image, "field 'mEffectView'");
    target.mEffectView = finder.castView(view, R.id.edit_image, "field 'mEffectView'");
    view = finder.findRequiredView(source, R.id.image_editor_bar, "field 'mImageEditorBar'");
    target.mImageEditorBar = finder.castView(view, R.id.image_editor_bar, "field 'mImageEditorBar'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mHeader'");
    target.mHeader = finder.castView(view, R.id.title_bar, "field 'mHeader'");
    view = finder.findRequiredView(source, R.id.edit_container, "field 'mEditContainer'");
    target.mEditContainer = view;
  }

  /**
   * Nulls every bound field so the fragment drops its references to these views.
   */
  @Override public void reset(T target) {
    target.mWatermarkView = null;
    target.mEffectView = null;
    target.mImageEditorBar = null;
    target.mHeader = null;
    target.mEditContainer = null;
  }
}
