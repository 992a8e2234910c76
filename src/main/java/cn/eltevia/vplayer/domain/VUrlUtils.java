package cn.eltevia.vplayer.domain;

import cn.eltevia.vplayer.VPlayerParams;
import cn.eltevia.vplayer.common.util.PreferenceUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Builds the sport-plan URLs the fetcher calls, on the base URL the host passes to VPlayer.init
 * (kept under pref_base_url). Every request carries the caller's identity as app, uid and pc.
 * <ul>
 * <li>GET {base}/agenda/check?...&sport_level=N&agendas=[{"day":"3","updatetime":T},...] -> CheckAgendaMsg</li>
 * <li>GET {base}/agenda/get?...&daylist=[3,4] -> GetAgendaMsg</li>
 * <li>GET {base}/combo/check?...&combos=[{"code":"C5","updatetime":T},...] -> CheckComboMsg</li>
 * <li>GET {base}/combo/get?...&combolist=["C5"] -> GetComboMsg</li>
 * </ul>
 */
public class VUrlUtils {

    private static String sBaseUrl;

    public static void setBaseUrl(String baseUrl) {
        sBaseUrl = baseUrl;
        PreferenceUtils.setPrefString(VPlayerParams.PREF_BASE_URL, baseUrl);
    }

    public static String getBaseUrl() {
        if (sBaseUrl == null) {
            sBaseUrl = PreferenceUtils.getPrefString(VPlayerParams.PREF_BASE_URL, null);
        }
        return sBaseUrl;
    }

    public static String getCheckAgendaUrl(VPlayerParams params, String agendasJson) {
        return buildUrl("/agenda/check", params) + "&sport_level=" + VPlayerParams.getSportLevel()
                + "&agendas=" + encode(agendasJson);
    }

    public static String getAgendasUrl(VPlayerParams params, String daysJson) {
        return buildUrl("/agenda/get", params) + "&daylist=" + encode(daysJson);
    }

    public static String getCheckComboUrl(VPlayerParams params, String combosJson) {
        return buildUrl("/combo/check", params) + "&combos=" + encode(combosJson);
    }

    public static String getCombosUrl(VPlayerParams params, String codesJson) {
        return buildUrl("/combo/get", params) + "&combolist=" + encode(codesJson);
    }

    private static String buildUrl(String path, VPlayerParams params) {
        return getBaseUrl() + path + "?app=" + encode(params.getAppId()) + "&uid=" + encode(params.getUid())
                + "&pc=" + encode(params.getPc());
    }

    private static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
