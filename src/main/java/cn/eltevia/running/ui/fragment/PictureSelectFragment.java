/*
 * Lets the user frame a picture and return it. The image named by the intent's data URI is checked
 * in initView, loaded within mMaxWidth by mMaxHeight on each resume, and shown in a zoomable view
 * under a frame overlay of the same size. Rotate and mirror replace mBitmap and re-fit the zoom so
 * the image covers the frame. Done maps the frame back to bitmap pixels, crops, saves the result
 * to the effect image path and CacheManager, and finishes with RESULT_OK. The frame size is fixed
 * in initView and used by every size calculation.
 */
package cn.eltevia.running.ui.fragment;

import android.app.Activity;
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
import cn.eltevia.running.common.imageloader.ImageManager;
import cn.eltevia.running.common.util.BitmapUtil;
import cn.eltevia.running.common.util.ScreenUtil;
import cn.eltevia.running.common.util.ToastUtils;
import cn.eltevia.running.gps.Analytics;
import cn.eltevia.running.gps.CacheManager;
import cn.eltevia.running.gps.RunHelper;
import cn.eltevia.running.logic.mail.UriUtils;
import cn.eltevia.running.ui.view.RectangleView;
import cn.eltevia.running.ui.view.imagezoom.ImageViewTouch;
import cn.eltevia.running.ui.view.imagezoom.ImageViewTouchBase;

public class PictureSelectFragment extends AuthAwareFragment implements View.OnClickListener{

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

    /**
     * The working bitmap; it stays null until assigned after loading and is replaced on each
     * rotate, mirror and successful crop. It is package-visible, as is fitImageToView.
     */
    Bitmap mBitmap;

    private String mImagePath;

    /**
     * Frame size in pixels, shared by the image view, the overlay and all of the scale and crop
     * math.
     */
    private int mScreenWidth;
    private int mScreenHeight;

    /**
     * Decode bounds taken from the "size" extra and defaulting to 720 by 960; a height below 960
     * also changes the frame's shape.
     */
    private int mMaxWidth = 720;
    private int mMaxHeight = 960;

    @Override
    public int getLayoutId() {
        return R.layout.pre_edit_layout;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        String size = getActivity().getIntent().getStringExtra("size");
        // Expects "W*H" with a literal asterisk, so "600*800" gives 600 and 800. A missing extra,
        // a missing part or a non-number all land in the catch, which restores 720 by 960.
        try {
            String[] sizeArray = size.split("\\*");
            mMaxWidth = Integer.parseInt(sizeArray[0]);
            mMaxHeight = Integer.parseInt(sizeArray[1]);
        } catch (Exception e) {
            mMaxWidth = 720;
            mMaxHeight = 960;
        }
        mScreenWidth = ScreenUtil.getScreenWidth();
        mScreenHeight = ScreenUtil.getScreenWidth() * 4 / 3;
        mImageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        // A shorter requested height keeps the requested aspect at screen width: "640*480" on a
        // 1080-pixel screen gives 480*1080/640 = 810 pixels high instead of 1440.
        if (mMaxHeight < 960) {
            mScreenHeight = mMaxHeight * mScreenWidth / mMaxWidth;
        }
        // The image view and the overlay get the same size, so the overlay marks exactly the area
        // that cropToFrame cuts.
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
        // A new load from the file starts on every resume, not only the first one.
        loadBitmap();
    }

