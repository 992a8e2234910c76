/*
 * Holds an error code and a list of event entries. Each entry is a read-only bundle of strings and
 * int codes, and its getters rename the snake_case fields to camelCase. The TYPE_, STAGE_ and
 * LABEL_ constants give names to small int values. Nothing in this class checks that type,
 * stage_color or label holds one of those values, so an out-of-range value is returned unchanged.
 */
package cn.eltevia.running.model;

import java.util.List;

public class RunEventModel {

    /**
     * The stage and label groups reuse the values 0 and 1. A bare int therefore does not show
     * which group of constants it should be compared with.
     */
    public static final int TYPE_EVENT = 0;
    public static final int TYPE_CAMPAIN = 1;
    public static final int STAGE_WHITE = 0;
    public static final int STAGE_BLUE = 1;
    /**
     * Names for the values 0 to 2 that getLabel() results can be compared with. For example, a
     * label of 2 equals LABEL_HOT.
     */
    public static final int LABEL_NONE = 0;
    public static final int LABEL_NEW = 1;
    public static final int LABEL_HOT = 2;

    private int errorCode;

    private List<EventEntity> ret;

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Returns the stored list itself rather than a copy, so callers' changes alter this model.
     * Returns null if the list was never set.
     */
    public List<EventEntity> getEventEntities() {
        return ret;
    }

    public static class EventEntity {
        /**
         * distance and join_count are stored as strings, so callers receive them unparsed and must
         * convert them to numbers themselves.
         */
        private String distance;
        private int eid;
        private String group_name;
        private String image_url;
        private String join_count;
        private int label;
        private String location;
        private int stage_color;
        private String stage_text;
        private String title;
        private int type;
        private String type_content;
        private String type_name;
        private String web_url;

        public String getStageText() {
            return stage_text;
        }

        public String getTypeContent() {
            return type_content;
        }

        public int getStageColor() {
            return stage_color;
        }

        public String getGroupName() {
            return group_name;
        }

        public String getWebUrl() {
            return web_url;
        }

        public String getDistance() {
            return distance;
        }

        public String getTitle() {
            return title;
        }

        public String getTypeName() {
            return type_name;
        }

        public int getLabel() {
            return label;
        }

        public String getImageUrl() {
            return image_url;
        }

        public int getEid() {
            return eid;
        }

        public int getType() {
            return type;
        }

        public String getLocation() {
            return location;
        }

        public String getJoinCount() {
            return join_count;
        }
    }
}
