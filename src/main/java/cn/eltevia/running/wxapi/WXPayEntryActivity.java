package cn.eltevia.running.wxapi;

import android.app.Activity;
import android.os.Bundle;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.gps.AppConstants;
import cn.eltevia.running.holder.EventCode;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat starts this activity with the answer to a pay request (WeChatPay.sendPay). Whatever the
 * answer, the web page that asked is told the payment is over (EVENT_WECHAT_PAY_CALLBACK, which
 * WebPageFragment turns into javascript:payDone()); the page checks the order with its server.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, AppConstants.WECHAT_APP_ID);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp instanceof PayResp) {
            Logger.i(TAG, "pay " + ((PayResp) baseResp).prepayId + " answered " + baseResp.errCode);
            AppContext.getEventBus().post(new EventCode(EventCode.EVENT_WECHAT_PAY_CALLBACK));
        }
        finish();
    }
}
