/*
 * Exposes three checks on the error code: success, authentication failure and wrong verification
 * number. Any other code makes all three checks false.
 */
package cn.eltevia.running.model;

public class PhoneNumberMsg implements IMsg {
    private int errorCode;

    public boolean isSuccess() {
        return errorCode == ERR_SUCCESS_CODE;
    }

    public boolean isAuthFailed() {
        return errorCode == ERR_AUTH_FAILED;
    }

    public boolean isWrong() {
        return errorCode == ERR_VERIFY_NUMBER_WRONG;
    }
}
