/*
 * Speaks an announcement before each exercise by chaining short audio clips through a list of
 * MediaPlayers. reportPrepareAudios discards any previous queue, appends the clips for one
 * AudioResource and starts the first. The completion listener then releases each finished clip and
 * starts the next, with index as the shared cursor. Events go out on the app bus when the second
 * clip starts and when the last clip starts, and isPlaying tracks the span between them.
 * AudioLoader.loadAudios must have run first, since every fixed clip is looked up there.
 */
package cn.eltevia.vplayer.domain;

import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import cn.eltevia.vplayer.common.VPlayerConfig;
import cn.eltevia.vplayer.common.debug.VLog;
import cn.eltevia.vplayer.event.AudioStartEvent;
import cn.eltevia.vplayer.event.CountDownEvent;
import cn.eltevia.vplayer.model.player.AudioResource;

import java.io.File;
import java.util.ArrayList;

public class PlayerReporter {
    private static final String TAG = "PlayerReporter";

    /**
     * Queue of prepared clips; entries before index have already been released by the completion
     * listener.
     */
    ArrayList<MediaPlayer> mMediaPlayers = new ArrayList<MediaPlayer>();
    int index;
    boolean isPlaying = false;

    /**
     * For a rest, the queue is rest, the duration number and seconds, and it returns without a
     * countdown. Otherwise it is an optional header clip, the motion's own file, the set details
     * and the countdown. Example: header NEXT, group number 3, group index 2, inner repeat 12
     * gives next_motion, file, total, 3, set, auxiliary, 2, set, 12, quantifier, countdown.
     */
    public void reportPrepareAudios(AudioResource audioResource) {
        release();
        try {
            if (audioResource.getAudioHeaderType() == AudioResource.AUDIO_HEADER_REST) {
                VLog.i(TAG, "休息 " + audioResource.getDuration() + " 秒");
                addMediaPlayerById(AudioLoader.getAudioId(AudioLoader.REST));
                addMediaPlayerById(AudioLoader.getAudioId(String.valueOf(audioResource.getDuration())));
                addMediaPlayerById(AudioLoader.getAudioId(AudioLoader.SECOND));
                mMediaPlayers.get(index).start();
                return;
            }
            if (audioResource.getAudioHeaderType() == AudioResource.AUDIO_HEADER_FIRST_ONE) {
                VLog.i(TAG, "第一个动作");
                addMediaPlayerById(AudioLoader.getAudioId(AudioLoader.FIRST_MOTION));
            } else if (audioResource.getAudioHeaderType() == AudioResource.AUDIO_HEADER_NEXT_ONE) {
                VLog.i(TAG, "下一个动作");
                addMediaPlayerById(AudioLoader.getAudioId(AudioLoader.NEXT_MOTION));
            } else if (audioResource.getAudioHeaderType() == AudioResource.AUDIO_HEADER_LAST_ONE) {
                VLog.i(TAG, "最后一个动作");
                addMediaPlayerById(AudioLoader.getAudioId(AudioLoader.LAST_MOTION));
            }
            VLog.i(TAG, " name : " + audioResource.getAudioPath());
            addMediaPlayerByPath(audioResource.getAudioPath());
            // A single set announces one set, then the repeat count and the duration only when
            // they apply, that is, repeat above 1 and duration above 0.
            if (audioResource.getGroupNumber() == 1) {
                addMediaPlayerById(AudioLoader.getAudioId("1"));
                addMediaPlayerById(AudioLoader.getAudioId(AudioLoader.SET));
                if (audioResource.getInnerRepeat() > 1) {
                    addMediaPlayerById(AudioLoader.getAudioId(String.valueOf(audioResource.getInnerRepeat())));
                    addMediaPlayerById(AudioLoader.getAudioId(AudioLoader.QUANTIFIER));
                }
                if (audioResource.getDuration() > 0) {
                    addMediaPlayerById(AudioLoader.getAudioId(String.valueOf(audioResource.getDuration())));
                    addMediaPlayerById(AudioLoader.getAudioId(AudioLoader.SECOND));
                }
                VLog.i(TAG, " 1 组 " + audioResource.getInnerRepeat() + " 个 " + audioResource.getDuration() + " 秒");
            } else {
                // The total number of sets is spoken only when a header clip was queued.
                if (audioResource.getAudioHeaderType() != AudioResource.AUDIO_HEADER_NONE) {

                    addMediaPlayerById(AudioLoader.getAudioId(AudioLoader.TOTAL));
                    addMediaPlayerById(AudioLoader.getAudioId(String.valueOf(audioResource.getGroupNumber())));
                    addMediaPlayerById(AudioLoader.getAudioId(AudioLoader.SET));
                    VLog.i(TAG, "共 " + audioResource.getGroupNumber() + "组");
                }
                addMediaPlayerById(AudioLoader.getAudioId(AudioLoader.AUXILIARY));
                addMediaPlayerById(AudioLoader.getAudioId(String.valueOf(audioResource.getGroupIndex())));
                addMediaPlayerById(AudioLoader.getAudioId(AudioLoader.SET));
                if (audioResource.getInnerRepeat() > 1) {
                    addMediaPlayerById(AudioLoader.getAudioId(String.valueOf(audioResource.getInnerRepeat())));
                    addMediaPlayerById(AudioLoader.getAudioId(AudioLoader.QUANTIFIER));
                }
                VLog.i(TAG, "第" + audioResource.getGroupIndex() + "组" + audioResource.getInnerRepeat() + " 个");
            }
        } catch (VPlayerException e) {
            e.printStackTrace();
        }
        VLog.i(TAG, " 3 2  1 GO");
        addMediaPlayerById(AudioLoader.getAudioId(AudioLoader.COUNTDOWN));
        mMediaPlayers.get(index).start();
    }

