/*
 * Parses the config JSON. When parsing yields a model, it handles any change in the dynamic
 * background flag, then persists the new config and starts the background and share logo
 * downloads.
 */
package cn.eltevia.running.service2;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.gps.JsonUtil;
import cn.eltevia.running.holder.DynamicBgChangedHolder;
import cn.eltevia.running.logic.config.OnlineConfigStore;
import cn.eltevia.running.model.OnlineConfigModel;

import com.android.volley.Response;

final class OnlineConfigResponseListener implements Response.Listener {

    @Override
    public void onResponse(Object o) {
        onConfigResponse((String) o);
    }

    public void onConfigResponse(String response) {
        OnlineConfigModel model = JsonUtil.fromJson(response, OnlineConfigModel.class);
        // A null model leaves the stored config untouched and starts no downloads.
        if (model != null) {
            // Only a flip of the flag relative to OnlineConfigStore.isBgNeedShow triggers
            // fetchDynamicBg and the DynamicBgChangedHolder event; an unchanged flag skips both.
            if (OnlineConfigStore.isBgNeedShow() != model.isShowDynamicBg()) {
                OnlineConfigHandler.fetchDynamicBg(model.isShowDynamicBg());
                AppContext.getEventBus().post(new DynamicBgChangedHolder());
            }
            OnlineConfigStore.persistConfig(model);
            OnlineConfigHandler.loadDynamicBg(model);
            OnlineConfigHandler.loadShareLogo(model);
        }
    }
}
