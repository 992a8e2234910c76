/*
 * Read-only holder of the reply to an upload. No field has a setter and nothing in these classes
 * assigns one, so each field keeps its Java default (0 or null) until it is filled from outside.
 * RetEntity carries the stored result, and its reward and badge parts are separate nested classes
 * that stay null when absent. getStartTime reaches through ret so callers need not check it for
 * null, and each toString prints a short form for logs.
 */
package cn.eltevia.running.model;

/**
 * Reply to an activity or image upload: {errorCode, ret:{starttime, type, reward, badge}}. Type 1
 * means the upload earned a reward; badge is present when the run earned a badge.
 */
public class UploadMsg implements IMsg {
    /**
     * Left at 0 unless the reply sets it, which is the same value an unfilled object holds.
     */
    private int errorCode;

    /**
     * Null when the reply has no ret object; getStartTime guards against that, but getRet does
     * not.
     */
    private RetEntity ret;

    public int getErrorCode() {
        return errorCode;
    }

    public RetEntity getRet() {
        return ret;
    }

    /**
     * The start time the server stored the upload under; "" when ret is absent.
     */
    public String getStartTime() {
        return ret == null ? "" : ret.getStarttime();
    }

    @Override
    public String toString() {
        // Nested entities print through their own toString, and a missing ret prints as null.
        return "UploadMsg{errorCode=" + errorCode + ", ret=" + ret + "}";
    }

    public static class RetEntity {
        private String starttime;
        private int type;
        private RewardEntity reward;
        private BadgeEntity badge;

        public String getStarttime() {
            return starttime;
        }

        public int getType() {
            return type;
        }

        public RewardEntity getReward() {
            return reward;
        }

        public BadgeEntity getBadge() {
            return badge;
        }

        @Override
        public String toString() {
            return "RetEntity{starttime=" + starttime + ", type=" + type + ", reward=" + reward
                    + ", badge=" + badge + "}";
        }

        public static class RewardEntity {
            private String title;
            private String content;
            private String icon;
            private String url;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getIcon() {
                return icon;
            }

            public String getUrl() {
                return url;
            }

            @Override
            public String toString() {
                // Prints only title and url; content and icon are left out.
                return "RewardEntity{title=" + title + ", url=" + url + "}";
            }
        }

        /**
         * The server spells the description key "descpription".
         */
        public static class BadgeEntity {
            private int id;
            private String name;
            private String icon;
            private String descpription;
            private String groupname;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public String getDescpription() {
                return descpription;
            }

            public String getGroupname() {
                return groupname;
            }

            @Override
            public String toString() {
                // Prints only the badge's id and name.
                return "BadgeEntity{id=" + id + ", name=" + name + "}";
            }
        }
    }
}
