/*
 * Wraps one WatermarkModel, set in the constructor and returned unchanged by getModel.
 */
package cn.eltevia.running.holder;

import cn.eltevia.running.model.WatermarkModel;

public class WatermarkHolder {
    WatermarkModel model;

    public WatermarkHolder(WatermarkModel model) {
        this.model = model;
    }

    public WatermarkModel getModel() {
        return model;
    }
}
