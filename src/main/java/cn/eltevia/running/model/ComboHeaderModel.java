/*
 * Wraps an RComboModel for a header and passes its combo and participant count straight through. A
 * null constructor argument makes both getters throw NullPointerException.
 */
package cn.eltevia.running.model;

import cn.eltevia.vplayer.model.viewmodel.ComboViewModel;

public class ComboHeaderModel extends AbsViewModel {

    RComboModel comboViewModel;

    public ComboHeaderModel(RComboModel comboViewModel) {
        super();
        this.comboViewModel = comboViewModel;
    }

    public ComboViewModel getCombo() {
        return comboViewModel.getCombo();
    }

    public int getParticipants() {
        return comboViewModel.getParticipantCount();
    }
}
