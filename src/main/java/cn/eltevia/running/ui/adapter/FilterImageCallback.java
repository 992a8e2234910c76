package cn.eltevia.running.ui.adapter;

import android.graphics.Bitmap;

import cn.eltevia.running.common.image.BitmapLoader;

/**
 * Puts a loaded bitmap into a filter image view, if the row still shows that filter.
 */
class FilterImageCallback implements BitmapLoader.LoadCallback {
    final FilterAdapter adapter;
    final FilterAdapter.ImageHolder holder;

    FilterImageCallback(FilterAdapter filterAdapter, FilterAdapter.ImageHolder imageHolder) {
        adapter = filterAdapter;
        holder = imageHolder;
    }

    @Override
    public void onSuccess(String path, Bitmap bitmap) {
        if (path.equals(holder.imagePath)) {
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
