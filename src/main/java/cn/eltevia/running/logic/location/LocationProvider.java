/*
 * Common contract for the location SDK wrappers: start with an update interval and address flag,
 * stop, and query whether running.
 */
package cn.eltevia.running.logic.location;

public interface LocationProvider {

    void stop();

    void start(long interval, boolean address);

    boolean isStarted();
}
