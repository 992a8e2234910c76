package cn.eltevia.running.gps;

import cn.eltevia.running.service2.UserInfoManager;

/**
 * Energy of a walk or run from its distance and time, by the ACSM metabolic equations:
 * oxygen uptake (ml/kg/min) = 3.5 + 0.1 × speed for walking or 0.2 × speed for running (speed in
 * m/min, running from 134 m/min, about 8 km/h), at 5 kcal per litre of oxygen and the user's
 * weight.
 */
public class CalorieCalculator {

    private static final double RUNNING_SPEED_M_PER_MIN = 134.0;
    private static final double RESTING_VO2 = 3.5;
    private static final double KCAL_PER_LITRE_O2 = 5.0;

    /** Kilocalories for distanceM metres covered in durationS seconds; 0 for no time. */
    public static double calculate(double distanceM, long durationS) {
        if (durationS <= 0) {
            return 0;
        }
        double minutes = durationS / 60.0;
        double speed = distanceM / minutes;
        double vo2 = RESTING_VO2 + (speed >= RUNNING_SPEED_M_PER_MIN ? 0.2 : 0.1) * speed;
        return vo2 * UserInfoManager.getWeight() * minutes / 1000.0 * KCAL_PER_LITRE_O2;
    }
}
