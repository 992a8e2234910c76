/*
 * Runs on the task executor to blur and save the downloaded background bitmap, only when the
 * config enables the dynamic background and the container actually holds a bitmap.
 * BlurBackground.clear follows each save.
 */
package cn.eltevia.running.service2;

import com.android.volley.toolbox.ImageLoader;

import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.gps.BlurBackground;

class BackgroundImageTask implements Runnable {

    final BackgroundImageListener owner;
    final ImageLoader.ImageContainer imageContainer;

    BackgroundImageTask(BackgroundImageListener owner, ImageLoader.ImageContainer imageContainer) {
        this.owner = owner;
        this.imageContainer = imageContainer;
    }

    @Override
    public void run() {
        Logger.log("DevTag", " fetchBG : " + owner.config);
        if (owner.config.isShowDynamicBg() && imageContainer.getBitmap() != null) {
            BlurBackground.blurAndSave(imageContainer.getBitmap());
            BlurBackground.clear();
        }
    }
}
