// Stand-in for the Umeng share SDK's com.umeng.socialize.media.UMImage (no registry serves that
// SDK): an image to share, given by URL or as a bitmap.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

public class UMImage {

    private final String url;
    private final Bitmap bitmap;

    public UMImage(Context context, String url) {
        this.url = url;
        this.bitmap = null;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.url = null;
        this.bitmap = bitmap;
    }

    /** True when there is an image: a URL or a bitmap that is not recycled. */
    public boolean isValid() {
        return !TextUtils.isEmpty(url) || (bitmap != null && !bitmap.isRecycled());
    }

    @Override
    public String toString() {
        return url != null ? "UMImage{" + url + "}" : "UMImage{bitmap " + (bitmap == null ? "none" : bitmap.getWidth() + "x" + bitmap.getHeight()) + "}";
    }
}
