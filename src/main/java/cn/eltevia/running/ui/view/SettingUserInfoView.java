/*
 * A four-step form view that collects gender, weight, height and birth year, with mCurrentStep
 * running from 0 to 3. Avatar taps pick the gender and post an event whose onEventFinished
 * callback advances; the Next and Previous buttons call tapNextMethod and tapPreviousMethod, which
 * switch on the step and run a transition that fades panels in or out and slides the chosen avatar
 * with moveView. Each ruler scroll view reports offsets to onScrollChanged, which turns them into
 * values, while the set*ScrollViewValue methods turn stored values back into offsets. At step 3,
 * Next posts EVENT_USER_INFO_COMPLETE and callers read the results through the getters.
 */
package cn.eltevia.running.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.eltevia.circlereveal.codetail.widget.RevealFrameLayout;
import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.util.ScreenUtil;
import cn.eltevia.running.gps.AppConstants;
import cn.eltevia.running.holder.EventCode;

public class SettingUserInfoView extends RevealFrameLayout implements View.OnClickListener, ScrollViewListener, HorizontalsScrollViewListener {

    private Context mContext;

    private View mUserView;

    /**
     * Wizard step: 0 gender, 1 weight, 2 height, 3 birth year. Each transition sets it first,
     * because the animation end callbacks in viewFadeIn and moveView read it to decide what to do.
     */
    int mCurrentStep;

    /**
     * Read once in onFinishInflate and used to compute the avatar's horizontal target in every
     * transition.
     */
    private int mScreenWidth;

    @InjectView(R.id.rl_setting_user_info_root)
    RelativeLayout mUserRoot;

    @InjectView(R.id.rl_setting_user_girl)
    RelativeLayout mGril;

    @InjectView(R.id.tv_setting_user_girl)
    TextView mGrilString;

    @InjectView(R.id.tv_setting_user_girl_eng)
    TextView mGrilStringEng;

    @InjectView(R.id.rl_setting_user_boy)
    RelativeLayout mBoy;

    @InjectView(R.id.tv_setting_user_boy)
    TextView mBoyString;

    @InjectView(R.id.tv_setting_user_boy_eng)
    TextView mBoyStringEng;

    @InjectView(R.id.rl_setting_user_weight)
    RelativeLayout mUserWeight;

    @InjectView(R.id.ll_setting_user_height)
    LinearLayout mUserHeight;

    @InjectView(R.id.rl_setting_user_birth)
    RelativeLayout mUserBirth;

    @InjectView(R.id.ll_setting_user_info_buttons)
    LinearLayout mUserButtons;

    @InjectView(R.id.iv_setting_user_girl)
    ImageView mGirlAvatar;

    @InjectView(R.id.iv_setting_user_boy)
    ImageView mBoyAvatar;

    @InjectView(R.id.scrollview_weight)
    ObservableHorizontalScrollView mWeightScrollView;

    @InjectView(R.id.scrollview_height)
    ObservableScrollView mHeightScrollView;

    @InjectView(R.id.scrollview_year)
    ObservableHorizontalScrollView mYearScrollView;

    @InjectView(R.id.tv_setting_user_weight_value)
    TextView mWeight;

    @InjectView(R.id.tv_setting_user_height_value)
    TextView mHeight;

    @InjectView(R.id.tv_setting_user_birth_value)
    TextView mBirth;

    @InjectView(R.id.btn_setting_user_info_pre)
    Button mPrev;

    @InjectView(R.id.btn_setting_user_info_next)
    Button mNext;

    /**
     * Whole-number weight once set from the ruler, because onScrollChanged rounds it.
     */
    private float mWeightValue;

    /**
     * Kept fractional from the ruler mapping and shown truncated to an int.
     */
    private float mHeightValue;

    private float mBirthday;

    /**
     * Set from AppConstants.GENDER_FEMALE or GENDER_MALE when an avatar is tapped; the transitions
     * treat any value other than female as male.
     */
    private int mGender;

    public SettingUserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Must come before the listener calls below, since every injected field is null until it
        // runs.
        ButterKnife.inject(this);

        mBoyAvatar.setOnClickListener(this);
        mGirlAvatar.setOnClickListener(this);

        mNext.setOnClickListener(this);
        mPrev.setOnClickListener(this);

        mWeightScrollView.setScrollViewListener(this);
        mHeightScrollView.setScrollViewListener(this);
        mYearScrollView.setScrollViewListener(this);

