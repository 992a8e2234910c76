/*
 * Speaks running reports by playing a chain of short audio clips, one MediaPlayer per clip. Each
 * report method, and each Runnable task submitted to TaskExecutor, first releases any unfinished
 * players, resets currentIndex and clears the list. It then enqueues clips through enqueueVoice,
 * which looks keys up in VoiceResources, and starts the first one. PlayCompletionListener releases
 * each finished player and starts the next, giving up audio focus after the last. players and
 * currentIndex are package-visible state shared with that listener and both tasks; large numbers
 * are split into smaller clip keys by the two split methods.
 */
package cn.eltevia.running.logic.tts;

import android.content.Context;
import android.media.MediaPlayer;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.executor.TaskExecutor;
import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.common.util.AudioFocusHelper;

import java.util.ArrayList;
import java.util.Locale;

public class MediaManager {
    /**
     * Created on the first getInstance call and kept afterwards.
     */
    private static MediaManager sInstance;
    private static String TAG = "MediaManager";
    /**
     * Index of the clip now playing; players below it have already been released by the completion
     * listener.
     */
    int currentIndex;
    ArrayList<MediaPlayer> players;
    private MediaPlayer.OnCompletionListener completionListener;
    private Context context;

    private MediaManager() {
        players = new ArrayList<>();
        // One listener is shared by every player, so the end of any clip advances the same chain.
        completionListener = new PlayCompletionListener(this);
        context = AppContext.getContext();
    }

    public static MediaManager getInstance() {
        if (sInstance == null) {
            sInstance = new MediaManager();
        }

        return sInstance;
    }

    /**
     * Stops the playing clip and releases it and every later one; earlier ones were released as
     * they finished. With an empty list nothing happens.
     */
    public void stopPlayback() {
        Logger.info(TAG, players.size() + "   size in main thread!!!");
        if (players.size() > 0) {
            players.get(currentIndex).stop();
            for (int i = currentIndex; i < players.size(); i++) {
                players.get(i).release();
            }
            currentIndex = 0;
            players.clear();
        }
    }

    /**
     * Plays one raw resource id on the TaskExecutor thread, replacing any chain in progress.
     */
    public void playVoiceAsync(int resid) {
        TaskExecutor.submit(new PlayVoiceTask(this, resid));
    }

    public void playVoiceIdsAsync(ArrayList<Integer> ids) {
        TaskExecutor.submit(new PlayVoiceListTask(this, ids));
    }

    /**
     * Speaks the current-pace phrase, the time parts and a verdict against the target, based on
     * currentPace - targetPace. A difference of 1 to 30 adds keep going, above 30 adds too slow,
     * and 0 or less adds nothing. Example: target 300 and current 320 give 20, so keep going;
     * current 340 gives 40, so too slow.
     */
    public void reportPaceRunning(int hour, int min, int second, int targetPace, int currentPace) {
        Logger.debug(TAG, " reportPaceRunning : " + hour + " ," + min + " ," + second);

        // Audio focus is requested before the clips start and given back by the completion
        // listener after the last one.
        AudioFocusHelper.requestAudioFocus(AppContext.getContext(), true);

        // Drops an unfinished chain from an earlier report before building this one.
        if (players.size() > 0) {
            for (int i = currentIndex; i < players.size(); i++) {
                players.get(i).release();
            }
        }

        currentIndex = 0;
        players.clear();

        enqueueVoice(VoiceResources.getVoiceResId(VoiceResources.KEY_CURRENT_PACE));

        // Zero hours are skipped; 1 to 100 use a single clip keyed by the number; above 100 the
        // value is split by splitNumberKeys, so 345 becomes 300 and 45.
        if (hour > 0 && hour <= 100) {
            // normal
            enqueueVoice(VoiceResources.getVoiceResId(Integer.toString(hour)));
            enqueueVoice(VoiceResources.getVoiceResId(VoiceResources.KEY_HOUR));
        } else if (hour > 100) {
            // split to keys
            enqueueKeys(splitNumberKeys(hour));
            enqueueVoice(VoiceResources.getVoiceResId(VoiceResources.KEY_HOUR));
        }

        // A minute or second outside 0-59 is skipped together with its unit.
        if (min >= 0 && min < 60) {
            enqueueVoice(VoiceResources.getVoiceResId(Integer.toString(min)));
            enqueueVoice(VoiceResources.getVoiceResId(VoiceResources.KEY_MIN));
        }

        if (second >= 0 && second < 60) {
            enqueueVoice(VoiceResources.getVoiceResId(Integer.toString(second)));
            enqueueVoice(VoiceResources.getVoiceResId(VoiceResources.KEY_SECOND));
        }

        if (currentPace - targetPace <= 30 && currentPace - targetPace > 0) {
            enqueueVoice(VoiceResources.getVoiceResId(VoiceResources.KEY_KEEP_CARRYON));
        } else if (currentPace - targetPace > 30) {
            enqueueVoice(VoiceResources.getVoiceResId(VoiceResources.KEY_TOO_SLOW));
        }

        // Only the first clip is started here; the completion listener starts the rest in order.
        players.get(currentIndex).start();
    }

