// Stand-in for the WeChat SDK's com.tencent.mm.sdk.openapi.IWXAPI (no registry serves that SDK):
// the app's link to WeChat - register the app id, send requests, read WeChat's answers.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    /** False when WeChat is not installed or the id is empty. */
    boolean registerApp(String appId);

    /** False when the request was not sent: no app id, WeChat missing, or the request is incomplete. */
    boolean sendReq(BaseReq req);

    /** True when the intent carried an answer for this app id, which then went to the handler. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
