package cn.eltevia.vplayer.ui.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.eltevia.vplayer.R;
import cn.eltevia.vplayer.common.VPlayerConfig;
import cn.eltevia.vplayer.domain.MusicPlayer;
import cn.eltevia.vplayer.event.AudioStartEvent;
import cn.eltevia.vplayer.event.CountDownEvent;
import cn.eltevia.vplayer.event.PlayerClickEvent;
import cn.eltevia.vplayer.event.ReadyCompleteEvent;
import cn.eltevia.vplayer.event.UIStatusChangedEvent;
import cn.eltevia.vplayer.model.player.BasePlayerMotion;

/**
 * The training panel, visible at status 0: the 3-2-1 countdown, the circle with the current
 * motion's reps or seconds, the combo's elapsed time and progress, and the music, pause,
 * previous and next buttons.
 * <p>
 * When the announcement reaches its countdown clip (CountDownEvent) the panel counts down; at
 * its end the countdown is marked finished and ReadyCompleteEvent is posted, which lets the
 * motion start counting. A countdown that ends while paused posts the event on resume instead.
 * CountDownEvent during a rest belongs to the rest announcement and is ignored. The elapsed-time
 * counter starts at the first finished countdown and stops while paused; a pause also stops the
 * video and the music, and the resume after it starts them again.
 */
public class PlayerStartView extends RelativeLayout implements ILifecycleView {

    private static final int COUNTDOWN_SECONDS = 3;

    ProgressTimerView progressTimerView;
    ProgressBar circleProgress;
    TextView tvDuration;
    TextView tvCountDown;
    View durationContainer;
    ImageView ivMusic;
    ImageView ivPause;
    ImageView ivLastStep;
    ImageView ivNextStep;
    PlayerProgressView progressView;

    private BasePlayerMotion currentMotion;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int countdown;
    private boolean pendingReady = false;

    private boolean timerStarted = false;
    private boolean timerRunning = false;

    private int lastStatus = PlayerStatus.STATUS_START;

