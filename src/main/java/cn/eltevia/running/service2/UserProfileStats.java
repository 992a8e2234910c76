/*
 * Builds the profile summary by folding every monthly stats record into running totals and bests,
 * then copying them into a UserProfileData. Counts and sums add up, longest values keep the
 * maximum, and fastest values keep the minimum. The fastest values start at Double.MAX_VALUE so
 * any real time replaces them. loadProfileData adds onto the current fields, so each load needs a
 * fresh instance.
 */
package cn.eltevia.running.service2;

import cn.eltevia.running.R;
import cn.eltevia.running.common.preference.Preferences;
import cn.eltevia.running.gps.AppConstants;
import cn.eltevia.running.model.UserProfileData;
import cn.eltevia.running.model.XMMonthlyStats;
import cn.eltevia.running.provider.ActivityProviderClient;

public class UserProfileStats {

    int totalTimes;
    double totalDuration;
    double totalDistance;
    double longestDuration;
    double longestDistance;

    double fastestTime;
    double fastest5k;
    double fastest10k;
    double fastestHalfMarathon;
    double fastestMarathon;

    /**
     * Each month's average pace weighted by its run count, so dividing by totalTimes averages per
     * run rather than per month.
     */
    double paceSum;

    public UserProfileStats() {
        totalTimes = 0;
        totalDuration = 0;
        fastestTime = Double.MAX_VALUE;
        paceSum = 0;
        longestDistance = 0;
        longestDuration = 0;
        totalDistance = 0;
        fastest5k = Double.MAX_VALUE;
        fastest10k = Double.MAX_VALUE;
        fastestHalfMarathon = Double.MAX_VALUE;
        fastestMarathon = Double.MAX_VALUE;
    }

    /**
     * Any gender other than GENDER_FEMALE, including unknown values, gets the boy drawable.
     */
    public int getAvatarResId() {
        return UserInfoManager.getGender() == AppConstants.GENDER_FEMALE ? R.drawable.setting_user_girl : R.drawable.setting_user_boy;
    }

    /**
     * Reads the same keys and defaults as UserInfoManager.getWxThumbnail and getWxNickname.
     */
    public String getWxThumbnail() {
        return Preferences.getString("wx_thumbnail", "");
    }

    public String getWxNickname() {
        return Preferences.getString("wx_nickname", "乐跑步");
    }

    public int getTotalTimes() {
        return totalTimes;
    }

    public double getTotalDuration() {
        return totalDuration;
    }

    // Double.MAX_VALUE means no run has been recorded yet
    public double getFastestTime() {
        return fastestTime == Double.MAX_VALUE ? 0 : fastestTime;
    }

    /**
     * For example, 2 runs at pace 6.0 and 1 run at 9.0 give (12 + 9) / 3 = 7.0. With no runs it
     * returns 0 instead of dividing by zero.
     */
    public double getAveragePace() {
        return totalTimes != 0 ? paceSum / totalTimes : 0;
    }

    public double getLongestDistance() {
        return longestDistance;
    }

    public double getLongestDuration() {
        return longestDuration;
    }

    public double getTotalDistance() {
        return totalDistance;
    }

    /**
     * Like the 10 km, half and full marathon getters, this returns Double.MAX_VALUE unchanged when
     * no month had a non-zero time, unlike getFastestTime, which maps that case to 0.
     */
    public double getFastest5k() {
        return fastest5k;
    }

    public double getFastest10k() {
        return fastest10k;
    }

    public double getFastestHalfMarathon() {
        return fastestHalfMarathon;
    }

    public double getFastestMarathon() {
        return fastestMarathon;
    }

    public UserProfileData loadProfileData() {
        for (XMMonthlyStats stats : ActivityProviderClient.getAllMonthlyStats()) {
            // The result does not depend on the order of the records, because only sums, minima
            // and maxima are kept.
            totalTimes += stats.getRunTimes();
            totalDistance += stats.getTotalDistance();
            totalDuration += stats.getTotalDuration();
            paceSum += stats.getAveragePace() * stats.getRunTimes();
            if (stats.getLeastTime() < fastestTime) {
                fastestTime = stats.getLeastTime();
            }
            if (stats.getMaxDistance() > longestDistance) {
                longestDistance = stats.getMaxDistance();
            }
            if (stats.getMaxDuration() > longestDuration) {
                longestDuration = stats.getMaxDuration();
            }
            // a zero time means the distance was not reached in that month
            if (stats.getLeastTimeOfFiveKM() != 0 && stats.getLeastTimeOfFiveKM() < fastest5k) {
                fastest5k = stats.getLeastTimeOfFiveKM();
            }
            if (stats.getLeastTimeOfTenKm() != 0 && stats.getLeastTimeOfTenKm() < fastest10k) {
                fastest10k = stats.getLeastTimeOfTenKm();
            }
            if (stats.getLeastTimeOfHalfMarathon() != 0 && stats.getLeastTimeOfHalfMarathon() < fastestHalfMarathon) {
                fastestHalfMarathon = stats.getLeastTimeOfHalfMarathon();
            }
            if (stats.getLeastTimeOfFullMarathon() != 0 && stats.getLeastTimeOfFullMarathon() < fastestMarathon) {
                fastestMarathon = stats.getLeastTimeOfFullMarathon();
            }
        }
        return buildProfileData();
    }

    /**
     * Can be called without loadProfileData; the values then come from the constructor's initial
     * state through each getter.
     */
    public UserProfileData buildProfileData() {
        UserProfileData data = new UserProfileData();
        data.setTotalTimes(getTotalTimes());
        data.setTotalDistance(getTotalDistance());
        data.setTotalDuration(getTotalDuration());
        data.setAveragePace(getAveragePace());
        data.setFastestPace(getFastestTime());
        data.setLongestDistance(getLongestDistance());
        data.setLongestDuration(getLongestDuration());
        data.setFiveLeastDuration(getFastest5k());
        data.setTenLeastDuration(getFastest10k());
        data.setHalfMarathonDuration(getFastestHalfMarathon());
        data.setMarathonDuration(getFastestMarathon());
        return data;
    }

}
