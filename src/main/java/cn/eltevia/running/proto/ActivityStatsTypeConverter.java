package cn.eltevia.running.proto;

import com.google.protobuf.r;

/**
 * Converter class, does: Integer -> Enum.
 */
final class ActivityStatsTypeConverter implements r.b {

    /**
     * Delegates to toActivityStatsType, passing on whatever valueOf returns for the number,
     * without any check.
     */
    @Override
    public r.a_2 b(int value) {
        return toActivityStatsType(value);
    }

    public PBEltevia.PBActivityStats.ActivityStatsType toActivityStatsType(int i) {
        PBEltevia.PBActivityStats.ActivityStatsType result = PBEltevia.PBActivityStats.ActivityStatsType.valueOf(i);
        return result;
    }
}
