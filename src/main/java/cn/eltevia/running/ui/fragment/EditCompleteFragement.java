/*
 * Shows the edited effect image for a finished run and lets the user save it or share it to one of
 * four platforms. initView reads the run's start time from the host activity's intent, wires the
 * share buttons and the title bar, and starts an asynchronous load of the effect image with an
 * EditImageCallback that holds this fragment. Title-bar events reach onEventMainThread over the
 * app event bus, and the confirm event runs saveImage. Share-button clicks go through onClick to
 * shareToPlatform. Both paths read the shared shareBitmap, and onActivityResult forwards results
 * to the Umeng share SDK.
 */
package cn.eltevia.running.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.InjectView;

import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.executor.TaskExecutor;
import cn.eltevia.running.common.imageloader.ImageManager;
import cn.eltevia.running.common.util.BitmapUtil;
import cn.eltevia.running.gps.ActivityFormatter;
import cn.eltevia.running.gps.Analytics;
import cn.eltevia.running.gps.RunHelper;
import cn.eltevia.running.holder.EventCode;
import cn.eltevia.running.logic.share.ShareContent;
import cn.eltevia.running.logic.share.ShareHelper;
import cn.eltevia.running.ui.activity.MainTabActivity;
import cn.eltevia.running.ui.view.TitleHeader;

import com.umeng.socialize.UMShareAPI;

public class EditCompleteFragement extends AuthAwareFragment implements View.OnClickListener{
    /**
     * Run start time taken from the "runner_starttime" extra. A value of 0 counts as missing, and
     * the value names the saved file and its cache key.
     */
    double startTime;

    @InjectView(R.id.title_bar)
    TitleHeader mTitleHeader;

    @InjectView(R.id.effect_img)
    ImageView mEffectView;

    @InjectView(R.id.btn_share_to_wx)
    Button mShareToWxBtn;

    @InjectView(R.id.btn_share_to_friends)
    Button mShareToFriendsBtn;

    @InjectView(R.id.btn_share_to_qq)
    Button mShareToQQ;

    @InjectView(R.id.btn_share_to_sina)
    Button mShareToWeibo;

    @InjectView(R.id.checkbox)
    CheckBox mCheckBox;

    /**
     * Bitmap that saveImage writes, caches and inserts into the gallery, and that onClick writes
     * out and shares.
     */
    Bitmap shareBitmap;

    @Override
    public int getLayoutId() {
        return R.layout.edit_complete_layout;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        // getDoubleExtra returns 0d when the extra is absent, so the throw below stops the screen
        // from opening without a start time.
        startTime = getActivity().getIntent().getDoubleExtra("runner_starttime", 0d);
        if (startTime == 0d) {
            throw new IllegalArgumentException("mStartTime is null!!!");
        }

        mShareToFriendsBtn.setOnClickListener(this);
        mShareToWxBtn.setOnClickListener(this);
        mShareToQQ.setOnClickListener(this);
        mShareToWeibo.setOnClickListener(this);
        // The box starts checked, so a plain save also takes the WMSaveCover branch in saveImage
        // unless the user unticks it.
        mCheckBox.setChecked(true);

        // Hides the camera, setting and share actions and leaves only confirm, whose label is then
        // set to the save string.
        mTitleHeader.cameraVisible(false).settingVisible(false).shareVisible(false).confirmVisible(true);
        mTitleHeader.getComfirmBtn().setText(getString(R.string.save));

        // The load runs asynchronously, so the image is not yet available when initView returns.
        ImageManager.loadAsync(RunHelper.getEffectImagePath(), new EditImageCallback(this));
    }

    @Override
    public void registerEventBus() {
        // Registration lets onEventMainThread receive EventCode posts until unregisterEventBus is
        // called.
        AppContext.getEventBus().register(this);
    }

    @Override
    public void unregisterEventBus() {
        AppContext.getEventBus().unregister(this);
    }

    /**
     * EVENT_TITLEBAR_BACK finishes the host activity. EVENT_TITLEBAR_CONFIRM runs the save flow
     * below. Other types are ignored.
     */
    public void onEventMainThread(EventCode event) {
        switch (event.getType()) {
            case EventCode.EVENT_TITLEBAR_BACK:
                getActivity().finish();
                break;
            case EventCode.EVENT_TITLEBAR_CONFIRM:
                saveImage();
                break;
        }
    }

    /**
     * Saves the image. The file write, cache put and background task run
     * only when the checkbox is checked. The gallery insert, the jump to MainTabActivity and the
     * "WMJustSave" event always run.
     */
    private void saveImage() {
        if (mCheckBox.isChecked()) {
            Analytics.logEvent(AppContext.getContext(), "WMSaveCover");
            // The file name is the start time as Java prints a double; for example,
            // 1500000000000.0 becomes "1.5E12".
            BitmapUtil.saveBitmap(String.valueOf(startTime), shareBitmap);
            // The bitmap is cached under the path derived from the same start time, so a later
            // load of that path can find it in memory.
            ImageManager.putBitmap(RunHelper.getFilePathForTime(startTime), shareBitmap);
            // The background task is submitted only after the file write and cache put above have
            // been called.
            TaskExecutor.submit(new EditCompleteSaveRunnable(EditCompleteFragement.this));
        }
        // This runs whether or not the box is checked. The gallery title is "runner_" plus the
        // current time converted to seconds, and the description is empty.
        MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), shareBitmap, "runner_" + ActivityFormatter.millisToSeconds(System.currentTimeMillis()) , "");
        // Leaves this screen for MainTabActivity after both save paths.
        RunHelper.startWithFlags(new Intent(AppContext.getContext(), MainTabActivity.class));
        Analytics.logEvent(AppContext.getContext(), "WMJustSave");
    }

    @Override
    public void onClick(View v) {
        // Writes the bitmap under the fixed name "tmpshare.png" on every share click, before the
        // share content is built.
        BitmapUtil.saveBitmap("tmpshare.png", shareBitmap);
        ShareContent shareContent = new ShareContent();
        shareContent.setImage(shareBitmap);
        shareContent.setImagePath(RunHelper.getShareImagePath());
        shareContent.setType(ShareContent.TYPE_IMAGE);
        // Any view that has this listener lands here. An id that does not match a case in
        // shareToPlatform shares nothing.
        shareToPlatform(v.getId(), shareContent);
    }

    /**
     * 将结果转交给友盟分享SDK
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without this forward, the Umeng SDK never sees the result of the platform screen it
        // opened.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 分享
     *
     * @param buttonId     被点击按钮的id
     * @param shareContent 分享内容
     */
    private void shareToPlatform(int buttonId, ShareContent shareContent) {
        // The ids map to share types as written: the friends button uses WEIXIN_TYPE and the wx
        // button uses WEIXIN_CIRCLE_TYPE. Every case passes the same "ShareWatermark" tag.
        switch (buttonId) {
            case R.id.btn_share_to_friends:
                ShareHelper.share2(getActivity(), shareContent, ShareHelper.WEIXIN_TYPE, "ShareWatermark");
                break;
            case R.id.btn_share_to_wx:
                ShareHelper.share2(getActivity(), shareContent, ShareHelper.WEIXIN_CIRCLE_TYPE, "ShareWatermark");
                break;
            case R.id.btn_share_to_qq:
                ShareHelper.share2(getActivity(), shareContent, ShareHelper.QQ_TYPE, "ShareWatermark");
                break;
            case R.id.btn_share_to_sina:
                ShareHelper.share2(getActivity(), shareContent, ShareHelper.SINA_TYPE, "ShareWatermark");
                break;
            default:
                break;
        }
    }
}