    /**
     * Speaks the distance with two decimals, the total time and the average pace, each time split
     * into hours, minutes and seconds under the same rules as reportPaceRunning.
     */
    public void reportTargetPace(double dis, int hour, int min, int second,
                                 int aHour, int aMin, int aSecond) {
        Logger.debug(TAG, " reportTargetPace dis :" + dis + " ," + hour + " ," + min + " , " + second);

        AudioFocusHelper.requestAudioFocus(AppContext.getContext(), true);

        if (players.size() > 0) {
            for (int i = currentIndex; i < players.size(); i++) {
                players.get(i).release();
            }
        }

        currentIndex = 0;
        players.clear();

        enqueueVoice(VoiceResources.getVoiceResId(VoiceResources.KEY_ALREADY_RUN));

        // distance, first rounded to the two decimals spoken, so that 0.998 is said as 1.00 and
        // its whole part is not cut to 0
        dis = Math.round(dis * 100) / 100.0;
        // The whole kilometres come from the rounded value: 3.456 rounds to 3.46, so 3 is split
        // into keys and the decimals become "46".
        enqueueKeys(splitDistanceKeys((int) dis));
        // Locale.US keeps '.' as the separator that the indexOf below looks for.
        String disStr = String.format(Locale.US, "%.2f", dis);
        String decimal = disStr.substring(disStr.indexOf(".") + 1);

        // For a finite distance, %.2f gives exactly two decimal digits, so the point and both
        // digits are spoken one by one, "00" included.
        if (decimal != null && decimal.length() == 2) {
            enqueueVoice(VoiceResources.getVoiceResId(VoiceResources.KEY_POINT));
            enqueueVoice(VoiceResources.getVoiceResId(decimal.substring(0, 1)));
            enqueueVoice(VoiceResources.getVoiceResId(decimal.substring(1)));
        }

        enqueueVoice(VoiceResources.getVoiceResId(VoiceResources.KEY_KM));

        // time cost
        enqueueVoice(VoiceResources.getVoiceResId((VoiceResources.KEY_TIME_COST)));

        if (hour > 0 && hour <= 100) {
            // normal
            enqueueVoice(VoiceResources.getVoiceResId(Integer.toString(hour)));
            enqueueVoice(VoiceResources.getVoiceResId(VoiceResources.KEY_HOUR));
        } else if (hour > 100) {
            // split to keys
            enqueueKeys(splitNumberKeys(hour));
            enqueueVoice(VoiceResources.getVoiceResId(VoiceResources.KEY_HOUR));
        }

        if (min >= 0 && min < 60) {
            enqueueVoice(VoiceResources.getVoiceResId(Integer.toString(min)));
            enqueueVoice(VoiceResources.getVoiceResId(VoiceResources.KEY_MIN));
        }

        if (second >= 0 && second < 60) {
            enqueueVoice(VoiceResources.getVoiceResId(Integer.toString(second)));
            enqueueVoice(VoiceResources.getVoiceResId(VoiceResources.KEY_SECOND));
        }

        // ave pace
        enqueueVoice(VoiceResources.getVoiceResId(VoiceResources.KEY_AVE_PACE));

        if (aHour > 0 && aHour <= 100) {
            // normal
            enqueueVoice(VoiceResources.getVoiceResId(Integer.toString(aHour)));
            enqueueVoice(VoiceResources.getVoiceResId(VoiceResources.KEY_HOUR));
        } else if (aHour > 100) {
            // split to keys
            enqueueKeys(splitNumberKeys(aHour));
            enqueueVoice(VoiceResources.getVoiceResId(VoiceResources.KEY_HOUR));
        }

        if (aMin >= 0 && aMin < 60) {
            enqueueVoice(VoiceResources.getVoiceResId(Integer.toString(aMin)));
            enqueueVoice(VoiceResources.getVoiceResId(VoiceResources.KEY_MIN));
        }

        if (aSecond >= 0 && aSecond < 60) {
            enqueueVoice(VoiceResources.getVoiceResId(Integer.toString(aSecond)));
            enqueueVoice(VoiceResources.getVoiceResId(VoiceResources.KEY_SECOND));
        }

        players.get(currentIndex).start();
    }

