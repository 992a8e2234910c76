/*
 * Shows a list of running events near the device. initView attaches an EventAdapter and asks
 * LocationTracker for a fix. The first fix reaches onLocation, is stored, and triggers a list
 * request built from its latitude and longitude, after which the callback is dropped. Later
 * resumes reload with the stored location while the fragment is visible, and an EventHolder posted
 * on the event bus opens that event's web page.
 */
package cn.eltevia.running.ui.fragment;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import butterknife.InjectView;

import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.imageloader.RequestHelper;
import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.gps.AppConstants;
import cn.eltevia.running.gps.ServerUrls;
import cn.eltevia.running.holder.EventHolder;
import cn.eltevia.running.holder.SizeHolder;
import cn.eltevia.running.service2.LocationTracker;
import cn.eltevia.running.ui.activity.WebPageActivity;
import cn.eltevia.running.ui.adapter.EventAdapter;
import cn.eltevia.running.ui.view.recycler.RecyclerLoadingView;

public class RunnerEventsFragment extends AuthAwareFragment implements
        LocationTracker.LocationCallback {

    @InjectView(R.id.recycler_loading_view)
    RecyclerLoadingView mRecyclerLoadingView;

    EventAdapter adapter;

    private Location location;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_runner_events;
    }

    @Override
    public void initView(View view, Bundle bundle) {

        adapter = new EventAdapter();
        mRecyclerLoadingView.setAdapter(adapter);

        // The callback is registered before locating starts so that onLocation receives the fix
        // that startLocating produces.
        LocationTracker.getInstance().setCallback(this);
        LocationTracker.getInstance().startLocating();

    }

    @Override
    public void registerEventBus() {

        // Registration happens only while the fragment is visible and not already registered, so a
        // hidden fragment gets no EventHolder posts and a repeated call does not register twice.
        if (!AppContext.getEventBus().isRegistered(this)) {

            if (isVisibleToUser()) {
                AppContext.getEventBus().register(this);
            }
        }
    }

    @Override
    public void unregisterEventBus() {
        if (AppContext.getEventBus().isRegistered(this)) {
            AppContext.getEventBus().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (isVisibleToUser()) {
            reloadEvents();
        }
    }

    public void onEventMainThread(EventHolder holder) {

        // Opens WebPageActivity on the clicked event's web URL, passed under
        // AppConstants.EXTRA_URL.
        Intent intent = new Intent();
        intent.setClass(getActivity(), WebPageActivity.class);
        intent.putExtra(AppConstants.EXTRA_URL, holder.getEvent().getWebUrl());
        getActivity().startActivity(intent);
    }

    public void onEventMainThread(SizeHolder holder) {

    }

    @Override
    public void onDestroyView() {
        // The tracker callback is cleared before the view goes away, so a late fix cannot call
        // loadEvents on a destroyed view.
        LocationTracker.getInstance().clearCallback();
        super.onDestroyView();
    }

    /**
     * Reloads the event list when the fragment resumes while visible.
     */
    private void reloadEvents() {
        loadEvents();
    }

    private void loadEvents() {

        // Until onLocation has stored a fix, no request is sent and locating is started again
        // instead.
        if (location != null) {

            // The progress indicator is shown before the form request goes out, and the request
            // URL carries the stored latitude and longitude.
            mRecyclerLoadingView.progressVisible(true);
            RequestHelper.executeFormRequest(ServerUrls.getEventListUrl(location.getLatitude(),
                            location.getLongitude()), null,
                    new RunEventsResponseListener(this),
                    new RunEventsErrorListener(this));
        } else {
            LocationTracker.getInstance().startLocating();
        }
    }

    // 如果tracker可以记录位置了，那么就可以发送最近的请求了
    @Override
    public void onLocation(Location location) {
        this.location = location;
        Logger.d("Dozen", " onLocationChanged ; " + location);
        loadEvents();
        // Clearing the callback after the first fix means later location changes send no further
        // requests, and onResume reuses the stored location.
        LocationTracker.getInstance().clearCallback();

    }
}
