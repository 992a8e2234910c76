/*
 * Receives the bitmap loaded for the picture-select screen, stores it on the fragment, shows it in
 * the image view and then fits it to that view.
 */
package cn.eltevia.running.ui.fragment;

import android.graphics.Bitmap;

import cn.eltevia.running.common.image.BitmapLoader;

class PictureSelectImageCallback implements BitmapLoader.LoadCallback {
    final PictureSelectFragment fragment;

    PictureSelectImageCallback(PictureSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String url, Bitmap bitmap) {
        this.fragment.mBitmap = bitmap;
        this.fragment.mImageView.setImageBitmap(this.fragment.mBitmap);
        this.fragment.fitImageToView();
    }

    /**
     * A failed load does nothing, so the earlier bitmap and image stay as they were.
     */
    @Override
    public void onFailure(String url) {

    }
}
