/*
 * Error listener for the WeChat login post: any network or server error ends the login chain by
 * posting mode 1, the failure signal used throughout this package.
 */
package cn.eltevia.running.logic.wechat;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.holder.ModeHolder;

class PostInfoErrorListener implements Response.ErrorListener {
    final WxLoginManager manager;
    PostInfoErrorListener(WxLoginManager manager) {
        this.manager = manager;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        AppContext.getEventBus().post(new ModeHolder(1));
    }
}
