/*
 * Answers connectivity questions through the system ConnectivityManager and TelephonyManager,
 * reached via the global AppContext. getNetworkState is the most thorough check: it looks at the
 * active network and, only when that network is connected, opens an HTTP connection to tell real
 * internet access apart from a local-only link. The is* predicates only read the active network's
 * type, subtype or state and do no network I/O. getLocalIpAddress reads interface addresses, and
 * getDeviceIdentifier reads the telephony device ID.
 */
package cn.eltevia.running.gps;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import cn.eltevia.running.common.AppContext;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.util.Enumeration;

public class NetworkUtil {

    /**
     * State codes returned by getNetworkState, compared by their int values.
     */
    public static int STATE_ONLINE = 1;
    public static int STATE_NO_INTERNET = 2;
    public static int STATE_OFFLINE = 3;
    public static int STATE_UNKNOWN = 4;
    private static int PING_TIMEOUT_MS = 3000;

    public static int getNetworkState() {
        try {
            ConnectivityManager cm = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                if (networkInfo != null) {
                    if (networkInfo.isAvailable() && networkInfo.isConnected()) {
                        // This step does network I/O that can block for about PING_TIMEOUT_MS. Any
                        // exception escaping it, like any other in this method, ends as
                        // STATE_UNKNOWN.
                        return canReachInternet() ? STATE_ONLINE : STATE_NO_INTERNET;
                    } else {
                        return STATE_OFFLINE;
                    }
                }
            }

            // Reached when there is no ConnectivityManager or no active network.
            return STATE_UNKNOWN;
        } catch (Exception e) {
            return STATE_UNKNOWN;
        }
    }

    public static boolean isNetworkAvailable() {
        // True for Wi-Fi when isConnectedOr3G also holds, for an active network whose subtype is
        // EDGE, GPRS or CDMA, or for any active mobile network.
        return (isWifiNetwork() && isConnectedOr3G()) || is2GNetwork() || isMobileNetwork();
    }

    /**
     * Success only means connect() returned within PING_TIMEOUT_MS for a fixed public HTTP URL; no
     * response is read.
     */
    private static boolean canReachInternet() {
        HttpURLConnection connection = null;
        try {
            URL url = new URL("http://www.baidu.com");
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(PING_TIMEOUT_MS);
            connection.connect();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            if (connection != null) {
                // Releases the connection whether or not connect succeeded.
                connection.disconnect();
            }
        }
    }

    public static boolean isMobileNetwork() {
        ConnectivityManager connectivityManager = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the active network counts; no active network gives false.
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        return (activeNetInfo != null && (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE));
    }

    public static boolean isWifiNetwork() {
        ConnectivityManager connectivityManager = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        return (activeNetInfo != null && (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI));
    }


    public static boolean is2GNetwork() {
        ConnectivityManager connectivityManager = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // The EDGE, GPRS and CDMA subtypes count as 2G here.
        return (activeNetInfo != null && (activeNetInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_EDGE ||
                activeNetInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_GPRS ||
                activeNetInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_CDMA));

    }

    public static boolean isConnectedOr3G() {
        Context context = AppContext.getContext();
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

        if (connectivityManager != null && tm != null) {
            // True when the active network is in the CONNECTED state whatever its type, or when
            // telephony reports UMTS even if no network is active.
            return (connectivityManager.getActiveNetworkInfo() != null && connectivityManager
                    .getActiveNetworkInfo().getState() == NetworkInfo.State.CONNECTED)
                    || tm.getNetworkType() == TelephonyManager.NETWORK_TYPE_UMTS;
        } else {
            return false;
        }
    }

    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    // Returns the first non-loopback address in enumeration order, which may be
                    // IPv4 or IPv6. Returns null when none is found or the enumeration throws.
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {

        } catch (Exception ignored) {
        }
        return null;
    }

    public static String getDeviceIdentifier() {
        TelephonyManager telephonyManager = (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Returns whatever getDeviceId gives; the telephony service is used without a null check.
        return telephonyManager.getDeviceId();
    }

}
