/*
 * Loads the current run's recorded locations off the main thread and draws them on the
 * RunnerRecordFragment map. doInBackground reads locations from the activity provider between the
 * stored run start and now, and filters them with GpsTrackFilter. onPostExecute then converts the
 * result to LatLng points for the path and the camera bounds.
 */
package cn.eltevia.running.ui.fragment;

import android.os.AsyncTask;

import cn.eltevia.running.common.preference.Preferences;
import cn.eltevia.running.gps.GpsTrackFilter;
import cn.eltevia.running.model.XMLocation;
import cn.eltevia.running.provider.ActivityProviderClient;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

class LoadRunLocationsTask extends AsyncTask {
    final RunnerRecordFragment fragment;

    LoadRunLocationsTask(RunnerRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadRunLocations(params);
    }

    @Override
    protected void onPostExecute(Object o) {
        drawRunRoute((List<XMLocation>) o);
    }

    protected List<XMLocation> loadRunLocations(Object... params) {
        // Both bounds are in seconds. If pref_activity_start_timestamp is missing, the start
        // defaults to now, which gives a window of zero width.
        List<XMLocation> locations = ActivityProviderClient.getLocationsNear(Preferences.getLong("pref_activity_start_timestamp", System.currentTimeMillis() / 1000), System.currentTimeMillis() / 1000);
        return GpsTrackFilter.filterTrack(locations);
    }

    protected void drawRunRoute(final List<XMLocation> locations) {
        super.onPostExecute(locations);
        // A null or empty filtered list leaves the map untouched.
        if (locations != null && !locations.isEmpty()) {
            List<LatLng> latLngList = new ArrayList<LatLng>();
            for (XMLocation location : locations) {
                latLngList.add(new LatLng(location.getLatitude(), location.getLongitude()));
            }
            // The path is drawn from latitude and longitude pairs, and the camera fits the full
            // location list.
            fragment.mapHelper.showPath(latLngList);
            fragment.mapHelper.zoomToBounds(locations);
        }
    }
}
