/*
 * Receives the frame that FilterRenderer captures after the fragment requests one, and finishes
 * the export using state the fragment owns: the selected watermark, the watermark view and the
 * start time passed to the next screen. It draws straight into the bitmap it is given. It then
 * stores that bitmap under the effect image path, the same path the editor loaded its source image
 * from.
 */
package cn.eltevia.running.ui.fragment.imageeditor;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import cn.eltevia.running.common.imageloader.ImageManager;
import cn.eltevia.running.common.util.BitmapUtil;
import cn.eltevia.running.gps.Analytics;
import cn.eltevia.running.gps.RunHelper;
import cn.eltevia.running.logic.gl.FilterRenderer;
import cn.eltevia.running.logic.gl.FilterType;
import cn.eltevia.running.logic.watermark.FilterState;
import cn.eltevia.running.common.AppContext;

class ExportListener implements FilterRenderer.BitmapListener {
    final ImageEditorFragment fragment;

    ExportListener(ImageEditorFragment imageEditorFragment) {
        this.fragment = imageEditorFragment;
    }

    // Draws the selected watermark over the filtered image, saves it and opens the result screen.
    @Override
    public void onCaptured(Bitmap bitmap) {
        if (fragment.selectedWatermark != null) {
            // The watermark view is turned into a bitmap and drawn unscaled at (0, 0) over the
            // captured frame.
            Bitmap watermarkBitmap = BitmapUtil.viewToBitmap(fragment.mWatermarkView);
            new Canvas(bitmap).drawBitmap(watermarkBitmap, 0.0f, 0.0f, null);
            Analytics.logEventWithValue(AppContext.getContext(), "WMEditWatermarkID", String.valueOf(fragment.selectedWatermark.getId()));
        }
        ImageManager.putBitmap(RunHelper.getEffectImagePath(), bitmap);
        fragment.startEditCompleteActivity();
        // FilterState holds an index into FilterType.values(), the same index FilterLoadTask gave
        // each filter model as its id.
        Analytics.logEventWithValue(AppContext.getContext(), "WMEditFilterName", FilterType.values()[FilterState.getSelectedFilter()].name());
    }
}
