/*
 * Shows the user's profile: the avatar and nickname come from UserProfileStats, and the run totals
 * come from the hosting activity's intent and are handed to a UserProfileUpdateTask. All of it is
 * set up once, from initView. The base class's bus registration lets a title-bar back event close
 * the screen.
 */
package cn.eltevia.running.ui.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.InjectView;

import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.imageloader.ImageManager;
import cn.eltevia.running.common.util.ProcessUtil;
import cn.eltevia.running.holder.EventCode;
import cn.eltevia.running.service2.UserProfileStats;
import cn.eltevia.running.ui.view.UserProfileView;

public class UserProfileFragment extends AuthAwareFragment {

    @InjectView(R.id.user_profile)
    UserProfileView mUserProfileView;

    /**
     * Created in initProfile before bindAvatar, which reads it.
     */
    UserProfileStats mProfile;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_profile;
    }

    @Override
    public void registerEventBus() {
        AppContext.getEventBus().register(this);
    }

    @Override
    public void unregisterEventBus() {
        AppContext.getEventBus().unregister(this);
    }

    @Override
    public void initView(View parent, Bundle savedInstanceState) {
        initProfile();
    }

    private void initProfile() {
        mProfile = new UserProfileStats();

        // Absent extras default to zero, so a screen opened without them passes zeros to the task.
        final double totalDistance = getActivity().getIntent().getDoubleExtra("extra_total_distance", 0.0d);
        final int totalCount = getActivity().getIntent().getIntExtra("extra_run_times", 0);
        final double totalDuration = getActivity().getIntent().getDoubleExtra("extra_total_duration", 0.0d);

        bindAvatar();
        String nickName = mProfile.getWxNickname();
        mUserProfileView.setNickName(nickName);
        // The arguments go in the order distance, duration, count, which is not the order the
        // extras are read in.
        ProcessUtil.executeTask(new UserProfileUpdateTask(this, totalDistance, totalDuration, totalCount));
    }

    private void bindAvatar() {
        // The same resource id is used as background, default image and error image.
        mUserProfileView.getAvatarImageView().setBackgroundResource(mProfile.getAvatarResId());
        mUserProfileView.getAvatarImageView().setDefaultImageResId(mProfile.getAvatarResId());
        mUserProfileView.getAvatarImageView().setErrorImageResId(mProfile.getAvatarResId());
        mUserProfileView.getAvatarImageView().setIsRound(true);

        String thumbnailUrl = mProfile.getWxThumbnail();
        // Only a non-empty URL starts a network load; otherwise the resource avatar set above
        // stays.
        if (!thumbnailUrl.equals("")) {
            // remove the default background
            mUserProfileView.getAvatarImageView().setBackgroundResource(0);
            ImageManager.setNetworkImageUrl(mUserProfileView.getAvatarImageView(), mProfile.getWxThumbnail());
        }
    }

    /**
     * EVENT_TITLEBAR_BACK closes the hosting activity. Other types are ignored.
     */
    public void onEventMainThread(EventCode event) {
        switch (event.getType()) {
            case EventCode.EVENT_TITLEBAR_BACK: {
                getActivity().finish();
                break;
            }
        }
    }
}
