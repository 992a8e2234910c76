/*
 * Shows one voice setting as a list of choices and saves the choice the user picks. The intent's
 * voice type, 30001, 30002 or 30003, chooses the option set and the title. initView builds the
 * options, then the title, then the list, and the list needs the items and selected value that the
 * first step sets. Picks arrive as StringHolder events, are stored in TtsPreferences and are
 * logged.
 */
package cn.eltevia.running.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.InjectView;

import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.gps.Analytics;
import cn.eltevia.running.holder.EventCode;
import cn.eltevia.running.holder.StringHolder;
import cn.eltevia.running.logic.tts.TtsBroadcaster;
import cn.eltevia.running.logic.tts.TtsPreferences;
import cn.eltevia.running.logic.tts.VoiceResources;
import cn.eltevia.running.ui.adapter.RecyclerListAdapter;
import cn.eltevia.running.ui.adapter.VoiceSettingAdapter;
import cn.eltevia.running.ui.view.PaddingItemDecoration;
import cn.eltevia.running.ui.view.TitleHeader;

import java.util.ArrayList;
import java.util.List;

public class VoiceSettingFragment extends AuthAwareFragment {

    @InjectView(R.id.title_bar)
    TitleHeader mTitleHeader;
    @InjectView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private RecyclerListAdapter mAdapter;

    /**
     * Filled by initOptions with the resolved strings, in the order of the chosen array.
     */
    private List<String> mItems = new ArrayList<>();
    private int mVoiceType;
    private String mSelectedContent;
    /**
     * Four distance choices, used when the voice type is 30001.
     */
    private int[] mDistanceOptions = {R.string.one_km, R.string.two_km,
            R.string.five_km, R.string.no_report};
    /**
     * Five time choices, used when the voice type is 30002.
     */
    private int[] mTimeOptions = {R.string.seconds_30, R.string.minute_1, R.string.minute_2,
            R.string.minute_3, R.string.minute_5};
    /**
     * Two voice choices, used when the voice type is 30003.
     */
    private int[] mVoiceOptions = {R.string.voice_male, R.string.voice_female};

    @Override
    public int getLayoutId() {
        return R.layout.voice_setting_layout;
    }

    @Override
    public void initView(View parent, Bundle savedInstanceState) {
        initOptions();
        initTitle();
        initList();
    }

    @Override
    public void registerEventBus() {
        AppContext.getEventBus().register(this);
    }

    @Override
    public void unregisterEventBus() {
        AppContext.getEventBus().unregister(this);
    }

    private void initOptions() {
        // A missing extra gives 0, which matches no branch and leads to the exception below.
        mVoiceType = getActivity().getIntent().getIntExtra("extra_voice_type", 0);
        if (mVoiceType == 30001) {
            for (int resId : mDistanceOptions) {
                mItems.add(getString(resId));
            }
        } else if (mVoiceType == 30002) {
            for (int resId : mTimeOptions) {
                mItems.add(getString(resId));
            }
        } else if (mVoiceType == 30003) {
            for (int resId : mVoiceOptions) {
                mItems.add(getString(resId));
            }
        } else {
            throw new IllegalArgumentException("frequency type is wrong !!");
        }
        // The current choice must be given; a null or empty value throws, so the screen cannot
        // open without it.
        mSelectedContent = getActivity().getIntent().getStringExtra("extra_seleted_content");
        Logger.debug("Avery", " selected value : " + mSelectedContent);
        if (TextUtils.isEmpty(mSelectedContent)) {
            throw new IllegalArgumentException("selected value is null");
        }
    }

    private void initTitle() {
        // Stays null only for an unknown type, and initOptions has already rejected that case.
        String title = null;
        if (mVoiceType == 30003) {
            title = getString(R.string.voice_type);
        } else if (mVoiceType == 30002) {
            title = getString(R.string.pace_frequency);
        } else if (mVoiceType == 30001) {
            title = getString(R.string.voice_frequency);
        }
        mTitleHeader.setTitle(title);
        mTitleHeader.shareVisible(false)
                .settingVisible(false)
                .cameraVisible(false);
    }

    private void initList() {
        // The adapter receives the current choice before the items are set further down.
        mAdapter = new VoiceSettingAdapter(mSelectedContent);
        mRecyclerView.setAdapter(mAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.addItemDecoration(new PaddingItemDecoration(2));
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter.setItems(mItems);
    }

    /**
     * Stores the picked value under the setting that mVoiceType selects and logs it under a
     * matching event name; for type 30002, for example, the pick becomes the pace frequency.
     */
    public void onEventMainThread(StringHolder holder) {
        if (mVoiceType == 30001) {
            TtsPreferences.setDistanceFrequency(holder.getValue());
            Analytics.logEventWithValue(AppContext.getContext(), "ClickVoiceFrequency", holder.getValue());
        } else if (mVoiceType == 30003) {
            // After the new voice type is saved, the voices are reloaded and a TTS start action is
            // sent, in that order.
            TtsPreferences.setVoiceType(holder.getValue());
            VoiceResources.initVoice();
            TtsBroadcaster.sendSpeechAction("cn.eltevia.running.TTS_RUN_START_ACTION");
            Analytics.logEventWithValue(AppContext.getContext(), "ClickVoiceType", holder.getValue());
        } else if (mVoiceType == 30002) {
            TtsPreferences.setPaceFrequency(holder.getValue());
            Analytics.logEventWithValue(AppContext.getContext(), "ClickPaceVoiceFrequency", holder.getValue());
        }
    }

    /**
     * EVENT_TITLEBAR_BACK closes the hosting activity.
     */
    public void onEventMainThread(EventCode event) {
        switch (event.getType()) {
            case EventCode.EVENT_TITLEBAR_BACK: {
                getActivity().finish();
                break;
            }
        }
    }
}
