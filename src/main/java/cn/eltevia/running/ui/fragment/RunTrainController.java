/*
 * Drives a sequence of training videos shown by a RunTrainView. It keeps the current index, the
 * playback position, a countdown and a state of idle, playing, paused or completed, and tells the
 * view when to start or cancel its timer, play a video, and refresh its buttons and UI.
 * setTrainList must be called before navigation or duration queries, since those read the list
 * directly. The view feeds time back through setCurrentDuration and setCountdownSeconds.
 */
package cn.eltevia.running.ui.fragment;

import cn.eltevia.running.gps.RunHelper;
import cn.eltevia.running.model.TrainModel;
import cn.eltevia.running.ui.view.RunTrainView;

import java.util.List;

public class RunTrainController {

    /**
     * The countdown that the field initializer, start, restart and the skip methods set.
     */
    public static final int DEFAULT_COUNTDOWN_SECONDS = 3;
    public static final int STATE_IDLE = 0;      // 空闲状态
    public static final int STATE_PLAYING = 1;  // 播放状态
    public static final int STATE_PAUSED = 2;   // 暂停状态
    public static final int STATE_COMPLETED = 3; // 完成状态

    private RunTrainView trainView;
    private List<TrainModel> trainList;

    private int currentIndex = 0; //当前哪个视频播
    private int currentDuration = 0; //当前视频播放到哪
    private int countdownSeconds = DEFAULT_COUNTDOWN_SECONDS; //搁多少秒播放
    private int state = STATE_IDLE;

    public RunTrainController(RunTrainView trainView) {
        this.trainView = trainView;
    }

    /**
     * Marks the sequence completed and cancels the view's timer. The UI refresh is skipped when no
     * list is set or the index is out of range.
     */
    public void stop() {
        state = STATE_COMPLETED;
        trainView.cancelTimer();
        trainView.updateTainBtn(state);
        if (trainList != null && currentIndex >= 0 && currentIndex < trainList.size()) {
            trainView.updateUI(currentIndex);
        }
    }

    public void start() {
        state = STATE_PLAYING;
        countdownSeconds = DEFAULT_COUNTDOWN_SECONDS;
        trainView.startTimer();
        trainView.updateTainBtn(state);
        if (trainList != null && currentIndex >= 0 && currentIndex < trainList.size()) {
            trainView.updateUI(currentIndex);
        }
    }

    /**
     * Unlike start, this sets the state to PAUSED while still restarting the timer with a fresh
     * countdown, so isPaused() returns true afterwards.
     */
    public void restart() {
        countdownSeconds = DEFAULT_COUNTDOWN_SECONDS;
        state = STATE_PAUSED;
        trainView.startTimer();
        trainView.updateTainBtn(state);
        if (trainList != null && currentIndex >= 0 && currentIndex < trainList.size()) {
            trainView.updateUI(currentIndex);
        }
    }

    /**
     * Only forwards to the view and leaves the state unchanged, so isPlaying and isPaused still
     * report what the other methods last set.
     */
    public void resume() {
        trainView.resumeVideo();
    }

    public void pause() {
        trainView.pauseVideo();
    }

    public void playPrevious() {
        countdownSeconds = DEFAULT_COUNTDOWN_SECONDS;
        state = STATE_PLAYING;
        trainView.resetProgress();
        trainView.startTimer();
        // The index is not bounded here: from 0 it becomes -1, which loadCurrentTrain ignores, so
        // no video loads even though the timer and progress were already reset.
        currentIndex--;
        loadCurrentTrain();
    }

    public void playNext() {
        countdownSeconds = DEFAULT_COUNTDOWN_SECONDS;
        state = STATE_PLAYING;
        trainView.resetProgress();
        trainView.startTimer();
        currentIndex++;
        loadCurrentTrain();
    }

    /**
     * The list must be non-empty, because get(0) is read before loadCurrentTrain applies its range
     * check; a null list throws at size() inside loadCurrentTrain.
     */
    public void setTrainList(List<TrainModel> trainList) {
        this.trainList = trainList;
        currentIndex = 0;
        currentDuration = trainList.get(currentIndex).getDuration();
        loadCurrentTrain();
    }

    private void loadCurrentTrain() {
        // Out-of-range indexes load nothing, so stepping past either end does not throw here.
        if (currentIndex >= 0 && currentIndex < trainList.size()) {
            currentDuration = trainList.get(currentIndex).getDuration();
            trainView.setTrainData(trainList.get(currentIndex));
            // The video file path is built from the item's id and name.
            String videoFilePath = RunHelper.getTrainFilePath(trainList.get(currentIndex).getId(), trainList.get(currentIndex).getName());
            trainView.playVideo(videoFilePath, trainList.get(currentIndex).isRepeat());
            trainView.updateUI(currentIndex);
            trainView.updateTainBtn(state);
        }
    }

    /**
     * True while the index is below the last position; with three items that means indexes 0 and
     * 1. A null list throws.
     */
    public boolean hasNext() {
        return currentIndex < trainList.size() - 1;
    }

    /**
     * Full length of the current item; it throws when the index has been stepped out of range.
     */
    public int getTrainDuration() {
        return trainList.get(currentIndex).getDuration();
    }

    /**
     * This value resets to the item's full duration each time an item loads, and after that it
     * changes only through setCurrentDuration.
     */
    public int getCurrentDuration() {
        return currentDuration;
    }

    public void setCurrentDuration(int currentDuration) {
        this.currentDuration = currentDuration;
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public boolean isPaused() {
        return state == STATE_PAUSED;
    }

    public boolean isIdle() {
        return state == STATE_IDLE;
    }

    public int getCountdownSeconds() {
        return countdownSeconds;
    }

    public void setCountdownSeconds(int countdownSeconds) {
        this.countdownSeconds = countdownSeconds;
    }

}
