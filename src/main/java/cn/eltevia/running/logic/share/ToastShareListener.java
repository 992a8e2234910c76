/*
 * Reports each UMeng share result with a short toast on the application context, showing the
 * platform name followed by a Chinese success, failure or cancel message. The Throwable passed to
 * onError is neither shown nor logged.
 */
package cn.eltevia.running.logic.share;

import android.widget.Toast;

import cn.eltevia.running.common.AppContext;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

final class ToastShareListener implements UMShareListener {

    @Override
    public void onResult(SHARE_MEDIA platform) {
        Toast.makeText(AppContext.getContext(), platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        Toast.makeText(AppContext.getContext(), platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        Toast.makeText(AppContext.getContext(), platform + " 分享取消了", Toast.LENGTH_SHORT).show();
    }
}
