// Stand-in for the WeChat SDK's IWXAPI implementation (no registry serves that SDK). It plays the
// WeChat app, which counts as installed when the package manager knows "com.tencent.mm" (tests add
// it with Robolectric's ShadowPackageManager). A sent request is answered at once the way WeChat
// answers, by starting the app's call-back activity with the answer in the intent:
//   SendAuth.Req -> <package>.wxapi.WXEntryActivity, SendAuth.Resp ERR_OK with a fresh random code;
//   SendMessageToWX.Req -> <package>.wxapi.WXEntryActivity, SendMessageToWX.Resp ERR_OK;
//   PayReq -> <package>.wxapi.WXPayEntryActivity, PayResp ERR_COMM: billing answers "unpaid".
// An answer whose activity the app does not declare is dropped. handleIntent reads the answer back.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.security.SecureRandom;

/**
 * Unlike the SDK, which hands each request to the WeChat app and lets the user confirm or back out
 * there, no WeChat screen opens and there is no user step here: sendReq turns the request straight
 * into the answer intent, and handleIntent turns that intent's extras back into the matching
 * response for the handler.
 */
final class WXApiStandIn implements IWXAPI {

    private static final String TAG = "WXApi";
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    private static final String EXTRA_APP_ID = "wxapi.app_id";
    private static final String EXTRA_TYPE = "wxapi.type";
    private static final String EXTRA_ERR_CODE = "wxapi.err_code";
    private static final String EXTRA_ERR_STR = "wxapi.err_str";
    private static final String EXTRA_TRANSACTION = "wxapi.transaction";
    private static final String EXTRA_AUTH_CODE = "wxapi.auth_code";
    private static final String EXTRA_AUTH_STATE = "wxapi.auth_state";
    private static final String EXTRA_PREPAY_ID = "wxapi.prepay_id";

    private static final int TYPE_AUTH = 1;
    private static final int TYPE_SEND_MESSAGE = 2;
    private static final int TYPE_PAY = 5;

    private final Context context;
    private String appId;

    WXApiStandIn(Context context, String appId) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appId = appId;
    }

    @Override
    public boolean registerApp(String appId) {
        if (TextUtils.isEmpty(appId)) {
            return false;
        }
        this.appId = appId;
        return isWeChatInstalled();
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (TextUtils.isEmpty(appId)) {
            Log.w(TAG, "sendReq before registerApp");
            return false;
        }
        if (!isWeChatInstalled()) {
            Log.w(TAG, "WeChat is not installed");
            return false;
        }
        if (req == null || !req.checkArgs()) {
            Log.w(TAG, "incomplete request: " + req);
            return false;
        }
        String transaction = req.transaction != null ? req.transaction : String.valueOf(System.currentTimeMillis());
        Intent answer;
        if (req instanceof SendAuth.Req) {
            answer = answerIntent("WXEntryActivity", TYPE_AUTH, BaseResp.ErrCode.ERR_OK, null, transaction);
            answer.putExtra(EXTRA_AUTH_CODE, newAuthCode());
            answer.putExtra(EXTRA_AUTH_STATE, ((SendAuth.Req) req).state);
        } else if (req instanceof SendMessageToWX.Req) {
            answer = answerIntent("WXEntryActivity", TYPE_SEND_MESSAGE, BaseResp.ErrCode.ERR_OK, null, transaction);
        } else if (req instanceof PayReq) {
            answer = answerIntent("WXPayEntryActivity", TYPE_PAY, BaseResp.ErrCode.ERR_COMM,
                    "payment is not available", transaction);
            answer.putExtra(EXTRA_PREPAY_ID, ((PayReq) req).prepayId);
        } else {
            Log.w(TAG, "unsupported request: " + req.getClass().getName());
            return false;
        }

        if (context.getPackageManager().resolveActivity(answer, 0) == null) {
            Log.w(TAG, "no call-back activity " + answer.getComponent() + "; answer dropped");
            return true;
        }
        context.startActivity(answer);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || handler == null || !intent.hasExtra(EXTRA_TYPE)) {
            return false;
        }
        String forApp = intent.getStringExtra(EXTRA_APP_ID);
        if (appId != null && !appId.equals(forApp)) {
            Log.w(TAG, "answer for another app id dropped");
            return false;
        }
        BaseResp resp;
        switch (intent.getIntExtra(EXTRA_TYPE, 0)) {
            case TYPE_AUTH:
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.code = intent.getStringExtra(EXTRA_AUTH_CODE);
                auth.state = intent.getStringExtra(EXTRA_AUTH_STATE);
                resp = auth;
                break;
            case TYPE_SEND_MESSAGE:
                resp = new SendMessageToWX.Resp();
                break;
            case TYPE_PAY:
                PayResp pay = new PayResp();
                pay.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
                resp = pay;
                break;
            default:
                return false;
        }
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
        resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
        resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
        handler.onResp(resp);
        return true;
    }

    private Intent answerIntent(String activity, int type, int errCode, String errStr, String transaction) {
        String pkg = context.getPackageName();
        Intent intent = new Intent();
        intent.setClassName(pkg, pkg + ".wxapi." + activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_APP_ID, appId);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_ERR_CODE, errCode);
        intent.putExtra(EXTRA_ERR_STR, errStr);
        intent.putExtra(EXTRA_TRANSACTION, transaction);
        return intent;
    }

    private boolean isWeChatInstalled() {
        try {
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * WeChat's real code is issued by its server after the user agrees, and is then traded with
     * that server for an access token; this value is 16 random bytes written as 32 lowercase hex
     * digits, which that server does not know, so any such trade fails.
     */
    private static String newAuthCode() {
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        StringBuilder code = new StringBuilder(32);
        for (byte b : bytes) {
            code.append(String.format("%02x", b & 0xff));
        }
        return code.toString();
    }
}
