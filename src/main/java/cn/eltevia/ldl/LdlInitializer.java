package cn.eltevia.ldl;

import android.content.Context;

import cn.eltevia.running.common.log.Logger;

/**
 * Loads the native library "ldl" (the step recognizer and the image blur behind
 * cn.eltevia.ldl.cppwrapper) once per process. When it cannot be loaded the failure is logged and
 * the first native call throws UnsatisfiedLinkError.
 */
public class LdlInitializer {

    private static final String TAG = "LdlInitializer";

    private static boolean loaded = false;

    public static synchronized void init(Context context) {
        if (loaded) {
            return;
        }
        try {
            System.loadLibrary("ldl");
            loaded = true;
        } catch (UnsatisfiedLinkError e) {
            Logger.error(TAG, "native library ldl not loaded: " + e.getMessage());
        }
    }
}
