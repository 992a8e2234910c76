/*
 * Listens for Volley failures of the run-events request and turns off the list's progress
 * indicator, leaving the current items as they are.
 */
package cn.eltevia.running.ui.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Request errors only hide the loading indicator.
 */
class RunEventsErrorListener implements Response.ErrorListener {

    final RunnerEventsFragment fragment;

    RunEventsErrorListener(RunnerEventsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        fragment.mRecyclerLoadingView.progressVisible(false);
    }
}
