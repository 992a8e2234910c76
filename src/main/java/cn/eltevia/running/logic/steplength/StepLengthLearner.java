/*
 * Learns step length per step frequency by comparing GPS distance with counted steps. Fixes from
 * GpsMotionRecord fill a ten-point window. Once the window is full, each pass sums the path
 * through it and checks it against four location filters. It then divides the path by the steps
 * counted over the window's time span and blends the result into the model matching that
 * frequency, saving it to StepLengthDb. estimateStepLength, used by both motion records, picks the
 * closest-frequency model or falls back to a default based on height and gender.
 */
package cn.eltevia.running.logic.steplength;

import android.location.Location;

import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.database.StepLengthDb;
import cn.eltevia.running.gps.AppConstants;
import cn.eltevia.running.gps.GaussProjection;
import cn.eltevia.running.gps.RingBuffer;
import cn.eltevia.running.gps.RunHelper;
import cn.eltevia.running.logic.filter.AccuracyFilter;
import cn.eltevia.running.logic.filter.BearingFilter;
import cn.eltevia.running.logic.filter.DistanceFilter;
import cn.eltevia.running.logic.filter.LocationFilter;
import cn.eltevia.running.logic.filter.TimeFilter;
import cn.eltevia.running.model.XMStepLength;
import cn.eltevia.running.model.XMTimeSlot;
import cn.eltevia.running.service2.StepCounter;
import cn.eltevia.running.service2.UserInfoManager;

import java.util.ArrayList;
import java.util.List;

public class StepLengthLearner {

    private static final String TAG = "AccStepLengthLearner";

    private static final int WINDOW_SIZE = 10;

    private static final double MAX_ACCURACY_METERS = 50;

    /**
     * A new sample merges into a model whose frequency lies within this distance; otherwise it
     * creates a new model.
     */
    private static final double FREQUENCY_TOLERANCE = 0.009;

    private static final float OLD_WEIGHT = 0.8f;

    private static volatile StepLengthLearner instance;

    private List<LocationFilter> rules;

    private List<XMStepLength> stepLengths;

    private GaussProjection distance;

    private RingBuffer<Location> locationWindow;

    private StepLengthLearner() {
        distance = new GaussProjection();

        locationWindow = new RingBuffer<>(WINDOW_SIZE);

        List<XMStepLength> models = StepLengthDb.getInstance().getAllStepLengths();
        if (null != models && models.size() > 0) {
            stepLengths = models;
        } else {
            stepLengths = new ArrayList<>();
        }

        int ruleCount = 8;
        rules = new ArrayList<>(ruleCount);

        rules.add(new AccuracyFilter());
        rules.add(new TimeFilter());
        rules.add(new DistanceFilter());
        rules.add(new BearingFilter());
    }

    public static StepLengthLearner getInstance() {
        if (instance == null) {
            synchronized (StepLengthLearner.class) {
                if (instance == null) {
                    instance = new StepLengthLearner();
                }
            }
        }
        return instance;
    }

    public void addLocation(Location location) {
        // Fixes with no accuracy, or an accuracy worse than 50 meters, never enter the window.
        if (location == null || !location.hasAccuracy()) return;

        if (location.getAccuracy() > MAX_ACCURACY_METERS) return;

        locationWindow.add(location);

        learnFromWindow();
    }

    public double estimateStepLength(XMTimeSlot timeSlot) {
        if (null == timeSlot || timeSlot.getSteps() <= 5)
            return defaultStepLength();

        double frequency = 1000 * timeSlot.getSteps() / (timeSlot.getEndTime() - timeSlot.getStartTime());

        XMStepLength target = null;
        double closest = Double.MAX_VALUE;

        // Linear scan for the nearest frequency; models at 2.5 and 2.9 with a frequency of 2.8
        // pick 2.9, difference 0.1.
        for (XMStepLength stepLength : stepLengths) {
            if (Math.abs(stepLength.getFrequency() - frequency) < closest) {
                target = stepLength;
                closest = Math.abs(stepLength.getFrequency() - frequency);
            }
        }

        // A match further than 0.2 away, or one built from five or fewer samples, is rejected in
        // favour of the default.
        if (target == null || closest > 0.2 || target.getCount() <= 5) {
            return defaultStepLength();
        }

        return target.getSteplength();
    }

