/*
 * Runs the settings screen. initView sets up each row and sends row clicks to onClick and switch
 * changes to stateChange, which stores three boolean preferences. refreshLoginState shows or hides
 * the rows that depend on WeChat login. The work itself happens elsewhere: clicks start
 * DataService actions, login, logout tasks, offline-map downloads or voice-setting screens.
 * Results come back as event-bus events, handled by the onEventMainThread overloads. Those
 * handlers share one CommonDialog and the cached cityName with the click paths, and the fragment
 * joins the bus only while it is visible to the user.
 */
package cn.eltevia.running.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;

import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.common.preference.Preferences;
import cn.eltevia.running.common.util.AppVersionUtils;
import cn.eltevia.running.gps.NetworkUtil;
import cn.eltevia.running.logic.guide.DeviceUtils;
import cn.eltevia.running.common.util.ProcessUtil;
import cn.eltevia.running.common.util.ToastUtils;
import cn.eltevia.running.gps.Analytics;
import cn.eltevia.running.gps.AppConstants;
import cn.eltevia.running.holder.EventCode;
import cn.eltevia.running.holder.IndexHolder;
import cn.eltevia.running.holder.ModeHolder;
import cn.eltevia.running.holder.OfflineMapEvent;
import cn.eltevia.running.logic.guide.UserInstructionActivity;
import cn.eltevia.running.logic.sync.ActivityUploader;
import cn.eltevia.running.logic.sync.SyncManager;
import cn.eltevia.running.logic.tts.TtsPreferences;
import cn.eltevia.running.logic.wechat.WxLoginManager;
import cn.eltevia.running.model.XMActivity;
import cn.eltevia.running.provider.ActivityProviderClient;
import cn.eltevia.running.service.DataService;
import cn.eltevia.running.service.SyncEventCodes;
import cn.eltevia.running.service2.OfflineMapDownloader;
import cn.eltevia.running.service2.UserInfoManager;
import cn.eltevia.running.ui.helper.CommonDialog;
import cn.eltevia.running.ui.activity.FeedbackActivity;
import cn.eltevia.running.ui.activity.PhoneBinderActivity;
import cn.eltevia.running.ui.activity.SettingUserInfoActivity;
import cn.eltevia.running.ui.activity.VoiceSettingActivity;
import cn.eltevia.running.ui.view.SettingItem;
import cn.eltevia.running.ui.view.SlideButton;
import cn.eltevia.running.ui.view.TitleHeader;

import java.util.List;

/**
 * Acts as the click listener for most rows and as the switch listener for three rows. Clicks are
 * told apart by view id, switch changes by preference key.
 */
public class SettingFragment extends AuthAwareFragment implements View.OnClickListener, SlideButton.StateChanageListener {

    /**
     * Static, so the count is shared by every instance and survives a recreated fragment.
     * handleAppNameTap resets it to 1, never back to 0.
     */
    private static int tapCount = 0;
    /**
     * Starts at construction time. Within the first five seconds after creation, taps add to
     * tapCount without a reset, and seven are still needed when the count starts from 0.
     */
    private long lastTapTime = System.currentTimeMillis();

    @InjectView(R.id.edit_profile)
    SettingItem mEditProfile;

    @InjectView(R.id.phone_binder)
    SettingItem mPhoneBinder;

    @InjectView(R.id.upload_setting)
    SettingItem mUploadSetting;

    @InjectView(R.id.upload_data)
    SettingItem mUploadBtn;

    @InjectView(R.id.recorvery_data)
    SettingItem mRecoveryBtn;

    @InjectView(R.id.auto_pause)
    SettingItem mAutoPause;

    @InjectView(R.id.offline_map)
    SettingItem mOfflineMap;

    @InjectView(R.id.voice_type)
    SettingItem mVoiceType;

    @InjectView(R.id.voice_frequency)
    SettingItem mVoiceFrequency;

    @InjectView(R.id.voice_pace_frequency)
    SettingItem mVoicePaceFrequency;

    @InjectView(R.id.hotting)
    SettingItem mHotSetting;

    @InjectView(R.id.user_guide)
    SettingItem mUserGuide;

    @InjectView(R.id.feedback)
    SettingItem mFeedback;

    @InjectView(R.id.title_bar)
    TitleHeader mHeader;

