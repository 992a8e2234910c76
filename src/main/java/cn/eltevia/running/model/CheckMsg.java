/*
 * Holds an error code and a nested time string. getTime returns an empty string when ret is null.
 */
package cn.eltevia.running.model;

public class CheckMsg implements IMsg {

    class Ret {
        String time;
    }

    int errorCode;
    Ret ret;

    public String getTime() {
        return ret == null ? "" : ret.time;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
