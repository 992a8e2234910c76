/*
 * Receives WeChat SDK callbacks: onCreate hands the launching intent to the API, which calls back
 * into onReq or onResp on this activity. Login results pass the authorisation code to
 * WxLoginManager. Share results show a toast for the outcome and log success or cancel events. The
 * activity finishes after either kind of response.
 */
package cn.eltevia.running.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import cn.eltevia.running.R;
import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.gps.Analytics;
import cn.eltevia.running.gps.AppConstants;
import cn.eltevia.running.holder.ModeHolder;
import cn.eltevia.running.logic.wechat.WxLoginManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, AppConstants.WECHAT_APP_ID, true);
        // Dispatches the intent's request or response to onReq or onResp of this activity.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // This default is shown only in the share branch, when errCode matches none of the listed
        // cases.
        int result = R.string.errcode_unknown;

        // For a login response, the code goes to WxLoginManager only when the user agreed (a
        // cancel or deny carries no code); it then posts ModeHolder(2). It closes without a toast.
        if (baseResp instanceof SendAuth.Resp) {
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            String code = resp.code;
            // The transaction id is logged for every login response, whatever its errCode.
            Logger.log("Wren", " wxentry transaction : " + baseResp.transaction);
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                WxLoginManager instance = WxLoginManager.getInstance();
                instance.loginWithCode(code);
                AppContext.getEventBus().post(new ModeHolder(2));
            }
            finish();

        } else if (baseResp instanceof SendMessageToWX.Resp) {
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    result = R.string.errcode_success;
                    Analytics.logEvent(AppContext.getContext(), "share_success_event");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    result = R.string.errcode_cancel;
                    Analytics.logEvent(AppContext.getContext(), "share_cancel_event");
                    break;
                // A denied share shows its message but logs no analytics event.
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    result = R.string.errcode_deny;
                    break;
                default:
                    result = R.string.errcode_unknown;
                    break;
            }
            Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
            finish();
        }


    }

}
