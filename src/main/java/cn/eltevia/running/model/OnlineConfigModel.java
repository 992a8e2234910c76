/*
 * Holds a list of key/value config items and looks up four known keys in it. Each lookup scans the
 * list in order and returns the value of the first item whose key matches, or null when no key
 * matches. isShowDynamicBg turns its value into a boolean. Every lookup throws
 * IllegalArgumentException when the list is null. toString calls three lookups, so it throws in
 * that case as well.
 */
package cn.eltevia.running.model;

import java.util.ArrayList;

public class OnlineConfigModel {
    public static final String SHOW_DYNAMIC_BG = "show_dynamic_bg";
    public static final String DYNAMIC_BG_KEY = "dynamic_bg_key";
    public static final String SHARE_LOGO = "runner_share_logo";
    public static final String WEB_DETAIL_LINK = "detail_link_url";

    class Item {
        String key;
        String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }

    int errorCode;

    ArrayList<Item> ret = new ArrayList<Item>();

    public String getDynamicBgUrl() {
        if (ret == null) {
            throw new IllegalArgumentException(" ret is null");
        }
        for (Item item : ret) {
            // An item with a null key makes this call throw NullPointerException, and the same
            // holds in the other lookups.
            if (item.getKey().equals(DYNAMIC_BG_KEY)) {
                return item.getValue();
            }
        }
        return null;
    }

    public String getShareLogoUrl() {
        if (ret == null) {
            throw new IllegalArgumentException(" ret is null");
        }
        for (Item item : ret) {
            if (item.getKey().equals(SHARE_LOGO)) {
                return item.getValue();
            }
        }
        return null;
    }

    public String getWebDetailLink() {
        if (ret == null) {
            throw new IllegalArgumentException(" ret is null");
        }
        for (Item item : ret) {
            if (item.getKey().equals(WEB_DETAIL_LINK)) {
                return item.getValue();
            }
        }
        return null;
    }

    public boolean isShowDynamicBg() {
        if (ret == null) {
            throw new IllegalArgumentException(" ret is null");
        }
        String isShow = null;
        for (Item item : ret) {
            if (item.getKey().equals(SHOW_DYNAMIC_BG)) {
                isShow = item.getValue();
                // Stops at the first match, so when keys are duplicated the first item's value
                // decides, as in the other lookups.
                break;
            }
        }
        // Only the exact string "1" gives true. A missing key, a null value, "true" and "0" all
        // give false.
        return "1".equals(isShow);
    }

    @Override
    public String toString() {
        return "dynamic url : " + getDynamicBgUrl() + " SHOW_DYNAMIC_BG : " + isShowDynamicBg() + " web : " + getWebDetailLink();
    }
}
