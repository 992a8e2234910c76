/*
 * Hosts a WebPageView that loads a page, ServerUrls.paotuanUrl by default, and exposes native
 * features to its JavaScript through the NativeJavaForJs bridge, registered under the name web.
 * Most bridge methods first check that the current page URL, which onPageStarted keeps updated,
 * belongs to the own server host or to a trusted entry from online config. Work that needs the UI
 * thread goes to the WebPageHandler or to runOnUiThread, and results go back to the page by
 * loading javascript: URLs. Image picking saves its size and callback name in static fields, then
 * onActivityResult sends album or camera results through PicturePicker cropping and returns Base64
 * JPEG data. A location client is started in onResume and stopped in onPause, and keeps the last
 * fix for getCurrentLocation.
 */
package cn.eltevia.running.ui.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.PopupMenu;

import butterknife.InjectView;

import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.common.preference.Preferences;
import cn.eltevia.running.common.util.DeviceInfo;
import cn.eltevia.running.common.util.HashUtil;
import cn.eltevia.running.gps.ActivityFormatter;
import cn.eltevia.running.gps.AppConstants;
import cn.eltevia.running.gps.CacheManager;
import cn.eltevia.running.gps.NetworkUtil;
import cn.eltevia.running.gps.RunHelper;
import cn.eltevia.running.gps.ServerUrls;
import cn.eltevia.running.holder.EventCode;
import cn.eltevia.running.logic.pay.WeChatPay;
import cn.eltevia.running.logic.share.ShareContent;
import cn.eltevia.running.logic.share.ShareHelper;
import cn.eltevia.running.logic.wechat.WxLoginManager;
import cn.eltevia.running.model.XMActivity;
import cn.eltevia.running.provider.ActivityProviderClient;
import cn.eltevia.running.service2.UserProfileStats;
import cn.eltevia.running.ui.helper.CommonDialog;
import cn.eltevia.running.ui.activity.BaseFragmentActivity;
import cn.eltevia.running.ui.activity.LoginActivity;
import cn.eltevia.running.ui.activity.MainTabActivity;
import cn.eltevia.running.ui.activity.PicturePicker;
import cn.eltevia.running.ui.activity.WebPageActivity;
import cn.eltevia.running.ui.view.WebPageView;
import cn.eltevia.running.ui.view.leweb.LeWebViewStateCallBack;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the popup menu listener, the web view state callback and the location listener, so
 * all three route back into this instance.
 */
