package cn.eltevia.running.ui.view.picker;

/**
 * 滚动的监听器
 */

public interface OnItemSelectedListener {
    /**
     * 选择后回调
     */
    void onItemSelected(int index);
}
