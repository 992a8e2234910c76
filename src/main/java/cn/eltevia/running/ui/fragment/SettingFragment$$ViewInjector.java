/*
 * Connects SettingFragment's layout to its seventeen widget fields, and later detaches them.
 * inject looks up each view by resource id in source through the Finder, casts it to the field's
 * declared type and stores it directly on target. reset sets the same seventeen fields back to
 * null. Both methods must cover the same fields. inject has to run before SettingFragment.initView
 * touches any of them.
 */
package cn.eltevia.running.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.eltevia.running.R;

/**
 * Typed on T extends SettingFragment, so the same injector also serves subclasses. It writes the
 * fields directly, so they must not be private.
 */
public class SettingFragment$$ViewInjector<T extends SettingFragment> implements ButterKnife.Injector<T> {
    /**
     * Each lookup and cast pair is independent, so the order of the pairs does not matter. The
     * quoted text names the field in the exception ButterKnife raises when a required view is
     * missing or has the wrong type. For example, a layout with no R.id.hotting view fails with a
     * message naming mHotSetting.
     */
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.edit_profile, "field 'mEditProfile'");
        target.mEditProfile = finder.castView(view, R.id.edit_profile, "field 'mEditProfile'");
        view = finder.findRequiredView(source, R.id.phone_binder, "field 'mPhoneBinder'");
        target.mPhoneBinder = finder.castView(view, R.id.phone_binder, "field 'mPhoneBinder'");
        view = finder.findRequiredView(source, R.id.upload_setting, "field 'mUploadSetting'");
        target.mUploadSetting = finder.castView(view, R.id.upload_setting, "field 'mUploadSetting'");
        view = finder.findRequiredView(source, R.id.upload_data, "field 'mUploadBtn'");
        target.mUploadBtn = finder.castView(view, R.id.upload_data, "field 'mUploadBtn'");
        // Ids and field names differ in places, such as recorvery_data to mRecoveryBtn, hotting to
        // mHotSetting and title_bar to mHeader. Renaming either side means changing the
        // @InjectView pair in SettingFragment too.
        view = finder.findRequiredView(source, R.id.recorvery_data, "field 'mRecoveryBtn'");
        target.mRecoveryBtn = finder.castView(view, R.id.recorvery_data, "field 'mRecoveryBtn'");
        view = finder.findRequiredView(source, R.id.auto_pause, "field 'mAutoPause'");
        target.mAutoPause = finder.castView(view, R.id.auto_pause, "field 'mAutoPause'");
        view = finder.findRequiredView(source, R.id.offline_map, "field 'mOfflineMap'");
        target.mOfflineMap = finder.castView(view, R.id.offline_map, "field 'mOfflineMap'");
        view = finder.findRequiredView(source, R.id.voice_type, "field 'mVoiceType'");
        target.mVoiceType = finder.castView(view, R.id.voice_type, "field 'mVoiceType'");
        view = finder.findRequiredView(source, R.id.voice_frequency, "field 'mVoiceFrequency'");
        target.mVoiceFrequency = finder.castView(view, R.id.voice_frequency, "field 'mVoiceFrequency'");
        view = finder.findRequiredView(source, R.id.voice_pace_frequency, "field 'mVoicePaceFrequency'");
        target.mVoicePaceFrequency = finder.castView(view, R.id.voice_pace_frequency, "field 'mVoicePaceFrequency'");
        view = finder.findRequiredView(source, R.id.hotting, "field 'mHotSetting'");
        target.mHotSetting = finder.castView(view, R.id.hotting, "field 'mHotSetting'");
        view = finder.findRequiredView(source, R.id.user_guide, "field 'mUserGuide'");
        target.mUserGuide = finder.castView(view, R.id.user_guide, "field 'mUserGuide'");
        view = finder.findRequiredView(source, R.id.feedback, "field 'mFeedback'");
        target.mFeedback = finder.castView(view, R.id.feedback, "field 'mFeedback'");
        view = finder.findRequiredView(source, R.id.title_bar, "field 'mHeader'");
        target.mHeader = finder.castView(view, R.id.title_bar, "field 'mHeader'");
        view = finder.findRequiredView(source, R.id.login_btn, "field 'mLoginBtn'");
        target.mLoginBtn = finder.castView(view, R.id.login_btn, "field 'mLoginBtn'");
        view = finder.findRequiredView(source, R.id.logout_btn, "field 'mLogoutBtn'");
        target.mLogoutBtn = finder.castView(view, R.id.logout_btn, "field 'mLogoutBtn'");
        view = finder.findRequiredView(source, R.id.app_name, "field 'mAppNameText'");
        target.mAppNameText = finder.castView(view, R.id.app_name, "field 'mAppNameText'");
    }

    /**
     * After this runs, the fragment keeps no reference to the old views. Any use of these fields
     * before the next inject finds null.
     */
    @Override public void reset(T target) {
        target.mEditProfile = null;
        target.mPhoneBinder = null;
        target.mUploadSetting = null;
        target.mUploadBtn = null;
        target.mRecoveryBtn = null;
        target.mAutoPause = null;
        target.mOfflineMap = null;
        target.mVoiceType = null;
        target.mVoiceFrequency = null;
        target.mVoicePaceFrequency = null;
        target.mHotSetting = null;
        target.mUserGuide = null;
        target.mFeedback = null;
        target.mHeader = null;
        target.mLoginBtn = null;
        target.mLogoutBtn = null;
        target.mAppNameText = null;
    }
}
