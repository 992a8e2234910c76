/*
 * Shows elapsed seconds, total duration and a progress string. A self-rescheduling runnable on the
 * main looper advances the elapsed count once per second. startTimer resets the count to zero,
 * resumeTimer continues from the current count, and cancelTimer stops the chain.
 */
package cn.eltevia.vplayer.ui.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.eltevia.vplayer.R;
import cn.eltevia.vplayer.common.VPlayerConfig;
import cn.eltevia.vplayer.domain.Utils;

public class ProgressTimerView extends RelativeLayout {
    TextView tvCurrentDuration;
    private TextView tvTotalDuration;
    private TextView tvProgress;
    /**
     * Elapsed seconds counted by the runnable and returned by getCurrentDuration.
     */
    int curDuration = 0;
    Handler sHandler = new Handler(VPlayerConfig.getAppContext().getMainLooper());
    Runnable sRunnable = new Runnable() {
        @Override
        public void run() {
            // A run less than 500 ms after the last counted tick neither counts nor reschedules,
            // which ends the chain. lastTimestamp starts at 0, so the first run always counts.
            if (System.currentTimeMillis() - lastTimestamp >= 500) {
                curDuration++;
                tvCurrentDuration.setText(Utils.formatSeconds(curDuration));

                sHandler.postDelayed(this, 1000);
                // The timestamp is taken after scheduling the next run, so the next run's gap is
                // measured from this tick.
                lastTimestamp = System.currentTimeMillis();
            }
        }
    };
    long lastTimestamp = 0;

    public ProgressTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tvCurrentDuration = (TextView) findViewById(R.id.tv_play_duration);
        tvTotalDuration = (TextView) findViewById(R.id.tv_total_duration);
        tvProgress = (TextView) findViewById(R.id.tv_progress);
    }

    public void setTotalDuration(int duration) {
        tvTotalDuration.setText(Utils.formatSeconds(duration));
    }

    public void setProgressTextColor(int color) {
        tvProgress.setTextColor(color);
        tvCurrentDuration.setTextColor(color);
        tvTotalDuration.setTextColor(color);
    }

    public int getCurrentDuration() {
        return curDuration;
    }

    public void setTotalProgress(String totalProgress) {
        tvProgress.setText(totalProgress);
    }

    public void startTimer() {
        cancelTimer();

        // The label is not rewritten here; it keeps its old text until the first tick shows 1
        // second.
        curDuration = 0;
        sHandler.postDelayed(sRunnable, 1000);
    }

    public void resumeTimer() {
        // Any pending tick is cancelled first, so only one callback chain runs.
        cancelTimer();
        sHandler.postDelayed(sRunnable, 1000);
    }

    public void cancelTimer(){
        sHandler.removeCallbacks(sRunnable);
    }
}
