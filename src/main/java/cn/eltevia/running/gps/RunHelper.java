package cn.eltevia.running.gps;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.io.File;
import java.util.List;
import java.util.Locale;

import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.imageloader.ImageManager;
import cn.eltevia.running.common.util.AppVersionUtils;
import cn.eltevia.running.logic.gl.FilterType;
import cn.eltevia.running.model.WatermarkModel;
import cn.eltevia.running.model.WatermarkModel.GroupsEntity.ElementsEntity;
import cn.eltevia.running.model.XMActivity;
import cn.eltevia.running.provider.ActivityProviderClient;
import cn.eltevia.running.service2.RunStateNotifier;
import cn.eltevia.running.ui.activity.DetailActivity;

/**
 * Helpers around a run: its state, the files that belong to it, the screens it opens and the
 * step-based distance and energy estimates.
 *
 * Files: images named by name live in the external files dir (where BitmapUtil.saveBitmap
 * writes them), the watermarks copied from the assets under watermark/, the run-training videos
 * under download/, and the filter and watermark thumbnails in the internal files dir under
 * thumbnails/.
 */
public class RunHelper {

    public static final int REQUEST_TAKE_PHOTO = 10004;

    static final String SHARE_IMAGE_NAME = "tmpshare.png";
    static final String EFFECT_IMAGE_NAME = "effect_image.png";
    static final String WATERMARK_CAMERA_NAME = "watermark_camera.jpg";
    static final String ROUTE_TRACK_NAME = "route_track.png";

    private static final String RUNNER_URI = "content://cn.eltevia.running.provider.ActivityProvider/runner";

    // stride as a share of body height
    private static final double STRIDE_FACTOR_MALE = 0.415;
    private static final double STRIDE_FACTOR_FEMALE = 0.413;
    private static final double STRIDE_FACTOR_RUNNING = 0.65;

    // ---- run state (kept by RunStateNotifier, readable from both processes)

    /** A run is started, paused or resumed and not yet stopped. */
    public static boolean isRunning() {
        return RunStateNotifier.getState() != RunStateNotifier.STATE_STOPPED;
    }

    /** No run is in progress, so the start screens (and the training offer) may show. */
    public static boolean shouldShowTrain() {
        return !isRunning();
    }

    // ---- screens

    /** Starts the activity from the application context, bringing an existing one to the front. */
    public static void startWithFlags(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        AppContext.getContext().startActivity(intent);
    }

    /** Opens the report of the run that started at startTime (seconds). */
    public static void startDetailActivity(double startTime, boolean needShowTrain) {
        Intent intent = new Intent(AppContext.getContext(), DetailActivity.class);
        intent.putExtra("runner_starttime", startTime);
        intent.putExtra("need_show_train", needShowTrain);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getContext().startActivity(intent);
    }

