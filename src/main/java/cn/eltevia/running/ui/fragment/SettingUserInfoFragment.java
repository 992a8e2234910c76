/*
 * Hosts the user-info form and handles bus events. Choosing an avatar reloads the saved weight,
 * height and age into the form, with gender-specific defaults. Completing the form saves it, syncs
 * it and closes the screen. Through the base class the fragment registers in onResume and
 * unregisters in onPause, so events only arrive while it is in the foreground. Back steps through
 * the form before it finishes.
 */
package cn.eltevia.running.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.InjectView;

import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.gps.AppConstants;
import cn.eltevia.running.holder.EventCode;
import cn.eltevia.running.model.UserInfoMsg;
import cn.eltevia.running.service2.UserInfoManager;
import cn.eltevia.running.ui.activity.LoginActivity;
import cn.eltevia.running.ui.activity.MainTabActivity;
import cn.eltevia.running.ui.activity.SettingUserInfoActivity;
import cn.eltevia.running.ui.view.SettingUserInfoView;

public class SettingUserInfoFragment extends AuthAwareFragment {
    @InjectView(R.id.setting_user_info)
    SettingUserInfoView mUserView;

    /**
     * Nothing to set up here; injection has already bound mUserView before the base class calls
     * this.
     */
    @Override
    public void initView(View parent, Bundle savedInstanceState) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting_user_info;
    }

    @Override
    public void registerEventBus() {
        AppContext.getEventBus().register(this);
    }

    @Override
    public void unregisterEventBus() {
        AppContext.getEventBus().unregister(this);
    }

    /**
     * Called on the main thread by the event bus; any type other than the three handled here is
     * ignored.
     */
    public void onEventMainThread(EventCode event) {
        switch (event.getType()) {
            // Reloads stored values into the form. Missing weight and height fall back to the
            // female defaults.
            case EventCode.EVENT_GIRL_AVATAR: {
                float curWeight = UserInfoManager.getUserPrefs().getFloat(AppConstants.WEIGHT_KEY,
                        AppConstants.DEFAULT_WEIGHT_FEMALE);
                float curHeight = UserInfoManager.getUserPrefs().getFloat(AppConstants.HEIGHT_KEY,
                        AppConstants.DEFAULT_HEIGHT_FEMALE);
                int curYear = UserInfoManager.getUserPrefs().getInt(AppConstants.AGE_KEY,
                        AppConstants.DEFAULT_AGE);
                // curYear comes from the AGE_KEY entry and is passed as the third value.
                mUserView.setUserInfoData(curWeight, curHeight, curYear);
                // The event is marked finished only after the form shows the loaded values.
                event.onEventFinished();
                break;
            }
            // Same as the girl avatar, but missing weight and height fall back to the male defaults.
            case EventCode.EVENT_BOY_AVATAR: {
                float curWeight = UserInfoManager.getUserPrefs().getFloat(AppConstants.WEIGHT_KEY,
                        AppConstants.DEFAULT_WEIGHT_MALE);
                float curHeight = UserInfoManager.getUserPrefs().getFloat(AppConstants.HEIGHT_KEY,
                        AppConstants.DEFAULT_HEIGHT_MALE);
                int curYear = UserInfoManager.getUserPrefs().getInt(AppConstants.AGE_KEY,
                        AppConstants.DEFAULT_AGE);
                mUserView.setUserInfoData(curWeight, curHeight, curYear);
                event.onEventFinished();
                break;
            }
            case EventCode.EVENT_USER_INFO_COMPLETE: {
                // The host must be SettingUserInfoActivity, or this cast throws
                // ClassCastException. The source is read first because it decides which screen
                // follows.
                String sourceExtra = ((SettingUserInfoActivity) getActivity()).getSourceExtra();
                persistUserInfo();
                UserInfoManager.getInstance().syncUserInfo();
                // Only a flow that started from login goes on to the main tabs; a null or any
                // other source just closes this screen.
                if (sourceExtra != null && sourceExtra.equals(LoginActivity.className)) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), MainTabActivity.class);
                    getActivity().startActivity(intent);
                }
                // Finishes in every case, after MainTabActivity has been started when that
                // applies.
                getActivity().finish();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Builds a UserInfoMsg from the form's current weight, height, birth year and gender, with
     * weight and height as strings. It then sets both completion flags and saves the message.
     */
    private void persistUserInfo() {
        UserInfoMsg infoMsg = new UserInfoMsg();
        infoMsg.build().weight(mUserView.getUserWeight() + "")
                .height(mUserView.getUserHeight() + "")
                .age(mUserView.getUserBirthYear())
                .gender(mUserView.getUserGender());
        // Each flag is written with its own synchronous commit, so both are stored before
        // saveUserInfo runs.
        UserInfoManager.getUserPrefs().edit().putBoolean(AppConstants.USER_INFO_SET_KEY, true).commit();
        UserInfoManager.getUserPrefs().edit().putBoolean(AppConstants.KEY_USER_INFO_COMPLETED, true).commit();
        UserInfoManager.saveUserInfo(infoMsg);
    }

    @Override
    public boolean onBackPressed() {
        // At the first step, back leaves the screen; at a later step it goes one step back, so
        // back from step 2 shows step 1.
        if (mUserView.getCurrentStep() == 0) {
            getActivity().finish();
        } else {
            mUserView.tapPreviousMethod();
        }
        // Returns false in both cases, unlike the base class default of true.
        return false;
    }
}
