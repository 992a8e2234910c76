package cn.eltevia.running.ui.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.holder.EventCode;
import cn.eltevia.running.model.TrainModel;

/**
 * Player of one step of a training list, driven by RunTrainController: the step's video, its
 * name and number, a progress bar of the seconds done (advanced by a one-second timer), and
 * buttons that post EventCode 12001 (done), 12002 (previous), 12003 (next), 12004 (start) and
 * 12005 (pause).
 * <p>
 * Its children come from the layout that declares it (R.layout.run_train_layout):
 * R.id.video_view (VideoView), R.id.train_title, R.id.train_steps (TextView), R.id.progress_bar
 * (ProgressBar), R.id.train_start_btn, R.id.train_pause_btn, R.id.iv_laststep, R.id.iv_nextstep
 * and R.id.completed_train (any View).
 */
public class RunTrainView extends FrameLayout implements View.OnClickListener {

    private VideoView mVideoView;
    private TextView mTrainTitle;
    private TextView mTrainSteps;
    private ProgressBar mProgressBar;
    private View mStartButton;
    private View mPauseButton;
    private View mLastStepButton;

    private final Runnable mTimerTick = new Runnable() {
        @Override
        public void run() {
            mProgressBar.setProgress(mProgressBar.getProgress() + 1);
            if (mProgressBar.getProgress() < mProgressBar.getMax()) {
                postDelayed(this, 1000);
            }
        }
    };

    public RunTrainView(Context context) {
        super(context);
    }

    public RunTrainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mVideoView = (VideoView) findViewById(R.id.video_view);
        mTrainTitle = (TextView) findViewById(R.id.train_title);
        mTrainSteps = (TextView) findViewById(R.id.train_steps);
        mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
        mStartButton = findViewById(R.id.train_start_btn);
        mPauseButton = findViewById(R.id.train_pause_btn);
        mLastStepButton = findViewById(R.id.iv_laststep);

        mStartButton.setOnClickListener(this);
        mPauseButton.setOnClickListener(this);
        mLastStepButton.setOnClickListener(this);
        findViewById(R.id.iv_nextstep).setOnClickListener(this);
        findViewById(R.id.completed_train).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.completed_train:
                AppContext.getEventBus().post(new EventCode(EventCode.EVENT_CLICK_TRAIN_COMPLETED));
                break;
            case R.id.iv_laststep:
                AppContext.getEventBus().post(new EventCode(EventCode.EVENT_CLICK_TRAIN_LAST_ONE));
                break;
            case R.id.iv_nextstep:
                AppContext.getEventBus().post(new EventCode(EventCode.EVENT_CLICK_TRAIN_NEXT_ONE));
                break;
            case R.id.train_start_btn:
                AppContext.getEventBus().post(new EventCode(EventCode.EVENT_CLICK_TRAIN_START_VIDEO));
                break;
            case R.id.train_pause_btn:
                AppContext.getEventBus().post(new EventCode(EventCode.EVENT_CLICK_TRAIN_PAUSE_VIDEO));
                break;
            default:
                break;
        }
    }

    /**
     * Shows the step's name; the progress bar counts its duration in seconds.
     */
    public void setTrainData(TrainModel train) {
        mTrainTitle.setText(train.getName());
        mProgressBar.setMax(train.getDuration());
    }

    /**
     * Shows the step number (index + 1); the first step has no "previous".
     */
    public void updateUI(int index) {
        mTrainSteps.setText(String.valueOf(index + 1));
        mLastStepButton.setEnabled(index > 0);
    }

    /**
     * While playing (RunTrainController.STATE_PLAYING) the pause button shows, otherwise start.
     */
    public void updateTainBtn(int state) {
        boolean playing = state == 1;
        mPauseButton.setVisibility(playing ? VISIBLE : GONE);
        mStartButton.setVisibility(playing ? GONE : VISIBLE);
    }

    /**
     * Advances the progress bar by one every second until it is full; a running timer restarts.
     */
    public void startTimer() {
        removeCallbacks(mTimerTick);
        postDelayed(mTimerTick, 1000);
    }

    public void cancelTimer() {
        removeCallbacks(mTimerTick);
    }

    public void resetProgress() {
        mProgressBar.setProgress(0);
    }

    public void playVideo(String path, final boolean repeat) {
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(repeat);
            }
        });
        mVideoView.setVideoPath(path);
        mVideoView.start();
    }

    public void pauseVideo() {
        mVideoView.pause();
    }

    public void resumeVideo() {
        mVideoView.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mTimerTick);
    }
}
