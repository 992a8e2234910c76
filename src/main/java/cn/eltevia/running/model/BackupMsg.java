/*
 * Holds an error code and a nested start time. getStartTime returns an empty string when ret is
 * null.
 */
package cn.eltevia.running.model;

public class BackupMsg implements IMsg {
    class Ret {
        String starttime;
    }

    int errorCode;
    Ret ret;

    public String getStartTime() {
        return ret == null ? "" : ret.starttime;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
