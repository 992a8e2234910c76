/*
 * Stores four settings from an OnlineConfigModel in Preferences under fixed keys and reads them
 * back, returning an empty string or false when none was stored. The getters reflect the last
 * non-null model given to persistConfig.
 */
package cn.eltevia.running.logic.config;

import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.common.preference.Preferences;
import cn.eltevia.running.model.OnlineConfigModel;

public class OnlineConfigStore {

    public static String getDynamicBgUrl() {
        return Preferences.getString("pref_last_dynamic_bg_url", "");
    }

    public static String getShareLogoUrl() {
        return Preferences.getString("pref_last_share_logo_url", "");
    }

    public static boolean isBgNeedShow() {
        return Preferences.getBoolean("pref_bg_need_show", false);
    }

    public static String getWebDetailLink() {
        return Preferences.getString("pref_web_detail_link", "");
    }

    public static void persistConfig(OnlineConfigModel configModel) {
        // A null model is only logged, so the stored values stay as they were.
        if (configModel == null) {
            Logger.log("Dozen", " persistConfig param is null");
        } else {
            Preferences.putString("pref_last_dynamic_bg_url", configModel.getDynamicBgUrl());
            Preferences.putString("pref_last_share_logo_url", configModel.getShareLogoUrl());
            // The model's isShowDynamicBg value is what isBgNeedShow later returns.
            Preferences.putBoolean("pref_bg_need_show", configModel.isShowDynamicBg());
            Preferences.putString("pref_web_detail_link", configModel.getWebDetailLink());
        }
    }

}
