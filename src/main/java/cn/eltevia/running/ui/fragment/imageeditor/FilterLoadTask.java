/*
 * Builds the filter list off the main thread and hands it to the fragment's filter adapter on the
 * main thread. Each FilterType gets one model whose id is the enum ordinal, and the fragment later
 * passes that id to FilterState and the renderer.
 */
package cn.eltevia.running.ui.fragment.imageeditor;

import android.os.AsyncTask;

import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.gps.RunHelper;
import cn.eltevia.running.logic.gl.FilterType;
import cn.eltevia.running.model.EffectImageModel;

import java.util.ArrayList;
import java.util.List;

class FilterLoadTask extends AsyncTask<Object, Void, List<EffectImageModel>> {
    final ImageEditorFragment fragment;

    FilterLoadTask(ImageEditorFragment imageEditorFragment) {
        this.fragment = imageEditorFragment;
    }

    @Override
    protected List<EffectImageModel> doInBackground(Object... params) {
        return buildFilterModels(params);
    }

    @Override
    protected void onPostExecute(List<EffectImageModel> images) {
        onFiltersLoaded(images);
    }

    protected List<EffectImageModel> buildFilterModels(Object... params) {
        List<EffectImageModel> models = new ArrayList<>();
        // Without a renderer there are no filter names, so an empty list is returned; the adapter
        // then stays empty and showFilterMode loads again the next time the pane opens.
        if (fragment.renderer == null) {
            return models;
        }
        for (int i = 0; i < FilterType.values().length; i++) {
            Logger.log("Dozen", " filter image path : " + RunHelper.getFilterThumbnailPath(FilterType.values()[i]));
            // Example: the third FilterType becomes a model with id 2, the name the renderer gives
            // it, and its thumbnail path.
            models.add(new EffectImageModel(i, fragment.renderer.getFilterName(FilterType.values()[i]), RunHelper.getFilterThumbnailPath(FilterType.values()[i])));
        }
        return models;
    }

    protected void onFiltersLoaded(List<EffectImageModel> images) {
        // Calls the base onPostExecute directly, because the overridden one routes here.
        super.onPostExecute(images);
        fragment.filterAdapter.setItems(images);
    }
}
