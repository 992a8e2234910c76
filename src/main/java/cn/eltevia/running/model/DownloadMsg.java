/*
 * Holds an error code and two URL strings. ret starts as an empty Info, so the getters return null
 * instead of throwing unless ret itself is set to null.
 */
package cn.eltevia.running.model;

public class DownloadMsg implements IMsg {

    static class Info {
        String img_url;
        String pbfile;
    }

    int errorCode;

    Info ret = new Info();

    public int getErrorCode() {
        return errorCode;
    }

    public String getPbUrl() {
        return ret.pbfile;
    }

    public String getImgUrl() {
        return ret.img_url;
    }
}
