/*
 * Defines numeric result codes, zero for success and negatives from -10000 to -10005 for failures,
 * plus a test for success.
 */
package cn.eltevia.vplayer.model.entity;

public class MsgUtils {

    /**
     * 返回结果
     */

    public static final int ERR_SUCCESS = 0; // 成功

    public static final int ERR_NOT_REGISTERED = -10000; // 未注册
    public static final int ERR_SEND_FAILED = -10001; // 指令发送失败
    public static final int ERR_VERIFY_EXPIRED = -10002; // 校验过期或校验无效
    public static final int ERR_CODE_AUTH_FAILED = -10003; // 验证码错误
    public static final int ERR_CODE_TOKEN_AUTH_FAILED = -10004; // Token校验失败
    public static final int ERR_USER_AUTH_FAILED = -10005; // 用户校验失败


    /**
     * Compares only against 0, so any other value counts as a failure, whether or not it is listed
     * here.
     */
    public static boolean isSuccess(int errorCode) {
        return errorCode == ERR_SUCCESS;
    }
}
