/*
 * Drives a WeChat login screen. Tapping the login container starts the request, and the outcome
 * comes back as ModeHolder events on the event bus, which show or dismiss a loading dialog and
 * route to the next screen. The skip container bypasses login and routes at once. Both exits
 * choose a destination from stored user preferences and then finish the host activity. The dialog
 * is built in initView and used only by the mode event handler.
 */
package cn.eltevia.running.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.common.util.ToastUtils;
import cn.eltevia.running.gps.Analytics;
import cn.eltevia.running.gps.AppConstants;
import cn.eltevia.running.gps.RunHelper;
import cn.eltevia.running.holder.ModeHolder;
import cn.eltevia.running.logic.wechat.WxLoginManager;
import cn.eltevia.running.service.DataService;
import cn.eltevia.running.service2.UserInfoManager;
import cn.eltevia.running.ui.helper.CommonDialog;
import cn.eltevia.running.ui.activity.LoginActivity;
import cn.eltevia.running.ui.activity.MainTabActivity;
import cn.eltevia.running.ui.activity.PhoneBinderActivity;
import cn.eltevia.running.ui.activity.SettingUserInfoActivity;

public class LoginFragment extends AuthAwareFragment implements View.OnClickListener {

    /**
     * Package-private so the injector in the same package can assign it. Bound to login_container,
     * which is also the id onClick matches.
     */
    @InjectView(R.id.login_container)
    RelativeLayout mLoginBtn;

    @InjectView(R.id.skip_container)
    RelativeLayout mSkipBtn;

    CommonDialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.wx_login;
    }

    /**
     * Left empty. Bus registration instead spans onCreate to onDestroy, so mode events reach this
     * fragment for its whole lifetime.
     */
    @Override
    public void registerEventBus() {

    }

    @Override
    public void unregisterEventBus() {

    }

    @Override
    public void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppContext.getEventBus().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppContext.getEventBus().unregister(this);
    }

    /**
     * Mode 2 shows the loading dialog with title and buttons hidden. Mode 1 dismisses it with a
     * toast and stays on this screen. Mode 0 dismisses it, shows a toast and moves on. Any other
     * mode is ignored.
     */
    public void onEventMainThread(ModeHolder modeHolder) {
        Logger.log("DevTag", "onLoginEvent : " + modeHolder.getMode());
        switch (modeHolder.getMode()) {
            case 1:
                loadingDialog.dismiss();
                ToastUtils.show(getActivity(), "登录失败");
                break;
            case 0:
                loadingDialog.dismiss();
                ToastUtils.show(getActivity(), "登录成功");

                Intent intent = new Intent();
                // Routing order when the mode is 0. A missing or empty stored phone sends the user
                // to phone binding first. A phone but no completed profile leads to profile setup,
                // tagged with LoginActivity as the source. Otherwise the user goes to the main
                // tabs, and DataService's checkDiffCloudAction is started.
                if (TextUtils.isEmpty(UserInfoManager.getUserPrefs().getString(AppConstants.PHONE_KEY, ""))) {
                    intent.setClass(getActivity(), PhoneBinderActivity.class);
                } else if (!UserInfoManager.getUserPrefs().getBoolean(AppConstants.USER_INFO_SET_KEY, false)) {
                    intent.setClass(getActivity(), SettingUserInfoActivity.class);
                    intent.putExtra(AppConstants.EXTRA_SOURCE, LoginActivity.className);
                } else {
                    intent.setClass(getActivity(), MainTabActivity.class);
                    DataService.startAction(DataService.checkDiffCloudAction);
                }
                startActivity(intent);
                // The host activity is closed once the next screen is launched, so the user does
                // not come back to this screen.
                getActivity().finish();
                break;
            case 2:
                loadingDialog.setContent("正在登录...");
                loadingDialog.hideTitle();
                loadingDialog.hideButtons();
                loadingDialog.show();
                break;
        }
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        loadingDialog = new CommonDialog(getActivity(), 0);

        mLoginBtn.setOnClickListener(this);
        mSkipBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_container:
                // Only starts the request. The result arrives later as a ModeHolder event handled
                // above.
                WxLoginManager.getInstance().requestWeChatLogin();
                Analytics.logEvent(AppContext.getContext(), "ClickLogin");
                break;
            case R.id.skip_container:
                Intent intent = new Intent();
                // Unlike the login path, skipping checks no stored phone and starts no DataService
                // action. It only chooses between profile setup and the main tabs.
                if (!UserInfoManager.getUserPrefs().getBoolean(AppConstants.USER_INFO_SET_KEY, false)) {
                    intent.setClass(getActivity(), SettingUserInfoActivity.class);
                    intent.putExtra(AppConstants.EXTRA_SOURCE, LoginActivity.className);
                } else {
                    intent.setClass(getActivity(), MainTabActivity.class);
                }
                RunHelper.startWithFlags(intent);
                getActivity().finish();
                break;
            default:
                break;
        }
    }
}
