// Stand-in for the AMap 3D map SDK's com.amap.api.maps.model.BitmapDescriptor (no registry serves
// that SDK): a marker image, held as a bitmap or as a drawable resource id decoded when drawn.
package com.amap.api.maps.model;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapDescriptor {

    private Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    /**
     * The bitmap, decoding the resource on first use; null when the resource can't be decoded.
     */
    Bitmap resolve(Resources resources) {
        if (bitmap == null && resourceId != 0 && resources != null) {
            try {
                bitmap = BitmapFactory.decodeResource(resources, resourceId);
            } catch (Resources.NotFoundException e) {
                bitmap = null;
            }
        }
        return bitmap;
    }
}
