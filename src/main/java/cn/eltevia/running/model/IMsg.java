/*
 * Error-code constants shared by the response classes that implement this interface. Zero means
 * success, and every failure code declared here is negative.
 */
package cn.eltevia.running.model;

public interface IMsg {
    public static final int ERR_SUCCESS_CODE = 0;
    public static final int ERR_AUTH_FAILED = -10001;
    public static final int ERR_WECHAR_AUTH_FAILED = -10002;
    public static final int ERR_CHECK_SUM_FAILED = -10003;
    public static final int ERR_UPLOAD_ACTIVITY_FAILED = -10004;
    public static final int ERR_UPLOAD_IMG_FAILED = -10005;
    public static final int ERR_VERIFY_NUMBER_WRONG = -40007;
}
