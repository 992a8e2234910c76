/*
 * Drives the main list page that a ListCardView renders, keeping it in step with activity records,
 * sync results, messages and the weather. initView registers this fragment as the LocationTracker
 * callback, starts locating and checks for new messages. The first location received refreshes the
 * weather and drops the callback. Bus events update the view, and the totals card opens
 * UserProfileActivity. Bus registration happens only while the page is visible, and records reload
 * on lazy load and on resume.
 */
package cn.eltevia.running.ui.fragment;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import butterknife.InjectView;

import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.gps.Analytics;
import cn.eltevia.running.holder.ActivityHolder;
import cn.eltevia.running.holder.Notice;
import cn.eltevia.running.holder.EventCode;
import cn.eltevia.running.holder.IndexHolder;
import cn.eltevia.running.service.SyncEventCodes;
import cn.eltevia.running.service2.LocationTracker;
import cn.eltevia.running.service2.MessageUpdateChecker;
import cn.eltevia.running.service2.WeatherManager;
import cn.eltevia.running.ui.activity.UserProfileActivity;
import cn.eltevia.running.ui.view.ListCardView;

public class ListCardFragment extends AuthAwareFragment implements LocationTracker.LocationCallback{

    @InjectView(R.id.list_card_view)
    ListCardView mListCardView;

    @Override
    public int getLayoutId() {
        return R.layout.main_page_view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only when the page is visible. A hidden page gets its first records through
        // onLazyLoad instead.
        if (isVisibleToUser()) {
            mListCardView.loadActivitiyRecords();
            mListCardView.updateUserInfo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the callback set in initView so the tracker no longer calls back into a destroyed
        // fragment.
        LocationTracker.getInstance().clearCallback();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        LocationTracker.getInstance().setCallback(this);
        LocationTracker.getInstance().startLocating();
        MessageUpdateChecker.checkUpdate();
    }

    @Override
    public void registerEventBus() {
        // The isRegistered guard makes repeated calls harmless, and a page that is not visible
        // does not subscribe.
        if (!AppContext.getEventBus().isRegistered(this) && isVisibleToUser()) {
            AppContext.getEventBus().register(this);
        }
    }

    @Override
    public void unregisterEventBus() {
        if (AppContext.getEventBus().isRegistered(this)) {
            AppContext.getEventBus().unregister(this);
        }
    }

    public void onEventMainThread(ActivityHolder activityHolder) {
        // Passes the activity carried by the holder to the view to update that record.
        mListCardView.notifyChanged(activityHolder.activity);
    }

    public void onEventMainThread(IndexHolder indexHolder) {
        // Only a finished download or upload refreshes the list.
        if (indexHolder.getIndex() == SyncEventCodes.codeDownloadFinished || indexHolder.getIndex() == SyncEventCodes.codeUploadFinished){
            mListCardView.notifyDataSetChanged();
        }
    }

    public void onEventMainThread(EventCode eventCode){
        if (eventCode.getType() == EventCode.EVENT_CLICK_TOTAL_CARD) {
            Intent intent = new Intent(AppContext.getContext(), UserProfileActivity.class);
            // NEW_TASK is required because the activity is started from the application context,
            // not from an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The profile screen receives the totals the list view currently holds, not values
            // recomputed here.
            intent.putExtra("extra_total_duration", mListCardView.getTotalDuration());
            intent.putExtra("extra_run_times", mListCardView.getTotalCount());
            intent.putExtra("extra_total_distance", mListCardView.getTotalDistance());
            AppContext.getContext().startActivity(intent);
            Analytics.logEvent(AppContext.getContext(), "ClickProfilePage");
        }
    }

    public void onEventMainThread(Notice notice) {
        // Any Notice marks new messages, whatever its content.
        mListCardView.updateNewMessage(true);
    }

    @Override
    protected void onLazyLoad() {
        // Unlike onResume, this loads records only and does not update user info.
        mListCardView.loadActivitiyRecords();
    }
    
    @Override
    public void onLocation(Location location) {
        WeatherManager.refreshWeather(location);
        // Dropping the callback means only the first location after initView refreshes the
        // weather.
        LocationTracker.getInstance().clearCallback();
    }
}
