package cn.eltevia.running.holder;

/**
 * Result of a phone binding request: 1 bound, 2 wrong verify code, 3 not logged in, 4 verify code
 * sent, 5 requested too often.
 */
public class PhoneVerifyEvent {
    private int code;

    public PhoneVerifyEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
