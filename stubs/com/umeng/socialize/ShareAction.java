// Stand-in for the Umeng share SDK's com.umeng.socialize.ShareAction (no registry serves that SDK).
// share() checks the share as the SDK would and answers the listener on the main thread:
//   onError - no target, target without keys (PlatformConfig), nothing to share (no text, title,
//             link or valid image), or the target's app missing (Sina alone shares without its
//             app, through the web);
//   onCancel - the activity was closed before the answer came;
//   onResult - otherwise: the share went out.
package com.umeng.socialize;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener listener;
    private String title;
    private String text;
    private String targetUrl;
    private UMImage media;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public void share() {
        final SHARE_MEDIA target = platform;
        final Throwable problem = check();
        Log.d("share to " + target + (problem == null ? "" : " failed: " + problem.getMessage())
                + " title=" + title + " text=" + text + " url=" + targetUrl + " media=" + media);
        final UMShareListener callback = listener;
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (problem != null) {
                    callback.onError(target, problem);
                } else if (activity == null || activity.isFinishing()) {
                    callback.onCancel(target);
                } else {
                    callback.onResult(target);
                }
            }
        });
    }

    private Throwable check() {
        if (platform == null) {
            return new IllegalArgumentException("no share target");
        }
        if (!PlatformConfig.isConfigured(platform)) {
            return new IllegalStateException("no app keys for " + platform);
        }
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(text) && TextUtils.isEmpty(targetUrl)
                && (media == null || !media.isValid())) {
            return new IllegalArgumentException("nothing to share");
        }
        if (platform != SHARE_MEDIA.SINA && !isInstalled(platform.getClientPackage())) {
            return new IllegalStateException(platform + " app is not installed");
        }
        return null;
    }

    private boolean isInstalled(String packageName) {
        if (activity == null) {
            return false;
        }
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
