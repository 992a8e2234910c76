/*
 * Converts GPS fixes into distance units. Each fix passes a point filter and a cluster smoother.
 * The projected distance and time since the previous accepted fix, plus the steps StepCounter
 * counted in that span, then go to the sink as a mode-1 unit carrying the location. The first
 * accepted fix after start only emits a zero unit to anchor the track. Each later accepted fix is
 * also handed to StepLengthLearner, which compares GPS distance against counted steps.
 */
package cn.eltevia.running.logic.motion;

import android.location.Location;

import cn.eltevia.running.gps.GaussProjection;
import cn.eltevia.running.gps.GpsClusterFilter;
import cn.eltevia.running.gps.PointFilter;
import cn.eltevia.running.logic.RunningSteward.ActivityUnit;
import cn.eltevia.running.logic.steplength.StepLengthLearner;
import cn.eltevia.running.model.XMTimeSlot;
import cn.eltevia.running.service2.LocationTracker2;
import cn.eltevia.running.service2.StepCounter;

public class GpsMotionRecord extends MotionRecord implements LocationTracker2.LocationListener {

    private static final String TAG = "GPSMotionRecord";

    // 缓存最近的一次location
    private Location lastLocation;

    // gps平滑
    private GpsClusterFilter smoother;

    // gps点筛选
    private PointFilter<Location> filter;

    // 两点间距离计算
    private GaussProjection distance;

    GpsMotionRecord(StepSink sink) {
        super(sink);

        smoother = new GpsClusterFilter();
        distance = new GaussProjection();
        filter = new PointFilter<>(new LocationAccessor());
    }

    @Override
    public void start() {
        LocationTracker2.getInstance("Baidu").addListener(this);
        smoother.reset();
        // Clearing the anchor makes the first fix after a restart open a new track instead of
        // bridging the gap since stop.
        lastLocation = null;
    }

    @Override
    public void onLocation(Location location) {
        if (!filter.shouldKeep(lastLocation, location)) return;

        location = smoother.filter(location);

        // The smoother may withhold a point; then nothing is emitted and the anchor stays
        // unchanged.
        if (location == null) return;

        if (null == lastLocation) {
            lastLocation = location;

            // 三元素(距离,时间以及步数)
            this.sink.emit(new ActivityUnit(
                    0,
                    0,
                    0,
                    location,
                    1));
        } else {
            double segmentDist = Math.abs(distance.distanceMeters(
                    location.getLongitude(),
                    location.getLatitude(),
                    lastLocation.getLongitude(),
                    lastLocation.getLatitude()));

            // Fix times are milliseconds, so dividing by 1000 gives seconds; 4500 ms between fixes
            // becomes 4.5.
            double duration = (location.getTime() - lastLocation.getTime()) / 1000.0;

            XMTimeSlot timeslot = StepCounter.getInstance().getTimeSlot(lastLocation.getTime(), location.getTime());

            // Must come after the step lookup above, which reads the previous fix's time.
            lastLocation = location;

            StepLengthLearner.getInstance().addLocation(location);

            if (timeslot == null) {
                this.sink.emit(new ActivityUnit(
                        segmentDist,
                        duration,
                        0,
                        location,
                        1));
            } else {
                this.sink.emit(new ActivityUnit(
                        segmentDist,
                        duration,
                        timeslot.getSteps(),
                        location,
                        1));
            }
        }
    }

    @Override
    public void stop() {
        LocationTracker2.getInstance("Baidu").removeListener(this);
    }
}
