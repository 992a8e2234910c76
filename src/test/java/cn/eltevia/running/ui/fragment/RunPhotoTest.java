package cn.eltevia.running.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import cn.eltevia.running.AppHost;
import cn.eltevia.running.Phone;
import cn.eltevia.running.R;
import cn.eltevia.running.StoredRuns;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.image.BitmapLoader;
import cn.eltevia.running.common.imageloader.ImageManager;
import cn.eltevia.running.common.preference.Preferences;
import cn.eltevia.running.database.ActivityDb;
import cn.eltevia.running.database.LocationDb;
import cn.eltevia.running.database.MonthlyStatsDb;
import cn.eltevia.running.gps.AppConstants;
import cn.eltevia.running.gps.AssetCopier;
import cn.eltevia.running.gps.RunHelper;
import cn.eltevia.running.logic.gl.FilterType;
import cn.eltevia.running.model.WatermarkModel;
import cn.eltevia.running.model.XMActivity;
import cn.eltevia.running.provider.ActivityProviderClient;
import cn.eltevia.running.ui.activity.DetailActivity;
import cn.eltevia.running.ui.activity.EditCompleteActivity;
import cn.eltevia.running.ui.activity.EditmodeActivity;
import cn.eltevia.running.ui.activity.MainTabActivity;
import cn.eltevia.running.ui.activity.WatermarkEditActivity;
import cn.eltevia.running.ui.adapter.WatermarkAdapter;
import cn.eltevia.running.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * A photo for a stored run, from its report: picked from the gallery, cropped, given a filter and
 * the run's distance as a watermark, saved as the run's picture and shared.
 *
 * The filter preview is GLES, which Robolectric does not have: the test calls the renderer as
 * GLSurfaceView's GL thread would (surface created, sized, one frame drawn), with GL calls doing
 * nothing, so the captured frame is black and only the watermark drawn on it shows.
 */
