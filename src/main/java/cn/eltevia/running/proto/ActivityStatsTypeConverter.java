/*
 * Gives the protobuf runtime an EnumLiteMap for ActivityStatsType: findValueByNumber passes the
 * number to the generated valueOf(int), which returns the matching constant, or null for unknown
 * numbers.
 */
package cn.eltevia.running.proto;

import com.google.protobuf.Internal;

/**
 * Converter class, does: Integer -> Enum.
 */
final class ActivityStatsTypeConverter implements Internal.EnumLiteMap<PBEltevia.PBActivityStats.ActivityStatsType> {

    @Override
    public PBEltevia.PBActivityStats.ActivityStatsType findValueByNumber(int value) {
        return toActivityStatsType(value);
    }

    public PBEltevia.PBActivityStats.ActivityStatsType toActivityStatsType(int i) {
        PBEltevia.PBActivityStats.ActivityStatsType result = PBEltevia.PBActivityStats.ActivityStatsType.valueOf(i);
        return result;
    }
}
