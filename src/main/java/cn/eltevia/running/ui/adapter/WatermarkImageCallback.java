package cn.eltevia.running.ui.adapter;

import android.graphics.Bitmap;

import cn.eltevia.running.common.image.BitmapLoader;

/**
 * Puts a loaded watermark thumbnail into its row's image view, if the row still shows it.
 */
class WatermarkImageCallback implements BitmapLoader.LoadCallback {
    final WatermarkAdapter adapter;
    final WatermarkAdapter.ImageHolder holder;

    WatermarkImageCallback(WatermarkAdapter watermarkAdapter, WatermarkAdapter.ImageHolder imageHolder) {
        adapter = watermarkAdapter;
        holder = imageHolder;
    }

    @Override
    public void onSuccess(String path, Bitmap bitmap) {
        if (path.equals(holder.thumbnailPath)) {
            holder.image.setImageBitmap(bitmap);
        }
    }

    /**
     * On failure the image view keeps whatever it showed before.
     */
    @Override
    public void onFailure(String path) {

    }
}