    @Override
    public void onClick(View view) {
        // Until a bitmap is present only cancel does anything; the other buttons are ignored.
        if (mBitmap == null && view.getId() != R.id.cancel) return;
        switch (view.getId()) {
            case R.id.rotate:
                // Turns the image by -90 per tap, then sets the new bitmap and re-fits the zoom,
                // because its shape may have changed.
                mBitmap = BitmapUtil.rotateBitmap(mBitmap, -90);
                mImageView.setImageBitmap(mBitmap);
                fitImageToView();
                Analytics.logEvent(AppContext.getContext(), "ICCropClickRotate");
                break;
            case R.id.cancel:
                getActivity().finish();
                break;
            case R.id.mirror:
                mBitmap = BitmapUtil.mirrorBitmap(mBitmap);
                mImageView.setImageBitmap(mBitmap);
                fitImageToView();
                Analytics.logEvent(AppContext.getContext(), "ICMirrorImg");
                break;
            case R.id.completed:
                if (cropToFrame()) {
                    Intent intent = new Intent();
                    // The cropped bitmap is handed over through CacheManager; the result intent
                    // itself carries no data.
                    CacheManager.getInstance().setBitmap(mBitmap);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
                // Logged whether or not the crop succeeded.
                Analytics.logEvent(AppContext.getContext(), "ICCropClickDone");
                break;
        }
    }

    // Crops the bitmap to the selection frame; false if the image does not fill the frame
    private boolean cropToFrame() {
        // Divides the displayed rectangle's offset and the frame size by the displayed size, then
        // scales to bitmap pixels. Example: a 720x960 bitmap shown at 2160x2880 with left -540 and
        // top -720 in a 1080x1440 frame gives left 180, top 240, width 360 and height 480.
        float width = mImageView.getBitmapRect().width();
        float height = mImageView.getBitmapRect().height();
        float cropLeft = Math.abs(mImageView.getBitmapRect().left) / width * mBitmap.getWidth();
        float cropTop = Math.abs(mImageView.getBitmapRect().top) / height * mBitmap.getHeight();
        float cropWidth =  mScreenWidth / mImageView.getBitmapRect().width() * mBitmap.getWidth();
        float cropHeight = mScreenHeight / mImageView.getBitmapRect().height() * mBitmap.getHeight();
        // Rejects a crop that would pass the bitmap's right or bottom edge, as when the image is
        // panned so that its edge lies inside the frame; the sums are truncated to int before the
        // comparison.
        if (((int) (cropLeft + cropWidth) > mBitmap.getWidth()) || ((int) (cropTop + cropHeight) > mBitmap.getHeight())) {
            ToastUtils.showToast(AppContext.getContext(), "图片必须填满选择框");
            return false;
        }

        mBitmap = BitmapUtil.cropBitmap(mBitmap, (int) cropLeft,
            (int) cropTop, (int) cropWidth, (int) cropHeight);
        ImageManager.putBitmap(RunHelper.getEffectImagePath(), mBitmap);
        return true;
    }

    /**
     * Takes the fitted size from computeBitmapSize and returns the larger of the two frame-to-size
     * factors, so the image at this scale covers the frame. A 960x720 bitmap fits as 1080x810 in a
     * 1080x1440 frame, giving 1440/810 ≈ 1.78.
     */
    private float computeMinScale(int width, int height) {
        return width * 1.0 / height < mScreenWidth * 1.0 / mScreenHeight ? (float) mScreenWidth / width : (float) mScreenHeight / height;
    }

    /**
     * Fits mBitmap inside the frame and keeps its aspect, using integer math. An image wider than
     * the frame takes the full width, any other takes the full height; for example 720x960 in
     * 1080x1440 gives 1080x1440.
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

        ImageManager.loadAsync(mImagePath, mMaxWidth, mMaxHeight, new PictureSelectImageCallback(this));
    }

    /**
     * Requires a non-null mBitmap. Setting the minimum scale stops the user from zooming out past
     * the point where the image covers the frame.
     */
    final void fitImageToView() {
        int[] bitmapWH = computeBitmapSize();
        float minScale = computeMinScale(bitmapWH[0], bitmapWH[1]);
        mImageView.setMinScale(minScale);
        mImageView.zoomTo(minScale, 50.0F);
    }

    /**
     * With inJustDecodeBounds only the size is decoded and no pixels are allocated; a file that
     * cannot be decoded leaves the dimensions non-positive and is rejected.
     */
    private boolean isValidImage(String path) {
        if (TextUtils.isEmpty(path)) return false;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outHeight > 0 && options.outWidth > 0;
    }
}
