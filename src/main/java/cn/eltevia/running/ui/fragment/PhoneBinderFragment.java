/*
 * A screen that links a phone number to the account. EventCode clicks (back, skip, bind, fetch
 * code) arrive on the event bus, and the bind and fetch-code clicks are checked for network and
 * input before PhoneNumberRequester is called. Replies come back as PhoneVerifyEvent on the same
 * bus and update the view, show a toast or move on to the main tabs. Both handlers only receive
 * events between registerEventBus and unregisterEventBus. A bind request shows the loading dialog,
 * and the PhoneVerifyEvent handler closes it again.
 */
package cn.eltevia.running.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.InjectView;

import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.gps.NetworkUtil;
import cn.eltevia.running.common.util.ToastUtils;
import cn.eltevia.running.gps.AppConstants;
import cn.eltevia.running.gps.RunHelper;
import cn.eltevia.running.holder.EventCode;
import cn.eltevia.running.holder.PhoneVerifyEvent;
import cn.eltevia.running.service.DataService;
import cn.eltevia.running.service2.PhoneNumberRequester;
import cn.eltevia.running.service2.UserInfoManager;
import cn.eltevia.running.ui.activity.LoginActivity;
import cn.eltevia.running.ui.activity.MainTabActivity;
import cn.eltevia.running.ui.activity.SettingUserInfoActivity;
import cn.eltevia.running.ui.helper.CommonDialog;
import cn.eltevia.running.ui.view.PhoneBinderView;

public class PhoneBinderFragment extends AuthAwareFragment {

    /**
     * Boolean extra read from the host activity's intent and passed to
     * PhoneBinderView.titleSetting; when it is absent it reads as false.
     */
    public static final String EXTRA_SHOW_BACK = "extra_show_back";

    @InjectView(R.id.phone_binder_view)
    PhoneBinderView mPhoneBinderView;

    /**
     * Built once in initView and reused for each bind; it is null before initView, which is why
     * each use checks it.
     */
    CommonDialog mLoadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.phone_binder_layout;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        boolean showBackButton = getActivity().getIntent().getBooleanExtra(EXTRA_SHOW_BACK, false);
        mPhoneBinderView.titleSetting(showBackButton);
        mLoadingDialog = new CommonDialog(getActivity(), 0);
        // Cancelling is turned off, so the dialog stays up until the PhoneVerifyEvent handler
        // dismisses it.
        mLoadingDialog.hideTitle().hideButtons().setCancelable(false);
        mLoadingDialog.setContent("正在绑定..");
    }

    @Override
    public void registerEventBus() {
        AppContext.getEventBus().register(this);
    }

    @Override
    public void unregisterEventBus() {
        AppContext.getEventBus().unregister(this);
    }

    // Validates the phone number and requests a verify code for it
    private void requestVerifyCode() {

        // The network is checked before the input, so an offline user gets the network toast even
        // when the number is empty.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showToast(AppContext.getContext(), AppContext.getContext().getResources().getString(R.string.network_unavailable));
        } else {
            String phoneNumber = mPhoneBinderView.getPhoneNumber();
            if (TextUtils.isEmpty(phoneNumber)) {
                ToastUtils.showToast(getActivity(), "手机号不能为空");
            } else if (phoneNumber != null && phoneNumber.length() != 11) {
                ToastUtils.showToast(getActivity(), "手机号码有误");
            } else {///可发送验证码
                PhoneNumberRequester.fetchVerifyCode(phoneNumber);
            }
        }

    }

    /**
     * Applies the same phone checks as requestVerifyCode, then requires a 6-character verify code.
     * Each failed check shows one toast and stops. Only when every check passes is the loading
     * dialog shown and the bind request sent.
     */
    private void bindPhone() {

        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showToast(AppContext.getContext(), AppContext.getContext().getResources().getString(R.string.network_unavailable));
        } else {
            String phoneNumber = mPhoneBinderView.getPhoneNumber();
            String verifyCode = mPhoneBinderView.getVerifyCode();

            if (TextUtils.isEmpty(phoneNumber)) {
                ToastUtils.showToast(getActivity(), "手机号不能为空");
            } else if (phoneNumber != null && phoneNumber.length() != 11) {
                ToastUtils.showToast(getActivity(), "手机号码有误");
            } else if (TextUtils.isEmpty(verifyCode)) {
                ToastUtils.showToast(getActivity(), "验证码不能为空");
            } else if (verifyCode != null && verifyCode.length() != 6) {
                ToastUtils.showToast(getActivity(), "请输入6位验证码");
            } else {
                // Shown before the request is sent, so it is already up when the reply event
                // arrives.
                if (mLoadingDialog != null) {
                    mLoadingDialog.show();
                }

                PhoneNumberRequester.bindPhoneNumber(phoneNumber, verifyCode);
            }
        }

    }

    /**
     * Code 1 shows the success toast and opens MainTabActivity. Codes 2 and 3 call
     * sendVerifyCodeSuccess(false) on the view and show an error, code 4 calls it with true, and
     * code 5 only warns.
     */
    public void onEventMainThread(PhoneVerifyEvent event) {
        switch (event.getCode()) {
            case 1:
                //成功后跳转
                ToastUtils.showToast(getActivity(), getString(R.string.bind_number_success));
                RunHelper.startWithFlags(new Intent(AppContext.getContext(), MainTabActivity.class));
                break;
            case 2://error validate code
                mPhoneBinderView.sendVerifyCodeSuccess(false);
                ToastUtils.showToast(getActivity(), getString(R.string.err_verify_code));
                break;
            case 3://not logged in
                mPhoneBinderView.sendVerifyCodeSuccess(false);
                ToastUtils.showToast(getActivity(), getString(R.string.donot_login));
                break;
            case 4:
                mPhoneBinderView.sendVerifyCodeSuccess(true);
                //发送验证码成功
                break;
            case 5:
                ToastUtils.showToast(AppContext.getContext(), getString(R.string.operation_too_often));
                break;
            default:
                break;//未知错误
        }
        // Runs after every code, including unknown ones, so no reply leaves the dialog up. It does
        // nothing when the dialog is not showing, as after a code request.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void onEventMainThread(EventCode event) {
        // Bind binds and fetch-code requests a verify code. Back closes the activity. Other types
        // are ignored.
        switch (event.getType()) {
            case EventCode.EVENT_TITLEBAR_BACK:
                getActivity().finish();
                break;
            case EventCode.EVENT_CLICK_SKIP:
                Intent intent = new Intent();

                // USER_INFO_SET_KEY defaults to false. Users without it go to
                // SettingUserInfoActivity, which goes on to the main tabs as after login (skip is
                // offered only on the way from login). Others go to MainTabActivity, and a cloud
                // diff check is started.
                if (!UserInfoManager.getUserPrefs().getBoolean(AppConstants.USER_INFO_SET_KEY, false)) {
                    intent.setClass(getActivity(), SettingUserInfoActivity.class);
                    intent.putExtra(AppConstants.EXTRA_SOURCE, LoginActivity.className);
                } else {
                    intent.setClass(getActivity(), MainTabActivity.class);
                    DataService.startAction(DataService.checkDiffCloudAction);
                }
                // The host activity is finished after the next screen starts, so back does not
                // return to the binder.
                startActivity(intent);
                getActivity().finish();
                break;
            case EventCode.EVENT_CLICK_BIND:
                bindPhone();
                break;
            case EventCode.EVENT_CLICK_FETCH_CODE:
                requestVerifyCode();
                break;
            default:
                break;
        }
    }
}
