package cn.eltevia.running.ui.fragment;

import cn.eltevia.running.common.executor.TaskExecutor;
import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.common.imageloader.RequestHelper;
import cn.eltevia.running.gps.ServerUrls;
import cn.eltevia.running.model.RComboModel;
import cn.eltevia.vplayer.IVPlayerCallback;
import cn.eltevia.vplayer.model.viewmodel.AgendaViewModel;
import cn.eltevia.vplayer.model.viewmodel.ComboViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives agendas from the player library, flattens every combo into an RComboModel, shows the
 * list, then asks the server for participant counts.
 */
class ComboListCallback implements IVPlayerCallback {

    final ComboListFragment comboFragment;

    ComboListCallback(ComboListFragment comboListFragment) {
        this.comboFragment = comboListFragment;
    }

    @Override
    public void onResult(int status, List<AgendaViewModel> agendas) {
        Logger.log("dozen", "async onResult : " + status + " agendas : " + agendas);
        // A null or empty agenda list only hides the loading indicator, on the main thread.
        if (agendas == null || agendas.isEmpty()) {
            TaskExecutor.postToMain(new Runnable() {
                @Override
                public void run() {
                    comboFragment.mRecyclerLoadingView.progressVisible(false);
                }
            });
            return;
        }

        //把成功获取的AgendaViewModel转换成RComboModel
        if (status == IVPlayerCallback.CODE_RETURN_CACHE_SUCCESS
                || status == IVPlayerCallback.CODE_FETCH_AGENDA_SUCCESS) {
            // Only the two success codes are handled. Any other code does nothing, so the loading
            // view stays visible.
            List<RComboModel> comboList = new ArrayList<>();
            for (AgendaViewModel agenda : agendas) {
                for (ComboViewModel combo : agenda.getComboViewModels()) {
                    comboList.add(new RComboModel(combo));
                }
            }

            // The list is shown before the count request, so combos first appear without counts.
            // ParticipantResponseListener later updates this same list object in place.
            TaskExecutor.postToMain(new ComboListRunnable(this, comboList));

            //构造RComboModel到json内容，并且注册网络请求监听器
            String json = comboFragment.buildCodesJson(comboList);
            RequestHelper.executeGetRequest(ServerUrls
                            .getDownloadCompleterCountUrl(json),
                    new ParticipantResponseListener(this, comboList),
                    new ComboListErrorListener(this)
            );

        }
    }

    @Override
    public void onFailed(int errorCode) {
        Logger.log("Dozen", "async onFailed: " + errorCode);
        // On failure only the loading indicator is hidden, on the main thread, since the player
        // reports from its pool thread. No message is shown.
        TaskExecutor.postToMain(new Runnable() {
            @Override
            public void run() {
                comboFragment.mRecyclerLoadingView.progressVisible(false);
            }
        });
    }
}
