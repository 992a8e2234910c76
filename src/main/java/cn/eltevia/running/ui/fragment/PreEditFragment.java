/*
 * Prepares a photo for the next editing screen. The picture named by the intent's data URI is
 * checked in initView, loaded within 720 by 960 on each resume, and shown zoomable behind a frame
 * overlay that is screen-wide with a 3:4 shape. Rotate and mirror replace mBitmap and re-fit the
 * zoom. Done crops mBitmap to the frame, saves it to the effect image path and opens
 * EditmodeActivity with the same runner_starttime this screen received. That extra is required,
 * and initView throws without it.
 */
package cn.eltevia.running.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.InjectView;

import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.common.imageloader.ImageManager;
import cn.eltevia.running.common.util.BitmapUtil;
import cn.eltevia.running.common.util.ScreenUtil;
import cn.eltevia.running.common.util.ToastUtils;
import cn.eltevia.running.gps.Analytics;
import cn.eltevia.running.gps.RunHelper;
import cn.eltevia.running.logic.mail.UriUtils;
import cn.eltevia.running.ui.activity.EditmodeActivity;
import cn.eltevia.running.ui.view.RectangleView;
import cn.eltevia.running.ui.view.imagezoom.ImageViewTouch;
import cn.eltevia.running.ui.view.imagezoom.ImageViewTouchBase;

public class PreEditFragment extends AuthAwareFragment implements View.OnClickListener{

    @InjectView(R.id.edit_image)
    ImageViewTouch mImageView;
    @InjectView(R.id.cancel)
    ImageView mCancel;
    @InjectView(R.id.completed)
    ImageView mCompleted;
    @InjectView(R.id.rotate)
    ImageView mRotate;
    @InjectView(R.id.mirror)
    ImageView mMirror;
    @InjectView(R.id.rectangle_view)
    RectangleView mRectangleView;

    Bitmap mBitmap;

    /**
     * Read from the "runner_starttime" extra and passed unchanged to EditmodeActivity; a value of
     * 0 counts as missing.
     */
    private double mStartTime;

    private String mImagePath;

    /**
     * Frame size: the screen width, and 4/3 of it for the height (1080 by 1440 on a 1080-pixel
     * screen); shared by the layout, fit and crop math.
     */
    private int mScreenWidth;
    private int mScreenHeight;

    @Override
    public int getLayoutId() {
        return R.layout.pre_edit_layout;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mStartTime = getActivity().getIntent().getDoubleExtra("runner_starttime", 0);
        // An absent extra reads as the default 0, so comparing with 0 is how a missing extra is
        // detected.
        if (mStartTime == 0) throw new IllegalArgumentException("mStartTime is null..");

        mScreenWidth = ScreenUtil.getScreenWidth();
        mScreenHeight = ScreenUtil.getScreenWidth() * 4 / 3;
        mImageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        // The image view and the overlay are given the same size, so the overlay shows exactly
        // what cropToFrame keeps.
        ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();
        layoutParams.width = mScreenWidth;
        layoutParams.height = mScreenHeight;
        mImageView.setLayoutParams(layoutParams);

        layoutParams = mRectangleView.getLayoutParams();
        layoutParams.width = mScreenWidth;
        layoutParams.height = mScreenHeight;
        mRectangleView.setLayoutParams(layoutParams);

        mCancel.setOnClickListener(this);
        mCompleted.setOnClickListener(this);
        mMirror.setOnClickListener(this);
        mRotate.setOnClickListener(this);

        mImagePath = UriUtils.getFilePathFromUri(getActivity(), getActivity().getIntent().getData());
        // When the URI yields no decodable image, the screen shows a toast and finishes.
        if (!isValidImage(mImagePath)) {
            ToastUtils.showToast(getActivity(), getString(R.string.crop_error));
            getActivity().finish();
        } else {
            Analytics.logEvent(getActivity(), "EnterPreEditPage");
        }
    }

    @Override
    public void registerEventBus() {}

    @Override
    public void unregisterEventBus() {}

    @Override
    public void onResume() {
        super.onResume();
        // A new load from the file starts on every resume, including the return from
        // EditmodeActivity.
        loadBitmap();
    }

