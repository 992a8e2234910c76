package cn.eltevia.running.ui.adapter;

import android.graphics.Bitmap;

import cn.eltevia.running.common.image.BitmapLoader;

/**
 * Puts a loaded bitmap into a history row's thumbnail view, if the row still shows that run.
 */
class HistoryBarImageCallback implements BitmapLoader.LoadCallback {
    final HistoryBarViewAdapter adapter;
    final HistoryBarViewAdapter.HistoryListHolder holder;

    HistoryBarImageCallback(HistoryBarViewAdapter historyAdapter, HistoryBarViewAdapter.HistoryListHolder historyHolder) {
        adapter = historyAdapter;
        holder = historyHolder;
    }

    @Override
    public void onSuccess(String path, Bitmap bitmap) {
        if (path.equals(holder.thumbPath)) {
            holder.thumbImage.setImageBitmap(bitmap);
        }
    }

    /**
     * On failure the thumbnail keeps whatever it showed before.
     */
    @Override
    public void onFailure(String path) {

    }
}
