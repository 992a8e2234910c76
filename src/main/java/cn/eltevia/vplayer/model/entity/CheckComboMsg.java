/*
 * Wraps a reply with an error code, an update flag and a list of combo codes, read through
 * isNeedUpdate and getComboCodesArray; both dereference ret, so it must be set.
 */
package cn.eltevia.vplayer.model.entity;

import java.util.List;

/**
 * 获取更新的动作组列表
 */

public class CheckComboMsg {
    private int error_code;

    private RetEntity ret;

    public int getError_code() {
        return error_code;
    }

    public boolean isNeedUpdate() {
        // Only the value 1 counts as true; 0, 2 and -1 all return false.
        return this.ret.getNeedupdate() == 1;
    }

    public RetEntity getRet() {
        return ret;
    }

    /**
     * Copies the list into an array of the same size and order; an empty list gives a zero-length
     * array.
     */
    public String[] getComboCodesArray() {
        String[] comboCodes = new String[this.ret.getNeedupdatecombolist().size()];
        for (int i = 0; i < this.ret.getNeedupdatecombolist().size(); ++i) {
            comboCodes[i] = this.ret.getNeedupdatecombolist().get(i);
        }

        return comboCodes;
    }

    private static class RetEntity {

        private int needupdate;
        private List<String> needupdatecombolist;

        public int getNeedupdate() {
            return needupdate;
        }

        public List<String> getNeedupdatecombolist() {
            return needupdatecombolist;
        }
    }
}
