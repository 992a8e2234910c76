// Stand-in for the AMap SDK's com.amap.api.maps.offlinemap.OfflineMapManager (no registry serves
// that SDK). Nothing is fetched: a city "downloads" on a timer, one city at a time, and the
// listener hears the states and progress the SDK reports (2 waiting, 0 loading with percent done,
// 1 unzipping, 4 done, 3 paused, 5 stopped), on the main thread. Downloaded cities are kept in
// shared preferences, so they stay downloaded across restarts; unfinished ones don't.
package com.amap.api.maps.offlinemap;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.maps.AMapException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public final class OfflineMapManager {

    static final int LOADING = 0;
    static final int UNZIP = 1;
    static final int WAITING = 2;
    static final int PAUSE = 3;
    static final int SUCCESS = 4;
    static final int STOP = 5;

    private static final String PREFS = "amap_offline_maps";
    private static final String KEY_DOWNLOADED = "downloaded";
    private static final long TICK_MS = 300;
    private static final int STEP_PERCENT = 10;

    public interface OfflineMapDownloadListener {
        void onDownload(int status, int completeCode, String name);

        void onCheckUpdate(boolean hasNew, String name);

        void onRemove(boolean success, String name, String describe);
    }

    private final SharedPreferences prefs;
    private final OfflineMapDownloadListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OfflineMapCity> downloading = new ArrayList<>();
    private OfflineMapCity active;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            advance();
        }
    };

    public OfflineMapManager(Context context, OfflineMapDownloadListener listener) {
        this.prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        this.listener = listener;
    }

    /**
     * Queues the city, or resumes it when paused. A city already downloaded is reported done at
     * once. A null or empty name throws.
     */
    public void downloadByCityName(String city) throws AMapException {
        if (TextUtils.isEmpty(city)) {
            throw new AMapException("invalid city name: " + city);
        }
        if (downloaded().contains(city)) {
            report(SUCCESS, 100, city);
            return;
        }
        OfflineMapCity entry = find(city);
        if (entry == null) {
            entry = new OfflineMapCity(city, WAITING, 0);
            downloading.add(entry);
        }
        if (entry == active) {
            return;
        }
        entry.state = WAITING;
        if (active == null) {
            begin(entry);
        } else {
            report(WAITING, entry.completeCode, city);
        }
    }

    /**
     * Pauses the running and the waiting cities; they keep their progress and stay in the
     * downloading list until downloaded again or stopped.
     */
    public void pause() {
        handler.removeCallbacks(tick);
        active = null;
        for (OfflineMapCity entry : downloading) {
            if (entry.state != PAUSE) {
                entry.state = PAUSE;
                report(PAUSE, entry.completeCode, entry.getCity());
            }
        }
    }

    /**
     * Stops every unfinished city and forgets its progress.
     */
    public void stop() {
        handler.removeCallbacks(tick);
        active = null;
        for (OfflineMapCity entry : downloading) {
            report(STOP, entry.completeCode, entry.getCity());
        }
        downloading.clear();
    }

    /**
     * Drops the city, downloaded or unfinished; onRemove tells whether there was one.
     */
    public void remove(final String city) {
        boolean found = false;
        OfflineMapCity entry = find(city);
        if (entry != null) {
            downloading.remove(entry);
            if (entry == active) {
                handler.removeCallbacks(tick);
                active = null;
                startNextWaiting();
            }
            found = true;
        }
        Set<String> done = downloaded();
        if (done.remove(city)) {
            prefs.edit().putStringSet(KEY_DOWNLOADED, done).apply();
            found = true;
        }
        final boolean success = found;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRemove(success, city, success ? "" : "no offline map for this city");
            }
        });
    }

    public ArrayList<OfflineMapCity> getDownloadingCityList() {
        return new ArrayList<>(downloading);
    }

    public ArrayList<OfflineMapCity> getDownloadOfflineMapCityList() {
        ArrayList<OfflineMapCity> cities = new ArrayList<>();
        for (String city : new TreeSet<>(downloaded())) {
            cities.add(new OfflineMapCity(city, SUCCESS, 100));
        }
        return cities;
    }

    private void begin(OfflineMapCity entry) {
        active = entry;
        entry.state = LOADING;
        report(LOADING, entry.completeCode, entry.getCity());
        handler.postDelayed(tick, TICK_MS);
    }

    private void advance() {
        OfflineMapCity entry = active;
        if (entry == null) {
            return;
        }
        entry.completeCode = Math.min(100, entry.completeCode + STEP_PERCENT);
        if (entry.completeCode < 100) {
            report(LOADING, entry.completeCode, entry.getCity());
            handler.postDelayed(tick, TICK_MS);
            return;
        }
        entry.state = UNZIP;
        report(UNZIP, 100, entry.getCity());
        entry.state = SUCCESS;
        Set<String> done = downloaded();
        done.add(entry.getCity());
        prefs.edit().putStringSet(KEY_DOWNLOADED, done).apply();
        downloading.remove(entry);
        active = null;
        report(SUCCESS, 100, entry.getCity());
        startNextWaiting();
    }

    private void startNextWaiting() {
        for (OfflineMapCity entry : downloading) {
            if (entry.state == WAITING) {
                begin(entry);
                return;
            }
        }
    }

    private OfflineMapCity find(String city) {
        for (OfflineMapCity entry : downloading) {
            if (entry.getCity().equals(city)) {
                return entry;
            }
        }
        return null;
    }

    private Set<String> downloaded() {
        return new HashSet<>(prefs.getStringSet(KEY_DOWNLOADED, new HashSet<String>()));
    }

    private void report(final int status, final int completeCode, final String name) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDownload(status, completeCode, name);
            }
        });
    }
}
