/*
 * Shares a ShareContent to WeChat friends, WeChat timeline, QQ or Sina Weibo. share2 picks the
 * platform from a type code. Each platform method then branches on the content type and logs an
 * analytics event named after the platform, tagged with the caller's entry string. WeChat image
 * shares skip UMeng and go straight to the WeChat SDK handle from AppContext with a local file
 * path; every other case builds a UMeng ShareAction that reports to one shared ToastShareListener.
 * configPlatforms stores the app keys in UMeng's PlatformConfig and turns off its log.
 */
package cn.eltevia.running.logic.share;

import android.app.Activity;
import android.graphics.Bitmap;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.util.BitmapUtil;
import cn.eltevia.running.gps.Analytics;
import cn.eltevia.running.gps.AppConstants;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;

public class ShareHelper {
    /**
     * Type codes are the ordinals of the matching SHARE_MEDIA values, so callers pass these
     * constants rather than enum values.
     */
    public static int WEIXIN_TYPE = SHARE_MEDIA.WEIXIN.ordinal();
    public static int WEIXIN_CIRCLE_TYPE = SHARE_MEDIA.WEIXIN_CIRCLE.ordinal();
    public static int QQ_TYPE = SHARE_MEDIA.QQ.ordinal();
    public static int SINA_TYPE = SHARE_MEDIA.SINA.ordinal();
    /**
     * One listener serves every UMeng share; the direct WeChat image path gets no callback from
     * it.
     */
    private static UMShareListener shareListener = new ToastShareListener();

    public static void configPlatforms() {
        PlatformConfig.setWeixin(AppConstants.WECHAT_APP_ID, AppConstants.WECHAT_APP_SECRET);
        //微信 appid appsecret
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        // QQ和Qzone appid appkey
        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET");
        // Silences UMeng's own logging.
        Log.LOG = false;
    }

    /**
     * A type that matches none of the four codes does nothing and logs no event.
     */
    public static void share2(Activity activity, ShareContent content, int type, String from) {
        if (type == WEIXIN_TYPE) {
            shareToFriends(activity, content, from, shareListener);
        } else if (type == WEIXIN_CIRCLE_TYPE) {
            shareToTimeline(activity, content, from, shareListener);
        } else if (type == QQ_TYPE) {
            shareToQq(activity, content, from, shareListener);
        } else if (type == SINA_TYPE) {
            shareToSina(activity, content, from, shareListener);
        }
    }

    private static void shareToFriends(Activity activity, ShareContent content, String entry, UMShareListener listener) {
        if (content.getType() == ShareContent.TYPE_IMAGE) {
            // Reads the file path, not the Bitmap; WXSceneSession sends to a single chat.
            sendImageToWeixin(content.getImagePath(), SendMessageToWX.Req.WXSceneSession);
        } else if (content.getType() == ShareContent.TYPE_WEB) {
            new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(listener)
                    .withTitle(content.getTitle())
                    .withText(content.getText())
                    .withMedia(new UMImage(activity, content.getImageUrl()))
                    .withTargetUrl(content.getTargetUrl())
                    .share();
        }
        // Logged as soon as the share is started, whatever its outcome, and also when the content
        // type is neither image nor web.
        Analytics.logEventWithValue(AppContext.getContext(), entry, "share_to_friends");
    }

    private static void shareToTimeline(Activity activity, ShareContent content, String entry, UMShareListener listener) {
        if (content.getType() == ShareContent.TYPE_IMAGE) {
            sendImageToWeixin(content.getImagePath(), SendMessageToWX.Req.WXSceneTimeline);
        } else if (content.getType() == ShareContent.TYPE_WEB) {
            new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(listener)
                    .withTitle(content.getTitle())
                    .withText(content.getText())
                    .withTargetUrl(content.getTargetUrl())
                    .withMedia(new UMImage(activity, content.getImageUrl()))
                    .share();
        }
        Analytics.logEventWithValue(AppContext.getContext(), entry, "share_to_timeline");
    }

    private static void shareToQq(Activity activity, ShareContent content, String entry, UMShareListener listener) {
        if (content.getType() == ShareContent.TYPE_IMAGE) {
            // QQ and Sina image shares take the in-memory Bitmap instead of imagePath.
            UMImage image = new UMImage(activity, content.getImage());
            new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ).setCallback(listener).withMedia(image).share();
        } else if (content.getType() == ShareContent.TYPE_WEB) {
            new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ).setCallback(listener)
                    .withTitle(content.getTitle())
                    .withText(content.getText())
                    .withTargetUrl(content.getTargetUrl())
                    .withMedia(new UMImage(activity, content.getImageUrl()))
                    .share();
        }
        Analytics.logEventWithValue(AppContext.getContext(), entry, "share_to_qq");
    }

    private static void shareToSina(Activity activity, ShareContent content, String entry, UMShareListener listener) {
        if (content.getType() == ShareContent.TYPE_IMAGE) {
            UMImage image = new UMImage(activity, content.getImage());
            // Sina image shares carry a fixed hashtag text rather than the content's text.
            new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA).setCallback(listener)
                    .withMedia(image)
                    .withText("#乐跑步#")
                    .share();
        } else if (content.getType() == ShareContent.TYPE_WEB) {
            // The Sina web share sends no image.
            new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA).setCallback(listener)
                    .withTitle(content.getTitle())
                    .withText(content.getText())
                    .withTargetUrl(content.getTargetUrl())
                    .share();
        }
        Analytics.logEventWithValue(AppContext.getContext(), entry, "share_to_sina");
    }

    private static String buildTransactionId(final String type) {
        // The prefix followed by the current time in milliseconds, as in "img" plus the millis; a
        // null prefix leaves only the digits.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private static void sendImageToWeixin(String imagePath, int scene) {
        WXImageObject imageObject = new WXImageObject();
        imageObject.setImagePath(imagePath);
        WXMediaMessage mediaMessage = new WXMediaMessage();
        mediaMessage.mediaObject = imageObject;
        // The thumbnail is decoded again from the same file, scaled to 50 by 50, and stored as
        // bytes in thumbData.
        Bitmap thumb = BitmapUtil.decodeScaledBitmap(imagePath, 50, 50, true);
        mediaMessage.thumbData = BitmapUtil.toByteArray(thumb, false);

        SendMessageToWX.Req request = new SendMessageToWX.Req();
        request.transaction = buildTransactionId("img");
        request.message = mediaMessage;
        // The scene chosen by the caller decides between a chat and the timeline.
        request.scene = scene;

        AppContext.getWxApi().sendReq(request);
    }
}
