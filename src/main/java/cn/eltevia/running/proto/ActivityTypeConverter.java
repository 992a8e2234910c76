package cn.eltevia.running.proto;

import com.google.protobuf.r;

/**
 * Converter class, does: Integer -> Enum.
 */
final class ActivityTypeConverter implements r.b {

    /**
     * Delegates to toActivityType, passing on whatever valueOf returns, unchecked, even for
     * unknown numbers.
     */
    @Override
    public r.a_2 b(int value) {
        return toActivityType(value);
    }

    public PBEltevia.PBActivity.ActivityType toActivityType(int i) {
        PBEltevia.PBActivity.ActivityType result = PBEltevia.PBActivity.ActivityType.valueOf(i);
        return result;
    }
}
