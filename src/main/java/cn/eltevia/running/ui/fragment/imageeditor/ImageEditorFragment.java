/*
 * Hosts a photo editor for the activity record identified by the start time in the launching
 * intent. It loads the saved effect image into an OpenGL filter renderer, lets the user pick a
 * filter or a watermark from the bar, and exports the combined image. Clicks arrive as event-bus
 * events. The filter and watermark lists are loaded by background tasks the first time each pane
 * opens, and those tasks fill the adapters this class shares with them. Saving goes through a
 * renderer capture and ExportListener, which stores the result and then calls
 * startEditCompleteActivity.
 */
package cn.eltevia.running.ui.fragment.imageeditor;

import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.imageloader.ImageManager;
import cn.eltevia.running.common.util.ProcessUtil;
import cn.eltevia.running.common.util.ScreenUtil;
import cn.eltevia.running.gps.Analytics;
import cn.eltevia.running.gps.RunHelper;
import cn.eltevia.running.holder.EffectImageHolder;
import cn.eltevia.running.holder.EventCode;
import cn.eltevia.running.holder.WatermarkHolder;
import cn.eltevia.running.logic.gl.FilterRenderer;
import cn.eltevia.running.logic.watermark.FilterState;
import cn.eltevia.running.logic.watermark.WatermarkRenderer;
import cn.eltevia.running.model.WatermarkModel;
import cn.eltevia.running.model.XMActivity;
import cn.eltevia.running.provider.ActivityProviderClient;
import cn.eltevia.running.ui.activity.EditCompleteActivity;
import cn.eltevia.running.ui.adapter.FilterAdapter;
import cn.eltevia.running.ui.adapter.WatermarkAdapter;
import cn.eltevia.running.ui.fragment.AuthAwareFragment;
import cn.eltevia.running.ui.view.ImageEditorBar;
import cn.eltevia.running.ui.view.TitleHeader;
import cn.eltevia.running.ui.view.sticker.WatermarkView;

public class ImageEditorFragment extends AuthAwareFragment {

    @InjectView(R.id.watermark_view)
    WatermarkView mWatermarkView;
    @InjectView(R.id.edit_image)
    GLSurfaceView mEffectView;
    @InjectView(R.id.image_editor_bar)
    ImageEditorBar mImageEditorBar;
    @InjectView(R.id.title_bar)
    TitleHeader mHeader;
    @InjectView(R.id.edit_container)
    View mEditContainer;

    /**
     * Filled by FilterLoadTask; an empty item list is what triggers a load when the filter pane
     * opens.
     */
    FilterAdapter filterAdapter;
    /**
     * Set by FilterImageListener once the effect image loads; it stays null before that or if
     * loading fails.
     */
    FilterRenderer renderer;

    WatermarkAdapter watermarkAdapter;
    private WatermarkRenderer watermarkHelper;
    /**
     * The last watermark picked in the pane; ExportListener draws it only when this is non-null,
     * so with no pick the image is saved without a watermark.
     */
    WatermarkModel selectedWatermark;

    /**
     * Serves as the key for looking up the activity record and is passed on to
     * EditCompleteActivity.
     */
    private double startTime;

    @Override
    public int getLayoutId() {
        return R.layout.image_editor;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        startTime = getActivity().getIntent().getDoubleExtra("runner_starttime", 0.0);

        // 0.0 is the default when the extra is absent, so a missing or zero start time stops the
        // editor with an exception.
        if (startTime == 0.0) {
            throw new IllegalArgumentException("mStartTime is " + startTime);
        }

        mHeader.shareVisible(false).settingVisible(false).cameraVisible(false).confirmVisible(true);

        adjustEditContainerSize();
        initAdapters();

        // renderer stays null until this load succeeds. Until then saving does nothing and
        // FilterLoadTask lists no filters, so none can be selected.
        ImageManager.loadAsync(RunHelper.getEffectImagePath(), new FilterImageListener(this));

        // Selected watermarks are drawn with a renderer built from the activity record that
        // matches the start time.
        watermarkHelper = new WatermarkRenderer(loadActivityData());
    }

    @Override
    public void registerEventBus() {
        AppContext.getEventBus().register(this);
    }

    @Override
    public void unregisterEventBus() {
        AppContext.getEventBus().unregister(this);
    }

    private void initAdapters() {
        filterAdapter = new FilterAdapter();
        watermarkAdapter = new WatermarkAdapter();
    }

    private XMActivity loadActivityData() {
        return ActivityProviderClient.getActivityById(startTime);
    }

    private void loadFilterItems() {
        ProcessUtil.executeTask(new FilterLoadTask(this));
    }

    private void loadWatermarks() {
        ProcessUtil.executeTask(new WatermarkLoadTask(this));
    }

