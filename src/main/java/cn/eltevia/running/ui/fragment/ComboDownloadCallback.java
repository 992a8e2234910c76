/*
 * Relays a player download's callbacks to a combo detail fragment. Progress moves the detail
 * view's bar, success opens the player activity for the fragment's combo and hides the bar, and
 * failure hides the bar and shows a toast.
 */
package cn.eltevia.running.ui.fragment;

import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.common.util.ToastUtils;
import cn.eltevia.vplayer.IVPlayerDownloadCallback;
import cn.eltevia.vplayer.VPlayer;

class ComboDownloadCallback implements IVPlayerDownloadCallback {

    final ComboDetailFragment comboFragment;

    ComboDownloadCallback(ComboDetailFragment comboDetailFragment) {
        comboFragment = comboDetailFragment;
    }

    @Override
    public void onDownloadStart() {

    }

    @Override
    public void onDownloadProgress(String url, float progress) {
        comboFragment.comboDetailView.setProgress(progress);
        Logger.log("Dozen", " startDownload url : " + url + " progress : " + progress);
    }

    @Override
    public void onDownloadSuccess() {
        Logger.log("Dozen", " onDownloadSuccess ");
        // The combo is read from the fragment's model when the download succeeds, not when it
        // began, and playback is launched before the bar is hidden.
        VPlayer.startPlayerActivity(comboFragment, comboFragment.comboModel.getCombo());
        comboFragment.comboDetailView.setProgressVisible(false);
    }

    @Override
    public void onDownloadFailed(String error) {
        Logger.log("Dozen", " onDownloadFailed : " + error);
        comboFragment.comboDetailView.setProgressVisible(false);
        ToastUtils.show(comboFragment.getActivity(), "下载失败");
    }
}
