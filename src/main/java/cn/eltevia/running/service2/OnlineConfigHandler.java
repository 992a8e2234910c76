/*
 * Static helpers for the server-side config. fetchOnlineConfig sends a GET, and its string body
 * goes to OnlineConfigResponseListener, which calls back into fetchDynamicBg, loadDynamicBg and
 * loadShareLogo. loadDynamicBg downloads the configured background and lets
 * BackgroundImageListener blur and save it. loadShareLogo downloads the share logo with a listener
 * that ignores the result.
 */
package cn.eltevia.running.service2;

import android.graphics.Bitmap;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.imageloader.ImageManager;
import cn.eltevia.running.common.imageloader.RequestHelper;
import cn.eltevia.running.common.util.BitmapUtil;
import cn.eltevia.running.gps.AppConstants;
import cn.eltevia.running.gps.RunHelper;
import cn.eltevia.running.gps.ServerUrls;
import cn.eltevia.running.model.OnlineConfigModel;

public class OnlineConfigHandler {

    private static final String TAG = OnlineConfigHandler.class.getSimpleName();

    static void loadShareLogo(OnlineConfigModel model) {
        ImageManager.loadImageWithListener(model.getShareLogoUrl(), new EmptyImageListener());
    }

    static void loadDynamicBg(OnlineConfigModel model) {
        // The model travels with the listener so the later task can check isShowDynamicBg after
        // the download finishes.
        BackgroundImageListener imageListener = new BackgroundImageListener(model);
        ImageManager.loadImageWithListener(model.getDynamicBgUrl(), imageListener);
    }

    public static void fetchOnlineConfig() {
        RequestHelper.executeGetRequest(ServerUrls.cloudParamsUrl, new OnlineConfigResponseListener(), null);
    }

    // scales the bitmap relative to an xxhdpi (3.0) screen before saving
    private static void saveBackgroundBitmap (Bitmap bitmap) {
        float density = AppContext.getContext().getResources().getDisplayMetrics().density;
        if (density != 3.0F) {
            // For example, density 2.0 on a 1080x1920 bitmap gives 720x1280, and density 4.0 gives
            // 1440x2560.
            int w = (int) (bitmap.getWidth() * density / 3.0F);
            int h = (int) (density * bitmap.getHeight() / 3.0F);
            BitmapUtil.saveBitmap(AppConstants.SHARE_LOGO_NAME, BitmapUtil.scaleBitmap(bitmap, w, h));
        } else {
            BitmapUtil.saveBitmap(AppConstants.SHARE_LOGO_NAME, bitmap);
        }
    }

    /**
     * Returns at once when showBg is true; otherwise it loads the local poster image
     * asynchronously and blurs it through DynamicBgCallback.
     */
    static void fetchDynamicBg(boolean showBg) {
        if (showBg) {
            return;
        }
        ImageManager.loadAsync(RunHelper.getPosterImagePath(), new DynamicBgCallback());
    }

}
