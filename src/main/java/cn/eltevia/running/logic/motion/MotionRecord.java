/*
 * Base for motion sources that start, stop and push ActivityUnits into a shared sink.
 */
package cn.eltevia.running.logic.motion;

public abstract class MotionRecord {
    private static final int CAPACITY = 8;
    protected StepSink sink;

    MotionRecord(StepSink sink) {
        this.sink = sink;
    }

    abstract void start();

    abstract void stop();
}