    // The edit area is as wide as the screen with a 3:4 aspect ratio.
    private void adjustEditContainerSize() {
        ViewGroup.LayoutParams layoutParams = mEditContainer.getLayoutParams();
        layoutParams.width = ScreenUtil.getScreenWidth();
        // Integer arithmetic: a screen 1080 pixels wide gives 1080 * 4 / 3 = 1440; multiplying
        // before dividing avoids losing precision.
        layoutParams.height = ScreenUtil.getScreenWidth() * 4 / 3;
        mEditContainer.setLayoutParams(layoutParams);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(EffectImageHolder holder) {
        // Picks count only while the bar is in filter mode; the model id is the FilterType
        // ordinal, stored for the export and applied to the renderer.
        if (mImageEditorBar.getEditMode() == ImageEditorBar.EDIT_FILTER_MODE) {
            FilterState.setSelectedFilter(holder.getImage().getId());
            renderer.setFilterIndex(holder.getImage().getId());
            Analytics.logEvent(AppContext.getContext(), "WMEditClickFilter");
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(WatermarkHolder holder) {
        // Replacing the selection also redraws the overlay, so a later export uses the latest
        // pick.
        selectedWatermark = holder.getModel();
        mWatermarkView.updateWatermark(watermarkHelper, selectedWatermark);
        Analytics.logEvent(AppContext.getContext(), "WMEditClickWatermark");
    }

    private void showDoneMode() {
        mHeader.setVisibility(View.VISIBLE);
        mImageEditorBar.changeEditMode(ImageEditorBar.EDIT_MODE_SELECTED);
        Analytics.logEvent(AppContext.getContext(), "WMEditClickDone");
    }

    private void showWatermarkMode() {
        mImageEditorBar.changeEditMode(ImageEditorBar.EDIT_WATERMARK_MODE);
        mImageEditorBar.setRecyclerAdapter(watermarkAdapter);
        // An empty adapter means this is the first opening or an earlier load returned nothing, so
        // a background load fills it; otherwise the existing items are shown again.
        if (watermarkAdapter.getItems().isEmpty()) {
            loadWatermarks();
        } else {
            watermarkAdapter.notifyDataSetChanged();
        }
        // Paired with the onPause in EVENT_CLICK_WATERMARK_COMPLETED, when the pane closes.
        mWatermarkView.onResume();
    }

    private void showFilterMode() {
        mImageEditorBar.changeEditMode(ImageEditorBar.EDIT_FILTER_MODE);
        mImageEditorBar.setRecyclerAdapter(filterAdapter);
        if (filterAdapter.getItems().isEmpty()) {
            loadFilterItems();
        } else {
            filterAdapter.notifyDataSetChanged();
        }
    }

    private void saveImage() {
        // Nothing to capture until the effect image has loaded.
        if (renderer == null) {
            return;
        }
        // Capture is asynchronous; saving and navigation continue in ExportListener.onCaptured.
        renderer.requestCapture(new ExportListener(this));
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(EventCode event) {
        // Opening either pane hides the confirm button, and on small screens the whole header,
        // until that pane's completed event brings them back.
        switch (event.getType()) {
            case EventCode.EVENT_TITLEBAR_BACK:
                getActivity().finish();
                break;
            case EventCode.EVENT_TITLEBAR_CONFIRM:
                saveImage();
                break;
            case EventCode.EVENT_CLICK_WATERMARK:
                showWatermarkMode();
                updateHeaderVisibility(false);
                break;
            case EventCode.EVENT_CLICK_FILTER:
                showFilterMode();
                updateHeaderVisibility(false);
                break;
            // Unlike filter, this also pauses the watermark view before returning to done mode.
            case EventCode.EVENT_CLICK_WATERMARK_COMPLETED:
                mWatermarkView.onPause();
                showDoneMode();
                updateHeaderVisibility(true);
                break;
            case EventCode.EVENT_CLICK_FILTER_COMPLETED:
                showDoneMode();
                updateHeaderVisibility(true);
                break;
            default:
                break;
        }
    }

    /**
     * Called by ExportListener after the image is stored; it forwards the same start time so the
     * next screen finds the same record.
     */
    final void startEditCompleteActivity() {
        Intent intent = new Intent(getActivity(), EditCompleteActivity.class);
        intent.putExtra("runner_starttime", startTime);
        startActivity(intent);
    }

    private void updateHeaderVisibility(boolean visibility) {
        // On small screens the whole header is hidden while a pane is open; on larger screens only
        // the confirm button is toggled.
        if (ScreenUtil.isSmallScreen(getActivity())) {
            mHeader.confirmVisible(visibility);
            mHeader.setVisibility(visibility ? View.VISIBLE : View.GONE);
        } else {
            mHeader.confirmVisible(visibility);
        }
    }
}