    /**
     * Speaks the whole kilometres run, the total time and the time of the last kilometre. Unlike
     * reportTargetPace, the distance is truncated with no decimals, so 5.9 is spoken as 5.
     */
    public void reportRunning(double dis, int hour, int min, int second, int lastHour, int lastMin, int lastSecond) {
        Logger.debug(TAG, " reportRunning dis :" + dis + " ," + hour + " ," + min + " , " + second + " ," + lastHour + " ," + lastMin + "," + lastSecond);

        AudioFocusHelper.requestAudioFocus(AppContext.getContext(), true);

        if (players.size() > 0) {
            for (int i = currentIndex; i < players.size(); i++) {
                players.get(i).release();
            }
        }

        currentIndex = 0;
        players.clear();

        enqueueVoice(VoiceResources.getVoiceResId(VoiceResources.KEY_ALREADY_RUN));

        // distance
        enqueueKeys(splitDistanceKeys((int) dis));

        enqueueVoice(VoiceResources.getVoiceResId(VoiceResources.KEY_KM));

        // time cost
        enqueueVoice(VoiceResources.getVoiceResId((VoiceResources.KEY_TIME_COST)));

        if (hour > 0 && hour <= 100) {
            // normal
            enqueueVoice(VoiceResources.getVoiceResId(Integer.toString(hour)));
            enqueueVoice(VoiceResources.getVoiceResId(VoiceResources.KEY_HOUR));
        } else if (hour > 100) {
            // split to keys
            enqueueKeys(splitNumberKeys(hour));
            enqueueVoice(VoiceResources.getVoiceResId(VoiceResources.KEY_HOUR));
        }

        if (min >= 0 && min < 60) {
            enqueueVoice(VoiceResources.getVoiceResId(Integer.toString(min)));
            enqueueVoice(VoiceResources.getVoiceResId(VoiceResources.KEY_MIN));
        }

        if (second >= 0 && second < 60) {
            enqueueVoice(VoiceResources.getVoiceResId(Integer.toString(second)));
            enqueueVoice(VoiceResources.getVoiceResId(VoiceResources.KEY_SECOND));
        }

        // last km time cost
        enqueueVoice(VoiceResources.getVoiceResId(VoiceResources.KEY_LAST_KM_TIME_COST));

        if (lastHour > 0 && lastHour <= 100) {
            // normal
            enqueueVoice(VoiceResources.getVoiceResId(Integer.toString(lastHour)));
            enqueueVoice(VoiceResources.getVoiceResId(VoiceResources.KEY_HOUR));
        } else if (lastHour > 100) {
            // split to keys
            enqueueKeys(splitNumberKeys(lastHour));
            enqueueVoice(VoiceResources.getVoiceResId(VoiceResources.KEY_HOUR));
        }

        if (lastMin >= 0 && lastMin < 60) {
            enqueueVoice(VoiceResources.getVoiceResId(Integer.toString(lastMin)));
            enqueueVoice(VoiceResources.getVoiceResId(VoiceResources.KEY_MIN));
        }

        if (lastSecond >= 0 && lastSecond < 60) {
            enqueueVoice(VoiceResources.getVoiceResId(Integer.toString(lastSecond)));
            enqueueVoice(VoiceResources.getVoiceResId(VoiceResources.KEY_SECOND));
        }

        players.get(currentIndex).start();
    }

