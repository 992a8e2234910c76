/*
 * Wraps a MotionViewModel in an AbsViewModel subclass. getMotion returns the exact instance passed
 * to the constructor, including null.
 */
package cn.eltevia.running.model;

import cn.eltevia.vplayer.model.viewmodel.MotionViewModel;

public class RMotionModel extends AbsViewModel {

    private MotionViewModel motionViewModel;

    public RMotionModel(MotionViewModel motionViewModel) {
        this.motionViewModel = motionViewModel;
    }

    public MotionViewModel getMotion() {
        return motionViewModel;
    }

}
