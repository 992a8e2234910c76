/*
 * Wraps a reply of an error code and a list of ComboEntity, which getCombos returns as is.
 */
package cn.eltevia.vplayer.model.entity;

import java.util.List;

/**
 * 获取动作组列表
 */

public class GetComboMsg {
    private int error_code;
    private List<ComboEntity> ret; // 返回的必须是list

    public int getError_code() {
        return error_code;
    }

    public List<ComboEntity> getCombos() {
        return ret;
    }
}
