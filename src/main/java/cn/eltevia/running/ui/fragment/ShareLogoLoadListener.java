/*
 * Shows the share logo loaded by Volley's ImageLoader in the detail fragment's logo view. Load
 * errors leave the view unchanged.
 */
package cn.eltevia.running.ui.fragment;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

class ShareLogoLoadListener implements ImageLoader.ImageListener {
    final RunnerDetailFragment fragment;

    ShareLogoLoadListener(RunnerDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(final ImageLoader.ImageContainer response, boolean isImmediate) {
        // An immediate response can carry a null bitmap while loading is still pending, so only a
        // non-null bitmap is set.
        if (response != null && response.getBitmap() != null) {
            fragment.mShareLogoView.setImageBitmap(response.getBitmap());
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
