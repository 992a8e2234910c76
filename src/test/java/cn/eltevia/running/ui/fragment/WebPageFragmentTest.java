/*
 * Tests the web page screen with a harness that signs in and serves files and config from a local
 * server. A page is opened as WebPageActivity, and the fragment's script interface registered as
 * "web" is taken from the shadow WebView and called directly, as the page's script would call it.
 * Robolectric's WebView loads nothing, so load plays the fetch and the page events itself. Apps
 * the page starts are answered through receiveResult, and event codes posted on the app's bus are
 * gathered in codes through onEvent.
 */
package cn.eltevia.running.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.util.Base64;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import cn.eltevia.running.AppHost;
import cn.eltevia.running.CloudSteps;
import cn.eltevia.running.Phone;
import cn.eltevia.running.R;
import cn.eltevia.running.StoredRuns;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.util.DeviceInfo;
import cn.eltevia.running.common.util.HashUtil;
import cn.eltevia.running.gps.AppConstants;
import cn.eltevia.running.gps.ServerUrls;
import cn.eltevia.running.holder.EventCode;
import cn.eltevia.running.logic.config.OnlineConfigStore;
import cn.eltevia.running.provider.ActivityProviderClient;
import cn.eltevia.running.service2.OnlineConfigHandler;
import cn.eltevia.running.ui.activity.LoginActivity;
import cn.eltevia.running.ui.activity.MainTabActivity;
import cn.eltevia.running.ui.activity.PicturePicker;
import cn.eltevia.running.ui.activity.SplashScreenActivity;
import cn.eltevia.running.ui.activity.WebPageActivity;
import cn.eltevia.running.ui.view.WebPageView;
import cn.eltevia.running.wxapi.WXPayEntryActivity;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's web pages: the home screen's info entry opens the run-group page the server holds,
 * with its title; the page's script calls the bridge "web" and gets the app's own data, trusted
 * pages only; it pays through WeChat, shares, locates, signs in, opens apps and pages, and asks
 * for pictures.
 */
