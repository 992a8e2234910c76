/*
 * Main-thread step after the participant counts are applied. It hides the combo list's loading
 * indicator and sets a non-empty list on the adapter again so the new counts are drawn.
 */
package cn.eltevia.running.ui.fragment;

class ParticipantUpdateRunnable implements Runnable {
    final ParticipantResponseListener parent;

    ParticipantUpdateRunnable(ParticipantResponseListener participantResponseListener) {
        parent = participantResponseListener;
    }

    @Override
    public void run() {
            parent.callback.comboFragment.mRecyclerLoadingView.progressVisible(false);
            if (!parent.comboList.isEmpty()) {
                parent.callback.comboFragment.adapter.setItems(parent.comboList);
            }
    }
}
