/*
 * Static helpers for three jobs: classifying motion codes by prefix, turning arrays and maps into
 * JSON array strings, and reading connectivity through ConnectivityManager and TelephonyManager.
 * getNetWorkType calls isNetworkAvailable before it maps a mobile network to a NET_TYPE_ constant,
 * and statusMap wraps that result in a request parameter map. formatSeconds turns a second count
 * into a clock-style string.
 */
package cn.eltevia.vplayer.domain;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.util.ArrayMap;
import android.telephony.TelephonyManager;

import cn.eltevia.vplayer.common.VPlayerConfig;

import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utils {

    public static final String REST = "REST";

    public static final int NET_TYPE_UNKOWN = -1;

    public static final int NET_TYPE_3G = 1;

    public static final int NET_TYPE_WIFI = 2;

    public static final int NET_TYPE_2G = 3;

    /**
     * Plain prefix test; a null code throws NullPointerException, as does isVideoMotion.
     */
    public static boolean isRestMotion(String motionCode) {
        return motionCode.startsWith(REST);
    }

    public static boolean isVideoMotion(String motionCode) {
        return motionCode.startsWith("M");
    }

    /**
     * Puts each element into a JSONArray in index order, so {"a","b"} gives ["a","b"] and an empty
     * array gives [].
     */
    public static <T> String formatArray(T[] motions) {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < motions.length; ++i) {
            jsonArray.put(motions[i]);
        }
        return jsonArray.toString();
    }

    /**
     * Builds one {"day": key, "updatetime": value} object per key, in the map's key iteration
     * order; an empty map gives "[]". A JSONException is printed and the array built so far is
     * returned.
     */
    public static String formatCheckAgendaJson(Map<String, Integer> agendas) {
        if (agendas == null) {
            throw new IllegalArgumentException("agenda updatetimes is wrong..");
        }
        JSONArray jsonArray = new JSONArray();
        try {
            Set<String> keys = agendas.keySet();
            for (String item : keys) {
                JSONObject tempJsonObject = new JSONObject();
                tempJsonObject.put("day", item);
                tempJsonObject.put("updatetime", agendas.get(item));
                jsonArray.put(tempJsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray.toString();
    }

    /**
     * Same shape as formatCheckAgendaJson, but each key goes under "code" instead of "day".
     */
    public static String formatCheckComboJson(Map<String, Integer> combos) {
        if (combos == null) {
            throw new IllegalArgumentException("formatCheckComboJson map is null");
        }
        JSONArray jsonArray = new JSONArray();
        try {
            Set<String> keys = combos.keySet();
            for (String item : keys) {
                JSONObject tempJsonObject = new JSONObject();
                tempJsonObject.put("code", item);
                tempJsonObject.put("updatetime", combos.get(item));
                jsonArray.put(tempJsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray.toString();
    }

    /**
     * True as soon as any network reported by the manager is CONNECTED; false if there is no
     * manager, no network list, or nothing connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean result = false;
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            result = false;
        } else {
            NetworkInfo[] info = (cm.getAllNetworkInfo());
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        result = true;
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Unlike isNetworkAvailable, nothing here is null-checked, so a missing manager or Wi-Fi info
     * throws.
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetworkInfo = cm
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return wifiNetworkInfo.isConnected();
    }

    /**
     * The (int) cast applies to time before the division. For 3725.9: hour 3725/3600 = 1, minute
     * 3725/60 - 60 = 2, second (int)(3725.9 - 3600 - 120) = 5, giving "01:02:05". Without hours,
     * 125 gives "02′05″" and 7 gives "07″". Hours are not capped at 24.
     */
    public static String formatSeconds(double time) {
        String hour, minute, second;
        int intHour = (int) time / 3600;
        hour = intHour < 10 ? "0" + intHour : "" + intHour;
        int intMinute = (int) time / 60 - intHour * 60;
        minute = intMinute < 10 ? "0" + intMinute : "" + intMinute;
        int intSecond = (int) (time - intHour * 3600 - intMinute * 60);
        second = intSecond < 10 ? "0" + intSecond : "" + intSecond;
        if (intHour != 0) {
            return hour + ":" + minute + ":" + second;
        }
        if (intMinute != 0) {
            return minute + "′" + second + "″";
        }
        return second + "″";
    }

    /**
     * Returns 0 when there is no active network, or when the active network is mobile but nothing
     * reports CONNECTED. Any active type other than TYPE_MOBILE counts as NET_TYPE_WIFI (2).
     * Mobile subtypes not listed below return NET_TYPE_UNKOWN (-1).
     */
    public static int getNetWorkType(Context context) {
        int netType = 0;
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo == null) {
            return netType;
        }

        int nType = networkInfo.getType();
        if (nType == ConnectivityManager.TYPE_MOBILE) {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            boolean isNet = isNetworkAvailable(context);
            if (isNet) {
                switch (manager.getNetworkType()) {
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                        netType = Utils.NET_TYPE_2G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        netType = Utils.NET_TYPE_3G;
                        break;
                    default:
                        netType = Utils.NET_TYPE_UNKOWN;
                        break;
                }
            } else {
                netType = 0;
            }
        } else {
            netType = Utils.NET_TYPE_WIFI;
        }

        return netType;
    }

    /**
     * Returns one entry, "status", holding the network type as a string; for example, "2" on
     * Wi-Fi.
     */
    public static Map<String, String> statusMap() {
        Map<String, String> params = new ArrayMap<>();
        int networkStatus = Utils.getNetWorkType(VPlayerConfig.getAppContext());
        params.put("status", String.valueOf(networkStatus));
        return params;
    }

}