    private final Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            countdown--;
            if (countdown > 0) {
                tvCountDown.setText(String.valueOf(countdown));
                handler.postDelayed(this, 1000);
            } else {
                finishCountdown();
            }
        }
    };

    public PlayerStartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        progressTimerView = (ProgressTimerView) findViewById(R.id.time_container);
        circleProgress = (ProgressBar) findViewById(R.id.circle_progress);
        tvDuration = (TextView) findViewById(R.id.tv_duration);
        tvCountDown = (TextView) findViewById(R.id.tv_count_down);
        durationContainer = findViewById(R.id.duration_container);
        ivMusic = (ImageView) findViewById(R.id.iv_music);
        ivPause = (ImageView) findViewById(R.id.iv_pause_btn);
        ivLastStep = (ImageView) findViewById(R.id.iv_laststep);
        ivNextStep = (ImageView) findViewById(R.id.iv_nextstep);
        progressView = (PlayerProgressView) findViewById(R.id.iv_progress);

        ivMusic.setOnClickListener(new ClickPoster(PlayerClickEvent.CLICK_MUSIC));
        ivPause.setOnClickListener(new ClickPoster(PlayerClickEvent.CLICK_PAUSE));
        ivLastStep.setOnClickListener(new ClickPoster(PlayerClickEvent.CLICK_LAST));
        ivNextStep.setOnClickListener(new ClickPoster(PlayerClickEvent.CLICK_NEXT));
    }

    public void updateUI(BasePlayerMotion motion) {
        currentMotion = motion;
        ivLastStep.setVisibility(motion.hasPre() ? VISIBLE : INVISIBLE);
        ivNextStep.setVisibility(motion.hasNext() ? VISIBLE : INVISIBLE);
        int total = motion.getPlayMode() == BasePlayerMotion.MODE_PLAY_BY_COUNT ? motion.getRepeat() : motion.getDuration();
        updateCircleProgressLabel(0, total, false);
    }

    /**
     * current of total reps, or seconds for a timed motion.
     */
    public void updateCircleProgressLabel(int current, int total, boolean animate) {
        circleProgress.setMax(total);
        if (animate) {
            ObjectAnimator animator = ObjectAnimator.ofInt(circleProgress, "progress", circleProgress.getProgress(), current);
            animator.setDuration(300);
            animator.start();
        } else {
            circleProgress.setProgress(current);
        }
        boolean timed = currentMotion != null && currentMotion.getPlayMode() == BasePlayerMotion.MODE_PLAY_BY_DURATION;
        tvDuration.setText(getResources().getString(timed ? R.string.progress_seconds : R.string.progress_count, current, total));
    }

    public void setProgress(int progress) {
        progressView.setProgress(progress);
    }

    public void setMax(int max) {
        progressView.setMax(max);
    }

    /**
     * Shows the music setting; with play set, also starts the music when it is on and the player
     * is not paused, or stops it when it is off.
     */
    public void updateMusicState(boolean play) {
        boolean musicOn = MusicPlayer.needPlayBgMusic();
        ivMusic.setImageResource(musicOn ? R.drawable.ic_music : R.drawable.ic_music_stop);
        if (!play) {
            return;
        }
        if (musicOn && PlayerStatus.getStatus() != PlayerStatus.STATUS_PAUSE) {
            MusicPlayer.play();
        } else {
            MusicPlayer.pause();
        }
    }

    /**
     * Back to the ready state before a new motion: the countdown is not finished and shows its
     * first number, the circle is empty.
     */
    public void reset() {
        handler.removeCallbacks(countdownRunnable);
        pendingReady = false;
        PlayerStatus.setCountdownFinished(false);
        tvCountDown.setText(String.valueOf(COUNTDOWN_SECONDS));
        tvCountDown.setVisibility(VISIBLE);
        durationContainer.setVisibility(INVISIBLE);
        circleProgress.setProgress(0);
    }

    /**
     * Arguments as VPlayerFragment passes them: the current motion number, the number of motions
     * and the combo's length in seconds.
     */
    public void updateComboProgress(int curProgress, int totalCount, int totalDuration) {
        progressTimerView.setTotalProgress(getResources().getString(R.string.total_count_progress, curProgress, totalCount));
        progressTimerView.setTotalDuration(totalDuration);
    }

    public void resumeProgressTimer() {
        if (timerStarted && !timerRunning) {
            progressTimerView.resumeTimer();
            timerRunning = true;
        }
    }

    /**
     * Seconds trained so far, pauses left out.
     */
    public int getCurrentDuration() {
        return progressTimerView.getCurrentDuration();
    }

    private void startCountdown() {
        handler.removeCallbacks(countdownRunnable);
        countdown = COUNTDOWN_SECONDS;
        tvCountDown.setText(String.valueOf(countdown));
        tvCountDown.setVisibility(VISIBLE);
        durationContainer.setVisibility(INVISIBLE);
        handler.postDelayed(countdownRunnable, 1000);
    }

    private void finishCountdown() {
        PlayerStatus.setCountdownFinished(true);
        tvCountDown.setVisibility(GONE);
        durationContainer.setVisibility(VISIBLE);
        if (PlayerStatus.getStatus() == PlayerStatus.STATUS_START) {
            postReady();
        } else {
            pendingReady = true;
        }
    }

    private void postReady() {
        pendingReady = false;
        if (!timerStarted) {
            progressTimerView.startTimer();
            timerStarted = true;
            timerRunning = true;
        } else {
            resumeProgressTimer();
        }
        VPlayerConfig.getBus().post(new ReadyCompleteEvent());
    }

    public void onEventMainThread(AudioStartEvent event) {
        if (PlayerStatus.getStatus() != PlayerStatus.STATUS_REST) {
            tvCountDown.setText(String.valueOf(COUNTDOWN_SECONDS));
            tvCountDown.setVisibility(VISIBLE);
            durationContainer.setVisibility(INVISIBLE);
        }
    }

    public void onEventMainThread(CountDownEvent event) {
        if (PlayerStatus.getStatus() != PlayerStatus.STATUS_REST) {
            startCountdown();
        }
    }

    public void onEventMainThread(UIStatusChangedEvent event) {
        int status = PlayerStatus.getStatus();
        setVisibility(status == PlayerStatus.STATUS_START ? VISIBLE : GONE);
        if (status == PlayerStatus.STATUS_PAUSE) {
            if (timerRunning) {
                progressTimerView.cancelTimer();
                timerRunning = false;
            }
            MusicPlayer.pause();
            MVideoPlayer videoPlayer = findVideoPlayer();
            if (videoPlayer != null) {
                videoPlayer.pauseVideo();
            }
        } else if (lastStatus == PlayerStatus.STATUS_PAUSE) {
            updateMusicState(true);
            MVideoPlayer videoPlayer = findVideoPlayer();
            if (videoPlayer != null) {
                videoPlayer.resumeVideo();
            }
        }
        if (status == PlayerStatus.STATUS_START && pendingReady) {
            postReady();
        }
        lastStatus = status;
    }

    /**
     * The video of this player, wherever the orientation has put it: the include that places it
     * gives it the id video_view, and it comes before its own inner VideoView in the tree.
     */
    private MVideoPlayer findVideoPlayer() {
        View view = getRootView().findViewById(R.id.video_view);
        return view instanceof MVideoPlayer ? (MVideoPlayer) view : null;
    }

    @Override
    public void onCreate() {
        VPlayerConfig.getBus().register(this);
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(countdownRunnable);
        progressTimerView.cancelTimer();
        timerRunning = false;
        VPlayerConfig.getBus().unregister(this);
    }

    private static class ClickPoster implements OnClickListener {
        private final int type;

        ClickPoster(int type) {
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            VPlayerConfig.getBus().post(new PlayerClickEvent(type));
        }
    }
}
