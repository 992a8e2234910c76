/*
 * Loads all stored runs off the main thread, drops the removed ones and binds the rest to the run
 * history screen. doInBackground also computes monthTotal on the worker thread. onPostExecute then
 * rebuilds the per-month counters, fills the adapter, sets the header from the first run and draws
 * the degree view.
 */
package cn.eltevia.running.ui.fragment;

import android.os.AsyncTask;

import cn.eltevia.running.gps.RunHelper;
import cn.eltevia.running.model.XMActivity;
import cn.eltevia.running.provider.ActivityProviderClient;

import java.util.ArrayList;
import java.util.List;

class RunHistoryLoadTask extends AsyncTask {
    final RunHistoryListFragment fragment;

    RunHistoryLoadTask(RunHistoryListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadActivities(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        // The raw result is cast back to the list that loadActivities returned, which may be null.
        showActivities((List) result);
    }

    /**
     * A null from the provider makes showActivities skip all binding. Removed runs are neither
     * listed nor counted; getMaxDistance receives the filtered list.
     */
    protected List<XMActivity> loadActivities(Object... param) {
        List<XMActivity> activities = ActivityProviderClient.getAllActivities();
        if (activities == null) {
            return null;
        }
        List<XMActivity> filteredActivities = new ArrayList<>();
        for (XMActivity activity : activities) {
            if (!activity.isRemoved()) {
                filteredActivities.add(activity);
            }
        }
        // Written on the background thread and read later by showActivities on the main thread.
        this.fragment.monthTotal = RunHelper.getMaxDistance(filteredActivities);
        return filteredActivities;
    }

    protected void showActivities(List<XMActivity> activities) {
        super.onPostExecute(activities);
        if (activities != null) {
            // Both counters are cleared before recounting, so a repeated load does not add onto
            // the old tallies.
            this.fragment.countByMonth.clear();
            this.fragment.distanceByMonth.clear();
            for (XMActivity activity : activities) {
                this.fragment.countActivity(activity);
            }
            this.fragment.adapter.setMaxDistance(this.fragment.monthTotal);
            this.fragment.adapter.setItems(activities);
            if (!activities.isEmpty()) {
                // The header shows the month of the first run in the list; with no runs it is left
                // unchanged.
                this.fragment.showMonthStats(activities.get(0).getStartTime());
            }
            this.fragment.mLevelLine.setVisibility(0);
            // Draws with monthTotal as the first value and half of it as the second, so a total of
            // 10.0 gives 10.0 and 5.0.
            this.fragment.mDegreeView.drawValues(this.fragment.monthTotal, this.fragment.monthTotal / 2.0d, 0.0d);
        }
    }
}
