package cn.eltevia.running.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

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
import cn.eltevia.running.gps.CacheManager;
import cn.eltevia.running.ui.activity.PicturePicker;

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
 * The picture picker the web pages open: the picked picture is rotated, mirrored and cropped to
 * the size the page asked for, and handed back to the caller.
 */
@RunWith(AppHost.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PictureSelectFragmentTest {

    @Test
    public void rotatedMirroredCropGoesBackToTheCaller() throws Exception {
        // Portrait 400x800: red top half, blue bottom half.
        File picture = halves(400, 800, Color.RED, Color.BLUE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicturePicker.class);
        intent.setData(Uri.fromFile(picture));
        intent.putExtra("size", "600*400");
        Activity picker = Robolectric.buildActivity(PicturePicker.class, intent).setup().get();
        Phone.idle(1000);

        // A quarter turn anticlockwise puts red on the left; the mirror puts it on the right.
        picker.findViewById(R.id.rotate).performClick();
        Phone.idle(500);
        picker.findViewById(R.id.mirror).performClick();
        Phone.idle(500);
        picker.findViewById(R.id.completed).performClick();
        Phone.idle(100);

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Bitmap result = CacheManager.getInstance().getLastBitmap();
        assertNotNull(result);
        // The 3:2 middle of the 2:1 turned picture: blue left, red right.
        assertEquals(3 * result.getHeight() / 2.0, result.getWidth(), 2);
        assertEquals(Color.BLUE, result.getPixel(2, result.getHeight() / 2));
        assertEquals(Color.RED, result.getPixel(result.getWidth() - 3, result.getHeight() / 2));
    }

    private static File halves(int width, int height, int top, int bottom) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(top);
        canvas.drawRect(0, 0, width, height / 2, paint);
        paint.setColor(bottom);
        canvas.drawRect(0, height / 2, width, height, paint);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked-" + System.nanoTime() + ".png");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        return file;
    }
}
