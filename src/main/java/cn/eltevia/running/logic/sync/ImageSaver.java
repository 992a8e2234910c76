package cn.eltevia.running.logic.sync;

import android.graphics.Bitmap;

import cn.eltevia.running.common.util.BitmapUtil;

import com.android.volley.toolbox.ImageLoader;

class ImageSaver implements Runnable {
    final ImageDownloadListener owner;

    final ImageLoader.ImageContainer container;

    ImageSaver(ImageDownloadListener parent, ImageLoader.ImageContainer container) {
        owner = parent;

        this.container = container;
    }

    @Override
    public void run() {
        // The start time the photo belongs to becomes both the file name and the upload key, in
        // the form the run's photo path and records use ("1.4567890125E9").
        double value = Double.parseDouble(owner.owner.activityId);

        BitmapUtil.saveBitmap(String.valueOf(value), container.getBitmap(), Bitmap.CompressFormat.JPEG, 100);

        // Mark images with uploaded flag.
        String key = String.valueOf(value);
        UploadRecords.markImageUploaded(key);

        owner.owner.owner.removePendingImage(owner.owner.activityId);
    }
}
