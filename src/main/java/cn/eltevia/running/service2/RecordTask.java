/*
 * Runnable posted to the recorder's handler; each run records one time slot, which then reposts
 * the task.
 */
package cn.eltevia.running.service2;

class RecordTask implements Runnable {

    final TimeSlotRecorder recorder;

    RecordTask(TimeSlotRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void run() {
        recorder.recordTimeSlot();
    }
}