    @InjectView(R.id.login_btn)
    Button mLoginBtn;

    @InjectView(R.id.logout_btn)
    Button mLogoutBtn;

    @InjectView(R.id.app_name)
    TextView mAppNameText;

    /**
     * The one dialog used for login progress, logout, offline-map progress and the downloaded-map
     * prompt. Each path rewrites its content before showing it.
     */
    CommonDialog dialog;

    /**
     * Read once in initView and used by refreshOfflineMapItem and the progress labels.
     * handleOfflineMapClick reads the preference again instead of using this field.
     */
    private String cityName;


    @Override
    public int getLayoutId() {
        return R.layout.setting_fragment;
    }

    @Override
    public void initView(View root, Bundle savedInstanceState) {
        // Each row is set up with a chained call. The three voice rows take their label text from
        // TtsPreferences here, and refreshVoiceLabels sets it again on resume.
        mEditProfile.setIcon(R.drawable.ic_edit_profile).
                setDesc(getString(R.string.edit_profile)).slideVisible(false);
        mPhoneBinder.setIcon(R.drawable.ic_edit_profile).
                setDesc(getString(R.string.setting_bind_number)).
                slideVisible(false);
        mUploadSetting.setIcon(R.drawable.ic_cloud).setDesc(getString(R.string.upload_data_4g)).slideVisible(true);

        mUploadBtn.setIcon(R.drawable.ic_upload).setDesc(getString(R.string.upload_run_data)).slideVisible(false);

        mRecoveryBtn.setIcon(R.drawable.ic_download).setDesc(getString(R.string.download_run_data)).slideVisible(false);


        mHeader.setTitle(getString(R.string.setting_title)).
                shareVisible(false).settingVisible(false).
                cameraVisible(false).
                backVisible(true);

        mFeedback.setDesc(getString(R.string.feedback)).slideVisible(false);

        mVoiceType.setDesc(getString(R.string.voice_type)).slideVisible(false).
                setIcon(R.drawable.ic_micophone).
                label(TtsPreferences.getVoiceType()).labelVisibel(true);


        mVoiceFrequency.setDesc(getString(R.string.voice_frequency)).slideVisible(false).setIcon(R.drawable.ic_frequecy).
                label(TtsPreferences.getDistanceFrequency()).labelVisibel(true);

        mVoicePaceFrequency.setDesc(getString(R.string.pace_frequency)).
                slideVisible(false).
                setIcon(R.drawable.ic_pace_voice).
                labelVisibel(true).label(TtsPreferences.getPaceFrequency());
        mUserGuide.setDesc(getString(R.string.user_guide)).slideVisible(false).
                setIcon(R.drawable.ic_user_instruction);

        mHotSetting.setDesc(getString(R.string.hotting_setting)).
                slideVisible(true).setIcon(R.drawable.ic_strech);


        mHeader.setTitleEnable(false);

        mAutoPause.setIcon(R.drawable.ic_autopause_setting).setDesc("自动暂停").
                slideVisible(true);

        mEditProfile.setOnClickListener(this);
        mUploadSetting.setOnClickListener(this);
        mUploadBtn.setOnClickListener(this);
        mRecoveryBtn.setOnClickListener(this);
        mLoginBtn.setOnClickListener(this);
        mLogoutBtn.setOnClickListener(this);
        mHeader.setOnClickListener(this);
        mFeedback.setOnClickListener(this);
        mOfflineMap.setOnClickListener(this);
        mPhoneBinder.setOnClickListener(this);

        // The key given to setStateChangeListener is the one stateChange matches on, and the same
        // key sets the switch's starting position. Upload over mobile data defaults to off.
        mUploadSetting.setStateChangeListener("pref_upload_with_MOB", this);
        mUploadSetting.switchOn(
                Preferences.getBoolean("pref_upload_with_MOB", false));

        mAutoPause.setStateChangeListener("pref_auto_pause", this);
        mAutoPause.switchOn(Preferences.getBoolean("pref_auto_pause", false));

        mVoiceFrequency.setOnClickListener(this);
        mVoiceType.setOnClickListener(this);
        mVoicePaceFrequency.setOnClickListener(this);
        mUserGuide.setOnClickListener(this);
        mHotSetting.setOnClickListener(this);
        // Of the three switches, only the hot setting defaults to on.
        mHotSetting.setStateChangeListener("pref_hot_setting", this);
        mHotSetting.switchOn(Preferences.getBoolean("pref_hot_setting", true));

        // The version name is formatted into the company_name string resource.
        mAppNameText.setText(getString(R.string.company_name, AppVersionUtils.getVersionName()));
        mAppNameText.setOnClickListener(this);

        // Must exist before any OfflineMapEvent or ModeHolder event arrives, because those
        // handlers call dismiss, setContent and show on it.
        dialog = new CommonDialog(getActivity(), 0);

        // Sets row visibility before the first resume, so rows for logged-in users are hidden from
        // the start when nobody is logged in.
        refreshLoginState();
        cityName = Preferences.getString("pref_city_name", "");
    }