    @Override
    public void onClick(View view) {
        // Only cancel works until a bitmap is present.
        if (mBitmap == null && view.getId() != R.id.cancel) return;
        switch (view.getId()) {
            case R.id.rotate:
                // Turns the image by -90 per tap and re-fits, because the new bitmap's shape may
                // differ.
                mBitmap = BitmapUtil.rotateBitmap(mBitmap, -90);
                mImageView.setImageBitmap(mBitmap);
                fitImageToView();
                Analytics.logEvent(AppContext.getContext(), "WMCropClickRotate");
                break;
            case R.id.cancel:
                getActivity().finish();
                break;
            case R.id.mirror:
                mBitmap = BitmapUtil.mirrorBitmap(mBitmap);
                mImageView.setImageBitmap(mBitmap);
                fitImageToView();
                break;
            case R.id.completed:
                // On success EditmodeActivity is opened without finishing this screen, so back
                // returns here.
                if (cropToFrame()) {
                    Intent intent = new Intent(getActivity(), EditmodeActivity.class);
                    intent.putExtra("runner_starttime", mStartTime);
                    getActivity().startActivity(intent);
                }
                // Logged whether or not the crop succeeded.
                Analytics.logEvent(AppContext.getContext(), "WMCropClickDone");
                break;
        }
    }

    // Crops the bitmap to the selection frame; false if the image does not fill the frame
    private boolean cropToFrame() {
        // Maps the frame onto bitmap pixels through the displayed rectangle: offset and frame size
        // divided by displayed size, times bitmap size. A 720x960 bitmap shown at 2160x2880 with
        // left -540 and top -720 in a 1080x1440 frame crops 360x480 at (180, 240).
        float width = mImageView.getBitmapRect().width();
        float height = mImageView.getBitmapRect().height();
        float cropLeft = Math.abs(mImageView.getBitmapRect().left) / width * mBitmap.getWidth();
        float cropTop = Math.abs(mImageView.getBitmapRect().top) / height * mBitmap.getHeight();
        float cropWidth =  mScreenWidth / mImageView.getBitmapRect().width() * mBitmap.getWidth();
        float cropHeight = mScreenHeight / mImageView.getBitmapRect().height() * mBitmap.getHeight();
        // A crop past the bitmap's right or bottom edge is refused; this path only writes a log
        // line and shows nothing to the user.
        if (((int) (cropLeft + cropWidth) > mBitmap.getWidth()) || ((int) (cropTop + cropHeight) > mBitmap.getHeight())) {
            Logger.log("PreEditFragment", getString(R.string.crop_error));
            return false;
        }

        mBitmap = BitmapUtil.cropBitmap(mBitmap, (int) cropLeft,
            (int) cropTop, (int) cropWidth, (int) cropHeight);
        // The crop is saved to RunHelper.getEffectImagePath() through ImageManager.
        ImageManager.putBitmap(RunHelper.getEffectImagePath(), mBitmap);
        return true;
    }

    /**
     * Given the fitted size, returns the larger frame-to-size factor, so the image covers the
     * frame; a 960x720 bitmap fitted as 1080x810 gets 1440/810 ≈ 1.78.
     */
    private float computeMinScale(int width, int height) {
        return width * 1.0 / height < mScreenWidth * 1.0 / mScreenHeight ? (float) mScreenWidth / width : (float) mScreenHeight / height;
    }

    /**
     * Fits mBitmap inside the frame with its aspect kept, using integer math. An image wider than
     * the frame fills the width and any other fills the height; for example 960x720 in 1080x1440
     * gives 1080x810.
     */
    private int[] computeBitmapSize() {
        int[] size = new int[2];

        if (mBitmap.getWidth() * 1.0 / mBitmap.getHeight() > mScreenWidth * 1.0 / mScreenHeight) {
            size[0] = mScreenWidth;
            size[1] = mBitmap.getHeight() * mScreenWidth / mBitmap.getWidth();
        } else {
            size[1] = mScreenHeight;
            size[0] = mBitmap.getWidth() * mScreenHeight / mBitmap.getHeight();
        }

        return size;
    }

    private void loadBitmap() {
        if (TextUtils.isEmpty(mImagePath)) {
            throw new IllegalArgumentException(" mPath is null !!!");
        }

        // Decode bounds are fixed at 720 by 960 here, unlike a size given by the intent.
        ImageManager.loadAsync(mImagePath, 720, 960, new PreEditImageCallback(this));
    }

    /**
     * Needs a non-null mBitmap; the minimum scale stops the user from zooming out past covering
     * the frame.
     */
    final void fitImageToView() {
        int[] bitmapWH = computeBitmapSize();
        float minScale = computeMinScale(bitmapWH[0], bitmapWH[1]);
        mImageView.setMinScale(minScale);
        mImageView.zoomTo(minScale, 50.0F);
    }

    /**
     * Only the header is decoded because of inJustDecodeBounds; an undecodable file leaves the
     * dimensions non-positive and is rejected.
     */
    private boolean isValidImage(String path) {
        if (TextUtils.isEmpty(path)) return false;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outHeight > 0 && options.outWidth > 0;
    }
}
