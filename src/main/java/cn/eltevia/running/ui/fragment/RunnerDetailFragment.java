/*
 * Shows the report for one finished run: its figures, its route on a map, and menus for sharing,
 * saving, deleting and taking watermark photos. initView loads the run by the start time passed in
 * the host's intent, fills labels and values, and wraps the map view in a RunMapController; the
 * fragment then forwards its lifecycle calls to that controller. Route drawing starts when a
 * RouteDrawEvent arrives. GPS points are loaded per sub-activity, thinned to suit the current map
 * scale and drawn. A later camera move that changes the scale redraws them from the segments
 * already loaded. Screenshots from the controller feed saving and sharing through listener objects
 * built around this fragment.
 */
package cn.eltevia.running.ui.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import cn.eltevia.running.R;
import cn.eltevia.running.holder.RouteDrawEvent;
import cn.eltevia.running.holder.EventCode;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.common.imageloader.ImageManager;
import cn.eltevia.running.common.executor.TaskExecutor;
import cn.eltevia.running.common.util.BitmapUtil;
import cn.eltevia.running.common.util.ToastUtils;
import cn.eltevia.running.common.preference.Preferences;
import cn.eltevia.running.gps.ActivityFormatter;
import cn.eltevia.running.gps.Analytics;
import cn.eltevia.running.gps.DateUtil;
import cn.eltevia.running.gps.GaussProjection;
import cn.eltevia.running.gps.GpsTrackFilter;
import cn.eltevia.running.gps.RunHelper;
import cn.eltevia.running.logic.config.OnlineConfigStore;
import cn.eltevia.running.logic.share.ShareHelper;
import cn.eltevia.running.model.XMActivity;
import cn.eltevia.running.model.XMLocation;
import cn.eltevia.running.model.XMSubActivity;
import cn.eltevia.running.provider.ActivityProviderClient;
import cn.eltevia.running.service.CheckAuthorityService;
import cn.eltevia.running.ui.helper.CommonDialog;
import cn.eltevia.running.ui.helper.RunMapController;
import cn.eltevia.running.ui.activity.PaceListActivity;
import cn.eltevia.running.ui.activity.PopActivity;
import cn.eltevia.running.ui.activity.WatermarkEditActivity;
import cn.eltevia.running.ui.view.ReportInfoView;
import cn.eltevia.running.ui.view.TitleHeader;
import cn.eltevia.vplayer.VPlayer;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class RunnerDetailFragment extends AuthAwareFragment
        implements View.OnClickListener, PopupMenu.OnMenuItemClickListener, AMap.OnCameraChangeListener {

    /**
     * Filled in by RunnerDetailFragment$$ViewInjector. These fields stay package-visible so that
     * class can write them.
     */
    @InjectView(R.id.map)
    MapView mapView;

    @InjectView(R.id.distance)
    ReportInfoView mDistanceView;

    @InjectView(R.id.speed)
    ReportInfoView mSpeedView;

    @InjectView(R.id.pace)
    ReportInfoView mPaceView;

    @InjectView(R.id.duration)
    ReportInfoView mDurationView;

    @InjectView(R.id.calory)
    ReportInfoView mCaloryView;

    @InjectView(R.id.title_header)
    TitleHeader mTitleHeader;

    @InjectView(R.id.fl_share_view)
    FrameLayout mShareView;

    @InjectView(R.id.rl_run_detail_pannel)
    RelativeLayout mDetailPannel;

    @InjectView(R.id.tv_runner_share_time)
    TextView mRunShareTime;

    @InjectView(R.id.share_logo)
    ImageView mShareLogoView;

    @InjectView(R.id.milestone_switcher)
    ImageView mMilestoneSwitcher;

    @InjectView(R.id.pace_detail)
    ImageView mPaceDetail;

    @InjectView(R.id.btn_badge)
    ImageView mBadgeImage;

    /**
     * Created in initView only after the run is found. The lifecycle methods check it for null
     * because it is never set when initView finishes the host early.
     */
    RunMapController mapHelper;

    /**
     * Passed to showPopupMenu, which builds a new menu whenever the value it receives is null.
     */
    PopupMenu settingMenu;
    PopupMenu shareMenu;
    /**
     * The run being shown, looked up by start time in initView. Later methods read its figures,
     * sub-activities, milestones and badge from it.
     */
    XMActivity runnerActivity;
    /**
     * All filtered points of the run in order, across sub-activities. refreshRoute fills it, and
     * it also drives map zooming and the list passed to CheckAuthorityService.
     */
    ArrayList<XMLocation> locations = new ArrayList<>();

    /**
     * Held through a soft reference, so the bitmap may be reclaimed at any time. showShareLoading
     * treats a cleared reference the same as no cache and requests a new screenshot.
     */
    SoftReference<Bitmap> cachedBitmap;

    ProgressDialog progressDialog;

    /**
     * The same points as locations, kept as one list per sub-activity so the gaps between segments
     * can be drawn separately.
     */
    private List<List<XMLocation>> segmentLocations = new ArrayList<>();
    private GaussProjection distanceCalculator = new GaussProjection();
    /**
     * The map scale at the last redraw. Starting at -1 makes the first finished camera move differ
     * by more than 0.01 from any positive scale, so that move always redraws.
     */
    private float lastScale = -1;

    @Override
    public int getLayoutId() {
        return R.layout.runner_report;
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        checkTrainingStart();
        // The start time is read as a double extra with 0 as the default, so a missing extra looks
        // up a run with start time 0.
        runnerActivity = ActivityProviderClient.getActivityById(getActivity().getIntent().getDoubleExtra("runner_starttime", 0));
        // Without a run there is nothing to show. Returning here leaves mapHelper null and skips
        // all binding.
        if (runnerActivity == null) {
            Logger.e("Marlow", "  mRunnerActivity is Null !!");
            getActivity().finish();
            return;
        }
        // mapHelper is created before the camera listener is attached, because
        // onCameraChangeFinish calls refreshRoute, which uses it. onCreate receives the saved
        // state so the map can restore itself.
        mapHelper = new RunMapController(mapView);
        mapView.getMap().setOnCameraChangeListener(this);
        mapHelper.onCreate(savedInstanceState);
        // Labels are bound first and values second. Both read runnerActivity, so they must come
        // after the null check above.
        bindReportViews();
        fillReportValues();

    }

    /**
     * The handlers named onEventMainThread below receive events only between registerEventBus and
     * unregisterEventBus.
     */
    @Override
    public void registerEventBus() {
        AppContext.getEventBus().register(this);
    }

    @Override
    public void unregisterEventBus() {
        AppContext.getEventBus().unregister(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // mapHelper stays null when the run was not found and initView finished the host.
        if (mapHelper != null) {
            mapHelper.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapHelper != null) {
            mapHelper.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapHelper != null) {
            mapHelper.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapHelper != null) {
            mapHelper.onResume();
        }
        // Runs on every resume, so the camera hint reflects whether showCameraDialog has already
        // set pref_camera_has_used.
        showCameraGuide();
    }

    /**
     * Crops the whole bitmap area, from (0,0) to its full width and height, and saves the result
     * named after the run's start time. If either argument is null, only a log line is written.
     */
    void saveBitmapAndActivity(Bitmap bitmap, XMActivity activity) {
        if (bitmap != null && activity != null) {
            Bitmap cropBitmap = BitmapUtil.cropBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
            BitmapUtil.saveBitmap(String.valueOf(activity.getStartTime()), cropBitmap);
            Analytics.logEvent(AppContext.getContext(), "save_run_event");
        } else {
            Logger.i("Marlow", " saveBitmapAndActivity NullPointer!!!");
        }
    }

    private void saveRunSnapshot() {
        ToastUtils.show(AppContext.getContext(), getString(R.string.saving_data));
        // The screenshot arrives later through RunnerDetailShotListener, which holds a reference
        // to this fragment.
        mapHelper.requestScreenShot(new RunnerDetailShotListener(this));
    }

    private void showShareLoading(final int channel) {
        // The progress dialog is shown before either branch runs. The screenshot path is
        // asynchronous, so the share can happen well after this method returns.
        progressDialog = ProgressDialog.show(getActivity(), null, "");
        // A reference that was never set and a reclaimed bitmap both count as no cache. Only then
        // is a fresh map screenshot requested, and the callback carries the channel.
        if (cachedBitmap == null || cachedBitmap.get() == null) {
            mapHelper.requestScreenShot(new RunnerDetailShotCallback(this, channel));
        } else {
            shareImage(channel);
        }
    }

    void shareImage(int channel) {
        // The share itself runs later, as a task posted to the main thread, with the channel
        // passed through.
        TaskExecutor.postToMain(new RunnerDetailShareTask(this, channel));
    }

    Bitmap composeShareImage(Bitmap scaleBitmap) {
        // Captures the detail panel as it currently appears and joins it vertically with the given
        // bitmap. When the join returns null, no file is written and null is returned.
        Bitmap subBitmap = BitmapUtil.captureView(mDetailPannel);
        Bitmap shareBitmap = RunHelper.concatBitmapsVertically(scaleBitmap, subBitmap, true);
        if (shareBitmap != null) {
            // The result is also written to tmpshare.png. PNG is lossless, so the quality value
            // 100 has no effect on it.
            BitmapUtil.saveToFile("tmpshare.png", shareBitmap, Bitmap.CompressFormat.PNG, 100);
            return shareBitmap;
        } else {
            return null;
        }
    }

    private void showSettingMenu() {
        showPopupMenu(settingMenu, R.menu.detail_setting, mTitleHeader.getSettingBtn());
    }

    private void showShareMenu() {
        showPopupMenu(shareMenu, R.menu.share_setting, mTitleHeader.getShareBtn());
    }

    /**
     * Builds a popup anchored to the given view when the passed menu is null, colours each item
     * title white with a span over its full length, and routes item clicks to onMenuItemClick
     * before showing it.
     */
    private void showPopupMenu(PopupMenu menu,int res,View anchor) {
        if (menu == null) {
            menu = new PopupMenu(getActivity(), anchor);
            MenuInflater inflater = menu.getMenuInflater();
            inflater.inflate(res, menu.getMenu());
            for (int i = 0; i < menu.getMenu().size(); i++) {
                SpannableString s = new SpannableString(menu.getMenu().getItem(i).getTitle());
                s.setSpan(new ForegroundColorSpan(Color.WHITE), 0, s.length(), 0);
                menu.getMenu().getItem(i).setTitle(s);
            }
            menu.setOnMenuItemClickListener(this);
        }
        menu.show();
    }

    /**
     * Returns true and finishes the host when the run's activity file already exists. Otherwise it
     * returns false and starts saving a map snapshot.
     */
    @Override
    public boolean onBackPressed() {
        boolean hasSync = false;
        if (new File(RunHelper.getActivityFilePath(runnerActivity)).exists()) {
            getActivity().finish();
            hasSync = true;
        } else {
            saveRunSnapshot();
        }
        return hasSync;
    }

    /**
     * bind views
     */
    private void bindReportViews() {
        mDistanceView.getTitle().setText(getString(R.string.total_distance));
        mDistanceView.getUnit().setText(getString(R.string.distance_unit));
        // Distance and duration values use a larger text style than the other figures.
        mDistanceView.getValue().setTextAppearance(getActivity(), R.style.TextAppereance_Size25);

        mSpeedView.getTitle().setText(getString(R.string.average_speed));
        mSpeedView.getUnit().setText(getString(R.string.speed_unit));

        mCaloryView.getTitle().setText(getString(R.string.calory));
        mCaloryView.getUnit().setText(getString(R.string.calory_unit));

        mDurationView.getTitle().setText(getString(R.string.total_duration));
        mDurationView.getValue().setTextAppearance(getActivity(), R.style.TextAppereance_Size25);

        mPaceView.getTitle().setText(getString(R.string.pace));

        mTitleHeader.getTitle().setVisibility(View.GONE);

        mRunShareTime.setText(ActivityFormatter.formatDate("yyyy-MM-dd HH:mm", DateUtil.toDate(runnerActivity.getStartTime())));

        mTitleHeader.cameraVisible(true);


        // A run without milestones has no use for the milestone toggle or the pace list, so both
        // are hidden.
        if (runnerActivity.getMileStones().isEmpty()) {
            mMilestoneSwitcher.setVisibility(View.GONE);
            mPaceDetail.setVisibility(View.GONE);
        }

        // The badge button is hidden only when a badge exists with an id of 0 or less. A null
        // badge leaves the button visible, and a click then passes that null to PopActivity.
        if (runnerActivity.getBadge() != null && runnerActivity.getBadge().getBadgeId() <= 0) {
            mBadgeImage.setVisibility(View.GONE);
        }

        mMilestoneSwitcher.setOnClickListener(this);
        mPaceDetail.setOnClickListener(this);
        mBadgeImage.setOnClickListener(this);

        //set share logo
        if (OnlineConfigStore.isBgNeedShow()) {
            ImageManager.loadImageWithListener(OnlineConfigStore.getShareLogoUrl(), new ShareLogoLoadListener(this));
        } else {
            mShareLogoView.setImageResource(R.drawable.runner_share_logo);
        }
    }


    /*
     * fill report values
     */
    private void fillReportValues() {
        mDistanceView.getValue().setText(ActivityFormatter.formatKilometers(runnerActivity.getDistance()));
        // Velocity is multiplied by 3.6, the factor from metres per second to kilometres per hour,
        // so 2.5 becomes 9.0 before formatting. Pace is derived from the unscaled velocity.
        mSpeedView.getValue().setText(ActivityFormatter.formatTwoDecimals(runnerActivity.getVelocity() * 3.6));
        mDurationView.getValue().setText(ActivityFormatter.formatHourMinuteSecond(runnerActivity.getDuration()));
        mPaceView.getValue().setText(ActivityFormatter.formatPaceFromSpeed(runnerActivity.getVelocity()));
        mCaloryView.getValue().setText(ActivityFormatter.formatTwoDecimals(runnerActivity.getCalorie()));
    }

    /**
     * Called for each EventCode posted while this fragment is registered.
     */
    public void onEventMainThread(EventCode notification) {
        // The four title-bar codes map to back, settings menu, share menu and camera dialog. Any
        // other code is ignored.
        switch (notification.getType()) {
            case EventCode.EVENT_TITLEBAR_BACK:
                onBackPressed();
                break;
            case EventCode.EVENT_TITELBAR_SETTING:
                showSettingMenu();
                break;
            case EventCode.EVENT_TITLEBAR_SHARE:
                showShareMenu();
                break;
            case EventCode.EVENT_TITLEBAR_CAMERA:
                showCameraDialog();
                break;
        }
    }


    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // The four share items show a loading dialog and share to their own channel. Saving
        // requests a map screenshot for MapShotSaveListener and returns false. Delete only asks
        // for confirmation here.
        switch (menuItem.getItemId()) {
            case R.id.share_to_wechat_timeline:
                showShareLoading(ShareHelper.WEIXIN_CIRCLE_TYPE);
                return true;
            case R.id.share_to_wechat_friends:
                showShareLoading(ShareHelper.WEIXIN_TYPE);
                return true;
            case R.id.share_to_qq:
                showShareLoading(ShareHelper.QQ_TYPE);
                return true;
            case R.id.share_to_sina:
                showShareLoading(ShareHelper.SINA_TYPE);
                return true;
            case R.id.save_shotcut:
                ToastUtils.show(AppContext.getContext(), getString(R.string.saving_data));
                mapHelper.requestScreenShot(new MapShotSaveListener(this));
                Analytics.logEvent(AppContext.getContext(), "ClickGenerateCover");
                return false;
            case R.id.delete: {
                // Confirming goes to ShareDoneClickListener and cancelling goes to
                // DialogDismissClickListener, and both are given the dialog.
                CommonDialog dialog = new CommonDialog(getActivity(), 0);
                dialog.setContent("确定要删除么?").hideTitle().setCancelable(true);
                dialog.setConfirmButton(getString(R.string.delete), new ShareDoneClickListener(this, dialog));
                dialog.setCancelButton(getString(R.string.cancel), new DialogDismissClickListener(this, dialog));
                dialog.show();
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.milestone_switcher: {
                // Flips the stored state: when pref_milestone_showed is false or unset, milestones
                // turn on. The new value is both drawn and saved, so the next RouteDrawEvent
                // restores it.
                boolean mi_open = !Preferences.getBoolean("pref_milestone_showed", false);
                Analytics.logEvent(AppContext.getContext(), "EnterMilestoneDetail");
                updateMilestoneSwitch(mi_open);
                Preferences.putBoolean("pref_milestone_showed", mi_open);
            }
            break;
            case R.id.pace_detail:
                Analytics.logEvent(AppContext.getContext(), "EnterMilestoneDetail");
                openPaceList();
                break;
            case R.id.btn_badge:
                PopActivity.startBadgeActivity(runnerActivity.getBadge());
                break;
        }
    }

    /**
     * The icon and the milestone markers on the map change together, using the run's own milestone
     * list.
     */
    private void updateMilestoneSwitch(boolean open) {
        mMilestoneSwitcher.setImageResource(open ? R.drawable.btn_milestone_open : R.drawable.btn_milestone_closed);
        mapHelper.setMileStones(runnerActivity.getMileStones(), open);
    }

    private void openPaceList() {
        Intent intent = new Intent(getActivity(), PaceListActivity.class);
        // Passes the start time under the same extra key that initView reads.
        intent.putExtra("runner_starttime", runnerActivity.getStartTime());
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is handed to UMShareAPI first, whatever its request code.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);

        // A picked image arrives as the intent's data URI. A null intent is ignored.
        if (requestCode == 10001
                && resultCode == getActivity().RESULT_OK) {
            if (null == data) {
                return;
            }
            openWatermarkEditor(data.getData());
        } else if (requestCode == RunHelper.REQUEST_TAKE_PHOTO
                && resultCode == getActivity().RESULT_OK) {
            // A taken photo is read from the fixed watermark camera path rather than from data,
            // and only if that file exists.
            File f = new File(RunHelper.getWatermarkCameraPath());
            if (f.exists()) {
                Uri cUri = Uri.fromFile(f);
                openWatermarkEditor(cUri);
            }
        }
    }

    private void openWatermarkEditor(Uri uri) {
        Intent intent = new Intent(getActivity(), WatermarkEditActivity.class);
        intent.setData(uri);
        intent.putExtra("runner_starttime", runnerActivity.getStartTime());
        startActivity(intent);
        // After the editor is launched, a MapSnapshotSaveTask built around this fragment is
        // submitted to TaskExecutor.
        cleanupTempFile();
    }

    private void cleanupTempFile() {
        TaskExecutor.submit(new MapSnapshotSaveTask(this));
    }

    /**
     * Applies the saved milestone state, draws the route, zooms to all loaded points and passes
     * them to CheckAuthorityService. refreshRoute must run before zooming because it is what fills
     * locations.
     */
    public void onEventMainThread(RouteDrawEvent helper) {
        updateMilestoneSwitch(Preferences.getBoolean("pref_milestone_showed", false));
        refreshRoute();
        if (locations != null) {
            mapHelper.zoomToBounds(locations);
        }
        CheckAuthorityService.start(locations);
    }

    private void refreshRoute() {
        // GPS points are loaded only while the flat list is empty, so redraws after camera moves
        // reuse segmentLocations. Each sub-activity's points between its start and end time are
        // filtered, then stored both in the flat list and as their own segment.
        if (locations == null || locations.size() == 0) {
            for (XMSubActivity subActivity : runnerActivity.getSubActivities()) {
                List<XMLocation> locList = GpsTrackFilter.filterTrack(ActivityProviderClient.getLocationsNear(subActivity.getStartTime(), subActivity.getEndTime()));
                locations.addAll(locList);
                segmentLocations.add(locList);
            }
        }

        List<List<XMLocation>> mapLocations = new ArrayList<>();
        XMLocation start = null, end = null;
        for (int i = 0; i < segmentLocations.size(); i++) {
            // On each redraw, a segment is thinned for the current map scale and then filtered
            // further by the controller.
            List<XMLocation> filteredLocations = simplifyLocations(segmentLocations.get(i));
            List<XMLocation> mapFiltered = mapHelper.filterLocations(filteredLocations);
            // A sub-activity without GPS points (or with all of them filtered out) draws nothing.
            if (mapFiltered != null && !mapFiltered.isEmpty()) {
                mapLocations.add(mapFiltered);
                // start keeps the first point of the first non-empty segment, and end ends up as
                // the last point of the last non-empty one. With no drawable segment, both stay
                // null and are still passed to the marker setters.
                start = start == null ? mapFiltered.get(0) : start;
                end = mapFiltered.get(mapFiltered.size() - 1);
            }
        }

        if (mapLocations.size() > 0) {
            mapHelper.drawTrack(mapLocations);
        }

        // Links consecutive segments with dotted lines. For three segments the list is end1,
        // start2, end2, start3, so n segments give 2*(n-1) points, two per gap.
        if (mapLocations.size() > 1) {
            List<XMLocation> dottedLocations = new ArrayList<>(mapLocations.size());
            for (int i = 1; i < mapLocations.size(); i++) {
                List<XMLocation> previous = mapLocations.get(i - 1);
                List<XMLocation> next = mapLocations.get(i);
                dottedLocations.add(previous.get(previous.size() - 1));
                dottedLocations.add(next.get(0));
            }

            mapHelper.drawDottedSegments(dottedLocations);
        }

        mapHelper.setStartMarker(start);
        mapHelper.setEndMarker(end);
    }

    private List<XMLocation> simplifyLocations(List<XMLocation> locations) {
        // A list of 100 points or fewer is returned as the same list object, without thinning.
        if (locations.size() > 100) {
            // The threshold is five pixels' worth of map distance at the current scale. A point is
            // kept once the path length since the last kept point reaches it. With a scale of 2
            // the threshold is 10, so for points 4 apart the running sums are 4, 8, 12; 12 reaches
            // 10, that point is kept, and the sum resets, keeping every third point.
            float threshold = mapView.getMap().getScalePerPixel() * 5;
            List<XMLocation> simplifiedLocations = new ArrayList<>(locations.size());
            float distance = 0;
            Location prev = new Location("gps");
            Location cur = new Location("gps");

            prev.setLongitude(locations.get(0).getLongitude());
            prev.setLatitude(locations.get(0).getLatitude());

            simplifiedLocations.add(locations.get(0));
            // The loop skips the first and last points, which are added before and after it, so
            // the ends of the route are always kept.
            for (int i = 1; i < locations.size() - 1; i++) {
                XMLocation xmLoc = locations.get(i);
                cur.setLongitude(xmLoc.getLongitude());
                cur.setLatitude(xmLoc.getLatitude());

                distance += distanceCalculator.distanceMeters(cur.getLongitude(), cur.getLatitude(),
                        prev.getLongitude(), prev.getLatitude());

                if (distance >= threshold) {
                    simplifiedLocations.add(locations.get(i));
                    // Resetting to zero, rather than subtracting the threshold, drops any
                    // overshoot past the threshold.
                    distance = 0;
                }

                prev.setLongitude(cur.getLongitude());
                prev.setLatitude(cur.getLatitude());
            }
            simplifiedLocations.add(locations.get(locations.size() - 1));
            return simplifiedLocations;
        } else {
            return locations;
        }


    }

    /**
     * Nothing happens during the move itself; route redraws wait for onCameraChangeFinish.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        Logger.i(TAG, "onCameraChangeFinish: " + cameraPosition.zoom + "      scal:" + mapView.getMap().getScalePerPixel());
        // Only a scale change of more than 0.01 since the last redraw rebuilds the route, so the
        // thinning threshold in simplifyLocations follows the zoom.
        if (Math.abs(lastScale - mapView.getMap().getScalePerPixel()) > 0.01) {
            lastScale = mapView.getMap().getScalePerPixel();
            refreshRoute();
        }
    }

    private void showCameraGuide() {
        // pref_camera_has_used is set in showCameraDialog, so the camera animation plays on each
        // resume until the dialog has been opened once.
        if (!Preferences.getBoolean("pref_camera_has_used", false)) {
            mTitleHeader.animateCamera();
        } else {
            mTitleHeader.hideHighlightCamera();
        }
    }

    private void showCameraDialog() {
        // Marks the camera as used and zooms to the whole route. It then offers take-photo,
        // pick-from-gallery and cancel, each handled by a listener given this fragment and the
        // dialog.
        Preferences.putBoolean("pref_camera_has_used", true);
        mapHelper.zoomToBounds(locations);
        CommonDialog dialog = new CommonDialog(getActivity(), 1);
        dialog.setTopText(getString(R.string.take_photo)).setMiddleText(getString(R.string.select_from_gallery)).setBottomText(getString(R.string.cancel));
        dialog.setTopListener(new RunnerDetailCameraListener(this, dialog)).setMiddleListener(new RunnerDetailPickListener(this, dialog)).setBottomListener(new CancelWeMeetClickListener(this, dialog));
        dialog.show();
        Analytics.logEvent(AppContext.getContext(), "ClickWatermarkCamera");
    }

    private void checkTrainingStart() {
        boolean needTrain = getActivity().getIntent().getBooleanExtra("need_show_train", false);
        // Needs both the need_show_train intent flag and pref_hot_setting, which counts as on when
        // it has never been stored.
        if (needTrain && Preferences.getBoolean("pref_hot_setting", true)) {
            VPlayer.directStartRunnerCombo(getActivity(), "C6");
            Analytics.logEvent(getActivity(), "EnterStrech");
        }
    }
}
