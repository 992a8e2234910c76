/*
 * Turns the loaded effect image into a FilterRenderer and attaches it to the fragment's
 * GLSurfaceView, which is what lets saving and filter listing work; a failed load leaves the
 * renderer null.
 */
package cn.eltevia.running.ui.fragment.imageeditor;

import android.graphics.Bitmap;

import cn.eltevia.running.common.image.BitmapLoader;
import cn.eltevia.running.logic.gl.FilterRenderer;
import cn.eltevia.running.logic.gl.FilterType;

class FilterImageListener implements BitmapLoader.LoadCallback {
    final ImageEditorFragment fragment;

    FilterImageListener(ImageEditorFragment imageEditorFragment) {
        this.fragment = imageEditorFragment;
    }

    @Override
    public void onSuccess(String key, Bitmap bitmap) {
        fragment.renderer = new FilterRenderer(fragment.getActivity(), bitmap);
        // GLSurfaceView needs the client version set before setRenderer is called, so this order
        // matters; the image then starts unfiltered.
        fragment.mEffectView.setEGLContextClientVersion(2);
        fragment.mEffectView.setRenderer(fragment.renderer);
        fragment.renderer.setFilterIndex(FilterType.ORIGIN.ordinal());
    }

    @Override
    public void onFailure(String key) {
    }
}
