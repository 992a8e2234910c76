/*
 * Static entry point to the player module. init sets the shared config, base URL and gender.
 * setLevel and asyncFetchAgendas manage the cached agenda lists: they serve the database copy and
 * refetch over the network when it is missing or stale. One lazily built downloader serves every
 * download call, and the start methods launch VPlayerActivity with a combo. finishPlayerForResult
 * returns progress to the caller and reports the session to the analytics hook, which setAnalytics
 * must supply first.
 */
package cn.eltevia.vplayer;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;

import cn.eltevia.vplayer.common.VPlayerConfig;
import cn.eltevia.vplayer.common.thread.ThreadPool;
import cn.eltevia.vplayer.common.util.PreferenceUtils;
import cn.eltevia.vplayer.db.DaoManager;
import cn.eltevia.vplayer.domain.AudioLoader;
import cn.eltevia.vplayer.domain.PresetUtils;
import cn.eltevia.vplayer.domain.VPlayerDownloader;
import cn.eltevia.vplayer.domain.VPlayerException;
import cn.eltevia.vplayer.domain.VPlayerFetcher;
import cn.eltevia.vplayer.domain.VUrlUtils;
import cn.eltevia.vplayer.domain.Utils;
import cn.eltevia.vplayer.domain.ViewModelGenerater;
import cn.eltevia.vplayer.model.viewmodel.AgendaViewModel;
import cn.eltevia.vplayer.model.viewmodel.ComboViewModel;
import cn.eltevia.vplayer.ui.activity.VPlayerActivity;
import cn.eltevia.vplayer.ui.fragment.VPlayerFragment;

import com.android.volley.RequestQueue;

import java.util.List;
import java.util.Map;

public class VPlayer {

    private static VPlayerDownloader sDownloader = null;

    public static int QUIT_NORMAL = 0;
    public static int QUIT_BACK = 1;

    private static IPlayerAnalytics playerAnalytics;

    public static void init(Context context, String baseUrl, int gender, RequestQueue queue) {
        VPlayerConfig.init(context, queue);
        VUrlUtils.setBaseUrl(baseUrl);
        // Besides storing the gender, this loads that gender's audio through AudioLoader.
        VPlayer.setGender(gender);
    }

    public static void setLevel(int level) {
        // An unset level reads as -1. A changed level clears every cached agenda and combo in one
        // transaction, so the next fetch finds an empty cache and, when online, goes to the
        // network.
        if (PreferenceUtils.getPrefInt(VPlayerParams.PREF_SPORT_LEVEL, -1) != level) {
            PreferenceUtils.setPrefInt(VPlayerParams.PREF_SPORT_LEVEL, level);
            DaoManager.runInTx(new Runnable() {
                @Override
                public void run() {
                    DaoManager.removeAllAgendaCombos();
                    DaoManager.removeAllAgendas();
                }
            });
        }
    }

    public static void setGender(int gender) {
        VPlayerParams.setGender(gender);
        AudioLoader.loadAudios(gender);
    }

    public static void asyncFetchAgendas(VPlayerParams params, IVPlayerCallback callback) {
        asyncFetchAgendas(params, callback, false, false);
    }

    public static void asyncFetchAgendas(final VPlayerParams params, final IVPlayerCallback callback,
                                         final boolean ignoreCache,
                                         final boolean ignoreExpired) {
        // Both arguments are required. The direct callback calls below run on the pool thread, not
        // the main thread.
        if (params == null || callback == null) {
            throw new IllegalArgumentException("asyncFetchAgendas params cannot be null!!");
        }
        ThreadPool.runOnPool(new Runnable() {
            @Override
            public void run() {
                try {
                    // A VPlayerException from any step in this block lands in the catch, which
                    // empties both tables and reports CODE_QUERY_FAILED.
                    List<AgendaViewModel> cacheResult = ViewModelGenerater.getAgendas(callback);
                    if (cacheResult == null || cacheResult.isEmpty()) {
                        if (Utils.isNetworkAvailable(VPlayerConfig.getAppContext())) {
                            VPlayerFetcher fetcher = new VPlayerFetcher(callback, params);
                            fetcher.check();
                        } else if (callback != null) {
                            callback.onFailed(IVPlayerCallback.CODE_FETCH_FAILED);
                        }
                    } else {
                        // Offline, the cache is returned even when expired, since nothing newer
                        // can be fetched.
                        if (!Utils.isNetworkAvailable(VPlayerConfig.getAppContext())) {
                            if (callback != null) callback.onResult(IVPlayerCallback
                                    .CODE_RETURN_CACHE_SUCCESS, cacheResult);
                        } else {
                            // Online, the cache is delivered unless it is stale or ignored and
                            // ignoreExpired is false. For example, an expired cache with
                            // ignoreExpired false is only refetched; with ignoreExpired true, the
                            // callback gets the cache first and then the fetch runs.
                            if (((params.isCacheExpired() || ignoreCache) && !ignoreExpired) || callback == null) {
                            } else {
                                callback.onResult(IVPlayerCallback.CODE_RETURN_CACHE_SUCCESS, cacheResult);
                            }
                            // A stale or ignored cache is refetched whatever ignoreExpired is.
                            if (params.isCacheExpired() || ignoreCache)
                                if (Utils.isNetworkAvailable(VPlayerConfig.getAppContext())) {
                                    VPlayerFetcher fetcher = new VPlayerFetcher(callback, params);
                                    fetcher.check();
                                }
                        }
                    }
                } catch (VPlayerException e) {
                    e.printStackTrace();
                    DaoManager.removeAllAgendaCombos();
                    DaoManager.removeAllAgendas();
                    if (callback != null) callback.onFailed(IVPlayerCallback.CODE_QUERY_FAILED);
                }
            }
        });
    }

