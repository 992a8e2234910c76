/*
 * Checks a recorded list of locations off the main thread and, when TrackValidator rejects it,
 * logs an analytics event and asks DialogActivity to show the location-authority dialog unless the
 * user has turned that prompt off. Callers use start, which packs the list into an Intent extra
 * under the same key that onHandleIntent reads back.
 */
package cn.eltevia.running.service;

import android.app.IntentService;
import android.content.Intent;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.common.preference.Preferences;
import cn.eltevia.running.gps.Analytics;
import cn.eltevia.running.gps.TrackValidator;
import cn.eltevia.running.model.XMLocation;
import cn.eltevia.running.ui.activity.DialogActivity;

import java.util.ArrayList;

public class CheckAuthorityService extends IntentService {
    private static final String logTag =  CheckAuthorityService.class.getSimpleName();

    private static final String locationsExtra = "extra_locations";

    public CheckAuthorityService() {
        super("CheckAuthorityService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        ArrayList<XMLocation> locations;

        Logger.info("Dozen", " check authority intent : " + intent);
        // The list is read under the same key that start writes; IntentService runs this on its
        // worker thread, one intent at a time.
        locations = intent.getParcelableArrayListExtra(locationsExtra);
        if (! TrackValidator.isValidTrack(locations)) {
            Logger.debug(logTag, "judgeHaveBGGpsAuthByLonLat show authority dialog...");
            Analytics.logEvent(AppContext.getContext(), "LocationAuthotyErr");

            // The preference defaults to false, so the dialog keeps showing until the preference
            // is set to true.
            if (! Preferences.getBoolean("pref_never_pop_dialog", false )) {
                DialogActivity.postAuthorityCheck();
            }
        }
    }

    public static void start(ArrayList<XMLocation> locations) {
        Intent intent;

        intent = new Intent(AppContext.getContext(), CheckAuthorityService.class);
        intent.putParcelableArrayListExtra(locationsExtra, locations);
        AppContext.getContext().startService(intent);
    }
}
