/*
 * Maps a protobuf wire number to its ActivityMode constant for the runtime's EnumLiteMap lookups,
 * using the generated valueOf(int), which returns null for numbers it does not know.
 */
package cn.eltevia.running.proto;

import com.google.protobuf.Internal;

/**
 * Converter class, does: Integer -> Enum.
 */
final class ActivityModeConverter implements Internal.EnumLiteMap<PBEltevia.PBActivity.ActivityMode> {

    @Override
    public PBEltevia.PBActivity.ActivityMode findValueByNumber(int value) {
        return toActivityMode(value);
    }

    public PBEltevia.PBActivity.ActivityMode toActivityMode(int i) {
        PBEltevia.PBActivity.ActivityMode result = PBEltevia.PBActivity.ActivityMode.valueOf(i);
        return result;
    }
}
