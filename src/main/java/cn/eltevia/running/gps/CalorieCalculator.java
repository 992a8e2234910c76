package cn.eltevia.running.gps;

import cn.eltevia.running.service2.UserInfoManager;

/**
 * Energy of a run from its distance and time, by the ACSM running equation: oxygen uptake
 * (ml/kg/min) = 3.5 + 0.2 × speed (speed in m/min), at 5 kcal per litre of oxygen and the user's
 * weight. Taken over the run, that is the resting uptake over the time plus the uptake of the
 * distance covered, so the energy only grows as the distance and the time grow.
 */
public class CalorieCalculator {

    private static final double RESTING_VO2 = 3.5;
    private static final double KCAL_PER_LITRE_O2 = 5.0;

    /** Kilocalories for distanceM metres covered in durationS seconds; 0 for no time. */
    public static double calculate(double distanceM, long durationS) {
        if (durationS <= 0) {
            return 0;
        }
        double minutes = durationS / 60.0;
        double oxygenMlPerKg = RESTING_VO2 * minutes + 0.2 * distanceM;
        return oxygenMlPerKg * UserInfoManager.getWeight() / 1000.0 * KCAL_PER_LITRE_O2;
    }
}
