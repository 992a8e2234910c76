/*
 * Shows the user's messages as a date-grouped list, with pull-to-refresh and paging driven by
 * scrolling. Offline, the list is built from MessageCache. Online, messages are requested from the
 * pull-message URL with a time cursor, and the results go to MessageCenterResponseListener and
 * MessageLoadErrorListener. The cursor is the current time in seconds for the first page and the
 * last item's timestamp for later pages. groupByDate turns raw models into the adapter's item
 * order, and isSessionExpired checks a raw response for an auth failure.
 */
package cn.eltevia.running.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.InjectView;

import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.common.imageloader.RequestHelper;
import cn.eltevia.running.gps.NetworkUtil;
import cn.eltevia.running.gps.AppConstants;
import cn.eltevia.running.gps.DateUtil;
import cn.eltevia.running.gps.ServerUrls;
import cn.eltevia.running.holder.CodeHolder;
import cn.eltevia.running.holder.EventCode;
import cn.eltevia.running.model.CenterMsg;
import cn.eltevia.running.model.IMsg;
import cn.eltevia.running.model.MessageCenterModel;
import cn.eltevia.running.service2.MessageCache;
import cn.eltevia.running.service2.UserInfoManager;
import cn.eltevia.running.ui.activity.WebPageActivity;
import cn.eltevia.running.ui.adapter.MessageAdapter;
import cn.eltevia.running.ui.view.PaddingItemDecoration;
import cn.eltevia.running.ui.view.TitleHeader;
import cn.eltevia.running.ui.view.recycler.LoadMoreMonitor;
import cn.eltevia.vplayer.common.util.DisplayUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MessageCenterFragment extends AuthAwareFragment implements SwipeRefreshLayout.OnRefreshListener,
        LoadMoreMonitor.ILoadMoreListener {
    @InjectView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @InjectView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @InjectView(R.id.title_bar)
    TitleHeader titleHeader;

    LinearLayoutManager layoutManager;
    LoadMoreMonitor loadMoreMonitor;

    MessageAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.message_center_fragment;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // initList must run first, because loadMessages uses the adapter, refresh layout and
        // load-more monitor it creates.
        initList();

        titleHeader.setTitle(getString(R.string.message_center))
                .cameraVisible(false)
                .shareVisible(false)
                .settingVisible(false);

        loadMessages();
    }

    private void initList() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        // The monitor follows scrolling through the layout manager and calls loadMore with a page
        // number.
        loadMoreMonitor = new LoadMoreMonitor(this, layoutManager);
        mRecyclerView.addOnScrollListener(loadMoreMonitor);

        adapter = new MessageAdapter();
        mRecyclerView.setAdapter(adapter);

        // Gives the list 12 dp side padding and 5 dp item spacing, both converted to pixels for
        // the current screen.
        int padding = DisplayUtils.dip2px(getActivity(), 12);
        mRecyclerView.setPadding(padding,0,padding,0);

        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.message_page_bg));
        mRecyclerView.addItemDecoration(new PaddingItemDecoration(DisplayUtils.dip2px(getActivity(), 5)));

        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void registerEventBus() {
        AppContext.getEventBus().register(this);
    }

    @Override
    public void unregisterEventBus() {
        AppContext.getEventBus().unregister(this);
    }

    public void onEventMainThread(CodeHolder codeHolder) {
        // The event's code is used as the adapter position of the message. An item whose web URL
        // is null or empty opens nothing.
        MessageCenterModel messageModel = adapter.getItem(codeHolder.getCode());
        if (!TextUtils.isEmpty(messageModel.getWebUrl())) {
            Intent intent = new Intent(AppContext.getContext(), WebPageActivity.class);
            intent.putExtra(AppConstants.EXTRA_URL, messageModel.getWebUrl());
            startActivity(intent);
        }
    }

    public void onEventMainThread(EventCode eventCode) {
        switch (eventCode.getType()) {
            // EVENT_TITLEBAR_BACK closes the host activity; other codes are ignored.
            case EventCode.EVENT_TITLEBAR_BACK:
                getActivity().finish();
                break;
        }
    }

    private void loadMessages() {
        if (!NetworkUtil.isNetworkAvailable()) {
            // The spinner is turned on and off around a synchronous read of the cache. The monitor
            // is then marked finished, since no network page follows.
            refreshLayout.setRefreshing(true);

            List<MessageCenterModel> messageList = new ArrayList<>();
            for (CenterMsg.RetEntity.MessageEntity message : MessageCache.getMessages()) {
                messageList.add(new MessageCenterModel(message));
            }
            adapter.setItems(groupByDate(messageList));

            refreshLayout.setRefreshing(false);
            loadMoreMonitor.setLoadFinished();
        } else {
            Logger.log("DevTag", " refresh url : " + ServerUrls.getPullMessageUrl(UserInfoManager.getUid(), UserInfoManager.getDeviceId(), String.valueOf(System.currentTimeMillis() / 1000)));
            // The first cursor is the current time in whole seconds; for example, 12345678 ms
            // becomes 12345.
            fetchMessages(System.currentTimeMillis()/1000);
        }
    }

    private void fetchMessages(long time){
        // Turns the spinner on. The request's listeners receive this fragment so they can report
        // back to it.
        refreshLayout.setRefreshing(true);
        RequestHelper.executeFormRequest(ServerUrls.getPullMessageUrl(UserInfoManager.getUid(), UserInfoManager.getDeviceId(), String.valueOf(time)),
                null, new MessageCenterResponseListener(this), new MessageLoadErrorListener(this));
    }

    /**
     * Buckets messages by the label from DateUtil.formatRelativeDate, marks the first message of
     * each bucket with that label, flattens the buckets and sorts the result with
     * MessageTimeComparator. Example: A and B labelled X and C labelled Y give buckets [A, B] and
     * [C]. A and C get setDate, and the sort then fixes the final order.
     */
    List<MessageCenterModel> groupByDate(List<MessageCenterModel> messageList){
        Map<String, List<MessageCenterModel>> dateMap = new ArrayMap<>();

        for (MessageCenterModel message: messageList){
            String date = DateUtil.formatRelativeDate(message.getTimestamp());
            List<MessageCenterModel> dateMessages;
            // A new bucket always gets one message before it is stored, so every bucket in the map
            // is non-empty.
            if(dateMap.containsKey(date)){
                dateMessages = dateMap.get(date);
            }else {
                dateMessages = new ArrayList<>();
            }
            dateMessages.add(message);

            dateMap.put(date, dateMessages);
        }

        List<MessageCenterModel> groupedMessages = new ArrayList<>();
        // The order of the map's keys is not relied on; the sort below decides the display order.
        for(String date: dateMap.keySet()){
            List<MessageCenterModel> messageListOfDate = dateMap.get(date);
            // Guards the non-empty invariant, which get(0) below depends on.
            if(messageListOfDate == null || messageListOfDate.isEmpty()){
                throw new IllegalArgumentException("dateMap is wrong " + date);
            }
            messageListOfDate.get(0).setDate(date);
            groupedMessages.addAll(messageListOfDate);
        }
        Collections.sort(groupedMessages, new MessageTimeComparator(this));
        return groupedMessages;
    }

    /**
     * Returns true only when the response parses as JSON whose errorCode equals
     * IMsg.ERR_AUTH_FAILED. A non-JSON body or a missing errorCode is caught and yields false.
     */
    boolean isSessionExpired(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getInt("errorCode") == IMsg.ERR_AUTH_FAILED) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void loadMore(int currentPage) {
        Log.i("DevTag", "load more " + currentPage);
        // Pages by time. The cursor is the timestamp of the last item now in the adapter, passed
        // where the first load passes the current time in seconds.
        fetchMessages(adapter.getItem(adapter.getItemCount() - 1).getTimestamp());
    }

    @Override
    public void onRefresh() {
        // Resets paging to page 1 and clears the list returned by getItems before reloading. A
        // refresh therefore starts again from the current time rather than the old cursor.
        loadMoreMonitor.resetCurrentPage(1);
        adapter.getItems().clear();
        loadMessages();
    }
}
