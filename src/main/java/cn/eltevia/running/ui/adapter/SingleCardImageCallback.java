package cn.eltevia.running.ui.adapter;

import android.graphics.Bitmap;

import cn.eltevia.running.common.image.BitmapLoader;

/**
 * Puts a loaded bitmap into a single card's image view, if the card still shows that run.
 */
class SingleCardImageCallback implements BitmapLoader.LoadCallback {
    final CardAdapter adapter;
    final CardAdapter.SingleCardHolder holder;

    SingleCardImageCallback(CardAdapter cardAdapter, CardAdapter.SingleCardHolder singleCardHolder) {
        adapter = cardAdapter;
        holder = singleCardHolder;
    }

    @Override
    public void onSuccess(String path, Bitmap bitmap) {
        if (path.equals(holder.cardPath)) {
            holder.mCardImage.setImageBitmap(bitmap);
        }
    }

    /**
     * On failure the image view keeps whatever it showed before.
     */
    @Override
    public void onFailure(String path) {

    }
}