@RunWith(AppHost.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class RunPhotoTest {

    private final List<ActivityController<? extends Activity>> launched =
            new ArrayList<ActivityController<? extends Activity>>();

    @Before
    public void setUp() {
        Phone.startRemoteProcess();
        phoneMemoryClass(256);
        ActivityProviderClient.deleteAllActivities();
        ActivityProviderClient.deleteAllMonthlyStats();
        // What the splash does once per process: the watermarks and thumbnails out of the assets.
        AssetCopier.copyWatermarks(RuntimeEnvironment.getApplication());
        AssetCopier.copyThumbnails(RuntimeEnvironment.getApplication());
        // The WeChat link outlives an application in this JVM; a new process makes it anew.
        ReflectionHelpers.setStaticField(AppContext.class, "wxApi", null);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // started by an earlier test
        }
    }

    @After
    public void tearDown() {
        for (ActivityController<? extends Activity> controller : launched) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished and gone
            }
        }
        ActivityDb.getInstance().close();
        MonthlyStatsDb.getInstance().close();
        LocationDb.getInstance().close();
    }

    @Test
    public void aPhotoFromTheReportIsCroppedWatermarkedSavedAndShared() throws Exception {
        XMActivity run = StoredRuns.store(StoredRuns.run(StoredRuns.at(2016, 5, 1, 7, 0), 5230, 1830));
        // The camera button has been used before, so it does not blink for a first-timer.
        Preferences.putBoolean("pref_camera_has_used", true);
        RunHelper.startDetailActivity(run.getStartTime(), false);
        DetailActivity report = launchNext(DetailActivity.class);

        // Camera button, then "from the gallery"; the gallery hands back a landscape photo.
        report.findViewById(R.id.camera_btn).performClick();
        Phone.idle(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.middle).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(report).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        File photo = photo(1600, 1200);
        shadowOf(report).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // The crop frame (3:4) takes the middle of the photo.
        WatermarkEditActivity crop = launchNext(WatermarkEditActivity.class);
        Phone.idle(1000);
        crop.findViewById(R.id.completed).performClick();

        EditmodeActivity editor = launchNext(EditmodeActivity.class);
        Phone.idle(1000);
        editor.findViewById(R.id.filter).performClick();
        Phone.idle(1000);
        tapItem(editor, FilterType.INKWELL.ordinal());
        editor.findViewById(R.id.edit_completed).performClick();
        Phone.idle(500);
        editor.findViewById(R.id.watermark).performClick();
        Phone.idle(1000);
        tapItem(editor, watermarkPosition(editor, 1));
        Phone.idle(1000);
        editor.findViewById(R.id.edit_completed).performClick();
        Phone.idle(500);
        editor.findViewById(R.id.confirm_btn).performClick();
        drawOneFrame((GLSurfaceView) editor.findViewById(R.id.edit_image));

        EditCompleteActivity done = launchNext(EditCompleteActivity.class);
        Phone.idle(500);

        // Shared to a WeChat friend: WeChat gets the image and answers that it went.
        installApp(AppConstants.WECHAT_PACKAGE_NAME);
        done.findViewById(R.id.btn_share_to_friends).performClick();
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        Bitmap shared = BitmapFactory.decodeFile(RunHelper.getShareImagePath());
        launchNext(WXEntryActivity.class);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.errcode_success), ShadowToast.getTextOfLatestToast());

        // WeChat's answer screen closes; then to QQ through the share SDK.
        assertTrue(launched.get(launched.size() - 1).get().isFinishing());
        backTo(done);
        installApp("com.tencent.mobileqq");
        done.findViewById(R.id.btn_share_to_qq).performClick();
        Phone.idle(100);
        assertEquals("QQ 分享成功啦", ShadowToast.getTextOfLatestToast());

        done.findViewById(R.id.confirm_btn).performClick();
        Phone.idle(500);

        // Saved as the run's picture, the one shared: the black frame with watermark 1 on it, the
        // run's distance in white where its text lies (20%..65% across, 75%..95% down), nothing
        // white above or below the watermark.
        Bitmap saved = BitmapFactory.decodeFile(RunHelper.getActivityFilePath(run));
        GLSurfaceView surface = (GLSurfaceView) editor.findViewById(R.id.edit_image);
        assertEquals(surface.getWidth(), saved.getWidth());
        assertEquals(surface.getHeight(), saved.getHeight());
        assertTrue(shared.sameAs(saved));
        int w = saved.getWidth();
        int h = saved.getHeight();
        assertTrue(whitePixels(saved, w * 20 / 100, h * 75 / 100, w * 65 / 100, h * 95 / 100) > 100);
        assertEquals(0, whitePixels(saved, 0, 0, w, h * 75 / 100 - 1));
        assertEquals(0, whitePixels(saved, 0, h * 95 / 100 + 1, w, h));

        // Then the home screen, where the run's card shows it.
        MainTabActivity home = launchNext(MainTabActivity.class);
        Phone.idle(500);
        home.findViewById(R.id.iv_close).performClick();
        Phone.idle(2000);
        RecyclerView cards = (RecyclerView) home.findViewById(R.id.recycler_view);
        ImageView card = (ImageView) cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_img);
        assertTrue(((BitmapDrawable) card.getDrawable()).getBitmap().sameAs(saved));
    }

    @Test
    public void aLateThumbnailIsNotSetOnAWatermarkRowThatShowsAnotherWatermark() {
        XMActivity run = StoredRuns.store(StoredRuns.run(StoredRuns.at(2016, 5, 1, 7, 0), 5230, 1830));
        ActivityController<EditmodeActivity> controller = Robolectric.buildActivity(EditmodeActivity.class,
                new Intent().putExtra("runner_starttime", run.getStartTime())).setup();
        launched.add(controller);
        EditmodeActivity editor = controller.get();
        Phone.idle(300);
        editor.findViewById(R.id.watermark).performClick();
        watermarkPosition(editor, 1);
        RecyclerView strip = (RecyclerView) editor.findViewById(R.id.recycler_view);
        WatermarkAdapter adapter = (WatermarkAdapter) strip.getAdapter();

        // Scrolled on: a row still loading the first thumbnail is bound to the second, which the
        // cache holds, and the first load ends after.
        phoneMemoryClass(256);
        final Bitmap[] second = new Bitmap[1];
        ImageManager.load(RunHelper.getWatermarkThumbnailPath(adapter.getItem(1).getId()), 84, 84,
                new BitmapLoader.LoadCallback() {
                    @Override
                    public void onSuccess(String path, Bitmap bitmap) {
                        second[0] = bitmap;
                    }

                    @Override
                    public void onFailure(String path) {
                    }
                });
        RecyclerView.ViewHolder row = adapter.createViewHolder(strip, 0);
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);
        Phone.idle(1000);

        ImageView image = (ImageView) row.itemView.findViewById(R.id.image);
        assertTrue(((BitmapDrawable) image.getDrawable()).getBitmap() == second[0]);
    }

    /**
     * A phone of this screen's time gives an app a heap of some hundred MB; the app sizes its
     * image cache from it (Robolectric reports 16 MB). The cache is made once per process, so it
     * is made again here as the app's process would make it.
     */
    static void phoneMemoryClass(int megabytes) {
        ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setMemoryClass(megabytes);
        ReflectionHelpers.setStaticField(AppContext.class, "imageLoader", null);
        ReflectionHelpers.setStaticField(ImageManager.class, "bitmapCache", new BitmapLoader(AppContext.getImageLoader()));
    }

    /** Launches the activity the app started last, pausing the one in front, as a phone does. */
    private <T extends Activity> T launchNext(Class<T> type) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        if (!launched.isEmpty()) {
            launched.get(launched.size() - 1).pause();
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, next).setup();
        launched.add(controller);
        Phone.idle(300);
        return controller.get();
    }

    /** Back to the given screen when the one in front has finished: it resumes and is in front. */
    private void backTo(Activity activity) {
        ActivityController<? extends Activity> front = launched.remove(launched.size() - 1);
        front.pause().stop().destroy();
        for (int i = 0; i < launched.size(); i++) {
            if (launched.get(i).get() == activity) {
                ActivityController<? extends Activity> controller = launched.remove(i);
                controller.resume();
                launched.add(controller);
                break;
            }
        }
        Phone.idle(100);
    }

    /**
     * The GL thread's part: the surface is made and sized, and a frame drawn. There is no GL
     * here: the context's calls do nothing, so the frame read back stays black.
     */
    private static void drawOneFrame(GLSurfaceView surface) {
        GLSurfaceView.Renderer renderer = ReflectionHelpers.getField(surface, "mRenderer");
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        return null;
                    }
                });
        renderer.onSurfaceCreated(gl, null);
        renderer.onSurfaceChanged(gl, surface.getWidth(), surface.getHeight());
        renderer.onDrawFrame(gl);
        Phone.idle(100);
    }

    private static int watermarkPosition(Activity editor, int id) {
        RecyclerView strip = (RecyclerView) editor.findViewById(R.id.recycler_view);
        List<WatermarkModel> models = ((WatermarkAdapter) strip.getAdapter()).getItems();
        for (int waited = 0; models.isEmpty() && waited < 50; waited++) {
            Phone.idle(100);
        }
        for (int i = 0; i < models.size(); i++) {
            if (models.get(i).getId() == id) {
                return i;
            }
        }
        throw new AssertionError("no watermark " + id + " among " + models);
    }

    private static void tapItem(Activity editor, int position) {
        RecyclerView strip = (RecyclerView) editor.findViewById(R.id.recycler_view);
        for (int waited = 0; strip.getAdapter().getItemCount() <= position && waited < 50; waited++) {
            Phone.idle(100);
        }
        strip.scrollToPosition(position);
        Phone.idle(200);
        strip.findViewHolderForAdapterPosition(position).itemView.performClick();
        Phone.idle(200);
    }

    private static void installApp(String packageName) {
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
    }

    private static int whitePixels(Bitmap bitmap, int left, int top, int right, int bottom) {
        int count = 0;
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                int pixel = bitmap.getPixel(x, y);
                if (Color.red(pixel) > 200 && Color.green(pixel) > 200 && Color.blue(pixel) > 200) {
                    count++;
                }
            }
        }
        return count;
    }

    private static File photo(int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColor(Color.rgb(40, 90, 160));
        new Canvas(bitmap).drawRect(0, 0, width, height, paint);
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DCIM-" + System.nanoTime() + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
        return file;
    }
}