    /**
     * 返回默认步长(米)
     */
    private double defaultStepLength() {
        // Passes 1 with the user's height and gender to RunHelper.calcCalories and divides the
        // result by 100 to get meters.
        return RunHelper.calcCalories(
                1,
                UserInfoManager.getHeight(),
                UserInfoManager.getGender() == AppConstants.GENDER_MALE, false) / 100.0;
    }

    private void learnFromWindow() {
        // Nothing is learned until the window holds ten fixes; each later call repeats the pass
        // over the latest ten.
        if (locationWindow.getCount() >= locationWindow.getCapacity()) {

            Location[] evidence = new Location[locationWindow.getCapacity()];
            int cur = locationWindow.getHead();

            long minTimestamp = Long.MAX_VALUE;
            long maxTimestamp = -1;

            double est = 0;

            // Walks back from the head over nine consecutive pairs, filling evidence from its last
            // slot downward and adding each pair's projected distance, so est is the path length
            // through all ten fixes.
            for (int i = 0; i < locationWindow.getCapacity() - 1; ++i) {
                Location l0 = locationWindow.getAt(cur);
                Location l1 = locationWindow.getAt(cur - 1);

                evidence[locationWindow.getCapacity() - 1 - i] = l0;
                evidence[locationWindow.getCapacity() - 2 - i] = l1;

                est += distance.distanceMeters(
                        l0.getLongitude(), l0.getLatitude(),
                        l1.getLongitude(), l1.getLatitude());

                minTimestamp = Math.min(minTimestamp, l0.getTime());
                minTimestamp = Math.min(minTimestamp, l1.getTime());
                maxTimestamp = Math.max(maxTimestamp, l0.getTime());
                maxTimestamp = Math.max(maxTimestamp, l1.getTime());

                --cur;
            }

            // Every filter must accept the ten fixes, or this window adds nothing.
            for (LocationFilter rule : rules) {
                if (!rule.accept(evidence)) return;
            }

            XMTimeSlot slot = StepCounter.getInstance().getTimeSlot(minTimestamp, maxTimestamp);

            if (slot != null && slot.getSteps() > 0) {
                double frequency = 1000 * slot.getSteps() / (slot.getEndTime() - slot.getStartTime());
                // Example: a 12 meter path over 10 steps gives 1.2 meters per step.
                double stepLength = est / slot.getSteps();

                Logger.log("[ACC-GPS]", "frequency:" + frequency + ",steplength:" + stepLength);
                updateStepLength(frequency, stepLength);
            }
        }
    }

    private void updateStepLength(double frequency, double stepLength) {
        // Samples of 2.6 meters or more, or below 0.2 meters, are discarded.
        if (2.6 - stepLength <= 0 || stepLength < 0.2) {
            return;
        }

        XMStepLength target = null;

        for (XMStepLength stepLength0 : stepLengths) {
            if (null != stepLength0 && Math.abs(stepLength0.getFrequency() - frequency) < FREQUENCY_TOLERANCE) {
                target = stepLength0;
                break;
            }
        }

        if (target == null) {
            target = new XMStepLength();
            target.setTimestamp(System.currentTimeMillis() / 1000);
            target.setFrequency(frequency);
            target.setSteplength(stepLength);
            target.setType(-1);
            target.setCount(0);
        } else {
            // Removed here and added again below, so the updated model moves to the end of the
            // list.
            stepLengths.remove(target);
        }

        // Example: a stored 1.0 m blended with a new 1.5 m gives 0.8 + 0.3 = 1.1 m; a new model
        // starts from the sample itself and so keeps the sample value.
        target.setSteplength(OLD_WEIGHT * target.getSteplength() + (1 - OLD_WEIGHT) * stepLength);
        target.setCount(target.getCount() + 1);

        stepLengths.add(target);

        StepLengthDb.getInstance().putModel(target);
    }
}
