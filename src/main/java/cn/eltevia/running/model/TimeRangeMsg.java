/*
 * Holds an error code and a list of time strings. getTimeSet returns the live list, which starts
 * empty and may contain duplicates, so callers' changes alter this message.
 */
package cn.eltevia.running.model;

import java.util.ArrayList;

public class TimeRangeMsg implements IMsg {

    static class Info {
        ArrayList<String> timelist = new ArrayList<String>();
    }

    int errorCode;

    Info ret = new Info();

    public int getErrorCode() {
        return errorCode;
    }

    public ArrayList<String> getTimeSet() {
        return ret.timelist;
    }
}
