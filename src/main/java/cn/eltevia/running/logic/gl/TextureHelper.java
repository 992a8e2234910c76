package cn.eltevia.running.logic.gl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import cn.eltevia.running.common.log.Logger;

/**
 * Uploads bitmaps as GL_TEXTURE_2D textures with linear filtering and edges clamped. Needs a
 * current GL context; returns the texture name, or 0 when nothing could be loaded.
 */
public class TextureHelper {

    private static final String TAG = "TextureHelper";

    /**
     * The bitmap stays with the caller and is not recycled.
     */
    public static int loadBitmapTexture(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            Logger.error(TAG, "no bitmap to load");
            return 0;
        }
        int[] names = new int[1];
        GLES20.glGenTextures(1, names, 0);
        if (names[0] == 0) {
            Logger.error(TAG, "glGenTextures failed");
            return 0;
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, names[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        return names[0];
    }

    /**
     * Decodes the drawable unscaled (lookup maps must keep their pixel size) and uploads it.
     */
    public static int loadResourceTexture(Context context, int resourceId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId, options);
        if (bitmap == null) {
            Logger.error(TAG, "resource " + resourceId + " could not be decoded");
            return 0;
        }
        int name = loadBitmapTexture(bitmap);
        bitmap.recycle();
        return name;
    }
}
