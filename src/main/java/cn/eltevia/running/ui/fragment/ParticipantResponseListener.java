/*
 * Second step in loading the combo list. The participant-count reply is parsed, each combo whose
 * code is in the returned map gets its count set in place, and a ParticipantUpdateRunnable is
 * posted to show the result. The list is the same object that ComboListRunnable gave the adapter,
 * so the counts land on the items already shown.
 */
package cn.eltevia.running.ui.fragment;

import cn.eltevia.running.common.executor.TaskExecutor;
import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.gps.JsonUtil;
import cn.eltevia.running.model.ComboPaticipantsModel;
import cn.eltevia.running.model.RComboModel;

import com.android.volley.Response;

import java.util.List;
import java.util.Map;

//把服务器返回的参与人数更新到每个Combo上
class ParticipantResponseListener implements Response.Listener {
    final ComboListCallback callback;
    final List comboList;

    ParticipantResponseListener(ComboListCallback callback, List comboList) {
        this.callback = callback;
        this.comboList = comboList;
    }

    @Override
    public void onResponse(Object o) {
        String json = (String) o;

        parseParticipants(json);
    }

    public void parseParticipants(String json) {
        Logger.log("Dozen", " combo onResponse : " + json);

        //Json ==> ComboPaticipantsModel
        ComboPaticipantsModel participantsModel = JsonUtil.fromJson(json, ComboPaticipantsModel.class);
        // A null parse, a non-zero error code or an empty map skips the update. The runnable below
        // is still posted in each of these cases, so the loading indicator is hidden and the list
        // shows without counts.
        if (participantsModel != null && participantsModel.getError_code() == 0
                && !participantsModel.getComboPaticipants().isEmpty()) {

            //Map<Combo的code, 参与人数>
            Map<String, Integer> comboPaticipants = participantsModel.getComboPaticipants();


            //遍历每个ComboModel，更新参与人数
            for (Object o : comboList) {
                RComboModel comboModel = (RComboModel) o;
                // Combos whose code is absent keep their current count: with the map {A:12} over
                // combos A and B, A becomes 12 and B is left unchanged.
                if (comboPaticipants.containsKey(comboModel.getCombo().getCode())) {
                    int salesCount = comboPaticipants.get(comboModel.getCombo().getCode());
                    comboModel.setParticipantCount(salesCount);
                }
            }
        }

        TaskExecutor.postToMain(new ParticipantUpdateRunnable(this));
    }
}
