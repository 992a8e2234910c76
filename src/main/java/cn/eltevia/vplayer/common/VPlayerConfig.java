package cn.eltevia.vplayer.common;

import android.content.Context;

import cn.eltevia.vplayer.db.DaoManager;

import com.android.volley.RequestQueue;

import de.greenrobot.event.EventBus;

/**
 * Process-wide setup of the player library: the application context, the host's request queue,
 * the library's own event bus and the database. init must run before any other player class is
 * touched, because several of them read the context in static initialisers.
 */
public class VPlayerConfig {

    private static Context sAppContext;

    private static RequestQueue sRequestQueue;

    /**
     * The player's views and fragment talk over this bus only, apart from the host's bus.
     */
    private static final EventBus sBus = new EventBus();

    public static void init(Context context, RequestQueue queue) {
        sAppContext = context.getApplicationContext();
        sRequestQueue = queue;
        DaoManager.init();
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    public static RequestQueue getRequestQueue() {
        return sRequestQueue;
    }

    public static EventBus getBus() {
        return sBus;
    }
}
