/*
 * Builds and sends a signed WeChat Pay request for a prepay id. The constructor creates the SDK
 * handle and one PayReq that every call reuses. buildPayRequest fills that request with the app
 * and partner ids, the given prepay id, a fixed package value, a fresh nonce and a timestamp, then
 * signs those six fields. sendPay registers the app id and sends whatever the shared request
 * holds, so buildPayRequest has to run first.
 */
package cn.eltevia.running.logic.pay;

import android.content.Context;

import cn.eltevia.running.common.util.HashUtil;
import cn.eltevia.running.common.util.TimeFormatter;
import cn.eltevia.running.gps.AppConstants;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class WeChatPay {
    private IWXAPI api;
    private PayReq payReq;

    public WeChatPay(Context context) {
        api = WXAPIFactory.createWXAPI(context, null);
        // A single request object; each buildPayRequest call overwrites every field it sets,
        // including sign.
        payReq = new PayReq();
    }

    public void register() {
        api.registerApp(AppConstants.WECHAT_APP_ID);
    }

    public void buildPayRequest(String prepayId) {
        {
            payReq.appId = AppConstants.WECHAT_APP_ID;
            payReq.partnerId = "YOUR_WECHAT_PARTNER_ID";
            payReq.prepayId = prepayId;
            payReq.packageValue = "Sign=WXPay";
            // The nonce is the hex digest of a random integer from 0 to 9999, written in decimal.
            payReq.nonceStr = createNonceStr();
            payReq.timeStamp = String.valueOf(TimeFormatter.currentTimestamp());

            // Keys are added in ascending alphabetical order, and signParams joins them in list
            // order without sorting, so a new field has to go in at its sorted place or the signed
            // string changes.
            List<NameValuePair> signParams = new LinkedList<>();
            signParams.add(new BasicNameValuePair("appid", payReq.appId));
            signParams.add(new BasicNameValuePair("noncestr", payReq.nonceStr));
            signParams.add(new BasicNameValuePair("package", payReq.packageValue));
            signParams.add(new BasicNameValuePair("partnerid", payReq.partnerId));
            signParams.add(new BasicNameValuePair("prepayid", payReq.prepayId));
            signParams.add(new BasicNameValuePair("timestamp", payReq.timeStamp));
            // Signed last, after every field it covers has been set.
            payReq.sign = signParams(signParams);
        }
    }

    public void sendPay() {
        // The app id is registered again before each send.
        register();
        api.sendReq(payReq);
    }

    private String createNonceStr() {
        return HashUtil.toHexDigest(String.valueOf(new Random().nextInt(10000)).getBytes());
    }

    /**
     * Joins the pairs as name=value& in list order, appends key= and the API key, hashes the
     * string and uppercases the hex; for example
     * appid=A&noncestr=N&package=Sign=WXPay&partnerid=P&prepayid=X&timestamp=T&key=K.
     */
    private String signParams(List<NameValuePair> signParams) {
        // Values are joined without URL encoding.

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < signParams.size(); i++) {
            builder.append(signParams.get(i).getName());
            builder.append('=');
            builder.append(signParams.get(i).getValue());
            // Every pair ends with '&', which leaves the separator in place before key=.
            builder.append('&');
        }
        builder.append("key=");
        builder.append("YOUR_WECHAT_API_KEY");

        String str = builder.toString();

        // getBytes uses the platform default charset.
        return HashUtil.toHexDigest(str.getBytes()).toUpperCase();
    }
}
