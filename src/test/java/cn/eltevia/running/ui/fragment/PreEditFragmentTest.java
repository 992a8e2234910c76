package cn.eltevia.running.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;

import cn.eltevia.running.AppHost;
import cn.eltevia.running.Phone;
import cn.eltevia.running.R;
import cn.eltevia.running.common.image.BitmapLoader;
import cn.eltevia.running.common.imageloader.ImageManager;
import cn.eltevia.running.gps.RunHelper;
import cn.eltevia.running.ui.activity.WatermarkEditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The crop of a run photo: the 3:4 frame covers the picture, the crop is what lies under the
 * frame, and a turn takes the picture a quarter anticlockwise.
 */
@RunWith(AppHost.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PreEditFragmentTest {

    @Before
    public void setUp() {
        RunPhotoTest.phoneMemoryClass(256);
    }

    @Test
    public void cropIsTheMiddleOfAWidePicture() throws Exception {
        // 1600x1200: the middle 900 px across is white, the edges red.
        Activity crop = open(bands(1600, 1200));
        crop.findViewById(R.id.completed).performClick();

        Bitmap cropped = effectImage();
        assertEquals(4 * cropped.getWidth() / 3.0, cropped.getHeight(), 2);
        assertEquals(Color.WHITE, cropped.getPixel(0, cropped.getHeight() / 2));
        assertEquals(Color.WHITE, cropped.getPixel(cropped.getWidth() - 1, cropped.getHeight() / 2));
    }

    @Test
    public void aTurnedWidePictureIsCroppedWhole() throws Exception {
        Activity crop = open(bands(1600, 1200));
        crop.findViewById(R.id.rotate).performClick();
        Phone.idle(500);
        crop.findViewById(R.id.completed).performClick();

        // Turned anticlockwise, the picture is 3:4, so all of it: the left band at the bottom.
        Bitmap cropped = effectImage();
        assertEquals(4 * cropped.getWidth() / 3.0, cropped.getHeight(), 2);
        assertEquals(Color.BLUE, cropped.getPixel(cropped.getWidth() / 2, 0));
        assertEquals(Color.RED, cropped.getPixel(cropped.getWidth() / 2, cropped.getHeight() - 1));
    }

    /** The crop screen as the run report opens it for a picked picture. */
    private static Activity open(File picture) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WatermarkEditActivity.class);
        intent.setData(Uri.fromFile(picture));
        intent.putExtra("runner_starttime", 1462057200.0);
        Activity crop = Robolectric.buildActivity(WatermarkEditActivity.class, intent).setup().get();
        Phone.idle(1000);
        return crop;
    }

    /** The crop, kept for the editor under the effect image's key. */
    private static Bitmap effectImage() {
        final Bitmap[] image = new Bitmap[1];
        ImageManager.load(RunHelper.getEffectImagePath(), 0, 0, new BitmapLoader.LoadCallback() {
            @Override
            public void onSuccess(String path, Bitmap bitmap) {
                image[0] = bitmap;
            }

            @Override
            public void onFailure(String path) {
            }
        });
        return image[0];
    }

    /** A red left band and a blue right band (340 px each when 1600 wide), white between. */
    private static File bands(int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        canvas.drawRect(0, 0, width, height, paint);
        int edge = width * 7 / 32 - width / 160;
        paint.setColor(Color.RED);
        canvas.drawRect(0, 0, edge, height, paint);
        paint.setColor(Color.BLUE);
        canvas.drawRect(width - edge, 0, width, height, paint);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "wide-" + System.nanoTime() + ".png");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        return file;
    }
}
