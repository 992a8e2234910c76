// Stand-in for com.ast.info.ChannelTools, an app-store channel SDK that no registry serves: init
// reads the install channel from the application's meta-data "UMENG_CHANNEL" (or "default" when
// the manifest has none) and keeps it for the process.
package com.ast.info;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

public final class ChannelTools {

    private static final String TAG = "ChannelTools";
    private static final String META_CHANNEL = "UMENG_CHANNEL";
    private static final String DEFAULT_CHANNEL = "default";

    private static volatile String channel;

    private ChannelTools() {
    }

    public static void init(Context context) {
        String found = null;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object value = info.metaData.get(META_CHANNEL);
                found = value == null ? null : String.valueOf(value);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "own package not found: " + e.getMessage());
        }
        channel = TextUtils.isEmpty(found) ? DEFAULT_CHANNEL : found;
        Log.d(TAG, "channel " + channel);
    }
}
