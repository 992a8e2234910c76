// Stand-in for the Umeng share SDK's com.umeng.socialize.utils.Log (no registry serves that SDK):
// the switch for the share SDK's own log lines.
package com.umeng.socialize.utils;

public final class Log {

    /** On: the share stand-in writes its steps to android.util.Log (tag "UMShare"). */
    public static boolean LOG = true;

    private Log() {
    }

    public static void d(String message) {
        if (LOG) {
            android.util.Log.d("UMShare", message);
        }
    }
}
