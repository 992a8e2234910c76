/*
 * Handles the union id reply, the last WeChat call before the app server login. It holds the
 * openid and access token from the token step. A valid reply saves the nickname and avatar URL,
 * then posts the login. A reply without a union id posts mode 1, and an empty reply posts nothing.
 */
package cn.eltevia.running.logic.wechat;

import android.text.TextUtils;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.gps.JsonUtil;
import cn.eltevia.running.holder.ModeHolder;
import cn.eltevia.running.model.WXUnionId;

import com.android.volley.Response;

class UnionIdResponseListener implements Response.Listener {
    final TokenResponseListener parent;
    final String openid;
    final String accessToken;
    UnionIdResponseListener(TokenResponseListener parent, String openid, String accessToken) {
        this.parent = parent;
        this.openid = openid;
        this.accessToken = accessToken;
    }

    @Override
    public void onResponse(Object response) {
        handleUnionId((String) response);
    }

    public void handleUnionId(String result) {
        Logger.log(WxLoginManager.TAG, "getUnionIdByToken " + result);

        if (!TextUtils.isEmpty(result)) {
            WXUnionId wxUnionId = JsonUtil.fromJson(result, WXUnionId.class);
            if (wxUnionId == null || TextUtils.isEmpty(wxUnionId.unionid)) {
                Logger.log(WxLoginManager.TAG, "getUnionIdByToken failed " + result);
                AppContext.getEventBus().post(new ModeHolder(1));
                return;
            }
            // Saving first matters: once login succeeds, uploadWxProfile reads wx_nickname and
            // wx_thumbnail back from preferences.
            parent.manager.saveWxProfile(wxUnionId);
            parent.manager.postWxLogin(openid, wxUnionId.unionid, accessToken);
        }
    }
}
