package cn.eltevia.running.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import java.util.List;

public final class PBEltevia {

    public static final class PBActivity extends GeneratedMessageLite implements PBActivityOrBuilder {

        public enum ActivityMode implements Internal.EnumLite {
            kActivityModeNormal(0, 1),
            kActivityModePace(1, 2);

            /**
             * These constants must stay equal to the numbers passed to the constructors, or
             * valueOf and getNumber disagree.
             */
            public static final int kActivityModeNormal_VALUE = 1;
            public static final int kActivityModePace_VALUE = 2;
            private static Internal.EnumLiteMap<ActivityMode> internalValueMap;
            private final int value;

            /**
             * Maps a wire number back to a mode and returns null for any other number, including
             * 0, since no mode uses 0; callers must handle null.
             */
            public static ActivityMode valueOf(int i) {
                switch (i) {
                    case 1:
                        return kActivityModeNormal;
                    case 2:
                        return kActivityModePace;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<ActivityMode> internalGetValueMap() {
                return internalValueMap;
            }

            static {
                internalValueMap = new ActivityModeValueMap();
            }

            /**
             * Only the second argument is stored and reported by getNumber; the first is ignored,
             * so the wire number, not the declaration order, identifies a mode.
             */
            private ActivityMode(int i, int i2) {
                this.value = i2;
            }

            @Override
            public final int getNumber() {
                return this.value;
            }
        }

        public enum ActivityType implements Internal.EnumLite {
            kActivityUnknown(0, 0),
            kActivityOutdoorRunning(1, 53),
            kActivityIndoorRunning(2, 54);

            public static final int kActivityIndoorRunning_VALUE = 54;
            public static final int kActivityOutdoorRunning_VALUE = 53;
            public static final int kActivityUnknown_VALUE = 0;
            private static Internal.EnumLiteMap<ActivityType> internalValueMap;
            private final int value;

            /**
             * Type numbers are sparse (0, 53, 54), so lookup is by explicit case rather than by
             * index; any other number returns null.
             */
            public static ActivityType valueOf(int i) {
                switch (i) {
                    case 0:
                        return kActivityUnknown;
                    case 53:
                        return kActivityOutdoorRunning;
                    case 54:
                        return kActivityIndoorRunning;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<ActivityType> internalGetValueMap() {
                return internalValueMap;
            }

            static {
                internalValueMap = new ActivityTypeValueMap();
            }

            /**
             * As with ActivityMode, the first argument is discarded and the second becomes the
             * wire number.
             */
            private ActivityType(int i, int i2) {
                this.value = i2;
            }

            @Override
            public final int getNumber() {
                return this.value;
            }
        }
    }


    /**
     * For singular fields, the has method tells an unset field from one set to its default;
     * repeated fields have only a count and an indexed getter, valid for indexes 0 to count minus
     * 1.
     */
    public interface PBActivityOrBuilder extends MessageLiteOrBuilder {
        PBBadge getBadge();

        double getCalorie();

        double getDistance();

        double getDuration();

        double getEndTime();

        boolean getIsRemoved();

        boolean getIsValid();

        PBMilestone getMilestones(int i);

        int getMilestonesCount();

        List<PBMilestone> getMilestonesList();

        PBActivity.ActivityMode getMode();

        double getRunningDuration();

        double getStartTime();

        int getStep();

        PBSubActivity getSubActivity(int i);

        int getSubActivityCount();

        List<PBSubActivity> getSubActivityList();

        int getTarget();

        PBTimeSlotStats getTimeSlots(int i);

        int getTimeSlotsCount();

        List<PBTimeSlotStats> getTimeSlotsList();

        PBActivity.ActivityType getType();

        double getVelocity();

        int getWeatherCode();

        boolean hasBadge();

        boolean hasCalorie();

        boolean hasDistance();

        boolean hasDuration();

        boolean hasEndTime();

        boolean hasIsRemoved();

        boolean hasIsValid();

        boolean hasMode();

        boolean hasRunningDuration();

        boolean hasStartTime();

        boolean hasStep();

        boolean hasTarget();

        boolean hasType();

        boolean hasVelocity();

        boolean hasWeatherCode();
    }


}
