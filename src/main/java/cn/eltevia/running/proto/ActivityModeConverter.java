package cn.eltevia.running.proto;

import com.google.protobuf.r;

/**
 * Converter class, does: Integer -> Enum.
 */
final class ActivityModeConverter implements r.b {

    /**
     * Delegates to toActivityMode, so both paths give the same enum for any number.
     */
    @Override
    public r.a_2 b(int value) {
        return toActivityMode(value);
    }

    public PBEltevia.PBActivity.ActivityMode toActivityMode(int i) {
        PBEltevia.PBActivity.ActivityMode result = PBEltevia.PBActivity.ActivityMode.valueOf(i);
        return result;
    }
}