public class WebPageFragment extends AuthAwareFragment implements PopupMenu.OnMenuItemClickListener, LeWebViewStateCallBack,
        AMapLocationListener {

    /**
     * Set by WebPageFragment$$ViewInjector during injection and nulled again on reset.
     */
    @InjectView(R.id.web_page_view)
    WebPageView mWebPageView;

    /**
     * Passed to the view in initView, so it must be set before then; while false, title bar events
     * from the event bus are handled by this fragment.
     */
    private boolean titleHeaderVisible = true;
    private PopupMenu popupMenu;
    /**
     * Current page URL. It starts with the value from setUrl and is replaced on every
     * onPageStarted; inWhiteList judges bridge calls by it.
     */
    private String url;
    private String imageUrl;
    /**
     * Created and registered in initView, after activity is known.
     */
    private WeChatPay weChatPay;
    private String title;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    /**
     * Most recent fix, whatever its type or accuracy; read by getCurrentLocation.
     */
    private Location lastLocation;
    private Handler handler;
    /**
     * Serializes starting and stopping of the location client.
     */
    private Object lock = new Object();
    /**
     * Host activity, set by initWebView; bridge calls use it for intents, package info and posting
     * to the UI thread.
     */
    BaseFragmentActivity activity;
    /**
     * targetUrl, title, text and imageUrl hold the share data from setShareInfo, read when a share
     * menu item is clicked.
     */
    private String targetUrl;
    private String text;
    private WebChromeClient chromeClient;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_web_page;
    }

    @Override
    public void initView(View headerView, Bundle savedInstanceState) {
        // Must run first: it sets activity, which WeChatPay needs, and creates the handler used by
        // later callbacks.
        initWebView();
        weChatPay = new WeChatPay(activity);
        weChatPay.register();
        // Falls back to the own server page when setUrl was not called.
        if (url == null) {
            url = ServerUrls.paotuanUrl;
        }

        mWebPageView.openUrl(url);
        mWebPageView.setTitleHeaderVisibility(titleHeaderVisible);

        // The isRegistered guard prevents a second registration if initView runs again; onDestroy
        // unregisters.
        if (!AppContext.getEventBus().isRegistered(this)) {
            AppContext.getEventBus().register(this);
        }
    }

    /**
     * Left empty: registration is done in initView and undone in onDestroy instead.
     */
    @Override
    public void registerEventBus() {

    }

    @Override
    public void unregisterEventBus() {

    }

    /**
     * Each handled event type acts only while titleHeaderVisible is false; other types are
     * ignored.
     */
    public void onEventMainThread(EventCode code) {
        switch (code.getType()) {
            case EventCode.EVENT_TITLEBAR_BACK:
                if (!titleHeaderVisible) {
                    handleBack();
                }
                break;
            case EventCode.EVENT_TITLEBAR_SHARE:
                if (!titleHeaderVisible) {
                    showShareMenu(popupMenu, R.menu.share_setting, mWebPageView.getShareButton());
                }
                break;
            case EventCode.EVENT_TITLEBAR_CLOSE:
                if (!titleHeaderVisible) {
                    activity.finish();
                }
                break;
            case EventCode.EVENT_WECHAT_PAY_CALLBACK:
                if (!titleHeaderVisible) {
                    notifyPayDone();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Steps back in web history unless the view is on its home page, where it closes the host
     * activity.
     */
    private void handleBack() {
        if (!mWebPageView.isHomePage()) {
            mWebPageView.webGoBack();
        } else {
            activity.finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the web view through reflection and stops location updates while the fragment is
        // in the background.
        invokeWebViewMethod("onPause");
        stopLocation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Location restarts on every resume, even when the fragment is not visible to the user.
        startLocation();
        if (isVisibleToUser()) {
            // A null URL means nothing has loaded yet, so the page is opened again; otherwise the
            // page's pageResume() script is run, except inside WebPageActivity.
            if (mWebPageView.getWebView().getUrl() == null) {
                mWebPageView.openUrl(url);
            } else {
                if (!(activity instanceof WebPageActivity)) {
                    mWebPageView.getWebView().loadUrl("javascript:pageResume()");
                }
            }
            invokeWebViewMethod("onResume");
        }
    }

    @TargetApi(19)
    private void invokeWebViewMethod(String methodName) {
        if (mWebPageView != null && mWebPageView.getWebView() != null) {
            try {
                WebView.class.getMethod(methodName).invoke(mWebPageView.getWebView());
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                // Ignore failures of the reflective call.
            }
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returns true only for the two share items; they pass 0 for friends and 1 for the
        // timeline to shareWebPage.
        boolean consumed = false;
        switch (item.getItemId()) {
            case R.id.share_to_wechat_friends:
                shareWebPage(targetUrl, title, text, imageUrl, 0);
                consumed = true;
                break;
            case R.id.share_to_wechat_timeline:
                shareWebPage(targetUrl, title, text, imageUrl, 1);
                consumed = true;
                break;
            default:
                break;
        }
        return consumed;
    }

    /**
     * Call before initView to choose the first page; later calls only change what inWhiteList
     * checks until the next page starts.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitleHeaderVisible(boolean visible) {
        this.titleHeaderVisible = visible;
    }

    /**
     * When the passed menu is null, builds one from menuId, colors each title white through a span
     * and hides items from index 2 on, so only the first two entries show; clicks come back to
     * onMenuItemClick.
     */
    private void showShareMenu(PopupMenu popupMenu, int menuId, View menuView) {
        if (popupMenu == null) {
            popupMenu = new PopupMenu(getActivity(), menuView);
            popupMenu.getMenuInflater().inflate(menuId, popupMenu.getMenu());
            for (int i = 0; i < popupMenu.getMenu().size(); i++) {
                SpannableString spanString = new SpannableString(popupMenu.getMenu().getItem(i).getTitle());
                spanString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, spanString.length(), 0);
                popupMenu.getMenu().getItem(i).setTitle(spanString);
                if (i > 1) {
                    popupMenu.getMenu().getItem(i).setVisible(false);
                }
            }
            popupMenu.setOnMenuItemClickListener(this);
        }
        popupMenu.show();
    }

    @Override
    public void onLocationChanged(AMapLocation mapLocation) {
        // Stored before filtering, so getCurrentLocation can return a fix that failed the checks
        // below.
        lastLocation = mapLocation;

        // Only report fixes of these location types that are accurate enough.
        if (mapLocation.getLocationType() == 1 ||
                mapLocation.getLocationType() == 5 ||
                mapLocation.getLocationType() == 6) {
            // Accuracy is in meters: 80 sends message 302, 100.0 still does, 150 does not.
            if (mapLocation.getAccuracy() <= 100.f) {
                handler.sendEmptyMessage(302);
            }
        }
    }

    /**
     * Fills a web-type ShareContent and passes it to ShareHelper with the tag ShareWebPage;
     * shareType 0 picks the friends target, any other value the timeline.
     */
    public void shareWebPage(String url, String title, String content, String imgUrl, int shareType) {
        ShareContent shareContent = new ShareContent();
        shareContent.setType(ShareContent.TYPE_WEB);
        shareContent.setTitle(title);
        shareContent.setText(content);
        shareContent.setTargetUrl(url);
        shareContent.setImageUrl(imgUrl);
        ShareHelper.share2(getActivity(),
                shareContent,
                (shareType == 0) ? ShareHelper.WEIXIN_TYPE : ShareHelper.WEIXIN_CIRCLE_TYPE,
                "ShareWebPage");
        // Disables the share button at once; message 101 reaches the handler 500 ms later.
        mWebPageView.setShareEnable(false);
        handler.sendEmptyMessageDelayed(101, 500L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops updates before destroying the client, then drops it so initWebView would build a
        // new one.
        stopLocation();
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }

        if (AppContext.getEventBus().isRegistered(this)) {
            AppContext.getEventBus().unregister(this);
        }
    }

    final void startLocation() {
        // Both the isStarted check and the call run under lock so start and stop can't interleave;
        // nothing happens when no client exists.
        synchronized (lock) {
            if (locationClient != null && !locationClient.isStarted()) {
                locationClient.startLocation();
            }
        }
    }

    final void stopLocation() {
        synchronized (lock) {
            if (locationClient != null && locationClient.isStarted()) {
                locationClient.stopLocation();
            }
        }
    }

    /**
     * Pending file chooser callback for API levels below 21; onActivityResult answers it once and
     * clears it.
     */
    ValueCallback<Uri> uploadMessage;
    /**
     * Pending file chooser callback for API 21 and up, which takes an array of URIs.
     */
    ValueCallback<Uri[]> uploadMessageAboveL;

    /**
     * Request code a file chooser result must carry to reach the upload callbacks.
     */
    public static final int REQUEST_FILE_CHOOSER = 1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 10001 && resultCode == getActivity().RESULT_OK) {
            // Without an intent the album pick has no image URI to crop, so nothing is done.
            if (intent == null) {
                return;
            }
            startPicturePicker(intent.getData(), imageSize);
        } else if (requestCode == RunHelper.REQUEST_TAKE_PHOTO && resultCode == getActivity().RESULT_OK) {
            // The camera result is read from the fixed watermark camera file; if it does not
            // exist, the page is not notified.
            File imgFile = new File(RunHelper.getWatermarkCameraPath());
            Uri imgUri = null;
            if (imgFile.exists()) {
                imgUri = Uri.fromFile(imgFile);
                startPicturePicker(imgUri, imageSize);
            }
        } else if (requestCode == REQUEST_CROP_PICTURE && resultCode == getActivity().RESULT_OK) {
            // The cropped image comes from CacheManager, not the intent; the cache is cleared
            // after encoding.
            Bitmap bitmap = CacheManager.getInstance().getLastBitmap();
            StringBuilder jsStr = new StringBuilder();
            jsStr.append("javascript:").append(callbackName);
            // Builds javascript:<callbackName>({code:1,msg:...,res:{img:'<base64>'}}), calling the
            // function named by the last chooseImage.
            jsStr.append("({code:1,msg:'成功',res:{img:'").append(encodeBitmap(bitmap)).append("'}");
            jsStr.append("})");
            CacheManager.getInstance().clear();
            mWebPageView.getWebView().loadUrl(jsStr.toString());
        } else if (requestCode == REQUEST_FILE_CHOOSER) {
            if (Build.VERSION.SDK_INT < 21) {
                // Below API 21, a cancel or missing intent falls back to photoUri, which may be
                // null.
                if (getUploadMessage() != null) {
                    Uri result;
                    // Check that the response is a good one
                    if (intent != null && resultCode == getActivity().RESULT_OK) {
                        result = intent.getData();
                    } else {
                        // If there is not data, then we may have taken a photo
                        result = getPhotoUri();
                    }
                    getUploadMessage().onReceiveValue(result);
                    setUploadMessage(null);
                }
            } else {
                // With no pending array callback the result is not meant for the web view, so it
                // is passed to the superclass.
                if (getUploadMessageAboveL() == null) {
                    super.onActivityResult(requestCode, resultCode, intent);
                    return ;
                }

                // Stays null on cancel or when neither intent data nor cameraPath exists, and null
                // is then delivered to the callback.
                Uri[] results = null;
                // Check that the response is a good one
                if (resultCode == getActivity().RESULT_OK) {
                    if (intent != null) {
                        String dataString = intent.getDataString();
                        if (dataString != null) {
                            results = new Uri[]{Uri.parse(dataString)};
                        } else if (getCameraPath() != null) {
                            results = new Uri[]{Uri.parse(getCameraPath())};
                        }
                    } else if (getCameraPath() != null) {
                        // If there is not data, then we may have taken a photo
                        results = new Uri[]{Uri.parse(getCameraPath())};
                    }
                }
                getUploadMessageAboveL().onReceiveValue(results);
                // Cleared after answering so a later result cannot reuse the callback.
                setUploadMessageAboveL(null);
            }
        }
    }

    /**
     * Compresses at JPEG quality 100 and returns Base64 text; returns null for a null bitmap or on
     * IOException. Closing a ByteArrayOutputStream has no effect, so toByteArray after close still
     * works.
     */
    private String encodeBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            ByteArrayOutputStream baos = null;
            try {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                return Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (baos != null) {
                    try {
                        baos.flush();
                        baos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return null;
    }

    private void startPicturePicker(Uri uri, String size) {
        // The size travels to PicturePicker as the size extra; its result returns with
        // REQUEST_CROP_PICTURE.
        Intent intent = new Intent(getActivity(), PicturePicker.class);
        intent.setData(uri);
        intent.putExtra("size", size);
        startActivityForResult(intent, REQUEST_CROP_PICTURE);
    }

    private void initWebView() {
        // The host must be a WebPageActivity or a MainTabActivity; any other type makes the cast
        // throw ClassCastException.
        if (getActivity() instanceof WebPageActivity) {
            activity = (WebPageActivity) getActivity();
        } else {
            activity = (MainTabActivity) getActivity();
        }

        chromeClient = new WebPageChromeClient(this);

        // Client and options are built once per fragment: high-accuracy mode, a 1000 ms interval,
        // and mock locations only when Logger allows them.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(AppContext.getContext());
            locationOption = new AMapLocationClientOption();

            locationClient.setLocationListener(this);
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationOption.setInterval(1000);

            if (Logger.isMockLocationEnabled()) {
                locationOption.setMockEnable(true);
            } else {
                locationOption.setMockEnable(false);
            }

            locationClient.setLocationOption(locationOption);
        }

        // A new handler on each call; it receives the numbered messages sent by the bridge,
        // sharing and location code.
        handler = new WebPageHandler(this);

        mWebPageView.setWebChromeClient(chromeClient);
        // Page scripts reach NativeJavaForJs as the global object web.
        mWebPageView.addJavascriptInterface(new NativeJavaForJs(), "web");
        mWebPageView.setCallBack(this);
        // URL filter list from online config, one entry per line; null when unset.
        mWebPageView.setInterceptedList(buildUrlFilterList());
        mWebPageView.setFailView(R.layout.view_web_load_fail);
        mWebPageView.setOnRefreshView(R.id.btn_web_try);
    }

    /**
     * Answers a pre-21 file chooser request when the result carries no data.
     */
    Uri photoUri;

    public Uri getPhotoUri() {
        return photoUri;
    }

    /**
     * Names the file JPEG_<yyyyMMdd_HHmmss>_ in the public Pictures folder; createTempFile adds a
     * unique part before .jpg, so two calls in the same second still get distinct files.
     */
    final File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        File imageFile = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        return imageFile;
    }

    public class NativeJavaForJs {
        final WebPageFragment fragment = WebPageFragment.this;

        @JavascriptInterface
        public String getUserInfo() {
            if (!inWhiteList()) {
                return null;
            }

            UserProfileStats profile = new UserProfileStats();
            profile.loadProfileData();

            String userId = Preferences.getString("pref_uid", "");
            // pc is the MD5 hash of the device id, not the id itself.
            String pc = HashUtil.md5(DeviceInfo.getDeviceId(AppContext.getContext()));
            String avatarUrl = profile.getWxThumbnail();
            double longestDistance = profile.getLongestDistance();
            double longestDuration = profile.getLongestDuration();
            int totalTimes = profile.getTotalTimes();
            double totalDistance = profile.getTotalDuration();
            double fastestPace = profile.getFastestTime();
            double averagePace = profile.getAveragePace();
            double fastest5k = profile.getFastest5k();
            // For each of the four best times, Double.MAX_VALUE from the profile is reported as
            // -1.
            if (fastest5k == Double.MAX_VALUE) {
                fastest5k = -1;
            }

            double fastest10k = profile.getFastest10k();
            if (fastest10k == Double.MAX_VALUE) {
                fastest10k = -1;
            }
            double fastestHalfMarathon = profile.getFastestHalfMarathon();
            if (fastestHalfMarathon == Double.MAX_VALUE) {
                fastestHalfMarathon = -1;
            }
            double fastestMarathon = profile.getFastestMarathon();
            if (fastestMarathon == Double.MAX_VALUE) {
                fastestMarathon = -1;
            }

            boolean isLogin = WxLoginManager.getInstance().isLoggedIn();

            JSONObject userInfoJson = new JSONObject();
            try {
                userInfoJson.put("uid", userId);
                userInfoJson.put("pc", pc);
                userInfoJson.put("avatarUrl", avatarUrl);
                userInfoJson.put("longestDistance", longestDistance);
                userInfoJson.put("isLogin", isLogin ? 1 : 0);
                userInfoJson.put("longestDuration", longestDuration);
                userInfoJson.put("totalTimes", totalTimes);
                userInfoJson.put("totalDuration", totalDistance);
                userInfoJson.put("fastestPace", fastestPace);
                userInfoJson.put("averagePace", averagePace);
                userInfoJson.put("fiveLeastDuration", fastest5k);
                userInfoJson.put("tenLeastDuration", fastest10k);
                userInfoJson.put("halfMarathonLeastDuration", fastestHalfMarathon);
                userInfoJson.put("marathonLeastDuration", fastestMarathon);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return userInfoJson.toString();
        }

        @JavascriptInterface
        public boolean updateShareModel(String jsonString) {
            if (!inWhiteList()) {
                return false;
            }
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                String imageUrl = jsonObject.getString("image_url");
                String linkUrl = jsonObject.getString("link_url");
                String title = jsonObject.getString("title");
                String content = jsonObject.getString("content");
                activity.runOnUiThread(new JsShareRunnable(this, linkUrl, title, content, imageUrl));
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        }

        @JavascriptInterface
        public boolean tapShare(String jsonString) {
            if (!inWhiteList()) {
                return false;
            }
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                String imageUrl = jsonObject.getString("image_url");
                String linkUrl = jsonObject.getString("link_url");
                String title = jsonObject.getString("title");
                String content = jsonObject.getString("content");
                int whereTo = jsonObject.getInt("shared_to");
                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("imageUrl", imageUrl);
                bundle.putString("linkUrl", linkUrl);
                bundle.putString("title", title);
                bundle.putString("content", content);
                bundle.putInt("sharedTo", whereTo);
                message.setData(bundle);
                message.what = 201;
                handler.sendMessage(message);
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        }

        @JavascriptInterface
        public String getUserId() {
            if (!inWhiteList()) {
                return null;
            }
            String userId = Preferences.getString("pref_uid", "");
            JSONObject userIdJson = new JSONObject();
            try {
                userIdJson.put("uid", userId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return userIdJson.toString();
        }

        @JavascriptInterface
        public String getAppInfo() {
            if (!inWhiteList()) {
                return null;
            }

            String phoneType = "0";
            String version = "0";
            try {
                PackageInfo pi = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                version = pi.versionName;
                phoneType = Build.VERSION.SDK_INT + "";
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            JSONObject appInfoJson = new JSONObject();
            try {
                appInfoJson.put("buildVersion", phoneType);
                appInfoJson.put("codeVersion", version);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return appInfoJson.toString();
        }

        @JavascriptInterface
        public String getNetStatus() {
            if (!inWhiteList()) {
                return null;
            }

            boolean isWIFI = NetworkUtil.isWifiNetwork();
            boolean isWWAN = NetworkUtil.isMobileNetwork();

            JSONObject netStatusJson = new JSONObject();
            try {
                netStatusJson.put("isWIFI", isWIFI ? 1 : 0);
                netStatusJson.put("isWWAN", isWWAN ? 1 : 0);
                netStatusJson.put("ip", getHostIp());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return netStatusJson.toString();
        }

        @JavascriptInterface
        public String getActivityWithData(String range) {
            if (!inWhiteList()) {
                return null;
            }

            double startDate = 0;
            double endDate = 0;
            try {
                JSONObject rangeJson = new JSONObject(range);
                startDate = rangeJson.getLong("startDate");
                endDate = rangeJson.getLong("endDate");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            List<XMActivity> activitiesList = ActivityProviderClient.getActivitiesNear(startDate, endDate);
            JSONArray activityListArray = new JSONArray();
            for (int i = 0; i < activitiesList.size(); i++) {
                try {
                    activityListArray.put(i, ActivityFormatter.activityToJson(activitiesList.get(i)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            JSONObject activities = new JSONObject();
            try {
                activities.put("activities", activityListArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return activities.toString();
        }

        @JavascriptInterface
        public boolean launchWeChatPay(String jsonString) {
            if (!inWhiteList()) {
                return false;
            }

            String prepayId;
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                prepayId = jsonObject.getString("prepayid");
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
            weChatPay.buildPayRequest(prepayId);
            weChatPay.sendPay();
            return true;
        }

        @JavascriptInterface
        public String getCurrentLocation() {
            // Message 301 goes to the handler on every call; the JSON is built only for a trusted
            // page with a stored fix, otherwise null is returned. Accuracy is 999.0 when the fix
            // has none.
            handler.sendEmptyMessage(301);
            String locationJson = null;
            if (inWhiteList() && lastLocation != null) {
                JSONObject location = new JSONObject();

                try {
                    location.put("latitude", lastLocation.getLatitude());
                    location.put("longitude", lastLocation.getLongitude());
                    location.put("accuracy", lastLocation.hasAccuracy() ? lastLocation.getAccuracy() : 999.0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                locationJson = location.toString();
            }
            return locationJson;
        }

        @JavascriptInterface
        public boolean showLogin() {
            if (!inWhiteList()) {
                return false;
            }

            Intent intent = new Intent();
            intent.setClass(activity, LoginActivity.class);
            activity.startActivity(intent);
            return true;
        }

        @JavascriptInterface
        public void chooseImage(String params) {
            if (!inWhiteList()) {
                return;
            }
            final CommonDialog commonDialog = new CommonDialog(getActivity(), 1);
            commonDialog.setTopText(getString(R.string.take_photo))
                    .setMiddleText(getString(R.string.select_from_gallery))
                    .setBottomText(getString(R.string.cancel));
            String sourceType;
            try {
                JSONObject paramsObj = new JSONObject(params);
                // Static fields, so the last chooseImage call from any instance decides which size
                // and callback onActivityResult uses.
                WebPageFragment.imageSize = paramsObj.getJSONObject("params").getString("size");
                sourceType = paramsObj.getJSONObject("params").getString("sourceType");
                WebPageFragment.callbackName = paramsObj.getString("_callback");
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            if (sourceType != null && sourceType.equals("album")) {
                RunHelper.pickImage(WebPageFragment.this, 10001);
                return;
            } else if (sourceType != null && sourceType.equals("camera")) {
                RunHelper.takePhoto(WebPageFragment.this);
                return;
            }

            commonDialog
                    .setTopListener(new TakePhotoClickListener(this, commonDialog))
                    .setMiddleListener(new PickPhotoClickListener(this, commonDialog))
                    .setBottomListener(new WebCancelClickListener(this, commonDialog));
            commonDialog.show();
        }

        /**
         * Reads Trust_list from online config and splits on semicolons: "a;b;" gives [a, b]
         * because split drops trailing empties, while ";a" keeps an empty first entry, which
         * matchesTrustedEntry rejects. Null when unset or empty.
         */
        private ArrayList<String> getNativeWhiteList() {
            String whiteList = MobclickAgent.getConfigParams(activity, "Trust_list");
            ArrayList<String> trustedURL = null;
            if (whiteList == null || whiteList.isEmpty()) {
                return trustedURL;
            }
            trustedURL = new ArrayList<>();
            for (int i = 0; i < (whiteList.split(";").length); i++) {
                trustedURL.add(whiteList.split(";")[i]);
            }
            return trustedURL;
        }

        @JavascriptInterface
        public boolean openURLWithData(String url) {
            if (!inWhiteList()) {
                return false;
            }

            String objName = "";
            try {
                JSONObject urlJson = new JSONObject(url);
                objName = urlJson.getString("url");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            PackageManager packageManager = activity.getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage(objName);
            if (intent == null) {
                return false;
            } else {
                activity.startActivity(intent);
            }
            return true;
        }

        @JavascriptInterface
        public boolean openWithWebView(String url) {
            if (!inWhiteList()) {
                return false;
            }

            String inUrl = "";
            try {
                JSONObject urlJson = new JSONObject(url);
                inUrl = urlJson.getString("url");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Intent intent = new Intent();
            intent.putExtra(AppConstants.EXTRA_URL, inUrl);
            intent.putExtra(AppConstants.EXTRA_SHOW_TITLE, false);
            intent.setClass(activity, WebPageActivity.class);
            activity.startActivity(intent);

            return true;
        }

        @JavascriptInterface
        private boolean inWhiteList() {
            String pageUrl = WebPageFragment.this.url;
            if (pageUrl == null) {
                return false;
            }
            Uri pageUri = Uri.parse(pageUrl);
            String host = pageUri.getHost();
            if (host == null) {
                return false;
            }
            String ownUrl = ServerUrls.paotuanUrl;
            if (ownUrl != null) {
                String ownHost = Uri.parse(ownUrl).getHost();
                if (ownHost != null && ownHost.equalsIgnoreCase(host)) {
                    return true;
                }
            }
            ArrayList<String> trustedURL = getNativeWhiteList();
            if (trustedURL == null) {
                return false;
            }
            for (String entry : trustedURL) {
                if (matchesTrustedEntry(pageUrl, host, entry)) {
                    return true;
                }
            }
            return false;
        }

        private boolean matchesTrustedEntry(String pageUrl, String host, String entry) {
            if (entry == null) {
                return false;
            }
            String trimmed = entry.trim();
            if (trimmed.isEmpty()) {
                return false;
            }
            if (trimmed.contains("://")) {
                String entryHost = Uri.parse(trimmed).getHost();
                return entryHost != null && entryHost.equalsIgnoreCase(host) && pageUrl.startsWith(trimmed);
            }
            String lowerHost = host.toLowerCase();
            String lowerEntry = trimmed.toLowerCase();
            return lowerHost.equals(lowerEntry) || lowerHost.endsWith("." + lowerEntry);
        }

        @JavascriptInterface
        private String getHostIp() {
            String ip = null;
            try {
                for (Enumeration<NetworkInterface> en = NetworkInterface
                        .getNetworkInterfaces(); en.hasMoreElements(); ) {
                    NetworkInterface intf = en.nextElement();
                    for (Enumeration<InetAddress> enumIpAddr = intf
                            .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress()) {
                            ip = inetAddress.getHostAddress();
                            return ip;
                        }
                    }
                }
            } catch (SocketException ex) {

            } catch (Exception e) {

            }
            return ip;
        }
    }

    /**
     * Request code for PicturePicker; its result carries the cropped image.
     */
    public static final int REQUEST_CROP_PICTURE = 2;
    /**
     * imageSize and callbackName are set by chooseImage and read in onActivityResult; being
     * static, they are shared across fragment instances.
     */
    private static String imageSize;
    private static String callbackName;

    /**
     * Reads URLFilter from online config, one entry per line, for setInterceptedList; null when
     * unset or empty.
     */
    private ArrayList<String> buildUrlFilterList() {
        String urlFilter = MobclickAgent.getConfigParams(AppContext.getContext(), "URLFilter");
        ArrayList<String> filterList = null;
        if (urlFilter == null || urlFilter.isEmpty()) {
            return filterList;
        }

        filterList = new ArrayList<>();
        for (int i = 0; i < (urlFilter.split("\\n").length); i++) {
            filterList.add(urlFilter.split("\\n")[i]);
        }
        return filterList;
    }

    private void notifyPayDone() {
        // Tells the page a payment finished by calling its global payDone().
        this.mWebPageView.getWebView().loadUrl("javascript:payDone()");
    }

    public ValueCallback<Uri> getUploadMessage() {
        return uploadMessage;
    }

    public String getCameraPath() {
        return cameraPath;
    }

    public ValueCallback<Uri[]> getUploadMessageAboveL() {
        return uploadMessageAboveL;
    }

    String cameraPath;

    public void setUploadMessageAboveL(ValueCallback<Uri[]> uploadMessageAboveL) {
        this.uploadMessageAboveL = uploadMessageAboveL;
    }

    public void setUploadMessage(ValueCallback<Uri> uploadMessage) {
        this.uploadMessage = uploadMessage;
    }

    /**
     * Stores the data the share menu sends, then enables and shows the share button; onPageStarted
     * hides it again, so each page must supply it anew.
     */
    public void setShareInfo(String imgUrl, String title, String url, String desc) {
        imageUrl = imgUrl;
        this.title = title;
        targetUrl = url;
        text = desc;
        mWebPageView.setShareEnable(true);
        mWebPageView.setShareShow(true);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        mWebPageView.progressBarShown();
        this.url = url;
        mWebPageView.setShareEnable(false);
        mWebPageView.setShareShow(false);
    }

    @Override
    public void shouldInterceptRequest(WebView view, String url) {

    }

    @Override
    public void onPageFinished(WebView view, String url) {
        mWebPageView.progressBarGone();
        mWebPageView.setTitle(view.getTitle());
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

    }

    @Override
    public boolean onBackPressed() {
        if (mWebPageView.canGoBack()) {
            mWebPageView.webGoBack();
        } else {
            return true;
        }
        return false;
    }
}
