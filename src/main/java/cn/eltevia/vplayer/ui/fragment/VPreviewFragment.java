/*
 * Reads the combo and the start motion code from the host activity's intent, then, once the base
 * class has put this fragment and both lifecycle views on the bus, fits the layout to the current
 * orientation and loads the motion list, downloading first when needed. previewList and curIndex
 * are the shared state: showMotion plays the motion at curIndex and mirrors it in the panel, and
 * click events from the bus move curIndex within the list's bounds. isLoaded stays false until the
 * list is built, so earlier clicks are dropped and resume or rotation does not restart an empty
 * player. On rotation the fragment is not recreated; applyOrientation moves the same two views
 * between the portrait and landscape frames.
 */
package cn.eltevia.vplayer.ui.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import cn.eltevia.vplayer.IVPlayerDownloadCallback;
import cn.eltevia.vplayer.R;
import cn.eltevia.vplayer.VPlayer;
import cn.eltevia.vplayer.VPlayerParams;
import cn.eltevia.vplayer.common.VPlayerConfig;
import cn.eltevia.vplayer.common.util.DisplayUtils;
import cn.eltevia.vplayer.domain.PlayerUmengConstants;
import cn.eltevia.vplayer.domain.ViewModelGenerater;
import cn.eltevia.vplayer.event.ConfigChangeEvent;
import cn.eltevia.vplayer.event.PlayerClickEvent;
import cn.eltevia.vplayer.model.player.BasePlayerMotion;
import cn.eltevia.vplayer.model.viewmodel.ComboViewModel;
import cn.eltevia.vplayer.ui.view.ILifecycleView;
import cn.eltevia.vplayer.ui.view.MVideoPlayer;
import cn.eltevia.vplayer.ui.view.PlayerPreviewView;
import cn.eltevia.vplayer.ui.view.PlayerStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Shows the distinct motions of a combo one at a time, starting at the motion the caller named,
 * each clip looping until the user steps to the previous or next motion or closes the preview.
 * The combo's media are downloaded first when missing.
 */
public class VPreviewFragment extends VBaseFragment {

    /**
     * Required; setupUI throws when the intent carries no combo, so it is non-null everywhere
     * after view creation.
     */
    private ComboViewModel comboViewModel;
    /**
     * May be absent; when it matches no motion, loadPreviewList starts at the first one.
     */
    private String startMotionCode;

    /**
     * Two alternative parents for the video and the panel; applyOrientation keeps exactly one of
     * them visible.
     */
    private LinearLayout portraitRoot;
    private FrameLayout landscapeRoot;
    private FrameLayout videoContainer;
    private MVideoPlayer videoPlayer;
    private PlayerPreviewView previewView;
    private ProgressBar progressBar;

    private List<BasePlayerMotion> previewList;
    /**
     * Kept within 0 to previewList.size() - 1 by the bounds checks in the click handler.
     */
    private int curIndex;
    private boolean isLoaded = false;

    @Override
    public int getLayoutResId() {
        return R.layout.preview_layout;
    }

    @Override
    public void setupUI(View root, Bundle savedInstanceState) {
        portraitRoot = (LinearLayout) root.findViewById(R.id.portrait_root);
        landscapeRoot = (FrameLayout) root.findViewById(R.id.landscape_root);
        videoContainer = (FrameLayout) root.findViewById(R.id.container);
        videoPlayer = (MVideoPlayer) root.findViewById(R.id.video_view);
        previewView = (PlayerPreviewView) root.findViewById(R.id.player_preview);
        progressBar = (ProgressBar) root.findViewById(R.id.pb_loading);

        // Runs inside onCreateView, so the fragment is attached and getActivity() is the host.
        comboViewModel = getActivity().getIntent().getParcelableExtra(VPlayerParams.EXTRA_COMBO);
        if (comboViewModel == null) {
            throw new IllegalArgumentException("combo is null!!!");
        }
        startMotionCode = getActivity().getIntent().getStringExtra(VPlayerParams.EXTRA_MOTION_CODE);
    }

    @Override
    public void registerListeners() {
        VPlayerConfig.getBus().register(this);
    }

    @Override
    public void unregisterListeners() {
        VPlayerConfig.getBus().unregister(this);
    }

    @Override
    protected List<ILifecycleView> getLifecycleViews() {
        List<ILifecycleView> views = new ArrayList<>();
        // The base class forwards lifecycle calls to these two views in this order.
        views.add(videoPlayer);
        views.add(previewView);
        return views;
    }

