/*
 * Holds the video player and three status overlays (start, pause and rest) and fans calls out to
 * them. playVideo always forwards to the video player and refreshes only the overlay for the
 * current PlayerStatus. Orientation changes move the same child instances between this layout and
 * a lazily created FrameLayout. In portrait the video sits on top with the status container below
 * it; in landscape all four views are stacked in the FrameLayout, which the caller must attach.
 * getLifecycleViews supplies the views that receive forwarded lifecycle callbacks.
 */
package cn.eltevia.vplayer.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import cn.eltevia.vplayer.R;
import cn.eltevia.vplayer.model.player.BasePlayerMotion;

import java.util.ArrayList;
import java.util.List;

public class PlayerView extends RelativeLayout {
    private MVideoPlayer videoPlayer;
    private PlayerStartView playerStartView;
    private PlayerPauseView playerPauseView;
    private PlayerRestView playerRestView;
    private FrameLayout statusViewContainer;

    private FrameLayout landscapeLayout;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        videoPlayer = (MVideoPlayer) findViewById(R.id.video_view);
        playerStartView = (PlayerStartView) findViewById(R.id.player_start_view);
        playerPauseView = (PlayerPauseView) findViewById(R.id.player_pause_view);
        playerRestView = (PlayerRestView) findViewById(R.id.player_rest_view);
        statusViewContainer = (FrameLayout) findViewById(R.id.status_layout_container);
    }

    public void playVideo(BasePlayerMotion motion) {
        videoPlayer.playVideo(motion);
        // In pause status nothing is refreshed here; the pause overlay is updated separately
        // through updatePauseUI.
        if (PlayerStatus.getStatus() == PlayerStatus.STATUS_START) {
            playerStartView.updateUI(motion);
        } else if (PlayerStatus.getStatus() == PlayerStatus.STATUS_REST) {
            playerRestView.updateUI(motion);
        }
    }

    public void updateCircleProgress(int current, int duration, boolean useAnimate) {
        playerStartView.updateCircleProgressLabel(current, duration, useAnimate);
    }

    public void setProgress(int progress) {
        // The same value goes to all three overlays, so whichever one is visible shows it.
        playerStartView.setProgress(progress);
        playerPauseView.setProgress(progress);
        playerRestView.setProgress(progress);
    }

    public void setMax(int max) {
        playerStartView.setMax(max);
        playerPauseView.setMax(max);
        playerRestView.setMax(max);
    }

    public void updateMusicState() {
        playerStartView.updateMusicState(true);
    }

    public void resetReady() {
        playerStartView.reset();
    }

    public void resumeVideo() {
        videoPlayer.resumeVideo();
    }

    public List<ILifecycleView> getLifecycleViews() {
        // A new list is built on each call, always in the order video, start, pause, rest.
        List<ILifecycleView> lifecycleViewList = new ArrayList<>();
        lifecycleViewList.add(videoPlayer);
        lifecycleViewList.add(playerStartView);
        lifecycleViewList.add(playerPauseView);
        lifecycleViewList.add(playerRestView);
        return lifecycleViewList;
    }

    public void rebuildPortraitLayout() {
        // The views must first be detached from the landscape layout, since Android's addView
        // throws IllegalStateException for a view that still has a parent. The status container
        // itself was detached by rebuildLandscapeLayout.
        if (landscapeLayout != null) {
            landscapeLayout.removeAllViews();
        }

        PlayerView.this.addView(videoPlayer);//video view move to position 0

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // BELOW only works if the video player has an id.
        layoutParams.addRule(BELOW, videoPlayer.getId());
        PlayerView.this.addView(statusViewContainer, layoutParams);
        statusViewContainer.addView(playerStartView);
        statusViewContainer.addView(playerPauseView);
        statusViewContainer.addView(playerRestView);
    }

    public FrameLayout rebuildLandscapeLayout() {
        // Created once, then reused on later switches.
        if (landscapeLayout == null) {
            landscapeLayout = new FrameLayout(getContext());
            landscapeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // Clearing this layout detaches the video player and the status container, and emptying
        // the container frees the overlays so they can be re-parented. In the stack the video is
        // drawn lowest and the rest overlay on top.
        PlayerView.this.removeAllViews();
        statusViewContainer.removeAllViews();
        landscapeLayout.addView(videoPlayer);
        landscapeLayout.addView(playerStartView);
        landscapeLayout.addView(playerPauseView);
        landscapeLayout.addView(playerRestView);

        return landscapeLayout;
    }

    public void setTotalPrgress(int curProgress, int totalDuration, int totalCount) {
        // Overall progress feeds both the start overlay's combo display and the video player.
        playerStartView.updateComboProgress(curProgress, totalDuration, totalCount);
        videoPlayer.setProgress(curProgress, totalDuration);
    }

    public void resumeTotalProgressTimer() {
        playerStartView.resumeProgressTimer();
    }

    public void updatePauseUI(BasePlayerMotion motion) {
        playerPauseView.updateUI(motion);
    }

    public int getCurrentDuration() {
        // The elapsed time comes from the start overlay.
        return playerStartView.getCurrentDuration();
    }
}
