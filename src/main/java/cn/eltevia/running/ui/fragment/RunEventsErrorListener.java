package cn.eltevia.running.ui.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Request errors are ignored here, and the loading indicator is not hidden.
 */
class RunEventsErrorListener implements Response.ErrorListener {

    final RunnerEventsFragment fragment;

    RunEventsErrorListener(RunnerEventsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {

    }
}
