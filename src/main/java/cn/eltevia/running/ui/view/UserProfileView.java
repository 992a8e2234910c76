/*
 * Shows a runner's profile page, with avatar, nickname, totals, pace figures, longest run and best
 * times, inside a scroll view topped by a header. onFinishInflate binds the views, computes the
 * header height, and wires the back button and the scroll view to this object; callers then fill
 * the page through setNickName, getAvatarImageView and updateUserProfileData. onScrollChanged
 * records the latest scroll step, and onTouch reads it when the finger lifts to snap the scroll to
 * 0 or to the header height. The back button only posts EVENT_TITLEBAR_BACK on the app event bus
 * and leaves navigation to the subscriber.
 */
package cn.eltevia.running.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.eltevia.circlereveal.codetail.widget.RevealFrameLayout;
import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.util.ScreenUtil;
import cn.eltevia.running.gps.ActivityFormatter;
import cn.eltevia.running.holder.EventCode;
import cn.eltevia.running.model.UserProfileData;

public class UserProfileView extends RevealFrameLayout implements View.OnClickListener,View.OnTouchListener, ScrollViewListener {

    private Context mContext;

    @InjectView(R.id.cniv_profile_avatar)
    CustomNetworkImageView mProfileAvatar;

    @InjectView(R.id.tv_profile_nickname)
    TextView mProfileNickName;

    @InjectView(R.id.tv_profile_total_distance_value)
    TextView mProfileTotalDistance;

    @InjectView(R.id.btn_profile_back)
    View mProfileBack;

    @InjectView(R.id.tv_profile_total_times_value)
    TextView mProfileTotalTimes;

    @InjectView(R.id.tv_profile_total_duration_value)
    TextView mProfileTotalDuration;

    @InjectView(R.id.tv_profile_fastest_pace_value)
    TextView mProfileFastestPace;

    @InjectView(R.id.tv_profile_average_pace_value)
    TextView mProfileAveragePace;

    @InjectView(R.id.tv_profile_longest_distance_value)
    TextView mProfileLongestDistance;

    @InjectView(R.id.tv_profile_longest_duration_value)
    TextView mProfileLongestDuration;

    @InjectView(R.id.tv_five_km_least_duration_value)
    TextView mProileFiveLeastDuration;

    @InjectView(R.id.tv_ten_km_least_duration_value)
    TextView mProileTenLeastDuration;

    @InjectView(R.id.tv_half_marathon_least_duration_value)
    TextView mProfileHalfMarathon;

    @InjectView(R.id.tv_one_marathon_least_duration_value)
    TextView mProfileMarathon;

    @InjectView(R.id.ll_profile_4)
    LinearLayout mProfileMarathonLayout;

    @InjectView(R.id.scroll_profile)
    ObservableScrollView mProfileScroll;

    /**
     * mScrollY and mOldScrollY hold y and oldy from the most recent scroll callback, so comparing
     * them gives the direction of the last scroll step only. mHeaderHight is the pixel offset that
     * onTouch snaps to.
     */
    int mScrollY,mOldScrollY,mHeaderHight;

    /**
     * This is the constructor that layout inflation calls; the context is kept so
     * calculateHeaderHeight can use it later.
     */
    public UserProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Injection must come first, because every line after it dereferences an injected field.
        ButterKnife.inject(this);

        // The height must be set before any touch arrives; if it stayed 0, no scroll position
        // would pass the mScrollY < mHeaderHight check and snapping would never happen.
        calculateHeaderHeight();

        mProfileBack.setOnClickListener(this);

