/*
 * Handles a finished map screenshot for a run. It saves the image under the run's start time,
 * drops the cached bitmap for the activity's file path and clears the image's upload record. It
 * then starts the image upload and returns to MainTabActivity.
 */
package cn.eltevia.running.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.imageloader.ImageManager;
import cn.eltevia.running.common.util.BitmapUtil;
import cn.eltevia.running.gps.RunHelper;
import cn.eltevia.running.logic.sync.ActivityUploader;
import cn.eltevia.running.logic.sync.UploadRecords;
import cn.eltevia.running.ui.activity.MainTabActivity;

import com.amap.api.maps.AMap;

class MapShotSaveListener implements AMap.OnMapScreenShotListener {
    final RunnerDetailFragment fragment;

    MapShotSaveListener(RunnerDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMapScreenShot(Bitmap bitmap) {
        // The crop covers the whole bitmap, from (0, 0) at its full width and height.
        bitmap = BitmapUtil.cropBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
        BitmapUtil.saveBitmap(String.valueOf(fragment.runnerActivity.getStartTime()), bitmap);
        ImageManager.removeBitmap(RunHelper.getActivityFilePath(fragment.runnerActivity));
        // The upload record is cleared before uploadActivityImage runs, so the new image is not
        // treated as already recorded.
        UploadRecords.clearImageRecord(String.valueOf(fragment.runnerActivity.getStartTime()));
        ActivityUploader.getInstance().uploadActivityImage(fragment.runnerActivity, null);
        RunHelper.startWithFlags(new Intent(AppContext.getContext(), MainTabActivity.class));
    }
}
