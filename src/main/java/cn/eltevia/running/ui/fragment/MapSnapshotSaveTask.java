/*
 * Renders the detail fragment's locations into a bitmap sized like its map view and saves it as a
 * full-quality PNG under the route track name.
 */
package cn.eltevia.running.ui.fragment;

import android.graphics.Bitmap;

import cn.eltevia.running.common.util.BitmapUtil;
import cn.eltevia.running.gps.RunHelper;

class MapSnapshotSaveTask implements Runnable {

    final RunnerDetailFragment fragment;

    MapSnapshotSaveTask(RunnerDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // With no locations, nothing is rendered or written.
        if (!fragment.locations.isEmpty()) {
            Bitmap bitmap = fragment.mapHelper.createSnapshotBitmap(fragment.locations, fragment.mapView.getWidth(), fragment.mapView.getHeight());
            BitmapUtil.saveBitmapToFile(RunHelper.getRouteTrackName(), bitmap, Bitmap.CompressFormat.PNG, 100);
        }
    }
}
