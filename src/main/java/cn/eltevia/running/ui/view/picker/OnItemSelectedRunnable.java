/*
 * Runnable that reports the LoopView's current selection to its listener when run.
 */
package cn.eltevia.running.ui.view.picker;

/**
 * 选择器
 */

final class OnItemSelectedRunnable implements Runnable {
    final LoopView loopView;

    OnItemSelectedRunnable(LoopView loopview) {
        super();
        loopView = loopview;
    }

    @Override
    public final void run() {
        // The selection is read when run executes, not at construction. This needs
        // onItemSelectedListener to be non-null.
        loopView.onItemSelectedListener.onItemSelected(loopView.getSelectedItem());
    }
}
