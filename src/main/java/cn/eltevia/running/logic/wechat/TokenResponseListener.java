/*
 * Handles the WeChat token reply from the code exchange. It extracts the openid and access token
 * and requests the union id. Both values travel in the new listener so the later login post can
 * include them. An empty reply ends the chain without any event.
 */
package cn.eltevia.running.logic.wechat;

import android.text.TextUtils;

import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.gps.JsonUtil;
import cn.eltevia.running.model.WXData;

import com.android.volley.Response;

class TokenResponseListener implements Response.Listener {
    final WxLoginManager manager;
    TokenResponseListener(WxLoginManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(Object response) {
        handleToken((String) response);
    }

    public void handleToken(String result) {
        // the response carries the access token, so only the event is logged
        Logger.log(WxLoginManager.TAG, "getTokenAndOpenIdByCode");
        if (!TextUtils.isEmpty(result)) {
            WXData wxData = JsonUtil.fromJson(result,
                    WXData.class);
            String openid = wxData.openid;
            String access_token = wxData.access_token;
            // This listener is passed as parent, and the union id listener reaches the manager
            // through it.
            manager.requestUnionId(access_token, openid, new UnionIdResponseListener(this, openid, access_token));
        }
    }
}
