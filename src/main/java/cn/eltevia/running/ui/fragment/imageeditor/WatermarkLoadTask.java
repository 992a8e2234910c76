/*
 * Scans the watermark directory off the main thread, turns each subdirectory that has a
 * description.json into a WatermarkModel, and then sets the list on the fragment's watermark
 * adapter on the main thread. The fragment starts this only when that adapter is empty, so
 * normally the list is built once per fragment.
 */
package cn.eltevia.running.ui.fragment.imageeditor;

import android.os.AsyncTask;

import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.gps.RunHelper;
import cn.eltevia.running.logic.watermark.WatermarkLoader;
import cn.eltevia.running.model.WatermarkModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class WatermarkLoadTask extends AsyncTask<Object, Void, List<WatermarkModel>> {
    final ImageEditorFragment fragment;

    WatermarkLoadTask(ImageEditorFragment imageEditorFragment) {
        this.fragment = imageEditorFragment;
    }

    @Override
    protected List<WatermarkModel> doInBackground(Object... params) {
        return buildWatermarkModels(params);
    }

    @Override
    protected void onPostExecute(List<WatermarkModel> images) {
        onWatermarksLoaded(images);
    }

    // Each watermark lives in its own subdirectory with a description.json.
    protected List<WatermarkModel> buildWatermarkModels(Object... params) {
        List<WatermarkModel> models = new ArrayList<>();
        File watermarkDir = new File(RunHelper.getWatermarkDir());
        // A path that is missing or is not a directory throws inside doInBackground instead of
        // returning an empty list.
        if (watermarkDir.isDirectory()) {
            String[] subdirs = watermarkDir.list();
            WatermarkModel model;
            // Entries come in the order File.list returns them, and any without a description.json
            // are skipped; for example, subdirectories a and b where only b has the file give one
            // model.
            for (int i = 0; i < subdirs.length; i++) {
                File descriptionFile = new File(watermarkDir + File.separator + subdirs[i], "description.json");
                if (descriptionFile.exists()) {
                    model = WatermarkLoader.loadModel(descriptionFile.getAbsolutePath());
                    Logger.log("dozen", " watermark model : " + model);
                    models.add(model);
                }
            }
        } else {
            throw new IllegalArgumentException(" watermark dir is : " + watermarkDir);
        }
        return models;
    }

    protected void onWatermarksLoaded(List<WatermarkModel> images) {
        // Calls the base onPostExecute directly, because the overridden one routes here.
        super.onPostExecute(images);
        fragment.watermarkAdapter.setItems(images);
    }
}
