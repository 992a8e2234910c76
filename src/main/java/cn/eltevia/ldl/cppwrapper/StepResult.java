/*
 * Holds one recognizer result: a step count and one of the STEP_TYPE constants.
 */
package cn.eltevia.ldl.cppwrapper;

public class StepResult {
    public static final int STEP_TYPE_NONE = 0;
    public static final int STEP_TYPE_WALKING = 1;
    public static final int STEP_TYPE_RUNNING = 2;

    public int step;
    public int type;
}
