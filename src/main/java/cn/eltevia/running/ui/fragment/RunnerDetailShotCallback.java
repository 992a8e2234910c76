package cn.eltevia.running.ui.fragment;

import android.graphics.Bitmap;

import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.util.ToastUtils;

import com.amap.api.maps.AMap;

import java.lang.ref.SoftReference;

/**
 * Composes the share image from the map screenshot and caches it through a SoftReference. If no
 * image results, the spinner closes, a toast is shown and sharing is skipped; position is passed
 * on to shareImage.
 */
class RunnerDetailShotCallback implements AMap.OnMapScreenShotListener {
    final RunnerDetailFragment fragment;
    final int position;

    RunnerDetailShotCallback(RunnerDetailFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onMapScreenShot(Bitmap b) {
        this.fragment.cachedBitmap = new SoftReference<>(this.fragment.composeShareImage(b));
        if (this.fragment.cachedBitmap == null || this.fragment.cachedBitmap.get() == null) {
            this.fragment.progressDialog.dismiss();
            ToastUtils.show(AppContext.getContext(), this.fragment.getString(R.string.err_shot_screen));
            return;
        }
        this.fragment.shareImage(this.position);
    }
}