        mProfileScroll.setScrollViewListener(this);
        mProfileScroll.setOnTouchListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId())
        {
            case R.id.btn_profile_back:
                AppContext.getEventBus().post(new EventCode(EventCode.EVENT_TITLEBAR_BACK));
                break;

            default:
                break;
        }
    }


    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        mScrollY = y;
        mOldScrollY = oldy;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // snap the header fully open or closed after the finger is lifted
                if (mScrollY < mHeaderHight) {
                    // Posting defers the decision until after the scroll view has handled this
                    // ACTION_UP, and the fields are read again when the runnable runs. With
                    // mHeaderHight 740 the thresholds are 740/5 = 148 and 148*4 = 592, because the
                    // integer division runs before the multiply. At y 200 moving down the view
                    // scrolls to 740; at y 500 moving up it scrolls to 0.
                    mProfileScroll.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mScrollY > mOldScrollY) {
                                if (mScrollY > mHeaderHight / 5) {
                                    mProfileScroll.smoothScrollTo(0, mHeaderHight);
                                } else {
                                    mProfileScroll.smoothScrollTo(0, 0);
                                }
                            } else {
                                if (mScrollY < mHeaderHight / 5 * 4) {
                                    mProfileScroll.smoothScrollTo(0, 0);
                                } else {
                                    mProfileScroll.smoothScrollTo(0, mHeaderHight);
                                }
                            }
                        }
                    });
                }

                break;
        }

        // Returning false leaves the event unconsumed, so the scroll view still processes its own
        // drag and fling.
        return false;
    }


    private void calculateHeaderHeight()
    {
        // The value ScreenUtil.dipToPx gives for 370 becomes the only header height that onTouch
        // compares against and scrolls to.
        int height = ScreenUtil.dipToPx(mContext,370.0F);
        mHeaderHight = height;
    }


    /**
     * Exposes the avatar so callers can load the image into it; this class never sets the image
     * itself.
     */
    public CustomNetworkImageView getAvatarImageView()
    {
        return mProfileAvatar;
    }

    public void setNickName(String name)
    {
        mProfileNickName.setText(name);
    }


    public void updateUserProfileData (UserProfileData userProfile)
    {
        // Concatenating with "" passes a String, because TextView.setText(int) would treat the
        // count as a string resource id.
        mProfileTotalTimes.setText(userProfile.getTotalTimes()+"");
        mProfileTotalDistance.setText(ActivityFormatter.formatKilometers(userProfile.getTotalDistance()));
        mProfileTotalDuration.setText(ActivityFormatter.formatHourMinuteSecond(userProfile.getTotalDuration()));
        mProfileFastestPace.setText(ActivityFormatter.formatPace(userProfile.getFastestPace()));
        mProfileAveragePace.setText(ActivityFormatter.formatPace(userProfile.getAveragePace()));
        mProfileLongestDistance.setText(ActivityFormatter.formatKilometers(userProfile.getLongestDistance()));
        mProfileLongestDuration.setText(ActivityFormatter.formatHourMinuteSecond(userProfile.getLongestDuration()));


        // Double.MAX_VALUE marks a distance with no recorded time; the TextView then keeps
        // whatever text it already had instead of being cleared.
        if (userProfile.getFiveLeastDuration() != Double.MAX_VALUE) {
            mProileFiveLeastDuration.setText(ActivityFormatter.formatHourMinuteSecond(userProfile.getFiveLeastDuration()));
        }

        if (userProfile.getTenLeastDuration() != Double.MAX_VALUE) {
            mProileTenLeastDuration.setText(ActivityFormatter.formatHourMinuteSecond(userProfile.getTenLeastDuration()));
        }

        // The marathon row is made visible only when a half-marathon time exists, and this method
        // never hides it, so a later profile without one still shows the row with its old values.
        if (userProfile.getHalfMarathonDuration() != Double.MAX_VALUE)
        {
            mProfileMarathonLayout.setVisibility(View.VISIBLE);
            mProfileHalfMarathon.setText(ActivityFormatter.formatHourMinuteSecond(userProfile.getHalfMarathonDuration()));

            if (userProfile.getMarathonDuration() != Double.MAX_VALUE) {
                mProfileMarathon.setText(ActivityFormatter.formatHourMinuteSecond(userProfile.getMarathonDuration()));
            } else {
                // With a half-marathon time but no full-marathon time, the full-marathon field
                // shows a fixed Chinese placeholder about awaiting a new record instead of a time.
                mProfileMarathon.setText("期待新纪录");
            }
        }

    }
}
