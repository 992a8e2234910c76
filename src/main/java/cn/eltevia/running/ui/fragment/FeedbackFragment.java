/*
 * Collects user feedback: a message, a contact email, device info, optional picked images and a
 * choice about including logs. initView sets up a horizontal image list seeded with one item, and
 * restores a draft from preferences. An EVENT_ADD_FEED_IMG bus event opens the system image
 * picker, and the picked file is added to the front of the list. The send button runs
 * submitFeedback, which validates the fields and then hands them to a FeedbackEmailTask along with
 * a progress dialog. Pressing back stores any typed text as a draft for the next visit.
 */
package cn.eltevia.running.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.preference.Preferences;
import cn.eltevia.running.common.util.ProcessUtil;
import cn.eltevia.running.common.util.ToastUtils;
import cn.eltevia.running.gps.RunHelper;
import cn.eltevia.running.holder.EventCode;
import cn.eltevia.running.logic.mail.UriUtils;
import cn.eltevia.running.model.FeedbackImageModel;
import cn.eltevia.running.ui.helper.CommonDialog;
import cn.eltevia.running.ui.adapter.FeedbackAdapter;
import cn.eltevia.running.ui.view.HorizontalRecyclerView;
import cn.eltevia.running.ui.view.TitleHeader;

import java.util.regex.Pattern;

public class FeedbackFragment extends AuthAwareFragment implements
        View.OnClickListener {

    @InjectView(R.id.et_feedback_email)
    EditText mEditTextEmail;

    @InjectView(R.id.et_feedback_message)
    EditText mEditTextMessage;

    @InjectView(R.id.tv_feedback_device_info)
    TextView mDeviceInfo;

    @InjectView(R.id.bt_feedback_commit)
    Button mBtSend;

    @InjectView(R.id.title_bar)
    TitleHeader mHeader;

    @InjectView(R.id.gv_feedback_image_select)
    HorizontalRecyclerView mRecyclerView;

    @InjectView(R.id.log_checkbox)
    CheckBox mLogCheckbox;

    FeedbackAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.feedback_layout;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        // Pan mode keeps the window size fixed and moves content so the focused field stays
        // visible above the keyboard.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        LinearLayoutManager manager = new LinearLayoutManager(AppContext.getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        adapter = new FeedbackAdapter();
        mRecyclerView.setAdapter(adapter);
        // The list starts with a single item that has a null path and type 1. Picked images are
        // inserted in front of it, so it stays last.
        FeedbackImageModel model = new FeedbackImageModel(null, 1);
        adapter.getItems().add(model);
        adapter.notifyItemInserted(0);

        mHeader.setTitle(getString(R.string.feedback)).shareVisible(false).settingVisible(false).cameraVisible(false);
        mBtSend.setOnClickListener(this);
        // Restores drafts saved by onBackPressed, or shows empty text when none exist.
        mEditTextMessage.setText(Preferences.getString("pref_feedback_msg", ""));
        mEditTextEmail.setText(Preferences.getString("pref_feedback_email", ""));
        mDeviceInfo.setText("乐跑步 " + RunHelper.getDeviceInfo());
        mLogCheckbox.setChecked(true);
    }

    @Override
    public void registerEventBus() {
        AppContext.getEventBus().register(this);
    }

    @Override
    public void unregisterEventBus() {
        AppContext.getEventBus().unregister(this);
    }

    public void onEventMainThread(EventCode event) {
        switch (event.getType()) {
            case EventCode.EVENT_TITLEBAR_BACK:
                getActivity().finish();
                break;
            case EventCode.EVENT_ADD_FEED_IMG:
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // Request code 3000 must match the check in onActivityResult, or the picked image
                // is ignored.
                startActivityForResult(intent, 3000);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked. A cancelled pick usually returns null data and is skipped
        // here.
        if (requestCode == 3000 && data != null) {
            Uri uri = data.getData();
            try {
                String filePath = UriUtils.getFilePathFromUri(getActivity(), uri);
                // A null path is turned into an exception so the catch below skips adding the
                // item. Any failure is only printed.
                if (filePath == null) {
                    throw new IllegalArgumentException("no readable file for " + uri);
                }
                FeedbackImageModel model = new FeedbackImageModel(filePath, 0);
                // Inserting at 0 puts the newest image first and keeps the type-1 item at the end.
                adapter.getItems().add(0, model);
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void submitFeedback() {
        String message = mEditTextMessage.getText().toString();
        // Only the email is trimmed. A message of "   " is not empty, so it passes the first
        // check.
        String email = mEditTextEmail.getText().toString().trim();

        if (message.isEmpty()) {
            ToastUtils.showToast(getActivity(), "请描述遇到的问题");
        } else if (email.isEmpty()) {
            ToastUtils.showToast(getActivity(), "请填写联系邮箱");
        } else if (!Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+").matcher(email).matches()) {
            ToastUtils.showToast(getActivity(), "邮件格式不对");
        } else {
            // The checkbox is read here on the main thread and passed to the task as a plain
            // value.
            boolean isLogEnabled = mLogCheckbox.isChecked();
            // The dialog cannot be cancelled and shows only its content text. It is given to the
            // task together with the form values.
            final CommonDialog commonDialog = new CommonDialog(getActivity(), 0);
            commonDialog.setCancelable(false);
            commonDialog.hideButtons().hideTitle().setContent("正在提交..");
            ProcessUtil.executeTask(new FeedbackEmailTask(this, commonDialog, isLogEnabled, message, email));
        }
    }

    @Override
    public boolean onBackPressed() {
        String messageStr = mEditTextMessage.getText().toString();
        String emailStr = mEditTextEmail.getText().toString();
        // A draft is saved when either field has text, and both are stored untrimmed. When both
        // are empty nothing is written, so an earlier draft stays in preferences.
        if(!TextUtils.isEmpty(messageStr) || !TextUtils.isEmpty(emailStr)) {
            ToastUtils.showToast(AppContext.getContext(), "草稿已保存");
            Preferences.putString("pref_feedback_msg", mEditTextMessage.getText().toString());
            Preferences.putString("pref_feedback_email", mEditTextEmail.getText().toString());
        }
        // The return value is whatever the base class decides about consuming the back press.
        return super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Only the send button is wired to this listener in initView.
        switch (v.getId()) {
            case R.id.bt_feedback_commit:
                submitFeedback();
                break;
            default:
                break;
        }
    }
}
