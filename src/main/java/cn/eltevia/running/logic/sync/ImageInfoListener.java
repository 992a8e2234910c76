/*
 * Takes the server's JSON reply describing an activity's photo, parses it into a DownloadMsg and
 * starts an uncached load of its image URL. The ImageDownloadListener it passes keeps this
 * listener, which gives later steps the activity id and owner.
 */
package cn.eltevia.running.logic.sync;

import cn.eltevia.running.common.imageloader.ImageManager;
import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.gps.JsonUtil;
import cn.eltevia.running.model.DownloadMsg;

import com.android.volley.Response;

class ImageInfoListener implements Response.Listener<String> {

    final SyncManager owner;
    final String activityId;

    ImageInfoListener(SyncManager manager, String id) {
        owner   = manager;
        activityId  = id;
    }

    @Override
    public void onResponse(String result) {
        handleImageInfo(result);
    }

    public void handleImageInfo(String result) {
        Logger.log("lark", " pos img : " + result);

        DownloadMsg msg = JsonUtil.fromJson(result, DownloadMsg.class);

        ImageManager.loadImageNoCache(msg.getImgUrl(), new ImageDownloadListener(this, msg));
    }
}
