/*
 * When NetworkUtil reports a network, this asks UserInfoManager whether user info should sync. If
 * RunHelper.shouldShowTrain() is true, it also starts DataService's upload action. Without a
 * network the broadcast is ignored.
 */
package cn.eltevia.running.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.gps.NetworkUtil;
import cn.eltevia.running.gps.RunHelper;
import cn.eltevia.running.service.DataService;
import cn.eltevia.running.service2.UserInfoManager;

public class NetConnectionStatsReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (NetworkUtil.isNetworkAvailable()) {
            UserInfoManager userInfoManager = UserInfoManager.getInstance();
            userInfoManager.shouldSyncUserInfo();
            Logger.debug("Dozen", "NetConnectionStatsReceiver onReceive...");
            if (RunHelper.shouldShowTrain()) {
                DataService.startAction(DataService.uploadDataAction);
            }
        }
    }
}
