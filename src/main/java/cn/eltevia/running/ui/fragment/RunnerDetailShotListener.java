/*
 * Once the map screenshot is ready, saves it together with the fragment's current run, and then
 * starts MainTabActivity with the flags that RunHelper applies.
 */
package cn.eltevia.running.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.gps.RunHelper;
import cn.eltevia.running.ui.activity.MainTabActivity;

import com.amap.api.maps.AMap;

class RunnerDetailShotListener implements AMap.OnMapScreenShotListener {
    final RunnerDetailFragment fragment;

    RunnerDetailShotListener(RunnerDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMapScreenShot(Bitmap bitmap) {
        // The bitmap and run are saved before the new activity is started.
        this.fragment.saveBitmapAndActivity(bitmap, this.fragment.runnerActivity);
        Intent intent = new Intent(AppContext.getContext(), MainTabActivity.class);
        RunHelper.startWithFlags(intent);
    }
}
