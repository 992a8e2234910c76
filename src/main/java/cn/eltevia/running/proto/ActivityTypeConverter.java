/*
 * Maps a protobuf wire number to its ActivityType constant for EnumLiteMap lookups, using the
 * generated valueOf(int), which returns null when no constant has that number.
 */
package cn.eltevia.running.proto;

import com.google.protobuf.Internal;

/**
 * Converter class, does: Integer -> Enum.
 */
final class ActivityTypeConverter implements Internal.EnumLiteMap<PBEltevia.PBActivity.ActivityType> {

    @Override
    public PBEltevia.PBActivity.ActivityType findValueByNumber(int value) {
        return toActivityType(value);
    }

    public PBEltevia.PBActivity.ActivityType toActivityType(int i) {
        PBEltevia.PBActivity.ActivityType result = PBEltevia.PBActivity.ActivityType.valueOf(i);
        return result;
    }
}
