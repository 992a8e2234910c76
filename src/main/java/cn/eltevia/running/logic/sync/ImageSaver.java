package cn.eltevia.running.logic.sync;

import android.graphics.Bitmap;

import cn.eltevia.running.common.util.BitmapUtil;

import com.android.volley.toolbox.ImageLoader;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class ImageSaver implements Runnable {
    final ImageDownloadListener owner;

    final ImageLoader.ImageContainer container;

    ImageSaver(ImageDownloadListener parent, ImageLoader.ImageContainer container) {
        owner = parent;

        this.container = container;
    }

    @Override
    public void run() {
        String pattern = "\\d{10}";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(owner.msg.getImgUrl());
        // The first ten-digit run in the URL becomes both the file name and the upload key. It is
        // parsed as a double, so 1234567890 turns into "1.23456789E9". No match gives "0.0".
        double value = 0;
        if (m.find()) {
            value = Double.parseDouble(m.group());
        }

        BitmapUtil.saveBitmap(String.valueOf(value), container.getBitmap(), Bitmap.CompressFormat.JPEG, 100);

        // Mark images with uploaded flag.
        String key = String.valueOf(value);
        UploadRecords.markImageUploaded(key);

        owner.owner.owner.removePendingImage(owner.owner.activityId);
    }
}
