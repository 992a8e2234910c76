/*
 * Puts a loaded bitmap into the activity window's background. On success it fills BlurBackground
 * only when BlurBackground has no drawable yet, then sets the decor view background from it.
 * Failures are ignored.
 */
package cn.eltevia.running.ui.activity;

import android.graphics.Bitmap;

import cn.eltevia.running.common.image.BitmapLoader;
import cn.eltevia.running.gps.BlurBackground;

class ActivityBackgroundCallback implements BitmapLoader.LoadCallback {
    final BaseFragmentActivity activity;

    ActivityBackgroundCallback(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String key, Bitmap b) {
        // A later bitmap is not handed over once a drawable exists, so the existing drawable is
        // reused.
        if (BlurBackground.getDrawable() == null) {
            BlurBackground.setBitmap(b);
        }
        activity.getWindow().getDecorView().setBackgroundDrawable(BlurBackground.getDrawable());
    }

    @Override
    public void onFailure(String s) {
    }
}
