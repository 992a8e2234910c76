/*
 * Holds one combo's descriptive fields and its motions, grouped into MotionGroupEntity items that
 * each pair a repeat count with a list of MotionEntity. getMotions flattens those groups into a
 * single list for callers that do not need the grouping.
 */
package cn.eltevia.vplayer.model.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 运动组
 */

public class ComboEntity {

    private int updatetime;
    private String area;
    private String combo_name;
    private String equipment;
    private String image_url;
    private String code_name;
    private int difficulty;
    private int type;
    private int comboid;
    private String desc;
    private List<MotionGroupEntity> motion_group;


    public int getUpdatetime() {
        return updatetime;
    }

    public String getArea() {
        return area;
    }

    public String getCombo_name() {
        return combo_name;
    }

    public String getEquipment() {
        return equipment;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getCode_name() {
        return code_name;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public int getType() {
        return type;
    }

    public int getComboid() {
        return comboid;
    }

    public String getDesc() {
        return desc;
    }

    public List<MotionGroupEntity> getMotion_group() {
        return motion_group;
    }

    /**
     * Appends each group's motions in group order, so groups of 2 and 3 motions give a list of 5.
     * A group's repeat value is not applied, so a motion appears once for each group that holds
     * it. Both motion_group and every motion_info must be non-null.
     */
    public List<MotionEntity> getMotions() {
        List<MotionEntity> motionList = new ArrayList<>();
        for (MotionGroupEntity motionGroup : this.motion_group) {
            motionList.addAll(motionGroup.getMotion_info());
        }

        return motionList;
    }

    public static class MotionGroupEntity {

        private int repeat;
        private List<MotionEntity> motion_info;

        public int getRepeat() {
            return repeat;
        }

        public List<MotionEntity> getMotion_info() {
            return motion_info;
        }
    }
}
