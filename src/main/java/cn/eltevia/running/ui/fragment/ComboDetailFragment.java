/*
 * Shows one combo as a title plus a list whose first item is a header and whose remaining items
 * are one per motion, all built from a combo parcel read from the host activity's intent.
 * Event-bus messages drive the screen. A CodeHolder opens the preview for one motion. A
 * ValueHolder carrying a view id either plays the combo (when it is fully downloaded, then also
 * sends a GET to the completion-status URL), starts its download, or closes the activity. An
 * activity result with request code 10001 and enough progress bumps a per-combo counter in
 * ComboPrefs and launches a follow-up screen.
 */
package cn.eltevia.running.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.InjectView;

import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.imageloader.RequestHelper;
import cn.eltevia.running.gps.NetworkUtil;
import cn.eltevia.running.common.util.ToastUtils;
import cn.eltevia.running.gps.ComboPrefs;
import cn.eltevia.running.gps.ServerUrls;
import cn.eltevia.running.holder.CodeHolder;
import cn.eltevia.running.holder.ValueHolder;
import cn.eltevia.running.model.ComboHeaderModel;
import cn.eltevia.running.model.RComboModel;
import cn.eltevia.running.model.RMotionModel;
import cn.eltevia.running.ui.activity.PopActivity;
import cn.eltevia.running.ui.adapter.ComboDetailAdapter;
import cn.eltevia.running.ui.view.ComboDetailView;
import cn.eltevia.vplayer.VPlayer;
import cn.eltevia.vplayer.model.viewmodel.MotionViewModel;

import java.util.ArrayList;
import java.util.List;

public class ComboDetailFragment extends AuthAwareFragment {

    @Override
    public int getLayoutId() {
        return R.layout.combo_detail_layout;
    }

    private ComboDetailAdapter adapter;

    RComboModel comboModel;

    @InjectView(R.id.combo_detail_view)
    ComboDetailView comboDetailView;


    @Override
    public void initView(View view, Bundle savedInstanceState) {
        adapter = new ComboDetailAdapter(this);
        comboDetailView.setAdapter(adapter);
        // The combo extra is required; a missing parcel throws here, before the title or the item
        // list try to read it.
        comboModel = getActivity().getIntent().getParcelableExtra("extra_combo_parcel");
        if (comboModel == null) {
            throw new IllegalStateException("combo is null!!");
        }
        comboDetailView.setTitle(comboModel.getCombo().getName());
        // Must run after the adapter is attached and comboModel is set, since it reads the model
        // and fills that adapter.
        buildItemList();
    }

    @Override
    public void registerEventBus() {
        AppContext.getEventBus().register(this);
    }

    @Override
    public void unregisterEventBus() {
        AppContext.getEventBus().unregister(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping the screen cancels every VPlayer download, so a download started from this
        // screen does not carry on after it stops.
        VPlayer.cancelAllDownloadTask();
    }

    public void onEventMainThread(CodeHolder codeHolder) {
        // While any download is running, motion taps only show a toast and open nothing.
        if (VPlayer.isDownloading()) {
            ToastUtils.showToast(getActivity(), getString(R.string.downloading_is_excuting));
            return;
        }
        /*
         * codeHolder从1开始,但动作列表从0开始，所以getCode要减1
         */
        VPlayer.startPreviewActivity(getActivity(), comboModel.getCombo(), comboModel.getCombo().getMotionList().get(codeHolder.getCode() - 1).getCode());
    }


    public void onEventMainThread(ValueHolder valueHolder) {
        // The value is compared against view ids, so only the start and back controls act; any
        // other id is ignored.
        switch (valueHolder.getValue()) {
            case R.id.tv_start:
                startOrDownloadCombo();
                break;
            case R.id.iv_back:
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    private void startOrDownloadCombo() {
        // A fully downloaded combo is played straight away; otherwise the download path below is
        // taken.
        if (VPlayer.checkComboDownloadCompleted(comboModel.getCombo().getCode())) {
            VPlayer.startPlayerActivity(this, comboModel.getCombo());

            String uploadCompleteStatusUrl = ServerUrls.getUploadCompleteStatusUrl(comboModel.getCombo().getCode());

            // The status request is sent right after the player is launched, not when playback
            // ends; its response goes to ComboUploadListener.
            RequestHelper.executeGetRequest(uploadCompleteStatusUrl, new ComboUploadListener(this), null);
        } else {
            // With no network only a toast is shown, and the progress indicator stays hidden.
            if (!NetworkUtil.isNetworkAvailable()) {
                ToastUtils.showToast(getActivity(), getString(R.string.network_unavailable));
            } else {
                // The progress indicator is shown before the download starts;
                // ComboDownloadCallback receives this fragment for the download's outcome.
                comboDetailView.setProgressVisible(true);
                VPlayer.downloadComboByCode(comboModel.getCombo().getCode(), new ComboDownloadCallback(this));
            }
        }
    }

    private void buildItemList() {
        // A raw List lets header and motion models share one list; view type 0 marks the header
        // and 1 marks a motion, so motion index i sits at list position i + 1 (the third motion,
        // index 2, is at position 3).
        List items = new ArrayList<>();
        ComboHeaderModel comboHeaderModel = new ComboHeaderModel(comboModel);
        comboHeaderModel.setViewType(0);
        items.add(comboHeaderModel);
        for (MotionViewModel vpMotion : comboModel.getCombo().getMotionList()) {
            RMotionModel rMotionModel = new RMotionModel(vpMotion);
            rMotionModel.setViewType(1);
            items.add(rMotionModel);
        }
        adapter.setItems(items);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
            float progress = data.getFloatExtra("extra_combo_progress", 0);
            int duration = data.getIntExtra("extra_combo_duration", 0);
            // Only a run with progress above 0.3 is counted; for example, 0.25 records nothing and
            // launches nothing.
            if (progress > 0.3) {
                // A missing count defaults to 1, so the first qualifying run stores 2 and the next
                // one stores 3.
                int times = ComboPrefs.getInt(comboModel.getCombo().getCode(), 1);
                ComboPrefs.putInt(comboModel.getCombo().getCode(), times + 1);
                PopActivity.startComboActivity(comboModel.getCombo(), duration);
            }
        }
    }
}
