/*
 * Image listener bound to one ImageView. It shows the loaded bitmap when there is one and a
 * placeholder drawable otherwise.
 */
package cn.eltevia.running.common.imageloader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

final class PlaceholderImageListener implements ImageLoader.ImageListener {
    final Drawable placeholder;
    final ImageView targetView;

    PlaceholderImageListener(Drawable placeholder, ImageView targetView) {
        this.placeholder = placeholder;
        this.targetView = targetView;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // On error, a null placeholder leaves the current image in place, whereas onResponse sets
        // even a null placeholder and so clears the view.
        if (this.placeholder != null) {
            this.targetView.setImageDrawable(this.placeholder);
        }
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        // ImageLoader first calls this immediately with a null bitmap when the image is not
        // cached, so the placeholder shows while loading; a later call delivers the bitmap.
        if (response.getBitmap() != null) {
            this.targetView.setImageBitmap(response.getBitmap());
        } else {
            this.targetView.setImageDrawable(this.placeholder);
        }
    }
}
