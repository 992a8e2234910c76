/*
 * Receives the result of an asynchronous bitmap load for a feedback row and shows the bitmap in
 * the holder's imageAdd view; a failed load leaves the view as it was.
 */
package cn.eltevia.running.ui.adapter;

import android.graphics.Bitmap;

import cn.eltevia.running.common.image.BitmapLoader;

class FeedbackImageCallback implements BitmapLoader.LoadCallback {
    final FeedbackAdapter adapter;
    final FeedbackAdapter.ImageHolder holder;

    FeedbackImageCallback(FeedbackAdapter feedbackAdapter, FeedbackAdapter.ImageHolder imageHolder) {
        adapter = feedbackAdapter;
        holder = imageHolder;
    }

    @Override
    public void onSuccess(String path, Bitmap bitmap) {
        holder.imageAdd.setImageBitmap(bitmap);
    }

    @Override
    public void onFailure(String path) {

    }
}
