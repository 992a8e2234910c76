/*
 * Carries an error code and a user id. Unlike the guarded getters in the sibling messages, getUid
 * and toString throw NullPointerException when ret is null.
 */
package cn.eltevia.running.model;

public class LoginMsg {

    int errorCode;

    static class Ret {
        String uid;
    }

    Ret ret;

    public int getErrorCode() {
        return errorCode;
    }

    public String getUid() {
        return ret.uid;
    }

    @Override
    public String toString() {
        return " msg: " + ret.uid + " errCode : " + this.errorCode;
    }
}
