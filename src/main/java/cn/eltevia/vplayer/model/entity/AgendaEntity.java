/*
 * Holds one agenda record: text fields, an int code and updatetime, and a list of nested combo
 * entries, each with an id, a code name and a continuity count. Only code and updatetime can be
 * set, through the constructor; no other field has a setter here.
 */
package cn.eltevia.vplayer.model.entity;

import java.util.List;

public class AgendaEntity {
    private String desc;
    private String image_url;
    private String name;
    private int code;
    private int updatetime;
    private List<AgendaComboEntity> combo_info;

    /**
     * Leaves desc, image_url, name and combo_info null, which is how CheckAgendaMsg builds entries
     * from bare code/updatetime pairs.
     */
    public AgendaEntity(int code, int updatetime) {
        this.code = code;
        this.updatetime = updatetime;
    }


    public String getDesc() {
        return desc;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getName() {
        return name;
    }

    public int getUpdatetime() {
        return updatetime;
    }

    /**
     * Returns the code passed to the constructor under a different name; the class has no getCode.
     */
    public int getDay() {
        return code;
    }

    public List<AgendaComboEntity> getCombo_info() {
        return combo_info;
    }

    public static class AgendaComboEntity {
        private int comboid;
        private String code_name;
        private int continuity;

        public String getCode_name() {
            return code_name;
        }

        public int getComboid() {
            return comboid;
        }

        public int getContinuity() {
            return continuity;
        }
    }
}
