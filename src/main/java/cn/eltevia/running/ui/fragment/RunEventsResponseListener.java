/*
 * Parses the run-events JSON response into a RunEventModel, replaces the adapter's items with its
 * event entities and then hides the loading progress.
 */
package cn.eltevia.running.ui.fragment;

import cn.eltevia.running.gps.JsonUtil;
import cn.eltevia.running.model.RunEventModel;

import com.android.volley.Response;

class RunEventsResponseListener implements Response.Listener {
    final RunnerEventsFragment fragment;

    RunEventsResponseListener(RunnerEventsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        // The response is cast to String, so the request must deliver a String body.
        handleRunEvents((String) response);
    }

    public void handleRunEvents(String response) {
        RunEventModel runEventModel = JsonUtil.fromJson(response, RunEventModel.class);
        fragment.adapter.setItems(runEventModel.getEventEntities());
        fragment.mRecyclerLoadingView.progressVisible(false);
    }
}
