package cn.eltevia.running.logic.gl;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import cn.eltevia.running.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

/**
 * The filter preview links a GL program for the filter shown, once, not on every frame. The test
 * calls the renderer as GLSurfaceView's GL thread would; GLES here only counts programs.
 */
@RunWith(AppHost.class)
@Config(shadows = FilterRendererTest.CountingGLES20.class)
public class FilterRendererTest {

    @Test
    public void programIsLinkedOncePerFilter() {
        FilterRenderer renderer = new FilterRenderer(RuntimeEnvironment.getApplication(),
                Bitmap.createBitmap(90, 120, Bitmap.Config.ARGB_8888));
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 90, 120);
        for (int frame = 0; frame < 3; frame++) {
            renderer.onDrawFrame(null);
        }
        assertEquals(1, CountingGLES20.created);

        renderer.setFilterIndex(FilterType.INKWELL.ordinal());
        for (int frame = 0; frame < 3; frame++) {
            renderer.onDrawFrame(null);
        }
        assertEquals(2, CountingGLES20.created);
        assertEquals(1, CountingGLES20.deleted);
    }

    /** Counts the programs the renderer makes and deletes. */
    @Implements(GLES20.class)
    public static class CountingGLES20 extends ShadowGLES20 {
        static int created;
        static int deleted;

        @Implementation
        protected static int glCreateProgram() {
            return ++created;
        }

        @Implementation
        protected static void glDeleteProgram(int program) {
            deleted++;
        }
    }
}
