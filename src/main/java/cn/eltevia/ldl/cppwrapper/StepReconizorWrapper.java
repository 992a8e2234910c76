/*
 * Keeps running step totals from a native step recognizer through one shared instance. Each x, y,
 * z sample passed to startStepCounter goes to getStepResult. A nonzero result is added to the
 * walking or running counter and always to the total. The totals stay until stopStepCounter zeroes
 * them.
 */
package cn.eltevia.ldl.cppwrapper;

public class StepReconizorWrapper {
    //单例
    static StepReconizorWrapper instance = new StepReconizorWrapper();

    public static StepReconizorWrapper getInstance() {
        return instance;
    }

    private int mTotalWalkingStep = 0;
    private int mTotalRunningStep = 0;
    private int mTotalStep = 0;

    public void startStepCounter(double x, double y, double z) {
        StepResult result = getStepResult(x, y, z, new StepResult());
        // A result with any type other than walking or running, such as STEP_TYPE_NONE with a
        // nonzero step, still counts toward the total, so the total can exceed walking plus
        // running.
        if (result.step != 0) {
            if (result.type == StepResult.STEP_TYPE_WALKING) {
                mTotalWalkingStep += result.step;
            } else if (result.type == StepResult.STEP_TYPE_RUNNING) {
                mTotalRunningStep += result.step;
            }
            mTotalStep += result.step;
        }
    }

    /**
     * Clears only the Java totals; the native resetStepRecognizer is a separate call.
     */
    public void stopStepCounter() {
        mTotalRunningStep = 0;
        mTotalWalkingStep = 0;
        mTotalStep = 0;
    }

    public int getWalkingSteps() {
        return mTotalWalkingStep;
    }
    public int getRunningSteps() {
        return mTotalRunningStep;
    }
    public int getTotalSteps() {
        return mTotalStep;
    }

    public native void resetStepRecognizer();

    public native StepResult getStepResult(double g_x, double g_y, double g_z, StepResult result);
}
