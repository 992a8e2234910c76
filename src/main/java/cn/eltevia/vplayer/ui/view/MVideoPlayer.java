/*
 * Wraps a VideoView with a title bar, status icon, close button and progress text, and plays one
 * motion clip in one of two loop modes. playVideo picks the mode and installs a completion
 * listener that restarts the clip and, in count mode, posts VideoPlayEvent through the bus. The
 * global PlayerStatus decides whether a completion counts, and also which icon and layout are
 * shown. UIStatusChangedEvent and ConfigChangeEvent rebuild the layout for the current status and
 * orientation. Clicks on the completed text and close button go out as PlayerClickEvent posts, and
 * events arrive only after onCreate registers the view.
 */
package cn.eltevia.vplayer.ui.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import cn.eltevia.vplayer.R;
import cn.eltevia.vplayer.common.VPlayerConfig;
import cn.eltevia.vplayer.common.util.DisplayUtils;
import cn.eltevia.vplayer.event.ConfigChangeEvent;
import cn.eltevia.vplayer.event.PlayerClickEvent;
import cn.eltevia.vplayer.event.UIStatusChangedEvent;
import cn.eltevia.vplayer.event.VideoPlayEvent;
import cn.eltevia.vplayer.model.player.BasePlayerMotion;

import java.io.File;

public class MVideoPlayer extends FrameLayout implements ILifecycleView {

    RelativeLayout titleBar;
    VideoView videoView;
    TextView tvTitle;
    TextView tvCompleted;
    ImageView ivStatus;
    ImageView ivClose;
    TextView tvProgress;

    /**
     * Number of plays of the current clip so far, reset to 1 by each playVideo. Both loop modes
     * share it, since each playVideo replaces the completion listener on the same VideoView.
     */
    int alreadRepeat = 0;

    public MVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleBar = (RelativeLayout) findViewById(R.id.title_bar);
        videoView = (VideoView) findViewById(R.id.video_view);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvCompleted = (TextView) findViewById(R.id.tv_completed);
        ivStatus = (ImageView) findViewById(R.id.iv_status);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        tvProgress = (TextView) findViewById(R.id.tv_progress);

        tvProgress.setVisibility(GONE);