    private void addMediaPlayerById(int id) {
        MediaPlayer mediaPlayer = MediaPlayer.create(VPlayerConfig.getAppContext(), id);
        mediaPlayer.setOnCompletionListener(mCompletionListener);
        mMediaPlayers.add(mediaPlayer);
    }

    private void addMediaPlayerByPath(String path) {
        // A missing path or file is logged and skipped, so the queue simply lacks the motion's own
        // clip.
        File file = TextUtils.isEmpty(path) ? null : new File(path);
        if (TextUtils.isEmpty(path) || !file.exists()) {
            Log.e(TAG, "audio file not exist : " + path);
        } else {
            MediaPlayer mediaPlayer = MediaPlayer.create(VPlayerConfig.getAppContext(), Uri.fromFile(new File(path)));
            mediaPlayer.setOnCompletionListener(mCompletionListener);
            mMediaPlayers.add(mediaPlayer);
        }
    }

    /**
     * Releases only from index onward, since the listener already released earlier clips, then
     * resets the cursor so the next queue starts at 0.
     */
    public void release() {
        if (mMediaPlayers.size() > 0) {
            for (int i = this.index; i < mMediaPlayers.size(); i++) {
                mMediaPlayers.get(i).release();
            }
        }
        index = 0;
        mMediaPlayers.clear();
    }


    // plays the queued clips one after another
    private MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            try {
                // Each completion releases the finished clip and starts the next. Leaving clip 0
                // marks the announcement as playing and posts AudioStartEvent; starting the last
                // clip, which for a motion is the countdown, clears the flag and posts
                // CountDownEvent. When the last clip ends the list is emptied and the cursor
                // reset.
                if (index + 1 < mMediaPlayers.size()) {
                    mMediaPlayers.get(index).release();
                    if (index == 0) {
                        isPlaying = true;
                        VPlayerConfig.getBus().post(new AudioStartEvent());
                    }
                    index = index + 1;
                    mMediaPlayers.get(index).start();
                    if (index == mMediaPlayers.size() - 1) {
                        isPlaying = false;
                        VPlayerConfig.getBus().post(new CountDownEvent());
                    }
                } else {
                    mMediaPlayers.get(index).release();
                    mMediaPlayers.clear();
                    index = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };


    /**
     * After a finished queue the list is empty and index is 0, so the congratulation clip is the
     * only entry and starts at once.
     */
    public void reportCompletion() {
        addMediaPlayerById(AudioLoader.getAudioId(AudioLoader.CONGRATULATION));
        mMediaPlayers.get(index).start();
    }

    /**
     * True only between the start of the second clip and the start of the last, not while the
     * first or last clip plays.
     */
    public boolean isAudioReporting() {
        return isPlaying;
    }
}