    /**
     * Each player is created ready to play and given the shared completion listener, which is what
     * moves the chain on. getVoiceResId throws IllegalArgumentException for a key with no clip,
     * which stops a report partway, leaving the earlier players enqueued but not started.
     */
    void enqueueVoice(int resid) {
        MediaPlayer mp = MediaPlayer.create(context, resid);
        mp.setOnCompletionListener(completionListener);

        players.add(mp);
    }

    /**
     * Enqueues one clip per key, in list order.
     */
    private void enqueueKeys(ArrayList<String> keys) {
        for (int i = 0; i < keys.size(); i++) {
            enqueueVoice(VoiceResources.getVoiceResId(keys.get(i)));
        }
    }

    /**
     * Counts the trailing non-zero digits, stopping at the first zero digit or when the digits run
     * out. With four or more, each of those digits becomes its own key, most significant first;
     * otherwise the number splits into a round-hundreds key and the rest. Examples: 1234 gives 1,
     * 2, 3, 4; 345 gives 300 and 45; 120 gives 100 and 20; 101 gives 100 and 1.
     */
    private ArrayList<String> splitNumberKeys(int num) {
        ArrayList<String> keys = new ArrayList<>();
        int base = 0;
        int temp = num;

        // counts trailing non-zero digits
        while (temp % 10 > 0) {
            base++;
            temp = temp / 10;
        }


        if (base >= 4) {
            // one key per digit
            while (base > 0) {
                base--;
                // Place value of the digit being taken: 1000, 100, 10, then 1 when base starts at
                // 4.
                int placeValue = (int) Math.pow(10, base);

                keys.add(Integer.toString(num / placeValue));
                num = num % placeValue;
            }
        } else {
            int hundreds = (num / 100) * 100;

            if (hundreds > 0) {
                keys.add(Integer.toString(hundreds));
            }

            // Below 100 the number itself is the only key, 0 included; a round-hundreds value adds
            // nothing more.
            if (hundreds == 0 || num > hundreds) {
                keys.add(Integer.toString(num - hundreds));
            }
        }

        return keys;
    }

    /**
     * Same split as splitNumberKeys, except that after a hundreds key a remainder of 1-9 is
     * preceded by a "0" key and a remainder of 10-19 by a "1" key. Examples: 105 gives 100, 0, 5;
     * 112 gives 100, 1, 12; 200 gives only 200; 0 gives 0.
     */
    private ArrayList<String> splitDistanceKeys(int num) {
        ArrayList<String> keys = new ArrayList<>();
        int base = 0;
        int remainder = 0;
        int temp = num;

        // counts trailing non-zero digits
        while (temp % 10 > 0) {
            base++;
            temp = temp / 10;
        }

        if (base >= 4) {
            // one key per digit
            while (base > 0) {
                base--;
                int placeValue = (int) Math.pow(10, base);

                keys.add(Integer.toString(num / placeValue));
                num = num % placeValue;
            }
        } else {
            int hundreds = (num / 100) * 100;

            if (hundreds > 0) {
                keys.add(Integer.toString(hundreds));
                remainder = num - hundreds;

                if (remainder != 0) {
                    if (remainder > 0 && remainder < 10) {
                        keys.add("0");
                    } else if (remainder >= 10 && remainder < 20) {
                        keys.add("1");
                    }

                    keys.add(Integer.toString(remainder));
                }
            } else {
                keys.add(Integer.toString(num - hundreds));
            }
        }

        return keys;
    }
}
