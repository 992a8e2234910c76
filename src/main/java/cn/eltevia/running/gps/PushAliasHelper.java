/*
 * Registers the device with the Xiaomi push client under an alias made by hashing a fixed prefix
 * joined to the caller's string. The private constructor leaves only the static methods usable.
 */
package cn.eltevia.running.gps;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.util.HashUtil;

import com.xiaomi.mipush.sdk.MiPushClient;

public class PushAliasHelper {

    private static final String ALIAS_PREFIX = "android_for_xiaomi";

    private PushAliasHelper() {
    }

    private static String buildAlias(String origin) {
        return HashUtil.hash(ALIAS_PREFIX + origin);
    }

    public static void setAlias(String origin) {
        String alias = buildAlias(origin);
        MiPushClient.setAlias(AppContext.getContext(), alias, null);
    }
}
