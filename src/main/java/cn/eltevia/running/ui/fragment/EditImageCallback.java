/*
 * Bitmap-load callback for the edit-complete fragment. A loaded bitmap is stored in the fragment's
 * shareBitmap field and shown in its effect view, and a failed load leaves both unchanged.
 */
package cn.eltevia.running.ui.fragment;

import android.graphics.Bitmap;

import cn.eltevia.running.common.image.BitmapLoader;

class EditImageCallback implements BitmapLoader.LoadCallback {
    final EditCompleteFragement fragment;

    EditImageCallback(EditCompleteFragement editCompleteFragement) {
        fragment = editCompleteFragement;
    }

    @Override
    public void onSuccess(String path, Bitmap bitmap) {
        fragment.shareBitmap = bitmap;
        fragment.mEffectView.setImageBitmap(fragment.shareBitmap);
    }

    @Override
    public void onFailure(String path) {

    }
}
