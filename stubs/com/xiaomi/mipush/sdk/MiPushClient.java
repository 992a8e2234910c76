// Stand-in for the MiPush SDK's com.xiaomi.mipush.sdk.MiPushClient (no registry serves that SDK).
// There is no push server: registerPush gives the app a registration id (random, kept per app id in
// shared preferences) and answers the app's PushMessageReceiver with a "register" command result;
// setAlias answers with a "set-alias" result once registered (aliases asked for earlier wait for the
// registration). Empty ids, keys or aliases fail as the SDK would refuse them. In place of the push
// connection, once an alias is set it fetches every POLL_MILLIS the pass-through messages that the
// replacement server (system property "eltevia.server") queued for that alias, and hands each to
// the app's PushMessageReceiver.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Unlike the SDK, which registers with Xiaomi's push service and keeps a connection to it, nothing
 * here reaches that service: the registration id is made on the device, command results are
 * broadcast at once from this process, and pass-through messages arrive only by polling the
 * replacement server for an alias.
 */
public class MiPushClient {

    private static final String PREFS = "mipush_client";
    private static final String KEY_APP_ID = "app_id";
    private static final String KEY_REG_ID = "reg_id";
    private static final String COMMAND_SET_ALIAS = "set-alias";
    private static final long RESULT_OK = 0L;
    private static final long RESULT_INVALID_ARGUMENT = 1L;
    private static final long POLL_MILLIS = 1000L;

    private static final List<String[]> pendingAliases = new ArrayList<>();

    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
        Context app = appContext(context);
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            Logger.log("registerPush refused: empty app id or app key");
            sendCommand(app, PushMessageReceiver.COMMAND_REGISTER, new ArrayList<String>(),
                    RESULT_INVALID_ARGUMENT, "app id or app key is empty");
            return;
        }
        SharedPreferences prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String regId = prefs.getString(KEY_REG_ID, null);
        if (regId == null || !appId.equals(prefs.getString(KEY_APP_ID, null))) {
            regId = newRegistrationId();
            prefs.edit().putString(KEY_APP_ID, appId).putString(KEY_REG_ID, regId).apply();
        }
        Logger.log("registerPush: app " + appId + " registered as " + regId);
        sendCommand(app, PushMessageReceiver.COMMAND_REGISTER, new ArrayList<>(Arrays.asList(regId)), RESULT_OK, null);

        List<String[]> waiting;
        synchronized (pendingAliases) {
            waiting = new ArrayList<>(pendingAliases);
            pendingAliases.clear();
        }
        for (String[] alias : waiting) {
            setAlias(app, alias[0], alias[1]);
        }
    }

    public static void setAlias(Context context, String alias, String category) {
        Context app = appContext(context);
        if (TextUtils.isEmpty(alias)) {
            Logger.log("setAlias refused: empty alias");
            return;
        }
        if (app.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_REG_ID, null) == null) {
            Logger.log("setAlias " + alias + " waits for registration");
            synchronized (pendingAliases) {
                pendingAliases.add(new String[]{alias, category});
            }
            return;
        }
        Logger.log("setAlias " + alias);
        sendCommand(app, COMMAND_SET_ALIAS, new ArrayList<>(Arrays.asList(alias)), RESULT_OK, null);
        pollMessages(app, alias);
    }

    /** Fetches off the main thread, delivers on it, and asks again POLL_MILLIS later. */
    private static void pollMessages(final Context app, final String alias) {
        final String server = System.getProperty("eltevia.server");
        if (server == null) {
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                final Runnable poll = this;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final List<String> contents = fetchMessages(server + "/mipush/pull?alias=" + Uri.encode(alias));
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                for (String content : contents) {
                                    Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE);
                                    intent.setPackage(app.getPackageName());
                                    intent.putExtra(PushMessageReceiver.EXTRA_KIND, PushMessageReceiver.KIND_PASS_THROUGH);
                                    intent.putExtra(PushMessageReceiver.EXTRA_CONTENT, content);
                                    intent.putExtra(PushMessageReceiver.EXTRA_ALIAS, alias);
                                    app.sendBroadcast(intent);
                                }
                                main.postDelayed(poll, POLL_MILLIS);
                            }
                        });
                    }
                }, "mipush-poll").start();
            }
        }, POLL_MILLIS);
    }

    /** The server's JSON array of message contents; none when it can't be reached. */
    private static List<String> fetchMessages(String url) {
        List<String> contents = new ArrayList<>();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                JSONArray array = new JSONArray(body.toString("UTF-8"));
                for (int i = 0; i < array.length(); i++) {
                    contents.add(array.getString(i));
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException | JSONException e) {
            Logger.log("push fetch failed: " + e);
        }
        return contents;
    }

    private static void sendCommand(Context context, String command, ArrayList<String> arguments, long resultCode, String reason) {
        Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(PushMessageReceiver.EXTRA_KIND, PushMessageReceiver.KIND_COMMAND);
        intent.putExtra(PushMessageReceiver.EXTRA_COMMAND, command);
        intent.putStringArrayListExtra(PushMessageReceiver.EXTRA_ARGUMENTS, arguments);
        intent.putExtra(PushMessageReceiver.EXTRA_RESULT_CODE, resultCode);
        if (reason != null) {
            intent.putExtra(PushMessageReceiver.EXTRA_REASON, reason);
        }
        context.sendBroadcast(intent);
    }

    /**
     * Xiaomi's service issues real registration ids; this one is 32 random bytes in URL-safe
     * Base64 without padding, which gives 43 characters (256 bits at 6 bits a character, rounded
     * up), and the service does not know it, so a push sent through Xiaomi to this id never
     * arrives.
     */
    private static String newRegistrationId() {
        byte[] bytes = new byte[32];
        new SecureRandom().nextBytes(bytes);
        return Base64.encodeToString(bytes, Base64.NO_WRAP | Base64.NO_PADDING | Base64.URL_SAFE);
    }

    private static Context appContext(Context context) {
        return context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