    @Override
    public void registerEventBus() {
        // Registers only if not already registered and only when visible to the user. A fragment
        // that is not shown receives no events, and the isRegistered check prevents a second
        // registration.
        if (!AppContext.getEventBus().isRegistered(this)) {
            if (isVisibleToUser()) {
                AppContext.getEventBus().register(this);
            }
        }
    }

    @Override
    public void unregisterEventBus() {
        if (AppContext.getEventBus().isRegistered(this)) {
            AppContext.getEventBus().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // All refreshes are skipped when the fragment is not visible. The offline-map row gets its
        // icon and text only in refreshOfflineMapItem, so it stays unset until a visible resume.
        if (isVisibleToUser()) {
            refreshLoginState();
            refreshOfflineMapItem();
            refreshVoiceLabels();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Only rebuilds the offline-map row. It sets the label to the cached city and the status from
     * OfflineMapDownloader.
     */
    private void refreshOfflineMapItem() {
        mOfflineMap.setIcon(R.drawable.ic_offlinemap).setDesc(getString(R.string.offline_map)).slideVisible(false);
        String status = OfflineMapDownloader.getInstance().getCityStatus(cityName);
        mOfflineMap.label(cityName).labelState(status).labelVisibel(true);
    }

    /**
     * Picks up choices made in VoiceSettingActivity, which the open methods below start, once the
     * user returns and onResume runs.
     */
    private void refreshVoiceLabels() {
        mVoiceType.label(TtsPreferences.getVoiceType());
        mVoiceFrequency.label(TtsPreferences.getDistanceFrequency());
        mVoicePaceFrequency.label(TtsPreferences.getPaceFrequency());
    }

    /**
     * EVENT_TITLEBAR_BACK closes the hosting activity; every other type is ignored.
     */
    public void onEventMainThread(EventCode code) {
        switch (code.getType()) {
            case EventCode.EVENT_TITLEBAR_BACK:
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    /**
     * Maps download states to the shared dialog and the offline-map row. States -1 and 4 close the
     * dialog and rebuild the row; 0 and 1 show progress in both; 2 shows a busy message; 103 only
     * rebuilds the row; any other state is ignored. For example, state 0 with progress 40 sets the
     * dialog text to download_progress formatted with "40%", and the row label becomes cityName
     * followed by that same text.
     */
    public void onEventMainThread(OfflineMapEvent event) {
        switch (event.getState()) {
            case -1:
                dialog.dismiss();
                refreshOfflineMapItem();
                break;
            case 0:
                updateDialogMessage(getString(R.string.download_progress, event.getProgress() + "%"));
                mOfflineMap.label(cityName + getString(R.string.download_progress, event.getProgress() + "%")).labelState(
                        OfflineMapDownloader.getInstance().getCityStatus(cityName));

                break;
            case 1:
                // Unlike state 0, this leaves the row's label state unchanged.
                updateDialogMessage(getString(R.string.unzip_progress, event.getProgress() + "%"));
                mOfflineMap.label(cityName + getString(R.string.unzip_progress, event.getProgress() + "%"));
                break;
            case 2:
                updateDialogMessage(getString(R.string.downloading_is_excuting));
                refreshOfflineMapItem();
                break;
            case 4:
                dialog.dismiss();
                refreshOfflineMapItem();
                break;
            case 103:
                refreshOfflineMapItem();
                break;
            default:
                break;
        }

    }

    /**
     * Mode 2 shows the shared dialog with a progress bar. Mode 0 closes it, shows a toast and
     * refreshes the login rows, and mode 1 closes it and shows a toast. Any other mode is ignored.
     */
    public void onEventMainThread(ModeHolder holder) {
        Logger.log("DevLog", "onLoginEvent : " + holder.getMode());
        switch (holder.getMode()) {
            case 0:
                dialog.dismiss();
                ToastUtils.show(getActivity(), "登录成功");
                // Right after login, starts a checked download of stored data. Its IndexHolder
                // events report back to onEventMainThread(IndexHolder).
                DataService.startAction(DataService.downloadWithCheckAction);
                refreshLoginState();
                break;
            case 1:
                dialog.dismiss();
                ToastUtils.show(getActivity(), "登录失败");
                break;
            case 2:
                dialog.setContent("正在登录...").showMessageText().showProgressBar().show();
                break;
            default:
                break;
        }
    }

    /**
     * Dispatches on the clicked view's id. An id with no case is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_profile:
                Analytics.logEvent(AppContext.getContext(), "SetupUserInfoSuccess");
                Intent i = new Intent();
                i.setClass(getActivity(), SettingUserInfoActivity.class);
                getActivity().startActivity(i);
                break;
            case R.id.phone_binder:
                Intent intent = new Intent(getActivity(), PhoneBinderActivity.class);
                intent.putExtra("extra_show_back", true);
                getActivity().startActivity(intent);
                break;
            case R.id.upload_setting:
                // Only flips the row's switch; nothing is written to Preferences here.
                mUploadSetting.changeSwitcher();
                break;
            case R.id.upload_data:
                // Uploading needs a network. Without one, only a toast is shown and no service
                // action starts.
                if (NetworkUtil.isNetworkAvailable()) {
                    Analytics.logEvent(AppContext.getContext(), "ClickUploadActivity");
                    DataService.startAction(DataService.uploadDataAction);
                } else {
                    ToastUtils.show(AppContext.getContext(), getString(R.string.network_unavailable));
                }
                break;
            case R.id.recorvery_data:
                Analytics.logEvent(AppContext.getContext(), "StartDownloadActivity");
                DataService.startAction(DataService.downloadWithCheckAction);
                break;
            case R.id.offline_map:
                handleOfflineMapClick();
                break;
            case R.id.voice_type:
                openVoiceTypeSetting();
                break;
            case R.id.voice_frequency:
                openVoiceFrequencySetting();
                break;
            case R.id.voice_pace_frequency:
                openVoicePaceSetting();
                break;
            case R.id.user_guide:
                openUserGuide();
                break;

            case R.id.feedback:
                Intent feedback = new Intent(getActivity(), FeedbackActivity.class);
                getActivity().startActivity(feedback);
                break;
            case R.id.login_btn:
                startLogin();
                break;
            case R.id.logout_btn:
                startLogout();
                break;
            case R.id.app_name:
                handleAppNameTap();
                break;
            case R.id.back: {
                getActivity().finish();
                break;
            }
            default:
                break;
        }
    }

    // Seven taps on the app name within five seconds start the hidden background task.
    private void handleAppNameTap() {
        // Worked example: a first tap at 10 s sets the count to 1 and starts a window at 10 s.
        // Taps up to 15 s raise the count, and the seventh runs the task and sets the count back
        // to 1. A tap after 15 s starts a new window.
        if (System.currentTimeMillis() - lastTapTime > 5000) {
            tapCount = 1;
            lastTapTime = System.currentTimeMillis();
        } else {
            tapCount++;
        }
        if (tapCount >= 7) {
            tapCount = 1;
            runBackgroundTask();
        }
    }

    /**
     * Runs LoadStepLengthTask through ProcessUtil, with this fragment passed to it.
     */
    private void runBackgroundTask() {
        ProcessUtil.executeTask(new LoadStepLengthTask(this));
    }

    /**
     * Builds a new dialog on each call, separate from the shared dialog field. The confirm
     * listener is given this dialog so it can be closed.
     */
    void showMessageDialog(String message) {
        CommonDialog messageDialog = new CommonDialog(getActivity(), 0);
        messageDialog.setContent(message);
        messageDialog.showMessageText();
        messageDialog.setConfirmButton("确定", new SettingDialogDismissClickListener(this, messageDialog));
        messageDialog.show();
    }

    /**
     * Matches the keys registered in initView. Upload and auto-pause changes also log an analytics
     * event; the hot setting is only stored. Any other key is ignored.
     */
    @Override
    public void stateChange(String pref, boolean state) {
        if (pref.equals("pref_upload_with_MOB")) {
            Analytics.logEvent(AppContext.getContext(), state ? "OpenCelluar" : "CloseCellar");
            Preferences.putBoolean("pref_upload_with_MOB", state);
        } else if (pref.equals("pref_auto_pause")) {
            Preferences.putBoolean("pref_auto_pause", state);
            Analytics.logEvent(AppContext.getContext(), "ClickAutoPause");
        } else if (pref.equals("pref_hot_setting")) {
            Preferences.putBoolean("pref_hot_setting", state);
        }
    }

    /**
     * Called from initView, onResume, a successful login event and codeDownloadFinished. When
     * logged in, the logout button, upload switch, upload row, recovery row and phone row are
     * shown; when logged out, only the login button among these is shown.
     */
    final void refreshLoginState() {
        if (WxLoginManager.getInstance().isLoggedIn()) {
            mLogoutBtn.setVisibility(View.VISIBLE);
            mLoginBtn.setVisibility(View.GONE);
            mUploadSetting.setVisibility(View.VISIBLE);
            mUploadBtn.setVisibility(View.VISIBLE);
            mRecoveryBtn.setVisibility(View.VISIBLE);
            mPhoneBinder.setVisibility(View.VISIBLE);
        } else {
            mLogoutBtn.setVisibility(View.GONE);
            mLoginBtn.setVisibility(View.VISIBLE);
            mUploadSetting.setVisibility(View.GONE);
            mRecoveryBtn.setVisibility(View.GONE);
            mUploadBtn.setVisibility(View.GONE);
            mPhoneBinder.setVisibility(View.GONE);
        }

        // The phone row text depends only on whether PHONE_KEY is stored, whether or not anyone is
        // logged in.
        if (UserInfoManager.getUserPrefs().contains(AppConstants.PHONE_KEY)) {
            mPhoneBinder.setDesc(getString(R.string.chang_phone_number));
        } else {
            mPhoneBinder.setDesc(getString(R.string.setting_bind_number));
        }
    }

    /**
     * Requires the WeChat package to be installed. The outcome of the request arrives later as
     * ModeHolder events.
     */
    private void startLogin() {
        if (!DeviceUtils.isPackageInstalled(getActivity(), AppConstants.WECHAT_PACKAGE_NAME)) {
            ToastUtils.show(getActivity(), "您尚未安装微信");
        } else {
            WxLoginManager.getInstance().requestWeChatLogin();
        }
    }

    /**
     * Checks run in order: network first, then pending sync, then local activities that can still
     * be uploaded. Uploading before logout needs Wi-Fi or the mobile-data switch on. The batch
     * upload is given the count of all activities, not only the uploadable ones, and the shared
     * dialog is shown and cannot be cancelled. With nothing to upload, LogoutTask runs directly.
     */
    private void startLogout() {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.show(AppContext.getContext(), getString(R.string.network_unavailable));
        } else if (SyncManager.getInstance().hasPendingActivities()) {
            ToastUtils.show(AppContext.getContext(), getString(R.string.logout_after_downloading));
        } else {
            List<XMActivity> activities = ActivityProviderClient.getAllActivities();
            if (ActivityUploader.getInstance().hasUploadableActivities(activities)) {
                if (NetworkUtil.isWifiNetwork() ||
                        Preferences.getBoolean("pref_upload_with_MOB", false)) {
                    ActivityUploader.getInstance().batchUpload(activities.size(), new LogoutUploadCallback(this));
                    dialog.setContent(getString(R.string.logouting));
                    dialog.showMessageText();
                    dialog.showProgressBar();
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    ToastUtils.show(AppContext.getContext(), getString(R.string.upload_not_allowed));
                }
            } else {
                ProcessUtil.executeTask(new LogoutTask(this), new Void[0]);
            }
        }
    }

    /**
     * A city already downloaded gets a prompt: its cancel button, labelled as delete, is handled
     * by UnbindAccountClickListener with that city, and its confirm button hides the prompt.
     * Otherwise Wi-Fi is required, and an empty city name does nothing. The preference is read
     * again here, so the action uses the current city even if the row still shows the cached
     * cityName.
     */
    private void handleOfflineMapClick() {
        String city = Preferences.getString("pref_city_name", "");
        if (OfflineMapDownloader.getInstance().isDownloaded(city)) {
            dialog.setContent("当前地图已下载").showMessageText();
            dialog.setCancelButton("删除", new UnbindAccountClickListener(this, city));
            dialog.setConfirmButton("确定", new SettingDialogHideClickListener(this));
            dialog.show();
        } else {
            if (!NetworkUtil.isWifiNetwork()) {
                ToastUtils.show(AppContext.getContext(), getString(R.string.download_with_wifi));
            } else {
                if (!TextUtils.isEmpty(city) && !OfflineMapDownloader.getInstance().isDownloaded(city)) {
                    // Guards against calling show again while a previous download is already
                    // displaying progress. Shown before the download starts, so an error that
                    // downloadCity posts at once can close it.
                    if (!dialog.isShowing()) {
                        dialog.showProgressBar().showMessageText();
                        dialog.show();
                    }
                    OfflineMapDownloader.getInstance().downloadCity(city);
                }
            }
        }
    }

    /**
     * Each voice screen gets its own type code plus the current selection, so it can show which
     * option is chosen.
     */
    private void openVoiceTypeSetting() {
        Intent intent = new Intent(getActivity(), VoiceSettingActivity.class);
        intent.putExtra("extra_voice_type", 30003);
        intent.putExtra("extra_seleted_content", TtsPreferences.getVoiceType());
        startActivity(intent);
    }

    /**
     * Opens the distance-frequency choice with the current value from TtsPreferences.
     */
    private void openVoiceFrequencySetting() {
        Intent intent = new Intent(getActivity(), VoiceSettingActivity.class);
        intent.putExtra("extra_voice_type", 30001);
        intent.putExtra("extra_seleted_content", TtsPreferences.getDistanceFrequency());
        startActivity(intent);
    }

    /**
     * Opens the pace-frequency choice with the current value from TtsPreferences.
     */
    private void openVoicePaceSetting() {
        Intent intent = new Intent(getActivity(), VoiceSettingActivity.class);
        intent.putExtra("extra_voice_type", 30002);
        intent.putExtra("extra_seleted_content", TtsPreferences.getPaceFrequency());
        startActivity(intent);
    }

    private void openUserGuide() {
        startActivity(new Intent(getActivity(), UserInstructionActivity.class));
    }

    /**
     * Turns sync codes into toasts. Only codeDownloadFinished also refreshes the login rows, and
     * codes not listed are ignored.
     */
    public void onEventMainThread(IndexHolder indexHolder) {
        switch (indexHolder.getIndex()) {
            case SyncEventCodes.codeLoadStarted:
                ToastUtils.show(AppContext.getContext(), getString(R.string.start_upload_data));
                break;
            case SyncEventCodes.codeLoadFailed:
                ToastUtils.show(AppContext.getContext(), getString(R.string.uploading_is_excuting));
                break;
            case SyncEventCodes.codeUploadFinished:
                ToastUtils.show(AppContext.getContext(), getString(R.string.upload_data_completed));
                break;
            case SyncEventCodes.codeUploadEmpty:
                ToastUtils.show(AppContext.getContext(), getString(R.string.all_data_uploaded));
                break;
            case SyncEventCodes.codeDownloadStarted:
                ToastUtils.show(AppContext.getContext(), getString(R.string.start_download_data));
                break;
            case SyncEventCodes.codeDownloadProgress:
                ToastUtils.show(AppContext.getContext(), getString(R.string.downloading_is_excuting));
                break;
            case SyncEventCodes.codeDownloadFinished:
                refreshLoginState();
                ToastUtils.show(AppContext.getContext(), getString(R.string.download_data_success));
                break;
            case SyncEventCodes.codeDownloadEmpty:
                ToastUtils.show(AppContext.getContext(), getString(R.string.all_data_downloaded));
                break;
            default:
                break;
        }
    }

    /**
     * Throws IllegalStateException when dialog is still null, that is, when an OfflineMapEvent
     * with state 0, 1 or 2 arrives before initView has run.
     */
    private void updateDialogMessage(String message) {
        if (dialog != null) {
            dialog.setContent(message);
        } else {
            throw new IllegalStateException(" dialog should be init..");
        }
    }


}
