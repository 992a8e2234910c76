// Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelmsg.SendAuth (no registry serves that SDK):
// the sign-in request (scope, e.g. "snsapi_userinfo") and its answer, which carries the one-time
// authorization code the app trades for an access token.
package com.tencent.mm.sdk.modelmsg;

import android.text.TextUtils;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {

    private SendAuth() {
    }

    public static class Req extends BaseReq {
        public String scope;
        public String state;

        @Override
        public boolean checkArgs() {
            return !TextUtils.isEmpty(scope) && scope.length() <= 1024 && (state == null || state.length() <= 1024);
        }
    }

    public static class Resp extends BaseResp {
        public String code;
        public String state;
    }
}