    @Override
    protected void setupAfterRegesters() {
        // Portrait is left as inflated; the landscape move happens here, after the views are
        // registered, so they receive its ConfigChangeEvent.
        if (DisplayUtils.isDirectionLandscape()) {
            applyOrientation(true);
        }
        // Loaded only now, so the views are on the bus when the preview status is set.
        loadDataWithCheckDownload();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyOrientation(DisplayUtils.isDirectionLandscape());
        // Playback is resumed only when a motion has been loaded; before that there is nothing to
        // resume.
        if (isLoaded) {
            videoPlayer.resumeVideo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isLoaded) {
            videoPlayer.resumeVideo();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Always true, so back always lets the host activity finish.
        return true;
    }

    public void onEventMainThread(PlayerClickEvent event) {
        if (!isLoaded) {
            return;
        }
        switch (event.getType()) {
            case PlayerClickEvent.CLICK_LAST:
                // Stepping stops at the ends; with three motions, NEXT at index 2 and LAST at
                // index 0 are ignored.
                if (curIndex > 0) {
                    curIndex--;
                    showMotion();
                }
                break;
            case PlayerClickEvent.CLICK_NEXT:
                if (curIndex < previewList.size() - 1) {
                    curIndex++;
                    showMotion();
                }
                break;
            case PlayerClickEvent.CLICK_CLOSE:
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    /**
     * Landscape moves the video and the panel into the full-screen frame, the panel at the right
     * edge over the video; portrait puts them back one above the other. The views hear of the
     * change after they are in place.
     */
    private void applyOrientation(boolean landscape) {
        if (landscape) {
            // Makes a repeated call for the same orientation do nothing, so a view is never added
            // to a parent it already has.
            if (videoPlayer.getParent() == landscapeRoot) {
                return;
            }
            DisplayUtils.hideStatusBar(getActivity());
            // Each view must leave its old parent before addView, or Android throws
            // IllegalStateException.
            videoContainer.removeView(videoPlayer);
            portraitRoot.removeView(previewView);
            landscapeRoot.addView(videoPlayer, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            FrameLayout.LayoutParams panelParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            panelParams.gravity = Gravity.END;
            // Added after the video so it draws above it.
            landscapeRoot.addView(previewView, panelParams);
            portraitRoot.setVisibility(View.GONE);
            landscapeRoot.setVisibility(View.VISIBLE);
            VPlayerConfig.getBus().post(new ConfigChangeEvent(ConfigChangeEvent.LANDSCAPE, landscapeRoot));
        } else {
            if (videoPlayer.getParent() == videoContainer) {
                return;
            }
            DisplayUtils.showStatusBar(getActivity());
            // Detaches both the video and the panel from the landscape frame in one call.
            landscapeRoot.removeAllViews();
            videoContainer.addView(videoPlayer);
            portraitRoot.addView(previewView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            landscapeRoot.setVisibility(View.GONE);
            portraitRoot.setVisibility(View.VISIBLE);
            VPlayerConfig.getBus().post(new ConfigChangeEvent(ConfigChangeEvent.PORTRAIT, portraitRoot));
        }
    }

    private void loadDataWithCheckDownload() {
        // Already downloaded: the list is built at once, without the progress bar.
        if (VPlayer.checkComboDownloadCompleted(comboViewModel.getCode())) {
            loadPreviewList();
            return;
        }
        VPlayer.downloadComboByCode(comboViewModel.getCode(), new IVPlayerDownloadCallback() {
            @Override
            public void onDownloadStart() {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDownloadProgress(String url, float progress) {
            }

            @Override
            public void onDownloadSuccess() {
                progressBar.setVisibility(View.GONE);
                // The callback can arrive after the fragment is detached, when getActivity() would
                // return null; the list is then not built.
                if (isAdded()) {
                    loadPreviewList();
                }
            }

            @Override
            public void onDownloadFailed(String error) {
                progressBar.setVisibility(View.GONE);
                // A failed download closes the preview, since nothing can be shown.
                if (isAdded()) {
                    getActivity().finish();
                }
            }
        });
    }

    private void loadPreviewList() {
        previewList = ViewModelGenerater.generatePreviewPlayerList(comboViewModel.getCode());
        if (previewList.isEmpty()) {
            // An empty list would make showMotion index past the end, so it fails here with the
            // combo code instead.
            throw new IllegalStateException("combo has no motions : " + comboViewModel.getCode());
        }
        curIndex = 0;
        for (int i = 0; i < previewList.size(); i++) {
            // The first match wins; with no match curIndex stays 0.
            if (previewList.get(i).getCode().equals(startMotionCode)) {
                curIndex = i;
                break;
            }
        }
        for (BasePlayerMotion motion : previewList) {
            // A preview clip loops until the user moves on.
            motion.setRepeat(-1);
        }
        isLoaded = true;
        // Set before the first showMotion so the views handle that motion in preview status.
        PlayerStatus.setStatus(PlayerStatus.STATUS_PREVIEW);
        showMotion();

        Map<String, String> params = new ArrayMap<>();
        params.put(PlayerUmengConstants.COMBO_CODE, comboViewModel.getCode());
        // Logged once per load, with the motion shown first; later steps are not logged.
        params.put(PlayerUmengConstants.MOTION_CODE, previewList.get(curIndex).getCode());
        VPlayer.getAnalytics().onEvent(getActivity(), PlayerUmengConstants.DemonstrationTrainingEvent, params);
    }

    private void showMotion() {
        BasePlayerMotion motion = previewList.get(curIndex);
        videoPlayer.playVideo(motion);
        previewView.updateUI(motion);
        // Positions are shown 1-based: index 0 of a four-motion list shows as 1 of 4.
        previewView.setTotalProgress(curIndex + 1, previewList.size());
        videoPlayer.setProgress(curIndex + 1, previewList.size());
    }
}
