/*
 * On a successful local load, blurs and saves a non-null bitmap and then calls
 * BlurBackground.clear; failures do nothing.
 */
package cn.eltevia.running.service2;

import android.graphics.Bitmap;

import cn.eltevia.running.gps.BlurBackground;

final class DynamicBgCallback implements cn.eltevia.running.common.image.BitmapLoader.LoadCallback {

    @Override
    public void onSuccess(String path, Bitmap bmp) {
        if (bmp != null) {
            BlurBackground.blurAndSave(bmp);
            BlurBackground.clear();
        }
    }

    @Override
    public void onFailure(String path) {

    }
}
