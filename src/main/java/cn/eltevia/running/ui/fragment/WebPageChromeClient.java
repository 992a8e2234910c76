/*
 * Extends WebChromeClient for WebPageFragment. It answers page file inputs by launching chooser
 * activities, updates the page view's refresh state and title, and asks the user before granting
 * geolocation. Each file-chooser path stores the WebView's callback on the fragment and starts the
 * chooser with request code 1. The fragment's activity-result handling must therefore deliver the
 * chosen file to that stored callback. The two openFileChooser overloads take a single-Uri
 * callback, while onShowFileChooser uses the Uri array callback and a camera path kept in the
 * fragment.
 */
package cn.eltevia.running.ui.fragment;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class WebPageChromeClient extends WebChromeClient {
    final WebPageFragment fragment;

    WebPageChromeClient(WebPageFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Offers any file type through an openable GET_CONTENT chooser, with no camera option.
     */
    public void openFileChooser(ValueCallback valueCallback, String acceptType) {
        fragment.uploadMessage = valueCallback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        fragment.startActivityForResult(
                Intent.createChooser(intent, "File Browser"),
                1);
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        // Camera shots go to a Runner folder under the public Pictures directory, which is created
        // if it does not exist.
        final String imageStorageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) +
                File.separator + "Runner";
        File file = new File(imageStorageDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The file is named IMG_ followed by the current time in milliseconds and the .jpg
        // extension.
        String fileName = "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg";
        File imageFile = new File(file + File.separator + fileName);
        // photoUri is kept on the fragment, where result handling can read the location the camera
        // wrote to.
        fragment.photoUri = Uri.fromFile(imageFile);
        final List<Intent> cameraIntents = new ArrayList<Intent>();
        final Intent captureIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        final PackageManager packageManager = fragment.activity.getPackageManager();
        // One explicit capture intent is built for each camera app found, and each is told to
        // write to photoUri. With no camera apps the list is empty and only the image picker
        // appears.
        final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        for (ResolveInfo res : listCam) {
            final String packageName = res.activityInfo.packageName;
            final Intent i = new Intent(captureIntent);
            i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            i.setPackage(packageName);
            i.putExtra(MediaStore.EXTRA_OUTPUT, fragment.photoUri);
            cameraIntents.add(i);

        }
        // The callback is stored after the camera setup, right before the chooser starts.
        fragment.uploadMessage = valueCallback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        final Intent chosenIntent = Intent.createChooser(intent, "Image Chooser");
        // The camera intents are added as extra entries to the image chooser, which is then
        // wrapped in a second chooser.
        chosenIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[0]));
        fragment.startActivityForResult(
                Intent.createChooser(chosenIntent, "File Chooser"),
                1);
    }

    @Override
    public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // A callback still pending from an earlier chooser is answered with null first, because
        // WebView expects each file callback to be answered before it offers another file input.
        if (fragment.uploadMessageAboveL != null) {
            fragment.uploadMessageAboveL.onReceiveValue(null);
        }
        fragment.uploadMessageAboveL = filePathCallback;

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Camera capture is offered only when some app handles ACTION_IMAGE_CAPTURE and the image
        // file could be created. Otherwise only the image picker is shown.
        if (takePictureIntent.resolveActivity(fragment.getActivity().getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = fragment.createImageFile();
                takePictureIntent.putExtra("PhotoPath", fragment.cameraPath);
            } catch (IOException ex) {
                // Error occurred while creating the File
                Log.e(AuthAwareFragment.TAG, "Unable to create Image File", ex);
            }
            if (photoFile != null) {
                // cameraPath gets a file: prefix, so /sdcard/x.jpg becomes file:/sdcard/x.jpg.
                fragment.cameraPath = "file:" + photoFile.getAbsolutePath();
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            } else {
                takePictureIntent = null;
            }
        }

        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");

        Intent[] intentArray;
        // intentArray holds either zero or one camera intent.
        if (takePictureIntent != null) {
            intentArray = new Intent[]{takePictureIntent};
        } else {
            intentArray = new Intent[0];
        }

        // The chooser uses contentSelectionIntent as its main target and lists the camera intent
        // as an extra option.
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

        fragment.startActivityForResult(chooserIntent, 1);

        // Returning true tells WebView that the result will be delivered through filePathCallback.
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The refresh indicator ends only when loading reaches 100 percent.
        if (newProgress == 100) {
            fragment.mWebPageView.onRefreshComplete();
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        fragment.mWebPageView.setTitle(title);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        // Without an attached activity no dialog can be shown, so geolocation is denied without
        // asking.
        if (fragment.getActivity() == null) {
            callback.invoke(origin, false, false);
            return;
        }
        new AlertDialog.Builder(fragment.getActivity())
                .setMessage(origin + " wants to use your location")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The third argument, false, means the choice is not retained, so the page
                        // asks again next time.
                        callback.invoke(origin, true, false);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, false, false);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    // Cancelling with back or by touching outside also denies, so dismissing the
                    // dialog still answers the callback.
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callback.invoke(origin, false, false);
                    }
                })
                .show();
    }

}