    /**
     * Built on first use and then shared by every download method here.
     */
    static VPlayerDownloader getDownloader() {
        if (sDownloader == null) {
            sDownloader = new VPlayerDownloader();
        }
        return sDownloader;
    }

    public static boolean checkComboDownloadCompleted(String comboCode) {
        return getDownloader().checkComboDownloadCompleted(comboCode);
    }

    public static void downloadComboByCode(final String c, final IVPlayerDownloadCallback callback) {
        // The download starts on the UI thread, whatever thread calls this.
        ThreadPool.runOnUi(new Runnable() {
            @Override
            public void run() {
                getDownloader().downloadComboByCode(c, callback);
            }
        });
    }

    public static boolean isDownloading() {
        return getDownloader().isDownloading();
    }

    public static void cancelAllDownloadTask() {
        getDownloader().cancelAllDownloadTask();
    }

    public static void startPlayerActivity(Activity activity, ComboViewModel comboViewModel) {
        Intent intent = new Intent(VPlayerConfig.getAppContext(), VPlayerActivity.class);
        intent.putExtra(VPlayerParams.EXTRA_COMBO, comboViewModel);
        intent.putExtra(VPlayerParams.EXTRA_IS_PREVIEWMODE, false);
        // The request code is EXTRA_RESULT_CODE (10002), while the Fragment overload uses
        // EXTRA_REQUEST_CODE (10001). A caller's onActivityResult must match the code of the
        // overload it used.
        launchIntentWithAnimForResult(activity, intent, VPlayerParams.EXTRA_RESULT_CODE, android.R.anim.fade_in);
    }

    public static void startPlayerActivity(Fragment fragment, ComboViewModel comboViewModel) {
        Intent intent = new Intent(VPlayerConfig.getAppContext(), VPlayerActivity.class);
        intent.putExtra(VPlayerParams.EXTRA_COMBO, comboViewModel);
        intent.putExtra(VPlayerParams.EXTRA_IS_PREVIEWMODE, false);
        // Launched through the fragment so the result returns to it; this path applies no custom
        // animation.
        fragment.startActivityForResult(intent, VPlayerParams.EXTRA_REQUEST_CODE);
    }

    public static void startPreviewActivity(Activity activity, ComboViewModel comboViewModel,
                                            String previewMotionCode) {
        Intent intent = new Intent(VPlayerConfig.getAppContext(), VPlayerActivity.class);
        intent.putExtra(VPlayerParams.EXTRA_COMBO, comboViewModel);
        intent.putExtra(VPlayerParams.EXTRA_IS_PREVIEWMODE, true);
        intent.putExtra(VPlayerParams.EXTRA_MOTION_CODE, previewMotionCode);
        // Preview mode carries the motion code and is not started for a result.
        launchIntentWithAnimation(activity, intent, android.R.anim.fade_in);
    }

    public static IPlayerAnalytics getAnalytics() {
        // VPlayerException needs no throws clause here, so it is unchecked and reaches the caller
        // of any method that reports analytics before setAnalytics.
        if (playerAnalytics == null)
            throw new VPlayerException("analytics should be setted");
        return playerAnalytics;
    }

    public static void setAnalytics(IPlayerAnalytics analytics) {
        playerAnalytics = analytics;
    }


    public static void finishPlayerForResult(Activity activity, float percentage, int comboDuration,int quitType) {
        Intent data = new Intent();
        data.putExtra(VPlayerParams.EXTRA_COMBO_PROGRESS, percentage);
        data.putExtra(VPlayerParams.EXTRA_COMBO_DURATION, comboDuration);
        // The result is set before finish so it reaches the launching screen.
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
        Map<String,String> param = new ArrayMap<>();
        param.put("finishType", String.valueOf(quitType));
        param.put("fractionCompleted", String.valueOf(percentage));
        // Milliseconds since VPlayerFragment.startComboStamp. The division below truncates, so
        // 125,999 ms is reported as 125 s.
        long duration = System.currentTimeMillis() - VPlayerFragment.startComboStamp ;
        getAnalytics().onEventDuration(activity,"FinishTraining",param,duration/1000);
    }

    private static void launchIntentWithAnimation(Context context, Intent intent, int anim) {
        // ActivityOptions exists only from API 16; older devices start without the custom enter
        // animation and the fade_out exit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            context.startActivity(intent, ActivityOptions.makeCustomAnimation(context, anim,
                    android.R.anim.fade_out).toBundle());

        } else {
            context.startActivity(intent);
        }
    }

    private static void launchIntentWithAnimForResult(Activity activity, Intent intent, int requestCode, int anim) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            activity.startActivityForResult(intent, requestCode, ActivityOptions.makeCustomAnimation(activity, anim,
                    android.R.anim.fade_out).toBundle());
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static void presetAgenda() {
        PresetUtils.insertPresetDatas();
    }

    public static void directStartRunnerCombo(Activity activity, String comboCode) {
        // Builds the combo's view model from its code and launches it for a result, as
        // startPlayerActivity does.
        startPlayerActivity(activity, ViewModelGenerater.getComboViewModel(comboCode));
    }

}
