/*
 * Lists combos fetched through VPlayer every time the fragment resumes, showing progress while the
 * request runs and handing the outcome to ComboListCallback. A tap arrives as a CodeHolder whose
 * code is used as the adapter position. The chosen combo is passed as a parcel to
 * ComboDetailActivity under the "extra_combo_parcel" key, which ComboDetailFragment reads. The
 * player parameters sent with the fetch carry the app version name, a hashed device description
 * and the user id.
 */
package cn.eltevia.running.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.InjectView;

import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.util.AppVersionUtils;
import cn.eltevia.running.common.util.DeviceInfo;
import cn.eltevia.running.common.util.HashUtil;
import cn.eltevia.running.holder.CodeHolder;
import cn.eltevia.running.model.RComboModel;
import cn.eltevia.running.service2.UserInfoManager;
import cn.eltevia.running.ui.activity.ComboDetailActivity;
import cn.eltevia.running.ui.adapter.ComboListAdapter;
import cn.eltevia.running.ui.view.recycler.RecyclerLoadingView;
import cn.eltevia.vplayer.VPlayer;
import cn.eltevia.vplayer.VPlayerParams;
import cn.eltevia.vplayer.common.util.DisplayUtils;

import java.util.List;

import org.json.JSONArray;

public class ComboListFragment extends AuthAwareFragment {

    @Override
    public int getLayoutId() {
        return R.layout.combo_list_layout;
    }

    @InjectView(R.id.recycler_loading_view)
    RecyclerLoadingView mRecyclerLoadingView;

    ComboListAdapter adapter;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        adapter = new ComboListAdapter(this);
        mRecyclerLoadingView.setAdapter(adapter);
        mRecyclerLoadingView.setDividerPadding(DisplayUtils.dip2px(getActivity(), 6.0F));
    }

    @Override
    public void registerEventBus() {
        // Guards against registering twice, and registers only while the fragment is visible to
        // the user.
        if (AppContext.getEventBus().isRegistered(this)) {
            return;
        }
        if (isVisibleToUser()) {
            AppContext.getEventBus().register(this);
        }
    }

    @Override
    public void unregisterEventBus() {
        AppContext.getEventBus().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so the list is reloaded each time the user comes back to this
        // screen.
        fetchAgendas();
    }

    public void onEventMainThread(CodeHolder codeHolder) {
        // The event code is taken directly as the adapter index, with no offset.
        RComboModel model = adapter.getItem(codeHolder.getCode());
        Intent intent = new Intent(getActivity(), ComboDetailActivity.class);
        intent.putExtra("extra_combo_parcel", model);
        startActivity(intent);
    }

    private static VPlayerParams buildPlayerParams() {
        String appVersion = AppVersionUtils.getVersionName();
        String uid = UserInfoManager.getUid();
        // Only a hash of the device description is sent as the device id, not the raw description.
        String deviceId = HashUtil.hash(DeviceInfo.getDeviceInfo(AppContext.getContext()));
        VPlayerParams vPlayerParams = new VPlayerParams(appVersion, deviceId, uid);
        return vPlayerParams;
    }

    /**
     * Builds a JSON array of combo codes with one element per model, in list order; an empty list
     * gives "[]".
     */
    String buildCodesJson(List<RComboModel> models) {
        JSONArray array = new JSONArray();
        for (int i = 0; i < models.size(); i++) {
            array.put(models.get(i).getCombo().getCode());
        }
        return array.toString();
    }


    private void fetchAgendas() {
        mRecyclerLoadingView.progressVisible(true);
        VPlayer.asyncFetchAgendas(buildPlayerParams(), new ComboListCallback(this));
    }
}
