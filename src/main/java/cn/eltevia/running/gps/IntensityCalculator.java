package cn.eltevia.running.gps;

import cn.eltevia.running.service2.UserInfoManager;
import cn.eltevia.vplayer.model.viewmodel.ComboViewModel;

/**
 * Intensity label and energy estimate of a training combo. The combo's difficulty (1 low, 2
 * medium, 3 and above high) sets its MET value; calories = MET × weight (kg) × hours.
 */
public class IntensityCalculator {

    private static final double MET_LOW = 4.0;
    private static final double MET_MEDIUM = 6.0;
    private static final double MET_HIGH = 8.0;

    public static String getIntensityName(int difficulty) {
        if (difficulty <= 1) {
            return "低强度";
        } else if (difficulty == 2) {
            return "中强度";
        }
        return "高强度";
    }

    /** Whole kilocalories for the full combo at the user's weight. */
    public static int totalCalories(ComboViewModel combo) {
        Integer difficulty = combo.getDifficulty();
        double met = metFor(difficulty == null ? 1 : difficulty.intValue());
        double hours = combo.getDuration() / 3600.0;
        return (int) Math.round(met * UserInfoManager.getWeight() * hours);
    }

    private static double metFor(int difficulty) {
        if (difficulty <= 1) {
            return MET_LOW;
        } else if (difficulty == 2) {
            return MET_MEDIUM;
        }
        return MET_HIGH;
    }
}
