/*
 * Asks the server whether new alert messages exist for the current user and device since the
 * stored update stamp (0 if unset); UpdateCheckListener reads the reply into UpdateStatus and
 * errors are dropped.
 */
package cn.eltevia.running.service2;

import cn.eltevia.running.common.imageloader.RequestHelper;
import cn.eltevia.running.common.preference.Preferences;
import cn.eltevia.running.gps.ServerUrls;

public class MessageUpdateChecker {

    public static void checkUpdate() {
        String url = ServerUrls.getAlertMessageUrl(UserInfoManager.getUid(), UserInfoManager.getDeviceId(),
                Preferences.getLong("pref_message_update_stamp", 0L));
        RequestHelper.executeGetRequest(url, new UpdateCheckListener(), new UpdateErrorListener());
    }

    static class UpdateStatus {
        private int code;
        private int hasNew;

        public int getCode() {
            return code;
        }

        public int getHasNew() {
            return hasNew;
        }
    }
}
