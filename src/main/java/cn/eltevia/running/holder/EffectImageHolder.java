/*
 * Wraps one EffectImageModel, set in the constructor and read back through getImage; no setter
 * changes it.
 */
package cn.eltevia.running.holder;

import cn.eltevia.running.model.EffectImageModel;

public class EffectImageHolder {
    private EffectImageModel image;

    public EffectImageModel getImage() {
        return image;
    }

    public EffectImageHolder(EffectImageModel image) {
        this.image = image;
    }
}
