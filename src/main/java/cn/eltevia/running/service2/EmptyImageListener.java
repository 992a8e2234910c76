/*
 * Ignores both the loaded image and any error, for image requests whose result needs no handling
 * here.
 */
package cn.eltevia.running.service2;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

final class EmptyImageListener implements ImageLoader.ImageListener {
    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
