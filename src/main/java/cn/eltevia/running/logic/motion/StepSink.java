/*
 * Single callback through which motion sources hand each ActivityUnit onward.
 */
package cn.eltevia.running.logic.motion;

import cn.eltevia.running.logic.RunningSteward.ActivityUnit;

public interface StepSink {
    void emit(ActivityUnit unit);
}