        tvCompleted.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                VPlayerConfig.getBus().post(new PlayerClickEvent(PlayerClickEvent.CLICK_COMPLETED));
            }
        });

        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                VPlayerConfig.getBus().post(new PlayerClickEvent(PlayerClickEvent.CLICK_CLOSE));
            }
        });
    }

    /**
     * Continues the loaded clip without touching alreadRepeat or PlayerStatus.
     */
    public void resumeVideo() {
        videoView.start();
    }

    public void pauseVideo() {
        videoView.pause();
    }

    /**
     * Play mode 1 selects count mode; every other value falls through to duration mode.
     */
    public void playVideo(BasePlayerMotion basePlayerMotion) {
        if (basePlayerMotion.getPlayMode() == 1) {
            playVideoInCountMode(basePlayerMotion);
        } else {
            playVideoInDurationMode(basePlayerMotion);
        }
    }

    /**
     * A missing file throws here, while duration mode simply skips playback. Setting the path
     * replaces any clip already loaded, and the counter restarts at 1 for it.
     */
    private void playVideoInCountMode(final BasePlayerMotion basePlayerMotion) {
        File sourceFile = new File(basePlayerMotion.getVideoPath());
        if (!sourceFile.exists())
            throw new IllegalArgumentException("video not exist path : " + basePlayerMotion.getVideoPath());

        videoView.setVideoPath(basePlayerMotion.getVideoPath());
        videoView.requestFocus();
        videoView.start();
        final int totalNumberRepeat = basePlayerMotion.getRepeat();
        alreadRepeat = 1;

        // With repeat 3, counted completions 1 and 2 restart the clip and report
        // VideoPlayEvent(1, n). Counted completion 3 pauses and reports VideoPlayEvent(0, 3).
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // a repeat count of -1 means play forever
                if( (alreadRepeat >= basePlayerMotion.getRepeat() ) && ( basePlayerMotion.getRepeat() != -1)
                        && PlayerStatus.getStatus() == PlayerStatus.STATUS_START && PlayerStatus.isCountdownFinished()) {
                    // Pausing keeps the last frame on screen; the 0 in the event marks the final
                    // counted completion.
                    mediaPlayer.pause();
                    VPlayerConfig.getBus().post(new VideoPlayEvent(0,  alreadRepeat));
                } else {
                    mediaPlayer.start();

                    // The count advances only while started and the countdown has finished;
                    // otherwise the clip loops without counting.
                    if( PlayerStatus.getStatus() ==  PlayerStatus.STATUS_START && PlayerStatus.isCountdownFinished()) {
                        VPlayerConfig.getBus().post(new VideoPlayEvent(1, alreadRepeat));
                        alreadRepeat ++;
                    }
                }
            }
        });
    }

    /**
     * Loops the clip without posting events or reading PlayerStatus. With repeat 3, completions 1
     * and 2 restart it (counter to 2, then 3), and completion 3 leaves it stopped. With repeat -1
     * the first test always fails and the second restarts the clip each time, with the counter
     * held at 1. A missing file leaves the previous clip and listener in place.
     */
    private void playVideoInDurationMode(final BasePlayerMotion basePlayerMotion){
        File sourceFile = new File(basePlayerMotion.getVideoPath());
        if(sourceFile.exists()){

            videoView.setVideoPath(basePlayerMotion.getVideoPath());
            videoView.requestFocus();
            videoView.start();
            alreadRepeat = 1;

            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {

                    if(alreadRepeat < basePlayerMotion.getRepeat()){
                        mediaPlayer.start();
                        alreadRepeat ++;
                    }else{
                        if ( basePlayerMotion.getRepeat() == -1){
                            mediaPlayer.start();
                        }
                    }
                }
            });
        }

    }

    /**
     * Pause, rest and preview each pick an icon; other statuses hide the icon but keep its space.
     * The close button shows only for preview, which also hides the title bar.
     */
    public void setStatus(int status){
        // These defaults are set before the branches, so each status only has to state how it
        // differs.
        ivStatus.setVisibility(View.VISIBLE);
        titleBar.setVisibility(View.VISIBLE);
        ivClose.setVisibility(GONE);
        if(status == PlayerStatus.STATUS_PAUSE){
            ivStatus.setImageResource(R.drawable.ic_train_pause);
        }else if(status == PlayerStatus.STATUS_PREVIEW){
            ivStatus.setImageResource(R.drawable.ic_train_preview);
            titleBar.setVisibility(GONE);
            ivClose.setVisibility(VISIBLE);
        }else if(status == PlayerStatus.STATUS_REST){
            ivStatus.setImageResource(R.drawable.ic_train_rest);
        }else{
            ivStatus.setVisibility(INVISIBLE);
        }
    }

    public void setTitle(String title){
        tvTitle.setText(title);
    }

    @Override
    public void onCreate() {
        // Registering lets the bus deliver the onEventMainThread handlers below; onDestroy must
        // undo it.
        VPlayerConfig.getBus().register(this);
    }

    @Override
    public void onResume() {}

    @Override
    public void onPause() {}

    @Override
    public void onStop() {}

    @Override
    public void onDestroy() {
        VPlayerConfig.getBus().unregister(this);
    }

    public void onEventMainThread(UIStatusChangedEvent event) {
        // setStatus makes the title bar visible, so the next line must run after it to keep the
        // bar shown only at STATUS_START.
        setStatus(PlayerStatus.getStatus());
        titleBar.setVisibility(PlayerStatus.getStatus() == PlayerStatus.STATUS_START ? VISIBLE : GONE);
        // The layout is rebuilt on each status change because the landscape layout depends on
        // status for the progress text and the title margin.
        if (DisplayUtils.isDirectionLandscape()) {
            buildLandscapeLayout();
        } else {
            buildPortraitLayout();
        }
    }

    /**
     * Orientation comes from the event here, not from DisplayUtils as in the status handler.
     */
    public void onEventMainThread(ConfigChangeEvent configChangeEvent) {
        if (configChangeEvent.getScreenState() == ConfigChangeEvent.LANDSCAPE) {
            buildLandscapeLayout();
        } else {
            buildPortraitLayout();
        }
    }

    /**
     * Only margins and visibility change. In landscape the status icon sits 10dp above the bottom,
     * against 12dp in portrait.
     */
    private void buildLandscapeLayout() {
        FrameLayout.LayoutParams nextLP = (FrameLayout.LayoutParams) ivStatus.getLayoutParams();
        nextLP.bottomMargin = DisplayUtils.dip2px(getContext(), 10);
        ivStatus.setLayoutParams(nextLP);

        // In landscape the progress text appears for pause and preview.
        if(PlayerStatus.getStatus() == PlayerStatus.STATUS_PAUSE
                || PlayerStatus.getStatus() == PlayerStatus.STATUS_PREVIEW){
            tvProgress.setVisibility(VISIBLE);
        }

        // The 25dp top margin applies only while started, which is the only status in which the
        // status handler leaves the title bar visible.
        if(PlayerStatus.getStatus() == PlayerStatus.STATUS_START){
            android.widget.FrameLayout.LayoutParams params = (android.widget.FrameLayout.LayoutParams) titleBar.getLayoutParams();
            params.topMargin = DisplayUtils.dip2px(getContext(), 25);
            titleBar.setLayoutParams(params);

        }

    }

    /**
     * Undoes the landscape changes whatever the status: 12dp icon margin, progress text hidden and
     * no top margin on the title bar.
     */
    private void buildPortraitLayout() {
        FrameLayout.LayoutParams nextLP = (FrameLayout.LayoutParams) ivStatus.getLayoutParams();
        nextLP.bottomMargin = DisplayUtils.dip2px(getContext(), 12);
        ivStatus.setLayoutParams(nextLP);
        tvProgress.setVisibility(GONE);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) titleBar.getLayoutParams();
        params.topMargin = DisplayUtils.dip2px(getContext(), 0);
        titleBar.setLayoutParams(params);

    }

    /**
     * Fills the total_count_progress format string with current, then totalCount. The text is seen
     * only after the landscape layout has made it visible.
     */
    public void setProgress(int current, int totalCount){
        tvProgress.setText(String.format(getResources().getString(R.string.total_count_progress), current, totalCount));
    }

}
