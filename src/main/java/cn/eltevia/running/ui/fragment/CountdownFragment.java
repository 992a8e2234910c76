/*
 * Runs a 3-2-1-go countdown. A ring drawn by a CircularProgressDrawable fills, then steps down by
 * thirds while number labels fade in and out. All of these are parallel animators in one
 * AnimatorSet, timed by staggered start delays. initView hides the labels and starts the set right
 * away. CountdownAnimatorListener receives the set's events and CountdownTickListener receives the
 * first label's events. startRecordActivity opens RecordActivity with a fade-in and finishes the
 * host activity. Destroying the fragment cancels the set and sends a TTS cancel action.
 */
package cn.eltevia.running.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import cn.eltevia.running.R;
import cn.eltevia.running.common.util.ActivityLauncher;
import cn.eltevia.running.common.util.ScreenUtil;
import cn.eltevia.running.logic.tts.TtsBroadcaster;
import cn.eltevia.running.ui.activity.RecordActivity;
import cn.eltevia.running.ui.view.CircularProgressDrawable;

public class CountdownFragment extends AuthAwareFragment {

    /**
     * Holds the running set so that onDestroy and a restarted countdown can cancel it.
     */
    Animator animator;
    /**
     * Starts true and is cleared in onDestroy before cancel(), so it is already false when the
     * cancel callbacks run.
     */
    boolean isCounting = true;

    @InjectView(R.id.rl_count_down)
    RelativeLayout mRlCountDown;
    @InjectView(R.id.iv_countdown_drawable)
    ImageView mCountDownProgress;
    CircularProgressDrawable progressDrawable;
    @InjectView(R.id.tv_counddown_3)
    TextView mCountDown3;
    @InjectView(R.id.tv_counddown_2)
    TextView mCountDown2;
    @InjectView(R.id.tv_counddown_1)
    TextView mCountDown1;
    @InjectView(R.id.iv_countdown_go)
    ImageView mCountDownGo;

    @Override
    public int getLayoutId() {
        return R.layout.runner_select_mode;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The ring is 16dp wide (converted to pixels) with an inner circle scale of 0 and a clear
        // center.
        progressDrawable = new CircularProgressDrawable.Builder()
                .setRingWidth(ScreenUtil.dp2px(getActivity(), 16.0F))
                .setOutlineColor(getResources().getColor(R.color.trans_white_50))
                .setRingColor(getResources().getColor(R.color.progress_green))
                .setCenterColor(getResources().getColor(R.color.clear))
                .setInnerCircleScale(0f)
                .create();
        mCountDownProgress.setImageDrawable(progressDrawable);
        // All labels start fully transparent and become visible only through their fade-in
        // animators.
        mCountDown3.setAlpha(0f);
        mCountDown2.setAlpha(0f);
        mCountDown1.setAlpha(0f);
        mCountDownGo.setAlpha(0f);
        startCountdown();
    }

    @Override
    public void registerEventBus() {

    }

    @Override
    public void unregisterEventBus() {

    }

    final void startRecordActivity() {
        Intent intent = new Intent(getActivity(), RecordActivity.class);
        ActivityLauncher.startActivityWithAnimation(getActivity(), intent, R.anim.activity_fadein);
        // Finishing after the launch means Back from the record screen does not return to the
        // countdown.
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // animator is set in initView, so it is non-null once the view exists; this check only
        // skips the case where initView never ran.
        if (animator != null) {

            isCounting = false;
            animator.cancel();

            // Stops the countdown speech once the screen goes away.
            TtsBroadcaster.sendSpeechAction("cn.eltevia.running.TTS_CANCEL");
        }
    }

    private void startCountdown() {
        // Cancelling any earlier set stops two sets from driving the same views and drawable at
        // once.
        if (animator != null) {
            animator.cancel();
        }

        mRlCountDown.setVisibility(View.VISIBLE);


        animator = createCountdownAnimator();
        animator.addListener(new CountdownAnimatorListener(this));
        animator.start();
    }