        mScreenWidth = ScreenUtil.getScreenWidth();
    }

    @Override
    public void onScrollChanged(ObservableHorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
        if (scrollView == mWeightScrollView) {
            // Map the horizontal ruler offset to a weight value
            mWeightValue = (float) x / ScreenUtil.dip2px(AppContext.getContext(), 1099.0f) * 140.2f + 29.8f;
            // Offset 0 maps to 29.8 and is lifted to 30; the full span of dip2px(1099) maps to
            // 170, so the ruler covers 30 to 170.
            if (mWeightValue < 30) {
                mWeightValue = 30;
            }
            mWeightValue = Math.round(mWeightValue);
            mWeight.setText(String.format("%.0f", mWeightValue));
            mWeightScrollView.scrollTo(x, y);
        } else if (scrollView == mYearScrollView) {
            // Map the horizontal ruler offset to a birth year
            mBirthday = (float) x / ScreenUtil.dip2px(AppContext.getContext(), 881.0f) * 98.5f + 1914.5f;
            if (mBirthday < 1915) {
                mBirthday = 1915;
            }
            mBirthday = Math.round(mBirthday);
            mBirth.setText(String.format("%.0f", mBirthday));

            mYearScrollView.scrollTo(x, y);
        }
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        if (scrollView == mHeightScrollView) {
            // Scrolling down lowers the value: y 0 gives 230.8, and y equal to dip2px(1002) gives
            // 119.3, which the clamp below raises to 120.13 and shows as 120.
            mHeightValue = 230.8f - y * 111.5f / ScreenUtil.dip2px(AppContext.getContext(), 1002.0f);
            if (mHeightValue < 120) {
                mHeightValue = 120.13f;
            }
            mHeight.setText("" + (int) mHeightValue);
            mHeightScrollView.scrollTo(x, y);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // An avatar tap does not advance by itself; tapNextMethod runs only when whoever
            // handles the posted event calls onEventFinished.
            case R.id.iv_setting_user_girl:
                mGender = AppConstants.GENDER_FEMALE;

                AppContext.getEventBus().post(new EventCode(EventCode.EVENT_GIRL_AVATAR) {
                    public void onEventFinished() {
                        super.onEventFinished();
                        tapNextMethod();
                    }
                });

                break;
            case R.id.iv_setting_user_boy:
                mGender = AppConstants.GENDER_MALE;

                AppContext.getEventBus().post(new EventCode(EventCode.EVENT_BOY_AVATAR) {
                    public void onEventFinished() {
                        super.onEventFinished();
                        tapNextMethod();
                    }
                });

                break;
            case R.id.btn_setting_user_info_pre:
                tapPreviousMethod();

                break;
            case R.id.btn_setting_user_info_next:
                tapNextMethod();

                break;
        }
    }

    /**
     * Keeps the chosen avatar in mUserView for later moves, fades out the other gender's panel and
     * the chosen avatar's labels, and moves the avatar into the weight layout. Avatar clicks are
     * turned off so a second tap cannot post another gender event while past step 0.
     */
    private void setGenderToWeight() {
        mCurrentStep = 1;

        if (mGender == AppConstants.GENDER_FEMALE) {
            mUserView = mGirlAvatar;
            viewFadeOut(mGrilString);
            viewFadeOut(mGrilStringEng);
            viewFadeOut(mBoy);
        } else {
            mUserView = mBoyAvatar;
            viewFadeOut(mBoyString);
            viewFadeOut(mBoyStringEng);
            viewFadeOut(mGril);
        }
        moveView(mUserView, new Point(mScreenWidth / 2 - ScreenUtil.dip2px(mContext, 60.0f), ScreenUtil.dip2px(mContext, 80.0f)));
        viewFadeIn(mUserWeight);
        viewFadeIn(mUserButtons);

        mGirlAvatar.setClickable(false);
        mBoyAvatar.setClickable(false);
    }

    /**
     * Inverse of the weight mapping, e.g. 70 gives dip2px(1099) * (40.2 / 140.2), about 0.287 of
     * the span. The scroll is posted so it runs later on the UI thread rather than while the panel
     * is still appearing. It also fires onScrollChanged, which recomputes and rounds mWeightValue
     * from the truncated pixel offset.
     */
    final void setWeightScrollViewValue() {
        mWeight.setText(String.format("%.0f", mWeightValue));
        final int scrollX = (int) (ScreenUtil.dip2px(mContext, 1099.0f) * ((mWeightValue - 29.8f) / 140.2f));
        mWeightScrollView.post(new Runnable() {
            @Override
            public void run() {
                mWeightScrollView.scrollTo(scrollX, 0);
            }
        });
    }

    private void setWeightToHeight() {
        mCurrentStep = 2;

        viewFadeOut(mUserWeight);
        // viewFadeIn only sets VISIBLE when its animation ends, so this makes the height panel
        // visible while it fades in.
        mUserHeight.setVisibility(View.VISIBLE);
        viewFadeIn(mUserHeight);
        // The 120dp offset puts the avatar left of centre at step 2; moveView drops
        // CENTER_HORIZONTAL for that step so this left margin takes effect.
        moveView(mUserView, new Point(mScreenWidth / 2 - ScreenUtil.dip2px(mContext, 120.0f), ScreenUtil.dip2px(mContext, 80.0f)));
    }

    private void setHeightScrollViewValue() {
        mHeight.setText("" + (int) mHeightValue);
        // Inverse of the height mapping, e.g. 170 gives dip2px(1002) * (60.8 / 111.5), about 0.545
        // of the span.
        final int scrollY = (int) (ScreenUtil.dip2px(mContext, 1002.0f) * ((230.8f - mHeightValue) / 111.5f));
        mHeightScrollView.post(new Runnable() {
            @Override
            public void run() {
                mHeightScrollView.scrollTo(0, scrollY);
            }
        });
    }

    private void setHeightToBirthday() {
        mCurrentStep = 3;

        viewFadeOut(mUserHeight);
        viewFadeIn(mUserBirth);
        moveView(mUserView, new Point(mScreenWidth / 2 - ScreenUtil.dip2px(mContext, 60.0f), ScreenUtil.dip2px(mContext, 96.0f)));
        // Next becomes the completion button on the last step; setBirthdayToHeight puts the next
        // label back.
        mNext.setText(mContext.getResources().getString(R.string.completed));
    }

    final void setBirthdayScrollViewValue() {
        mBirth.setText(String.format("%.0f", mBirthday));
        // Inverse of the year mapping, e.g. 1990 gives dip2px(881) * (75.5 / 98.5), about 0.766 of
        // the span.
        final int scrollX = (int) (ScreenUtil.dip2px(mContext, 881.0f) * ((mBirthday - 1914.5f) / 98.5f));
        mYearScrollView.post(new Runnable() {
            @Override
            public void run() {
                mYearScrollView.scrollTo(scrollX, 0);
            }
        });
    }

    /**
     * Going back does not reposition the height ruler, so it stays where the user left it.
     */
    private void setBirthdayToHeight() {
        mCurrentStep = 2;

        viewFadeOut(mUserBirth);
        viewFadeIn(mUserHeight);
        moveView(mUserView, new Point(mScreenWidth / 2 - ScreenUtil.dip2px(mContext, 120.0f), ScreenUtil.dip2px(mContext, 80.0f)));
        mNext.setText(mContext.getResources().getString(R.string.next));
    }

    private void setHeightToWeight() {
        mCurrentStep = 1;

        viewFadeOut(mUserHeight);
        viewFadeIn(mUserWeight);
        moveView(mUserView, new Point(mScreenWidth / 2 - ScreenUtil.dip2px(mContext, 60.0f), ScreenUtil.dip2px(mContext, 80.0f)));
    }

    /**
     * Returns the avatar to its row on the gender screen, 108dp down for the girl and 312dp for
     * the boy, and turns avatar clicks back on.
     */
    private void setWeightToGender() {
        mCurrentStep = 0;

        if (mGender == AppConstants.GENDER_FEMALE) {
            moveView(mUserView, new Point(mScreenWidth / 2 - ScreenUtil.dip2px(mContext, 60.0f), ScreenUtil.dip2px(mContext, 108.0f)));
            viewFadeIn(mBoy);
            viewFadeIn(mGrilString);
            viewFadeIn(mGrilStringEng);
        } else {
            moveView(mUserView, new Point(mScreenWidth / 2 - ScreenUtil.dip2px(mContext, 60.0f), ScreenUtil.dip2px(mContext, 312.0f)));
            viewFadeIn(mGril);
            viewFadeIn(mBoyString);
            viewFadeIn(mBoyStringEng);
        }
        viewFadeOut(mUserWeight);
        viewFadeOut(mUserButtons);

        mGirlAvatar.setClickable(true);
        mBoyAvatar.setClickable(true);
    }

    /**
     * 250 ms alpha fade. When it ends, the view becomes VISIBLE and the ruler for the current step
     * (1 or 3) is scrolled to the stored value. The step is read at the end, so a step change
     * during the fade decides what gets repositioned.
     */
    private void viewFadeIn(final View view) {
        AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setDuration(250);
        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation arg0) {
            }

            public void onAnimationRepeat(Animation arg0) {
            }

            public void onAnimationEnd(Animation arg0) {
                view.setVisibility(View.VISIBLE);
                if (mCurrentStep == 1) {
                    setWeightScrollViewValue();
                }
                if (mCurrentStep == 3) {
                    setBirthdayScrollViewValue();
                }
            }
        });
        view.startAnimation(fadeInAnimation);
    }

    /**
     * Setting GONE at the end removes the view from layout and touch handling once the fade is
     * done.
     */
    private void viewFadeOut(final View view) {
        AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setDuration(250);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation arg0) {
            }

            public void onAnimationRepeat(Animation arg0) {
            }

            public void onAnimationEnd(Animation arg0) {
                view.setVisibility(View.GONE);
            }
        });
        view.startAnimation(fadeOutAnimation);
    }

    /**
     * A TranslateAnimation only shifts where the view is drawn, so the end callback clears it and
     * commits the target as top and left margins. Next and Previous are unclickable while it runs,
     * so a second transition cannot start mid-move. The cast requires the view's parent to be a
     * RelativeLayout.
     */
    private void moveView(final View view, Point to) {
        final float xFrom = view.getX();
        final float yFrom = view.getY();
        final float xTo = to.x;
        final float yTo = to.y;

        // The deltas are measured from the view's current getX and getY, so each move starts from
        // the position the last move committed.
        TranslateAnimation translateAnim = new TranslateAnimation(0, xTo - xFrom, 0, yTo - yFrom);
        translateAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        translateAnim.setDuration(500);
        translateAnim.setRepeatCount(0);

        translateAnim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation arg0) {
                mNext.setClickable(false);
                mPrev.setClickable(false);
            }

            public void onAnimationRepeat(Animation arg0) {
            }

            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            public void onAnimationEnd(Animation arg0) {
                mNext.setClickable(true);
                mPrev.setClickable(true);

                view.clearAnimation();

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();

                // Only step 2 places the avatar by its left margin; every other step centres it
                // horizontally again.
                if (mCurrentStep == 2) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0); // removeRule() is not available before API 17
                    } else {
                        layoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                    }
                } else {
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                }

                layoutParams.setMargins((int) xTo, (int) yTo, 0, 0);
                view.setLayoutParams(layoutParams);
            }
        });

        view.startAnimation(translateAnim);
    }

    /**
     * Each forward step runs its transition and then sets the ruler for the new step. At step 3 it
     * only posts the completion event, and the step stays at 3.
     */
    final void tapNextMethod() {
        switch (mCurrentStep) {
            case 0:
                setGenderToWeight();
                setWeightScrollViewValue();
                break;
            case 1:
                setWeightToHeight();
                setHeightScrollViewValue();
                break;
            case 2:
                setHeightToBirthday();
                setBirthdayScrollViewValue();
                break;
            case 3:
                AppContext.getEventBus().post(new EventCode(EventCode.EVENT_USER_INFO_COMPLETE));
                break;
            default:
                break;
        }
    }

    /**
     * Step 0 has no previous step, so it falls through to default and does nothing.
     */
    public void tapPreviousMethod() {
        switch (mCurrentStep) {
            case 1:
                setWeightToGender();
                break;
            case 2:
                setHeightToWeight();
                break;
            case 3:
                setBirthdayToHeight();
                break;
            default:
                break;
        }
    }

    public int getCurrentStep() {
        return mCurrentStep;
    }

    /**
     * Seeds the values the rulers start from; they take effect only when a later transition
     * positions a ruler, so call this before advancing past step 0.
     */
    public void setUserInfoData(float weight, float height, int birth) {
        mWeightValue = weight;
        mHeightValue = height;
        mBirthday = birth;
    }

    public int getUserGender() {
        return mGender;
    }

    public float getUserWeight() {
        return mWeightValue;
    }

    public float getUserHeight() {
        return mHeightValue;
    }

    /**
     * Truncates the stored year; values set from the ruler are already whole because
     * onScrollChanged rounds them.
     */
    public int getUserBirthYear() {
        return (int) mBirthday;
    }
}
