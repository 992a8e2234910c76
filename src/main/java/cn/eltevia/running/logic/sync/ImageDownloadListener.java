/*
 * Receives the downloaded photo for one activity. A bitmap is saved through an ImageSaver task; a
 * failed request clears the activity id from the owner's pending image set.
 */
package cn.eltevia.running.logic.sync;

import cn.eltevia.running.common.executor.TaskExecutor;
import cn.eltevia.running.model.DownloadMsg;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

class ImageDownloadListener implements ImageLoader.ImageListener {
    final ImageInfoListener owner;
    final DownloadMsg msg;

    ImageDownloadListener(ImageInfoListener parent, DownloadMsg msg) {
        owner = parent;
        this.msg = msg;
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer imageContainer, boolean b) {
        // A container that holds no bitmap submits nothing.
        if (imageContainer.getBitmap() != null) {
            TaskExecutor.submit(new ImageSaver(this, imageContainer));
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        owner.owner.removePendingImage(owner.activityId);
    }
}
