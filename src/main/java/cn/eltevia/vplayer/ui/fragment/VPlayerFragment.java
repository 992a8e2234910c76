/*
 * Plays a combo, which is a list of video motions and rests built from a combo code passed in the
 * activity's intent. setupUI reads the combo and downloads its media if needed. A background task
 * then builds the list, and refreshUI starts index 0. From there, main-thread event-bus handlers
 * drive playback: timer ticks for timed motions, video-loop events for repeat motions, rest
 * completion, and player clicks. Each of these moves curIndex through switchToNextMotion, findNext
 * or findPre until VPlayer.finishPlayerForResult receives the completed fraction. The handlers
 * share curIndex, playerList and motionSetPositions with the global PlayerStatus and
 * TimerTickUtils, and isLoaded keeps lifecycle callbacks idle until the list exists.
 */
package cn.eltevia.vplayer.ui.fragment;

import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import cn.eltevia.vplayer.IVPlayerDownloadCallback;
import cn.eltevia.vplayer.R;
import cn.eltevia.vplayer.VPlayer;
import cn.eltevia.vplayer.common.VPlayerConfig;
import cn.eltevia.vplayer.common.util.CommonUtils;
import cn.eltevia.vplayer.common.util.DisplayUtils;
import cn.eltevia.vplayer.domain.MusicPlayer;
import cn.eltevia.vplayer.domain.PlayerReporter;
import cn.eltevia.vplayer.domain.TimerTickUtils;
import cn.eltevia.vplayer.domain.Utils;
import cn.eltevia.vplayer.domain.ViewModelGenerater;
import cn.eltevia.vplayer.event.ConfigChangeEvent;
import cn.eltevia.vplayer.event.PlayerClickEvent;
import cn.eltevia.vplayer.event.ReadyCompleteEvent;
import cn.eltevia.vplayer.event.RestCompleteEvent;
import cn.eltevia.vplayer.event.TimerTickEvent;
import cn.eltevia.vplayer.event.VideoPlayEvent;
import cn.eltevia.vplayer.model.player.BasePlayerMotion;
import cn.eltevia.vplayer.model.player.VideoMotion;
import cn.eltevia.vplayer.model.viewmodel.ComboViewModel;
import cn.eltevia.vplayer.ui.view.ILifecycleView;
import cn.eltevia.vplayer.ui.view.PlayerStatus;
import cn.eltevia.vplayer.ui.view.PlayerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VPlayerFragment extends VBaseFragment  {

    private static final String TAG = "VPlayerFragment";


    PlayerView playerView;
    ProgressBar progressBar;
    /**
     * Prepares each motion's audio in refreshUI and is released in onStop; its isAudioReporting
     * state decides how resumePlayer restarts.
     */
    private PlayerReporter playerReporter = new PlayerReporter();
    /**
     * Null until the background load finishes; every handler indexes it with curIndex.
     */
    List<BasePlayerMotion> playerList;
    /**
     * Can end up equal to playerList.size() once switchToNextMotion passes the last motion.
     */
    int curIndex;
    ComboViewModel comboViewModel;
    private FrameLayout playerRoot;
    /**
     * Set only after the first motion has been shown, so onResume and onStop do nothing while
     * playerList is still null.
     */
    boolean isLoaded = false;
    /**
     * Static, so it is shared by all instances; it is stamped each time setupUI runs.
     */
    public static long startComboStamp = 0;
    /**
     * Start time of the current non-rest motion, used for the PlayMotion duration; it stays 0
     * until the first such motion starts.
     */
    private long startMotionStamp = 0;
    /**
     * Counts back presses: the first shows a toast, and the second quits and resets it to 0.
     */
    private int backCount = 0;
    /**
     * Ascending list indices where each motion set starts, filled once per load by
     * buildMotionsetPositons.
     */
    private List<Integer> motionSetPositions = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.player_layout;
    }


    @Override
    public void setupUI(View root, Bundle savedInstanceState) {
        playerView = (PlayerView) root.findViewById(R.id.player_view);
        playerRoot = (FrameLayout) root.findViewById(R.id.player_root);
        progressBar = (ProgressBar) root.findViewById(R.id.pb_loading);
        // The combo must come from the hosting activity's intent under "extra_combo"; without it
        // there is nothing to play, so setup fails at once.
        comboViewModel = (ComboViewModel) getActivity().getIntent().getParcelableExtra("extra_combo");
        if (comboViewModel == null) {
            throw new IllegalArgumentException("comboCode is null!!!");
        }
        //预先下载
        loadDataWithCheckDownload();
        startComboStamp = System.currentTimeMillis();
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
        return playerView.getLifecycleViews();
    }

    @Override
    protected void setupAfterRegesters() {
        // If the fragment starts in landscape, the portrait player is swapped for the landscape
        // layout with the same steps as onConfigurationChanged, and listeners are told through a
        // ConfigChangeEvent.
        if (DisplayUtils.isDirectionLandscape()) {
            DisplayUtils.hideStatusBar(getActivity());
            playerRoot.removeAllViews();
            playerRoot.addView(playerView.rebuildLandscapeLayout());
            playerRoot.requestLayout();
            VPlayerConfig.getBus().post(new ConfigChangeEvent(ConfigChangeEvent.LANDSCAPE, playerRoot));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before loading, playerList is null, so playerList.get(curIndex) would throw.
        if (isLoaded) {
            playerView.resumeVideo();
            playerView.updateMusicState();
            playerView.updatePauseUI(playerList.get(curIndex));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isLoaded) {
            playerReporter.release();
            // STATUS_REST is set for rest motions, so a rest keeps its status and timer; any other
            // motion is marked paused.
            if (PlayerStatus.getStatus() != PlayerStatus.STATUS_REST) {
                PlayerStatus.setStatus(PlayerStatus.STATUS_PAUSE);
                TimerTickUtils.pauseTimer();
            }
            MusicPlayer.pause();
        }
    }


    protected void refreshUI(BasePlayerMotion playerMotion) {
        // Rest motions get STATUS_REST, others STATUS_START. The motion timestamp below is taken
        // only for non-rest motions, so PlayMotion durations ignore rests.
        PlayerStatus.setStatus(Utils.isRestMotion(playerMotion.getCode()) ? PlayerStatus.STATUS_REST : PlayerStatus.STATUS_START);

        //如果当前动作为VideoMotion, 就播放视频并且准备音频. 如果当前动作为RestMotion, 就进入准备倒计时
        playerView.resetReady();
        // Both video motions and rests go through playVideo; only the status set above tells them
        // apart.
        playerView.playVideo(playerMotion);
        playerReporter.reportPrepareAudios(playerMotion.getAudioResource());

        //更新总进度条
        int curProgress = getProgressInPlayerList(playerList, curIndex);
        playerView.setProgress(curProgress);
        playerView.setTotalPrgress(curProgress, getTotalCount(), comboViewModel.getDuration());
        if (PlayerStatus.getStatus() == PlayerStatus.STATUS_START) {
            startMotionStamp= System.currentTimeMillis();
        }
    }

    //ui ready complete, start countdown or play directlly
    public void onEventMainThread(ReadyCompleteEvent readyCompleteEvent) {
        if (PlayerStatus.getStatus() == PlayerStatus.STATUS_START) {
            TimerTickUtils.cancelTimer();
            if (playerList.get(curIndex).getPlayMode() == 2) {
                TimerTickUtils.startTimer();
                playerView.updateCircleProgress(0, playerList.get(curIndex).getDuration(), true);
            }
        }
    }

    //休息结束进入下一动作
    public void onEventMainThread(RestCompleteEvent restCompleteEvent) {
        switchToNextMotion();
    }

    //计时更新
    public void onEventMainThread(TimerTickEvent timerTickEvent) {
        // Example with duration 30: ticks reporting 0 to 30 update the circle, and the first tick
        // above 30 cancels the timer and advances. The size check ignores ticks that arrive after
        // the last motion.
        if (PlayerStatus.isCountdownFinished()) {
            int duration = TimerTickUtils.getCurrentDuration();
            if (curIndex < playerList.size() && duration <= playerList.get(curIndex).getDuration()) {
                playerList.get(curIndex).setProgress(duration);
                playerView.updateCircleProgress(duration, playerList.get(curIndex).getDuration(), true);
            } else {
                TimerTickUtils.cancelTimer();
                switchToNextMotion();
            }
        }
    }

    //每次视频循环更新
    public void onEventMainThread(VideoPlayEvent videoPlayEvent) {
        // For repeat motions, progress is the loop count out of getRepeat(); a play status of 0
        // advances to the next motion.
        playerView.updateCircleProgress(videoPlayEvent.getAlreadyRepeatCount(), playerList.get(curIndex).getRepeat(), false);
        playerList.get(curIndex).setProgress(videoPlayEvent.getAlreadyRepeatCount());
        if (videoPlayEvent.getPlayStatus() == 0) {
            switchToNextMotion();
        }
    }

    /**
     * PlayMotion is logged before curIndex moves, so it records the motion being left. Past the
     * end, the player closes with QUIT_NORMAL and curIndex stays equal to the list size.
     */
    private void switchToNextMotion() {
        analyticsPlayMotion();
        curIndex++;
        if (curIndex < playerList.size()) {
            refreshUI(playerList.get(curIndex));
        } else {
            VPlayer.finishPlayerForResult(getActivity(),
                    getPlayerMotionsProgress(), playerView.getCurrentDuration(), VPlayer.QUIT_NORMAL);
        }
    }

    public void onEventMainThread(PlayerClickEvent playerClickEvent) {
        switch (playerClickEvent.getType()) {
            case PlayerClickEvent.CLICK_MUSIC:
                // Flips background music, and the analytics value is 1 when music is being turned
                // on.
                boolean open = !MusicPlayer.needPlayBgMusic();
                MusicPlayer.enableBgMusic(open);
                VPlayer.getAnalytics().onEvent(getActivity(), "MuteBGM", String.valueOf(open ? 1 : 0));
                playerView.updateMusicState();
                break;
            case PlayerClickEvent.CLICK_PAUSE:
                // Pausing freezes the timer; CLICK_RESUME later picks it up through resumePlayer.
                analyticsPauseTraining();
                PlayerStatus.setStatus(PlayerStatus.STATUS_PAUSE);
                TimerTickUtils.pauseTimer();
                playerView.updatePauseUI(playerList.get(curIndex));
                break;
            case PlayerClickEvent.CLICK_LAST:
                // Analytics run before curIndex moves, so they record the motion being left. The
                // previous-motion event calls findPre itself.
                analyticsLastMotion();
                analyticsPlayMotion();
                curIndex = findPre();
                refreshUI(playerList.get(curIndex));
                break;
            case PlayerClickEvent.CLICK_NEXT:
                analyticsNextMotion();
                analyticsPlayMotion();
                int nextIndex = findNext();
                if (nextIndex < 0) {
                    // No other motion follows: skipping the last motion ends the combo.
                    VPlayer.finishPlayerForResult(getActivity(),
                            getPlayerMotionsProgress(), playerView.getCurrentDuration(), VPlayer.QUIT_NORMAL);
                    break;
                }
                curIndex = nextIndex;
                refreshUI(playerList.get(curIndex));
                break;
            case PlayerClickEvent.CLICK_RESUME:
                resumePlayer();
                break;
            case PlayerClickEvent.CLICK_COMPLETED:
            // Both clicks leave with QUIT_BACK after logging the current motion.
            case PlayerClickEvent.CLICK_BACK:
                analyticsPlayMotion();
                VPlayer.finishPlayerForResult(getActivity(),
                        getPlayerMotionsProgress(), playerView.getCurrentDuration(), VPlayer.QUIT_BACK);
                break;
            case 8:
                // This reads findPre and findNext before switching; findNext gives -1 at the last
                // index.
                analyticsSkipRest();
                PlayerStatus.setStatus(PlayerStatus.STATUS_START);
                switchToNextMotion();
                break;
            default:
                break;
        }
    }

    /**
     * Counts VideoMotions before endIndex and adds 1, giving a 1-based position. For [Video, Rest,
     * Video] and endIndex 2, one VideoMotion precedes it, so the result is 2. A rest reports the
     * number of the next video motion.
     */
    private int getProgressInPlayerList(List<BasePlayerMotion> motionViewModels, int endIndex) {
        if (endIndex >= motionViewModels.size()) {
            throw new IllegalArgumentException("getProgressInPlayerList pos  " + endIndex);
        }
        int index = 1;
        for (int i = 0; i < endIndex; i++) {
            if (motionViewModels.get(i) instanceof VideoMotion) {
                index++;
            }
        }
        return index;
    }

    /**
     * Returns the first later VideoMotion whose code differs from the current motion's code,
     * skipping rests and repeats of the same motion. It returns -1 if no such motion follows,
     * including at the last index.
     */
    private int findNext() {
        if (curIndex < playerList.size() - 1) {
            for (int i = curIndex + 1; i < playerList.size(); i++) {
                // Matching against the current code skips a run of entries with the same code.
                // With codes [A, REST, A, B] and curIndex 0, the result is 3.
                if (playerList.get(i) instanceof VideoMotion && !playerList.get(curIndex).getCode().equals(playerList.get(i).getCode())) {
                    return i;
                }
            }
        } else {
            return -1;
        }
        return -1;
    }

    /**
     * Returns the start of the motion set before the one holding curIndex. For example, with
     * starts [0, 3, 6] and curIndex 4 or 3, the current set starts at 3 and the result is 0. If
     * the current set is the first one, it returns that set's own start. It relies on
     * motionSetPositions being ascending and returns 0 at index 0.
     */
    private int findPre() {
        if (curIndex > 0) {
            // findMotionsetPos gives the start of the set holding curIndex, and the loop keeps the
            // last start below it.
            int motionPos = findMotionsetPos(curIndex);
            int res = motionPos;
            for (Integer integer : motionSetPositions) {
                if (integer >= motionPos) {
                    break;
                } else {
                    res = integer;
                }
            }
            return res;
        } else {
            return 0;
        }
    }

    /**
     * The list is built from comboCode off the main thread, and onPostExecute installs it on the
     * main thread. Handlers therefore see playerList only after that point, and a null or empty
     * result throws there.
     */
    final void loadPlayerList(final String comboCode) {
        AsyncTask<Void, Void, List<BasePlayerMotion>> task = new AsyncTask<Void, Void, List<BasePlayerMotion>>() {
            @Override
            protected List<BasePlayerMotion> doInBackground(Void... params) {
                return ViewModelGenerater.generatePlayerList(comboCode);
            }

            @Override
            protected void onPostExecute(List<BasePlayerMotion> motionViewModels) {
                super.onPostExecute(motionViewModels);
                if (motionViewModels == null || motionViewModels.isEmpty()) {
                    throw new IllegalStateException("comboCode is wrong : " + comboCode + " has not downloaded!!");
                }
                curIndex = 0;
                playerList = motionViewModels;
                // Set starts must exist before any findPre call from a click.
                buildMotionsetPositons(playerList);
                int videoMotionCount = 0;
                for (BasePlayerMotion playerMotion : motionViewModels) {
                    if (playerMotion instanceof VideoMotion) {
                        videoMotionCount++;
                    }
                }
                // The maximum on the view is the number of VideoMotions; rests are not counted.
                playerView.setMax(videoMotionCount);
                // refreshUI overwrites this with STATUS_REST if the first entry is a rest.
                PlayerStatus.setStatus(PlayerStatus.STATUS_START);
                refreshUI(playerList.get(curIndex));
                // Marked loaded only after the first motion is shown, so onResume cannot reach an
                // empty list.
                isLoaded = true;
                playerView.updateMusicState();
            }
        };
        CommonUtils.executeAsyncTask(task, new Void[0]);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (DisplayUtils.isDirectionLandscape()) {
            DisplayUtils.hideStatusBar(getActivity());
            playerRoot.removeAllViews();
            playerRoot.addView(playerView.rebuildLandscapeLayout());
            playerRoot.requestLayout();
            VPlayerConfig.getBus().post(new ConfigChangeEvent(ConfigChangeEvent.LANDSCAPE, playerRoot));
        } else if (playerView.getParent() != playerRoot) {
            // Only a player rebuilt for landscape is put back; one already in portrait stays.
            DisplayUtils.showStatusBar(getActivity());
            playerRoot.removeAllViews();
            playerRoot.addView(playerView);
            playerView.rebuildPortraitLayout();
            playerRoot.requestLayout();
            VPlayerConfig.getBus().post(new ConfigChangeEvent(ConfigChangeEvent.PORTRAIT, playerRoot));
        }
        // The video is resumed in both orientations, since swapping layouts detaches and
        // reattaches the player.
        playerView.resumeVideo();
    }

    @Override
    public boolean onBackPressed() {
        backCount++;
        if (backCount == 1) {
            Toast.makeText(getActivity(), getString(R.string.press_back_again), Toast.LENGTH_SHORT).show();
        } else if (backCount == 2) {
            analyticsPlayMotion();
            VPlayer.finishPlayerForResult(getActivity(),
                    getPlayerMotionsProgress(), playerView.getCurrentDuration(), VPlayer.QUIT_BACK);
            backCount = 0;
        }
        return false;
    }

    /**
     * Sums the progress of VideoMotions over their targets: repeats for playMode 1, duration
     * otherwise. Example: repeat 10 done 10 plus duration 30 done 15 gives 25/40 = 0.625. Before
     * loading, it returns 0.
     */
    private float getPlayerMotionsProgress() {
        if (playerList == null || playerList.isEmpty()) {
            return 0;
        }
        int finishedProgess = 0;
        int maxProgress = 0;
        for (BasePlayerMotion basePlayerMotion : playerList) {
            if (basePlayerMotion instanceof VideoMotion) {
                finishedProgess += basePlayerMotion.getProgress();
                maxProgress += (basePlayerMotion.getPlayMode() == 1) ? basePlayerMotion.getRepeat() : basePlayerMotion.getDuration();
            }
        }
        return (float) finishedProgess / maxProgress;
    }

    /**
     * Same count that loadPlayerList passes to setMax.
     */
    private int getTotalCount() {
        int videoMotionCount = 0;
        for (BasePlayerMotion playerMotion : playerList) {
            if (playerMotion instanceof VideoMotion) {
                videoMotionCount++;
            }
        }
        return videoMotionCount;
    }

    /**
     * While audio is still being reported, the whole motion restarts through refreshUI, which
     * replays video and audio and takes a new timestamp. Otherwise play continues in place, and
     * the timer resumes only for playMode 2.
     */
    private void resumePlayer() {
        if (playerReporter.isAudioReporting()) {
            refreshUI(playerList.get(curIndex));
        } else {
            PlayerStatus.setStatus(PlayerStatus.STATUS_START);
            if (playerList.get(curIndex).getPlayMode() == 2) {
                TimerTickUtils.resumeTimer();
            }
            playerView.resumeTotalProgressTimer();
        }
    }

    private void loadDataWithCheckDownload() {
        // A combo that is already downloaded loads straight away. Otherwise loading waits for
        // onDownloadSuccess, with the progress bar shown and the player hidden until then.
        if (!VPlayer.checkComboDownloadCompleted(comboViewModel.getCode())) {
            VPlayer.downloadComboByCode(comboViewModel.getCode(), new IVPlayerDownloadCallback() {
                @Override
                public void onDownloadStart() {
                    progressBar.setVisibility(View.VISIBLE);
                    playerView.setVisibility(View.GONE);

                    // Begin and end events keyed by the combo code bracket the download time.
                    VPlayer.getAnalytics().onKVEventBegin(getActivity(), "DownloadComboEvent", Utils.statusMap(),comboViewModel.getCode());
                }

                @Override
                public void onDownloadProgress(String code, float progress) {
                }

                @Override
                public void onDownloadSuccess() {
                    progressBar.setVisibility(View.GONE);
                    playerView.setVisibility(View.VISIBLE);
                    loadPlayerList(comboViewModel.getCode());

                    VPlayer.getAnalytics().onKVEventEnd(getActivity(), "DownloadComboEvent", comboViewModel.getCode());
                }

                @Override
                public void onDownloadFailed(String code) {
                    // Without its media the combo cannot play, so the player closes.
                    progressBar.setVisibility(View.GONE);
                    // getActivity() returns null once the fragment is detached, so finish is
                    // called only while it is attached.
                    if (isAdded()) {
                        getActivity().finish();
                    }
                }
            });
        } else {
            loadPlayerList(comboViewModel.getCode());
        }
    }

    /**
     * Must run before curIndex changes. The duration runs from startMotionStamp, which rests do
     * not reset, so for a rest it covers the time since the last non-rest motion started.
     * Orientation is 1 for landscape.
     */
    private void analyticsPlayMotion() {
        if (playerList == null || playerList.isEmpty()) {
            return;
        }
        Map<String, String> map = new ArrayMap<>();
        map.put("fractionCompleted", "" + getPlayerMotionsProgress());
        map.put("orientation", String.valueOf(DisplayUtils.isDirectionLandscape() ? 1 : 0));
        map.put("motionCode", playerList.get(curIndex).getCode());

        VPlayer.getAnalytics().onEventDuration(getActivity(), "PlayMotion", map, System.currentTimeMillis() - startMotionStamp);
    }

    ///////////////////////////////////////////////////////////////////////////
    // events
    ///////////////////////////////////////////////////////////////////////////
    private void analyticsNextMotion() {
        Map<String, String> params = new ArrayMap<>();
        params.put("currentMotion", playerList.get(curIndex).getCode());
        VPlayer.getAnalytics().onEvent(getActivity(), "AdvanceToNextMotion", params);
    }
    private void analyticsLastMotion() {
        // findPre is read here from the current index, before the click handler moves curIndex to
        // it.
        int preIndex = findPre();
        Map<String, String> params = new ArrayMap<>();
        params.put("currentMotion", playerList.get(curIndex).getCode());
        params.put("previousMotion", playerList.get(preIndex).getCode());
        params.put("app", getActivity().getPackageName());
        VPlayer.getAnalytics().onEvent(getActivity(), "SkipToPreviousMotion", params);
    }

    private void analyticsPauseTraining() {
        Map<String, String> params = new ArrayMap<>();
        // Logs the combo rather than the motion, so pauses are counted per combo.
        params.put("comboCode", comboViewModel.getCode());
        params.put("app", getActivity().getPackageName());
        VPlayer.getAnalytics().onEvent(getActivity(), "PauseTraining", params);
    }

    private void analyticsSkipRest() {
        int preIndex = findPre();
        // When findNext returns -1, nextMotion is left out of the event.
        int nextIndex = findNext();

        Map<String, String> params = new ArrayMap<>();
        params.put("previousMotion", playerList.get(preIndex).getCode());
        if (nextIndex >= 0) {
            params.put("nextMotion", playerList.get(nextIndex).getCode());
        }
        params.put("app", getActivity().getPackageName());
        // The duration sent is the rest's full planned duration, not the time actually spent
        // resting.
        VPlayer.getAnalytics().onEventDuration(getActivity(), "SkipRest", params, playerList.get(curIndex).getDuration());
    }



    /**
     * Records where each motion set starts, in ascending list order. 0 is always added first. REST
     * entries are skipped, so a set runs across the rests inside it. A new start is added where a
     * non-rest motion's code differs from the previous non-rest one's. At pos 0, lastPos is 0, so
     * the first entry is compared with itself.
     */
    final void buildMotionsetPositons(List<BasePlayerMotion> playerList) {
        //添加动组的起始位置
        motionSetPositions.add(0);
        int lastPos = 0;
        // Example with codes [A, REST, A, B, REST, C]: pos 0 matches itself, 1 is skipped, 2
        // matches A, 3 differs and adds 3, 4 is skipped, and 5 differs from B and adds 5. The
        // result is [0, 3, 5].
        for (int pos = 0; pos < playerList.size(); pos++) {
            String code = playerList.get(pos).getCode();
            if (code.equals("REST")) {
                continue;
            }
            if (!playerList.get(lastPos).getCode().equals(code)) {
                motionSetPositions.add(pos);
            }
            lastPos = pos;
        }
    }

    /**
     * Walks down from curPos to the nearest set start. With starts [0, 3, 5], curPos 4 gives 3.
     * Since 0 is always recorded, a loaded list never gives -1 for curPos 0 or more.
     */
    private int findMotionsetPos(int curPos) {
        for (int i = curPos; i >= 0; i--) {
            if (motionSetPositions.contains(i)) {
                return i;
            }
        }
        return -1;
    }
}
