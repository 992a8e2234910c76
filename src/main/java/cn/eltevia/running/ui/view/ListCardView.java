/*
 * Shows a reveal frame layout that holds a horizontally scrolling list of run cards, ending with
 * one totals card, under a header with the user's avatar, nickname, id and navigation buttons.
 * onFinishInflate binds the views and sets up the list; the host then calls updateUserInfo and
 * loadActivitiyRecords to fill it. loadActivitiyRecords reads every stored activity on a
 * background task, sums distance and duration into fields that the getters expose, and appends a
 * summary item before handing the list to the adapter on the UI thread. Clicks either post an
 * EventCode on the app event bus or open another screen.
 */
package cn.eltevia.running.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.eltevia.circlereveal.codetail.widget.RevealFrameLayout;
import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.common.imageloader.ImageManager;
import cn.eltevia.running.common.preference.Preferences;
import cn.eltevia.running.common.util.ActivityLauncher;
import cn.eltevia.running.common.util.ProcessUtil;
import cn.eltevia.running.gps.Analytics;
import cn.eltevia.running.gps.AppConstants;
import cn.eltevia.running.holder.EventCode;
import cn.eltevia.running.logic.wechat.WxLoginManager;
import cn.eltevia.running.model.XMActivity;
import cn.eltevia.running.provider.ActivityProviderClient;
import cn.eltevia.running.service2.UserInfoManager;
import cn.eltevia.running.ui.activity.LoginActivity;
import cn.eltevia.running.ui.activity.MessageCenterActivity;
import cn.eltevia.running.ui.activity.RunHistoryListActivity;
import cn.eltevia.running.ui.activity.SettingActivity;
import cn.eltevia.running.ui.adapter.CardAdapter;
import cn.eltevia.running.ui.adapter.RecyclerListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ListCardView extends RevealFrameLayout implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {
    @InjectView(R.id.recycler_view)
    SnappyRecyclerView mRecyclerView;

    @InjectView(R.id.run_start_btn)
    Button mStartRunBtn;

    @InjectView(R.id.btn_trend)
    ImageView mTrendBtn;

    @InjectView(R.id.btn_setting)
    ImageView mSettingBtn;

    @InjectView(R.id.btn_message)
    ImageView mMessageBtn;

    @InjectView(R.id.root)
    FrameLayout mRoot;

    @InjectView(R.id.wx_thumbnail)
    CircleImageView mWXThumbnail;

    @InjectView(R.id.nickname)
    TextView mNickName;

    @InjectView(R.id.user_id)
    TextView mUserId;

    /**
     * Kept from the constructor because the injected views are not available yet; it is used later
     * for intents, the popup menu and the layout manager.
     */
    Context mContext;
    RecyclerListAdapter mRecyclerAdapter;
    PopupMenu mMenu;
    /**
     * The three totals stay at zero until the first background load; they are written on the
     * worker thread in doInBackground and only read through the getters.
     */
    double mTotalDistance = 0.0;
    double mTotalDuration = 0.0d;
    int mTotalCount = 0;

    public ListCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
        // The start button stays hidden, but it is still given a click listener below, so making
        // it visible elsewhere is enough to enable it.
        mStartRunBtn.setVisibility(GONE);

        mRecyclerAdapter = new CardAdapter();
        mRecyclerView.setAdapter(mRecyclerAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // Horizontal orientation makes the cards scroll sideways, so the totals card appended last
        // sits at the right end.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.addItemDecoration(new PaddingItemDecoration());

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mStartRunBtn.setOnClickListener(this);
        mTrendBtn.setOnClickListener(this);
        mWXThumbnail.setOnClickListener(this);
        mSettingBtn.setOnClickListener(this);
        mMessageBtn.setOnClickListener(this);

        // Gender-based placeholder avatar, shown until updateUserInfo loads the real thumbnail.
        mWXThumbnail.setImageResource(UserInfoManager.getGender() == AppConstants.GENDER_MALE ? R.drawable.setting_user_boy : R.drawable.setting_user_girl);
    }

    /**
     * Refreshes the header from UserInfoManager. The id line shows the formatted uid only when the
     * WeChat login manager reports a session, and the message icon follows the stored
     * "pref_has_new_message" flag, which defaults to false.
     */
    public void updateUserInfo() {
        loadWXHeadImg();
        mNickName.setText(UserInfoManager.getWxNickname());
        if (WxLoginManager.getInstance().isLoggedIn()) {
            mUserId.setText(getResources().getString(R.string.login_id, UserInfoManager.getUid()));
        } else {
            mUserId.setText(getResources().getString(R.string.has_not_login));
        }
        updateNewMessage(Preferences.getBoolean("pref_has_new_message", false));
    }

    private void loadWXHeadImg() {
        // The same drawable serves as both the placeholder and the failure image, so a broken URL
        // leaves the gender avatar in place.
        Drawable defaultDrawable = getResources().getDrawable(UserInfoManager.getGender() == AppConstants.GENDER_MALE ? R.drawable.setting_user_boy : R.drawable.setting_user_girl);
        String url = UserInfoManager.getWxThumbnail();
        // A null or empty URL skips the image loader and sets the default avatar directly.
        if (!TextUtils.isEmpty(url)) {
            ImageManager.loadImageWithListener(url, ImageManager.createPlaceholderListener(mWXThumbnail, defaultDrawable, defaultDrawable));
        } else {
            mWXThumbnail.setImageDrawable(defaultDrawable);
        }
    }

    public double getTotalDistance() {
        return mTotalDistance;
    }

    public double getTotalDuration() {
        return mTotalDuration;
    }

    public int getTotalCount() {
        return mTotalCount;
    }

    public void loadActivitiyRecords() {
        Logger.debug("Dozen", "loadActivityRecords " + ActivityProviderClient.getActivityCount() + " , ui item count : " + mRecyclerAdapter.getItemCount());
        // The adapter holds one card per activity plus the totals card, so a count equal to item
        // count minus one is treated as already loaded. For example, 5 stored activities and 6
        // adapter items return early. An empty adapter gives -1, which never matches, so the first
        // call always loads.
        if (ActivityProviderClient.getActivityCount() == mRecyclerAdapter.getItemCount() - 1) {
            Logger.debug("Dozen", "loadActivityRecords not need reload...");
            return;
        }
        ProcessUtil.executeTask(new AsyncTask<Object, Object, List<XMActivity>>() {
            @Override
            protected List<XMActivity> doInBackground(Object... params) {
                List<XMActivity> allItem = ActivityProviderClient.getAllActivities();
                // A null result becomes an empty list, so a totals card is still produced with
                // zero totals.
                if (allItem == null) {
                    allItem = new ArrayList<>();
                }

                // Totals are reset before summing, so repeated loads do not add on top of earlier
                // sums.
                mTotalDistance = 0;
                mTotalDuration = 0;
                for (XMActivity activity : allItem) {
                    mTotalDistance += activity.getDistance();
                    mTotalDuration += activity.getDuration();
                    // View type 1 marks an individual run card; the summary item below uses type
                    // 2.
                    activity.setViewType(1);
                }
                mTotalCount = allItem.size();

                // summary item holding the totals
                XMActivity totalItem = new XMActivity();
                totalItem.setDistance(mTotalDistance);
                totalItem.setDuration(mTotalDuration);
                totalItem.setViewType(2);
                totalItem.setTotalCount(allItem.size());

                // Appended last so it is the final card in the horizontal list.
                allItem.add(totalItem);
                return allItem;
            }

            @Override
            protected void onPostExecute(List<XMActivity> items) {
                super.onPostExecute(items);
                // doInBackground always adds the totals item, so in practice this check only
                // guards against a null or empty result.
                if (items != null && !items.isEmpty()) {
                    mRecyclerAdapter.setItems(items);

                    // Item count minus two is the last run card, just before the totals card; with
                    // 5 runs (6 items) the list scrolls to position 4.
                    mRecyclerView.scrollToPosition(mRecyclerAdapter.getItemCount() - 2);
                }
            }
        });
    }

    /**
     * The menu is built once, anchored to the view from the first call, and reused afterwards.
     * Each title is wrapped in a white ForegroundColorSpan covering its whole length.
     */
    private void popSettingMenu(View anchorView) {
        if (mMenu == null) {
            mMenu = new PopupMenu(mContext, anchorView);
            mMenu.getMenuInflater().inflate(R.menu.setting_menu, mMenu.getMenu());
            for (int i = 0; i < mMenu.getMenu().size(); ++i) {
                SpannableString s = new SpannableString(mMenu.getMenu().getItem(i).getTitle());
                s.setSpan(new ForegroundColorSpan(Color.WHITE), 0, s.length(), 0);
                mMenu.getMenu().getItem(i).setTitle(s);
            }
            mMenu.setOnMenuItemClickListener(this);
        }
        mMenu.show();
    }

    /**
     * The list ends with the totals card, so it is not sorted: the run is found by equality (its
     * start time).
     */
    public void notifyChanged(XMActivity xmActivity) {
        int index = mRecyclerAdapter.getItems().indexOf(xmActivity);
        mRecyclerAdapter.notifyItemChanged(index);
    }

    public void notifyDataSetChanged() {
        mRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.run_start_btn:
                // The start action is not handled here; it is posted as EVENT_LISTCARD_START for
                // whichever subscriber listens on the event bus.
                AppContext.getEventBus().post(new EventCode(EventCode.EVENT_LISTCARD_START));
                break;
            case R.id.btn_trend:
                Intent intent = new Intent(mContext, RunHistoryListActivity.class);
                ActivityLauncher.startWithAnimation(mContext, intent, R.anim.activity_fadein);
                break;
            case R.id.wx_thumbnail:
                // Tapping the avatar opens login only while logged out; when logged in the tap
                // does nothing.
                if (!WxLoginManager.getInstance().isLoggedIn()) {
                    intent = new Intent(mContext, LoginActivity.class);
                    ActivityLauncher.startWithAnimation(mContext, intent, R.anim.activity_fadein);
                }
                break;
            case R.id.btn_setting:
                intent = new Intent(mContext, SettingActivity.class);
                ActivityLauncher.startWithAnimation(mContext, intent, R.anim.activity_fadein);
                break;
            case R.id.btn_message:
                // Clearing the flag here makes the next updateUserInfo show the plain message
                // icon; the icon currently shown is not changed by this click.
                Preferences.putBoolean("pref_has_new_message", false);
                intent = new Intent(mContext, MessageCenterActivity.class);
                ActivityLauncher.startWithAnimation(mContext, intent, R.anim.activity_fadein);
                break;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.setting: {
                Intent intent = new Intent(mContext, SettingActivity.class);
                mContext.startActivity(intent);
                Analytics.logEvent(AppContext.getContext(), "ClickSetup");
                return false;
            }
            case R.id.lookup_history: {
                Intent intent = new Intent(mContext, RunHistoryListActivity.class);
                mContext.startActivity(intent);
                return true;
            }
        }
        return false;
    }

    public void updateNewMessage(boolean newMessage) {
        // True shows the new-message drawable and false the normal message button.
        mMessageBtn.setImageResource(newMessage ? R.drawable.ic_new_message : R.drawable.btn_message);
    }
}
