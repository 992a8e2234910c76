/*
 * Runs on the main thread after the combo list callback converts agendas into combos. It hides the
 * loading indicator and gives a non-empty list to the fragment's adapter, so an empty list leaves
 * the current items in place.
 */
package cn.eltevia.running.ui.fragment;

import java.util.List;

class ComboListRunnable implements Runnable {

    final ComboListCallback callback;
    final List comboList;

    ComboListRunnable(ComboListCallback callback, List comboList) {
        this.callback = callback;
        this.comboList = comboList;
    }

    @Override
    public void run () {
        callback.comboFragment.mRecyclerLoadingView.progressVisible(false);
        if (!comboList.isEmpty()) {
            callback.comboFragment.adapter.setItems(comboList);
        }
    }
}
