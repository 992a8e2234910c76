/*
 * Sends the two GET requests of phone verification: fetching a code, answered by
 * VerifyCodeListener, and binding a number with that code, answered by BindPhoneListener; neither
 * passes an error listener.
 */
package cn.eltevia.running.service2;

import cn.eltevia.running.common.imageloader.RequestHelper;
import cn.eltevia.running.gps.ServerUrls;

public class PhoneNumberRequester {
    public static void fetchVerifyCode(String input) {
        RequestHelper.executeGetRequest(ServerUrls.getPhoneVerifyUrl(input), new VerifyCodeListener(), null);
    }

    public static void bindPhoneNumber(String phoneNumber, String code) {
        RequestHelper.executeGetRequest(ServerUrls.getBindPhoneUrl(phoneNumber, code),
                new BindPhoneListener(), null);
    }
}