@RunWith(AppHost.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class WebPageFragmentTest {

    /** The run-group page as the server holds it: its title, and a bridge call of its script. */
    private static final String PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>跑团</title></head>"
            + "<body><script>var me = JSON.parse(web.getUserInfo());</script></body></html>";
    /**
     * A chooseImage request: pick from the album, crop to width*height 200*100, and pass the
     * result to the page function named in _callback (onImage, matched at the end of the picture
     * test).
     */
    private static final String ALBUM = "{\"params\":{\"size\":\"200*100\",\"sourceType\":\"album\"},\"_callback\":\"onImage\"}";

    private final CloudSteps steps = new CloudSteps();
    /**
     * Types of the EventCode events the bus delivered while this test was registered, filled by
     * onEvent.
     */
    private final List<Integer> codes = new ArrayList<Integer>();
    private Application app;
    /**
     * The user id the sign-in returned; the bridge's answers are compared with it.
     */
    private String uid;

    @Before
    public void setUp() throws Exception {
        steps.setUp();
        // Wiped so that the totals the bridge reports rest only on the runs a test stores.
        ActivityProviderClient.deleteAllMonthlyStats();
        app = RuntimeEnvironment.getApplication();
        uid = steps.signIn();
        // Served as UTF-8 HTML so that load can read the title back out of it.
        steps.server.putFile("/v1/h5/paotuan.html", PAGE.getBytes("UTF-8"), "text/html; charset=UTF-8");
        // The bus calls onEvent with each EventCode posted while this object is registered.
        AppContext.getEventBus().register(this);
    }

    @After
    public void tearDown() {
        // Unregistered first so this instance gets no events once the test is over.
        AppContext.getEventBus().unregister(this);
        steps.tearDown();
    }

    /**
     * Keeps only the event's type, which the pay test looks for.
     */
    public void onEvent(EventCode code) {
        codes.add(code.getType());
    }

    @Test
    public void theHomeInfoEntryOpensTheServedRunGroupPageWithItsTitle() throws Exception {
        // The config the server hands out carries the run-group address as the detail link.
        steps.server.putParam("detail_link_url", ServerUrls.paotuanUrl);
        // as the splash fetches the online config on each start
        OnlineConfigHandler.fetchOnlineConfig();
        // The home screen's info entry opens whatever link the config store holds, so the stored
        // value must match before the home screen is opened.
        CloudSteps.waitFor("the online config", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ServerUrls.paotuanUrl.equals(OnlineConfigStore.getWebDetailLink());
            }
        });
        Activity home = steps.launch(MainTabActivity.class, new Intent(app, MainTabActivity.class));
        // The info button is reached on the run tab; the idle lets the tab switch settle before
        // the click.
        home.findViewById(R.id.btn_tab_run).performClick();
        Phone.idle(1000);
        home.findViewById(R.id.btn_info).performClick();
        // Builds the screen the click asked to start, since Robolectric only records the intent.
        Activity page = steps.launchNext();

        assertEquals(WebPageActivity.class, page.getClass());
        WebView view = webView(page);
        // The shadow WebView only records the address it was asked to load.
        assertEquals(ServerUrls.paotuanUrl, shadowOf(view).getLastLoadedUrl());
        load(view);
        assertEquals("跑团", ((TextView) page.findViewById(R.id.title)).getText().toString());
        // The progress bar is hidden once progress reaches 100 and the page has finished.
        assertEquals(View.GONE, page.findViewById(R.id.progress_bar_webstore).getVisibility());

        // Back goes back through the visited pages, then leaves.
        shadowOf(view).setCanGoBack(true);
        // The shadow answers canGoBack with the value set here. With history, back calls goBack
        // once and the screen stays; without it, the screen finishes.
        page.onBackPressed();
        assertEquals(1, shadowOf(view).getGoBackInvocations());
        assertFalse(page.isFinishing());
        shadowOf(view).setCanGoBack(false);
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void theBridgeAnswersFromTheAppsOwnData() throws Exception {
        // Two runs in March and one in April, the longest being 10000 m.
        StoredRuns.store(StoredRuns.run(StoredRuns.at(2016, 3, 1, 7, 0), 5000, 1800));
        StoredRuns.store(StoredRuns.run(StoredRuns.at(2016, 3, 15, 7, 0), 10000, 3600));
        StoredRuns.store(StoredRuns.run(StoredRuns.at(2016, 4, 2, 7, 0), 8000, 2700));
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network, so that getNetStatus reports isWIFI 1 and isWWAN 0.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The screen opened with no address shows the run-group page, which the bridge answers
        // without any trust-list entry.
        WebPageFragment.NativeJavaForJs web = bridge(openRunGroupPage());

        assertEquals(uid, new JSONObject(web.getUserId()).getString("uid"));
        JSONObject user = new JSONObject(web.getUserInfo());
        assertEquals(uid, user.getString("uid"));
        // The pc field is the MD5 of the device id.
        assertEquals(HashUtil.md5(DeviceInfo.getDeviceId(app)), user.getString("pc"));
        assertEquals(3, user.getInt("totalTimes"));
        // Numbers come back as JSON doubles, so they are compared within 0.5.
        assertEquals(10000, user.getDouble("longestDistance"), 0.5);

        // the runs of March
        JSONArray runs = new JSONObject(web.getActivityWithData("{\"startDate\":" + (long) StoredRuns.at(2016, 3, 1, 0, 0)
                + ",\"endDate\":" + (long) StoredRuns.at(2016, 3, 31, 23, 59) + "}")).getJSONArray("activities");
        assertEquals(2, runs.length());
        // The two March runs come back oldest first: the 5000 m run on the 1st, then the 10000 m
        // run on the 15th.
        assertEquals(StoredRuns.at(2016, 3, 1, 7, 0), runs.getJSONObject(0).getDouble("startTime"), 0.5);
        assertEquals(10000, runs.getJSONObject(1).getDouble("distance"), 0.5);

        JSONObject appInfo = new JSONObject(web.getAppInfo());
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), appInfo.getString("buildVersion"));
        assertEquals("2.0.0", appInfo.getString("codeVersion"));
        JSONObject net = new JSONObject(web.getNetStatus());
        assertEquals(1, net.getInt("isWIFI"));
        assertEquals(0, net.getInt("isWWAN"));
    }

    @Test
    public void aPageOfAnotherSiteIsAnsweredOnlyWhenTheTrustListNamesIt() throws Exception {
        // a message's page, opened as the message center opens it
        Intent intent = new Intent(app, WebPageActivity.class);
        // A host that matches no trust-list entry.
        intent.putExtra(AppConstants.EXTRA_URL, "http://news.partner.example/run.html");
        WebPageFragment.NativeJavaForJs web = bridge(steps.launch(WebPageActivity.class, intent));
        CloudSteps.lastStartedActivity(); // what was started before does not count

        // On an untrusted page, the data calls return null and showLogin returns false.
        assertNull(web.getUserId());
        assertNull(web.getActivityWithData("{\"startDate\":0,\"endDate\":2000000000}"));
        assertFalse(web.showLogin());
        web.chooseImage(ALBUM);
        // A null here means chooseImage started nothing.
        assertNull(CloudSteps.lastStartedActivity());

        // The trust list is read from the online-config preferences as ";"-separated entries.
        // partner.example covers news.partner.example, and commit writes it before the next call,
        // so the same bridge answers without the page being reopened.
        app.getSharedPreferences("umeng_online_config", Context.MODE_PRIVATE).edit()
                .putString("Trust_list", "run.example;partner.example").commit();
        assertEquals(uid, new JSONObject(web.getUserId()).getString("uid"));
    }

    @Test
    public void aPayRequestGoesToWeChatAndComesBackUnpaid() throws Exception {
        // WeChat is made to look installed before the page is opened.
        installWeChat();
        WebPageFragment.NativeJavaForJs web = bridge(openRunGroupPage());

        // Returns true once the pay request has been handed on.
        assertTrue(web.launchWeChatPay("{\"prepayid\":\"wx201603011234\"}"));

        // The pay request comes back as an intent to the app's WXPayEntryActivity. The SDK's
        // handleIntent turns it into the PayResp, which carries the prepay id and a common error
        // since nothing was paid.
        Intent answer = CloudSteps.lastStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        final PayResp[] resp = new PayResp[1];
        WXAPIFactory.createWXAPI(app, AppConstants.WECHAT_APP_ID).handleIntent(answer, new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq req) {
            }

            @Override
            public void onResp(BaseResp baseResp) {
                resp[0] = (PayResp) baseResp;
            }
        });
        assertEquals("wx201603011234", resp[0].prepayId);
        assertEquals(BaseResp.ErrCode.ERR_COMM, resp[0].errCode);

        // The entry screen finishes right away and posts EVENT_WECHAT_PAY_CALLBACK, which onEvent
        // records.
        Activity entry = steps.launch(WXPayEntryActivity.class, answer);
        assertTrue(entry.isFinishing());
        assertTrue(codes.contains(EventCode.EVENT_WECHAT_PAY_CALLBACK));
    }

    @Test
    public void thePageSharesItsLinkWithItsTitleTextAndImage() throws Exception {
        installWeChat();
        Activity page = openRunGroupPage();
        WebPageFragment.NativeJavaForJs web = bridge(page);
        // Turns on the share SDK's logging, so that lastShare can read what was shared from
        // ShadowLog.
        com.umeng.socialize.utils.Log.LOG = true;

        // shared now, to a WeChat friend
        assertTrue(web.tapShare(share("今晚夜跑", "http://run.example/a", "http://run.example/a.png", 0)));
        Phone.idle(100);
        // The share's result is shown as a toast after the idle.
        assertEquals("WEIXIN 分享成功啦", ShadowToast.getTextOfLatestToast());
        assertEquals("share to WEIXIN title=今晚夜跑 text=一起来跑 url=http://run.example/a media=UMImage{http://run.example/a.png}",
                lastShare());

        // kept for the share menu, which then shares it to the timeline
        assertTrue(web.updateShareModel(share("周末长距离", "http://run.example/b", "http://run.example/b.png", 0)));
        Phone.idle(600);
        assertEquals(View.VISIBLE, page.findViewById(R.id.share_btn).getVisibility());
        // The timeline item shares the kept model; in the log the target reads WEIXIN_CIRCLE.
        fragment(page).onMenuItemClick(new RoboMenuItem(R.id.share_to_wechat_timeline));
        Phone.idle(100);
        assertEquals("share to WEIXIN_CIRCLE title=周末长距离 text=一起来跑 url=http://run.example/b media=UMImage{http://run.example/b.png}",
                lastShare());
    }

    @Test
    public void theBridgeLocatesSignsInAndOpensAppsAndPages() throws Exception {
        // Permission and an enabled GPS provider are set before the page opens, so the fragment
        // can listen for fixes.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        WebPageFragment.NativeJavaForJs web = bridge(openRunGroupPage());
        CloudSteps.lastStartedActivity(); // what was started before does not count

        // With no fix delivered yet, getCurrentLocation returns null.
        assertNull("no fix yet", web.getCurrentLocation());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.26);
        fix.setLongitude(120.16);
        fix.setAccuracy(12f);
        fix.setTime(System.currentTimeMillis());
        // Delivered to the registered listeners; the idle lets the callbacks run before the next
        // read.
        shadowOf(locationManager).simulateLocation(fix);
        Phone.idle(100);
        JSONObject where = new JSONObject(web.getCurrentLocation());
        assertEquals(30.26, where.getDouble("latitude"), 1e-6);
        assertEquals(120.16, where.getDouble("longitude"), 1e-6);
        assertEquals(12, where.getDouble("accuracy"), 1e-3);

        // On a trusted page, showLogin starts the login screen.
        assertTrue(web.showLogin());
        assertEquals(LoginActivity.class.getName(), CloudSteps.lastStartedActivity().getComponent().getClassName());

        // The address in the JSON is passed on as EXTRA_URL to a new web page screen.
        assertTrue(web.openWithWebView("{\"url\":\"http://run.example/rank.html\"}"));
        Intent next = CloudSteps.lastStartedActivity();
        assertEquals(WebPageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://run.example/rank.html", next.getStringExtra(AppConstants.EXTRA_URL));

        // A package name as url starts that package's launch screen, here the app's own splash
        // screen. A package that isn't installed gives false.
        assertTrue(web.openURLWithData("{\"url\":\"" + app.getPackageName() + "\"}"));
        assertEquals(SplashScreenActivity.class.getName(), CloudSteps.lastStartedActivity().getComponent().getClassName());
        assertFalse("not installed", web.openURLWithData("{\"url\":\"com.example.notinstalled\"}"));
    }

    @Test
    public void thePicturesThePageAsksForGoBackToIt() throws Exception {
        Activity page = openRunGroupPage();
        WebView view = webView(page);
        WebPageFragment.NativeJavaForJs web = bridge(page);
        CloudSteps.lastStartedActivity(); // what was started before does not count

        // chooseImage: the album, then the picker crops to the size asked, then the page's callback
        web.chooseImage(ALBUM);
        Intent album = CloudSteps.lastStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // The album answers with a file Uri of a 400x300 picture.
        shadowOf(page).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        Intent crop = CloudSteps.lastStartedActivity();
        assertEquals(PicturePicker.class.getName(), crop.getComponent().getClassName());
        // The size asked for is passed to the crop screen unchanged.
        assertEquals("200*100", crop.getStringExtra("size"));
        // Built by hand from the recorded intent; the idle lets it load the picture before
        // completed is tapped.
        Activity picker = Robolectric.buildActivity(PicturePicker.class, crop).setup().get();
        Phone.idle(1000);
        picker.findViewById(R.id.completed).performClick();
        Phone.idle(100);
        // The picker's result is handed back to the page, which calls the page's callback through
        // a javascript: URL.
        shadowOf(page).receiveResult(crop, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        Matcher callback = Pattern.compile("javascript:onImage\\(\\{code:1,msg:'成功',res:\\{img:'([^']*)'\\}\\}\\)")
                .matcher(shadowOf(view).getLastLoadedUrl());
        assertTrue(shadowOf(view).getLastLoadedUrl(), callback.matches());
        // The callback carries the cropped image as Base64. 200*100 asks for width twice the
        // height, for example 200 against 100, checked within 2 px.
        byte[] jpeg = Base64.decode(callback.group(1), Base64.DEFAULT);
        Bitmap image = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(2.0 * image.getHeight(), image.getWidth(), 2);

        // a file input of the page: the chooser's pick goes to the page
        final Uri[][] chosen = new Uri[1][];
        // The page's file input goes through the chrome client, which starts a chooser. The Uri
        // the chooser returns reaches the page as a one-element array.
        shadowOf(view).getWebChromeClient().onShowFileChooser(view, new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                chosen[0] = value;
            }
        }, null);
        Intent chooser = CloudSteps.lastStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        assertNotNull(chosen[0]);
        assertEquals(picked, chosen[0][0]);
    }

    /** The page screen opened with no address: it shows the run-group page, its default. */
    private Activity openRunGroupPage() {
        // No EXTRA_URL is given, so the screen falls back to its default page.
        return steps.launch(WebPageActivity.class, new Intent(app, WebPageActivity.class));
    }

    private static WebPageFragment fragment(Activity page) {
        // The fragment sits in the activity's container view.
        return (WebPageFragment) ((FragmentActivity) page).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static WebView webView(Activity page) {
        return ((WebPageView) page.findViewById(R.id.web_page_view)).getWebView();
    }

    /** The object the page's script reaches as "web". */
    private static WebPageFragment.NativeJavaForJs bridge(Activity page) {
        // Returns the object the fragment registered on the WebView under the name "web".
        return (WebPageFragment.NativeJavaForJs) shadowOf(webView(page)).getJavascriptInterface("web");
    }

    /**
     * The WebView's own part: the page is fetched from the address it was asked for, then the
     * page events come, the title last.
     */
    private static void load(WebView view) throws Exception {
        // Fetches the page from the local server and requires a 200 answer.
        String url = shadowOf(view).getLastLoadedUrl();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream html = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads until read returns -1 at the end of the stream.
        for (int n; (n = in.read(buffer)) > 0; ) {
            html.write(buffer, 0, n);
        }
        in.close();
        // (.*) doesn't cross a line break, which is enough for the single-line PAGE.
        Matcher title = Pattern.compile("<title>(.*)</title>").matcher(html.toString("UTF-8"));
        assertTrue(title.find());
        // Page started, progress 100, page finished, then the title: the order a real WebView
        // reports them in.
        shadowOf(view).getWebViewClient().onPageStarted(view, url, null);
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 100);
        shadowOf(view).getWebViewClient().onPageFinished(view, url);
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, title.group(1));
    }

    /**
     * The content is fixed; it shows as text= in the share log. shared_to selects the target.
     */
    private static String share(String title, String link, String image, int to) throws Exception {
        JSONObject json = new JSONObject();
        json.put("title", title);
        json.put("content", "一起来跑");
        json.put("link_url", link);
        json.put("image_url", image);
        json.put("shared_to", to);
        return json.toString();
    }

    /** What the share SDK was last given. */
    private static String lastShare() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("UMShare");
        // Returns null when nothing was logged under the tag.
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    private static void installWeChat() {
        // Package name only, in both the package and its application info, which is enough to make
        // it count as installed.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = AppConstants.WECHAT_PACKAGE_NAME;
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = AppConstants.WECHAT_PACKAGE_NAME;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** A 400x300 picture in the phone's storage. */
    private static File picture() throws Exception {
        // One colour throughout, 4:3, so the 2:1 crop has to cut it.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(251, 140, 0));
        // nanoTime in the name gives each call a file of its own.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album-" + System.nanoTime() + ".png");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        return file;
    }
}