    private Animator createCountdownAnimator() {
        AnimatorSet set = new AnimatorSet();
        // Ring timeline in ms: it fills from 0 to 1 over 0–300, drops to 0.66 over 600–1400, to
        // 0.33 over 1600–2400, to 0 over 2600–3400, then refills over 3600–4100.
        ObjectAnimator outlineCircle = ObjectAnimator.ofFloat(progressDrawable, "progress", 0f, 1f);
        outlineCircle.setDuration(300);
        outlineCircle.setInterpolator(new AccelerateDecelerateInterpolator());

        ObjectAnimator beforeScan3 = ObjectAnimator.ofFloat(progressDrawable, "progress", 1.0f, 0.66f);
        beforeScan3.setDuration(800);
        beforeScan3.setStartDelay(600);
        beforeScan3.setInterpolator(new AccelerateDecelerateInterpolator());

        ObjectAnimator beforeScan2 = ObjectAnimator.ofFloat(progressDrawable, "progress", 0.66f, 0.33f);
        beforeScan2.setDuration(800);
        beforeScan2.setStartDelay(1600);
        beforeScan2.setInterpolator(new AccelerateDecelerateInterpolator());

        ObjectAnimator beforeScan1 = ObjectAnimator.ofFloat(progressDrawable, "progress", 0.33f, 0.0f);
        beforeScan1.setDuration(800);
        beforeScan1.setStartDelay(2600);
        beforeScan1.setInterpolator(new AccelerateDecelerateInterpolator());

        //3
        ObjectAnimator scan3Progress = ObjectAnimator.ofFloat(progressDrawable, "progress", 0f, 1f);
        // This refill runs alongside the "Go" fade-in that also starts at 3600 ms.
        scan3Progress.setDuration(500);
        scan3Progress.setStartDelay(3600);
        scan3Progress.setInterpolator(new AccelerateDecelerateInterpolator());
        ObjectAnimator scan3In = ObjectAnimator.ofFloat(mCountDown3, View.ALPHA, 0f, 1f);
        // "3" is shown from 600 to 1600 ms; "2" and "1" follow in the same one-second pattern at
        // 1600 and 2600, each in step with its ring segment.
        scan3In.setStartDelay(600);
        scan3In.setDuration(200);
        scan3In.setInterpolator(new LinearInterpolator());
        // The tick listener is attached only to the "3" fade-in, so it is driven by events at the
        // 600 ms mark, not by the whole set.
        scan3In.addListener(new CountdownTickListener(this));
        ObjectAnimator scan3Out = ObjectAnimator.ofFloat(mCountDown3, View.ALPHA, 1f, 0f);
        scan3Out.setStartDelay(1400);
        scan3Out.setDuration(200);
        scan3Out.setInterpolator(new LinearInterpolator());
        //2
        ObjectAnimator scan2In = ObjectAnimator.ofFloat(mCountDown2, View.ALPHA, 0f, 1f);
        scan2In.setStartDelay(1600);
        scan2In.setDuration(200);
        scan2In.setInterpolator(new LinearInterpolator());
        ObjectAnimator scan2Out = ObjectAnimator.ofFloat(mCountDown2, View.ALPHA, 1f, 0f);
        scan2Out.setStartDelay(2400);
        scan2Out.setDuration(200);
        scan2Out.setInterpolator(new LinearInterpolator());
        //1
        ObjectAnimator scan1In = ObjectAnimator.ofFloat(mCountDown1, View.ALPHA, 0f, 1f);
        scan1In.setStartDelay(2600);
        scan1In.setDuration(200);
        scan1In.setInterpolator(new LinearInterpolator());
        ObjectAnimator scan1Out = ObjectAnimator.ofFloat(mCountDown1, View.ALPHA, 1f, 0f);
        scan1Out.setStartDelay(3400);
        scan1Out.setDuration(200);
        scan1Out.setInterpolator(new LinearInterpolator());
        //Go
        ObjectAnimator scan0In = ObjectAnimator.ofFloat(mCountDownGo, View.ALPHA, 0f, 1f);
        scan0In.setStartDelay(3600);
        scan0In.setDuration(200);
        scan0In.setInterpolator(new LinearInterpolator());
        ObjectAnimator scan0Out = ObjectAnimator.ofFloat(mCountDownGo, View.ALPHA, 1f, 0f);
        scan0Out.setStartDelay(4400);
        // The 1 ms fade-out makes "Go" vanish almost at once at 4400 ms, which makes this the last
        // animator to end, at 4401 ms.
        scan0Out.setDuration(1);
        scan0Out.setInterpolator(new LinearInterpolator());

        // Every animator starts together and only its start delay places it on the timeline, so
        // changing one delay shifts only that step. The set ends when its latest child ends.
        set.playTogether(outlineCircle, beforeScan3, beforeScan2, beforeScan1, scan3In, scan3Out,
                scan2In, scan2Out, scan1In, scan1Out, scan0In, scan0Out, scan3Progress);
        return set;
    }
}
