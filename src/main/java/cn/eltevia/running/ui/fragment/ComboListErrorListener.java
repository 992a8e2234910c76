/*
 * Handles a failed participant-count request for the combo list. It logs the Volley error, shows a
 * load-failure toast using the application context rather than the fragment's activity, and hides
 * the list's loading indicator.
 */
package cn.eltevia.running.ui.fragment;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.common.util.ToastUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ComboListErrorListener implements Response.ErrorListener {
    final ComboListCallback callback;

    ComboListErrorListener(ComboListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Logger.log("Dozen", "onErrorResponse : " + volleyError);
        ToastUtils.show(AppContext.getContext(), "加载失败");
        callback.comboFragment.mRecyclerLoadingView.progressVisible(false);
    }
}
