/*
 * Reports a failed decode by passing the LoadTask's path to its callback, if one exists; LoadTask
 * posts this to the main thread.
 */
package cn.eltevia.running.common.image;

class DeliverFailureTask implements Runnable {

    final LoadTask task;

    DeliverFailureTask(LoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.listener != null) {
            task.listener.onFailure(task.path);
        }
    }
}