    /** Opens the camera; the photo is written to getWatermarkCameraPath(), result REQUEST_TAKE_PHOTO. */
    public static void takePhoto(Fragment fragment) {
        File photo = new File(getWatermarkCameraPath());
        photo.delete();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
        fragment.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    /** Opens the gallery; the chosen image's Uri comes back as the result data. */
    public static void pickImage(Fragment fragment, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        fragment.startActivityForResult(intent, requestCode);
    }

    // ---- paths

    public static String getExternalFilePath(String name) {
        return AppContext.getContext().getExternalFilesDir(null) + File.separator + name;
    }

    public static String getExternalCachePath(String name) {
        File dir = AppContext.getContext().getExternalCacheDir();
        if (dir == null) {
            dir = AppContext.getContext().getCacheDir();
        }
        return dir + File.separator + name;
    }

    /** The picture of a run (its map shot or edited photo), named by its start time. */
    public static String getFilePathForTime(double startTime) {
        return getExternalFilePath(String.valueOf(startTime));
    }

    public static String getActivityFilePath(XMActivity activity) {
        return getFilePathForTime(activity.getStartTime());
    }

    public static String getShareImagePath() {
        return getExternalFilePath(SHARE_IMAGE_NAME);
    }

    /** Key of the photo being edited (cropped, filtered, watermarked) in the image cache. */
    public static String getEffectImagePath() {
        return getExternalFilePath(EFFECT_IMAGE_NAME);
    }

    public static String getWatermarkCameraPath() {
        return getExternalFilePath(WATERMARK_CAMERA_NAME);
    }

    public static String getRouteTrackName() {
        return ROUTE_TRACK_NAME;
    }

    /** The route image of the run last shown, drawn into watermarks. */
    public static String getRouteTrackPath() {
        return getExternalFilePath(ROUTE_TRACK_NAME);
    }

    /** The local poster (dynamic background). */
    public static String getPosterImagePath() {
        return getExternalFilePath(AppConstants.DYNAMIC_BG_NAME);
    }

    /** The blurred background written by BlurBackground. */
    public static String getCardImagePath() {
        return getExternalFilePath(BlurBackground.CARD_IMAGE_NAME);
    }

    public static String getWatermarkDir() {
        return getExternalFilePath("watermark");
    }

    /** An image of a watermark, in the watermark's own directory watermark/watermark<id>/. */
    public static String getWatermarkElementPath(WatermarkModel model, ElementsEntity element) {
        return getWatermarkDir() + File.separator + "watermark" + model.getId() + File.separator + element.getName();
    }

    public static String getWatermarkThumbnailPath(int watermarkId) {
        return getThumbnailDir() + File.separator + "watermark" + watermarkId + ".png";
    }

    public static String getFilterThumbnailPath(FilterType filterType) {
        return getThumbnailDir() + File.separator + "filter_" + filterType.name().toLowerCase(Locale.US) + ".png";
    }

    public static String getTrainFilePath(int id, String name) {
        return getExternalFilePath("download") + File.separator + id + "_" + name + ".mp4";
    }

    private static String getThumbnailDir() {
        return AppContext.getContext().getFilesDir().getAbsolutePath() + File.separator + "thumbnails";
    }

    // ---- run data

    /** Removes the run from the store and its picture from disk and from the image cache. */
    public static void deleteActivityData(XMActivity activity) {
        ActivityProviderClient.deleteActivity(activity.getStartTime());
        String picture = getActivityFilePath(activity);
        new File(picture).delete();
        ImageManager.removeBitmap(picture);
    }

    /** The longest distance (m) among the runs; 0 for none. */
    public static double getMaxDistance(List<XMActivity> activities) {
        double max = 0;
        if (activities != null) {
            for (XMActivity activity : activities) {
                max = Math.max(max, activity.getDistance());
            }
        }
        return max;
    }

    /**
     * Whether this device keeps the ldl copy of its runs: that needs the native ldl library
     * (step recognizer) to load here.
     */
    public static boolean isLdlVersionSupported() {
        try {
            System.loadLibrary("ldl");
            return true;
        } catch (UnsatisfiedLinkError e) {
            return false;
        } catch (SecurityException e) {
            return false;
        }
    }

    /**
     * Tells the readers of the provider's "runner" data (the ldl copy) that a run was added, so
     * they merge it in.
     */
    public static void startMergeService() {
        AppContext.getContext().getContentResolver().notifyChange(Uri.parse(RUNNER_URI), null);
    }

    // ---- estimates

    /**
     * Distance covered in the given steps, estimated from body height: a stride of 0.415 × height
     * for men and 0.413 × height for women when walking, 0.65 × height when running. The result
     * is in the unit of the height (cm in, cm out).
     */
    public static double calcCalories(int steps, double height, boolean isMale, boolean running) {
        double factor = running ? STRIDE_FACTOR_RUNNING : (isMale ? STRIDE_FACTOR_MALE : STRIDE_FACTOR_FEMALE);
        return steps * height * factor;
    }

    /**
     * Kilocalories spent on the steps over durationMs: the MET of the cadence (steps per minute)
     * applied to the person's basal rate (Mifflin-St Jeor, weight kg, height cm, age years), as
     * MET × BMR / 24 per hour. No steps or no time gives 0.
     */
    public static double calcEnergyCost(int steps, long durationMs, double weightKg, double height, int age, boolean isMale) {
        if (steps <= 0 || durationMs <= 0) {
            return 0;
        }
        double minutes = durationMs / 60000.0;
        double met = metForCadence(steps / minutes);
        double bmr = 10 * weightKg + 6.25 * height - 5 * age + (isMale ? 5 : -161);
        return met * Math.max(bmr, 0) / 24.0 * (minutes / 60.0);
    }

    private static double metForCadence(double stepsPerMinute) {
        if (stepsPerMinute < 60) {
            return 2.0;
        } else if (stepsPerMinute < 80) {
            return 2.5;
        } else if (stepsPerMinute < 100) {
            return 3.0;
        } else if (stepsPerMinute < 120) {
            return 4.0;
        } else if (stepsPerMinute < 140) {
            return 6.0;
        } else if (stepsPerMinute < 160) {
            return 8.0;
        } else if (stepsPerMinute < 180) {
            return 10.0;
        }
        return 11.5;
    }

    // ---- device

    /** App version, Android version and device model, e.g. "2.0.0(202) Android 15 Google Pixel". */
    public static String getDeviceInfo() {
        return AppVersionUtils.getVersionName() + "(" + AppVersionUtils.getVersionCode() + ") Android "
                + Build.VERSION.RELEASE + " " + Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static boolean isGpsEnabled() {
        LocationManager manager = (LocationManager) AppContext.getContext().getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    // ---- bitmaps

    /**
     * top above bottom in one bitmap; null if either is missing. With matchWidth the bottom is
     * scaled to the top's width (keeping its aspect), else the result is as wide as the wider one.
     */
    public static Bitmap concatBitmapsVertically(Bitmap top, Bitmap bottom, boolean matchWidth) {
        if (top == null || bottom == null) {
            return null;
        }
        int width;
        int bottomHeight;
        if (matchWidth) {
            width = top.getWidth();
            bottomHeight = Math.round(bottom.getHeight() * (float) width / bottom.getWidth());
        } else {
            width = Math.max(top.getWidth(), bottom.getWidth());
            bottomHeight = bottom.getHeight();
        }
        Bitmap result = Bitmap.createBitmap(width, top.getHeight() + bottomHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(top, 0, 0, paint);
        Rect bottomRect = new Rect(0, top.getHeight(), matchWidth ? width : bottom.getWidth(), top.getHeight() + bottomHeight);
        canvas.drawBitmap(bottom, null, bottomRect, paint);
        return result;
    }

    /** The kilometre marker for the map: the number n in white on the milestone badge. */
    public static Bitmap createMilestoneBadge(int n) {
        Context context = AppContext.getContext();
        Drawable background = context.getResources().getDrawable(R.drawable.ic_milestone_bg);
        float density = context.getResources().getDisplayMetrics().density;
        int fallback = Math.round(24 * density);
        int width = background.getIntrinsicWidth() > 0 ? background.getIntrinsicWidth() : fallback;
        int height = background.getIntrinsicHeight() > 0 ? background.getIntrinsicHeight() : fallback;

        Bitmap badge = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(badge);
        background.setBounds(0, 0, width, height);
        background.draw(canvas);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setFakeBoldText(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(height * 0.5f);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baseline = height / 2f - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(String.valueOf(n), width / 2f, baseline, paint);
        return badge;
    }
}
