/*
 * Builds the main screen's bottom tab bar inside a reveal-capable frame layout. After inflation,
 * view injection binds the tab host, a separate run button and a root layout. initTabView must
 * then be called with a FragmentManager to create the tabs from parallel arrays of fragment
 * classes, labels and icons. The labels also serve as tab tags, so mCurrentTab, getIndex,
 * getTabItemView and analyticUmeng all match on those strings. Tapping the run button posts an
 * event on the app's event bus, and every tab switch records the new tag and logs an analytics
 * event.
 */
package cn.eltevia.running.ui.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.eltevia.circlereveal.animation.RevealAnimator;
import cn.eltevia.circlereveal.codetail.widget.RevealFrameLayout;
import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.gps.Analytics;
import cn.eltevia.running.holder.EventCode;
import cn.eltevia.running.ui.helper.AnimationHelper;
import cn.eltevia.running.ui.fragment.ComboListFragment;
import cn.eltevia.running.ui.fragment.ListCardFragment;
import cn.eltevia.running.ui.fragment.RunnerEventsFragment;
import cn.eltevia.running.ui.fragment.RunnerRecordFragment;
import cn.eltevia.running.ui.fragment.SettingFragment;

public class MainTabView extends RevealFrameLayout implements View.OnClickListener {
    @InjectView(android.R.id.tabhost)
    TabFragmentHost mFragmentTabHost;
    @InjectView(R.id.btn_tab_run)
    Button mButtonRun;
    @InjectView(R.id.rl_tab_root_view)
    RelativeLayout mTabRootView;

    /**
     * The three arrays are parallel: index i gives tab i's fragment class, label and icon.
     * initTabView loops over mFragments.length, so the other two arrays need at least as many
     * entries.
     */
    @SuppressWarnings("rawtypes")
    private Class[] mFragments = { ListCardFragment.class, RunnerEventsFragment.class,
            RunnerRecordFragment.class, ComboListFragment.class, SettingFragment.class};
    /**
     * These strings are the tab tags passed to newTabSpec and reported by onTabChanged. The third
     * entry marks the run tab and is compared by value elsewhere.
     */
    private String[] mTabText = { "成绩", "活动", "跑步", "训练", "设置" };
    /**
     * Entry 0 is rewritten by updateNewMessage, so this array holds the current icons, not fixed
     * ones.
     */
    private int[] mTabImages = { R.drawable.btn_tab_score_selector, R.drawable.btn_tab_events_selector
            , R.drawable.tabicon_run, R.drawable.btn_train, R.drawable.btn_tab_setting_selector
    };
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    private Fragment mCurrentFragment;
    /**
     * Starts as the first label in onFinishInflate and afterwards follows onTabChanged.
     */
    public String mCurrentTab;

    private FragmentManager mFragmentManager;

    public MainTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Injection must come before mButtonRun is used on the next lines.
        ButterKnife.inject(this);

        mCurrentTab = mTabText[0];

        mButtonRun.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_tab_run:
                // EVENT_START_RUN_TAB is posted when the run button is tapped
                AppContext.getEventBus().post(new EventCode(EventCode.EVENT_START_RUN_TAB));
            break;
        }
    }

    public void initTabView(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;

        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(mContext);
        }

        // setup has to run before any addTab call. R.id.tab_content is the container that shows
        // the selected fragment.
        mFragmentTabHost.setup(mContext, mFragmentManager, R.id.tab_content);

        int count = mFragments.length;
        for (int i = 0; i < count; i++) {
            TabHost.TabSpec spec = mFragmentTabHost.newTabSpec(mTabText[i])
                    .setIndicator(getTabItemView(i));
            mFragmentTabHost.addTab(spec, mFragments[i], null);
            // getChildAt(i) is the indicator that addTab just created. A clear background leaves
            // only the inflated item layout visible.
            mFragmentTabHost.getTabWidget().getChildAt(i).setBackgroundResource(R.color.clear);
            mFragmentTabHost.getTabWidget().setStripEnabled(false);
        }

        // the run tab itself is not clickable
        int index = getIndex("跑步");
        // getIndex returns -1 when the label is absent, and the guard skips the disable in that
        // case.
        if (index >= 0) {
            mFragmentTabHost.getTabWidget().getChildTabViewAt(index).setEnabled(false);
        }

        // The tab widget is looked up by the platform tabs ID among this view's descendants.
        TabWidget tabWidget = (TabWidget) this.findViewById(android.R.id.tabs);
        tabWidget.setShowDividers(TabWidget.SHOW_DIVIDER_NONE);

        mFragmentTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String s) {
                mCurrentTab = s;

                analyticUmeng(mCurrentTab);
            }
        });
    }

    /**
     * Inflates one indicator with no parent and sets tab index's icon. The run tab hides its label
     * and shows only the icon, while every other tab shows its text.
     */
    private View getTabItemView(int index) {
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(mContext);
        }

        View view = mLayoutInflater.inflate(R.layout.layout_tab_item, null);

        ImageView imageView = (ImageView)view.findViewById(R.id.iv_tab_image);
        imageView.setImageResource(mTabImages[index]);

        TextView textView = (TextView)view.findViewById(R.id.tv_tab_name);
        if (mTabText[index].equals("跑步")) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(mTabText[index]);
        }

        return view;
    }

    /**
     * Only the field is cleared. After this call, methods that use mFragmentTabHost, such as
     * updateNewMessage, must not be called.
     */
    public void destroyTabHost() {
        mFragmentTabHost = null;
    }

    /**
     * Linear search that returns the first matching position, or -1 if no label matches. For the
     * third label it returns 2.
     */
    private int getIndex(String text) {
        for (int i = 0; i < mTabText.length; i++) {
            if (mTabText[i].equals(text)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Needs initTabView to have run. The chosen drawable is stored in mTabImages[0] and is also
     * set directly on the existing first indicator's image view, because indicators are not
     * rebuilt.
     */
    public void updateNewMessage(boolean needNotify) {
        if (needNotify) {
            mTabImages[0] = R.drawable.btn_tab_score_new;
        } else {
            mTabImages[0] = R.drawable.btn_tab_score_selector;
        }

        ImageView imageView = (ImageView)mFragmentTabHost.getTabWidget().getChildTabViewAt(0).
                findViewById(R.id.iv_tab_image);
        imageView.setImageResource(mTabImages[0]);
    }

    public void startShrinkAnimation(final RevealAnimator.AnimatorListener listener) {
        // post queues the animation on the view's UI thread after work already pending, such as a
        // layout pass.
        mTabRootView.post(new Runnable() {
            @Override
            public void run() {
                AnimationHelper.scrollToTop(mTabRootView, listener);
            }
        });
    }

    /**
     * Maps a tab tag to an analytics event name. A tag that matches none of the five labels logs
     * nothing.
     */
    final void analyticUmeng(String text) {

        if ("成绩".equals(text)) {
            Analytics.logEvent(AppContext.getContext(), "ClickTabScore");
        } else if ("活动".equals(text)) {
            Analytics.logEvent(AppContext.getContext(), "ClickTabEvent");
        } else if ("跑步".equals(text)) {
            Analytics.logEvent(AppContext.getContext(), "start_run_event");
        } else if ("训练".equals(text)) {
            Analytics.logEvent(AppContext.getContext(), "ClickTabSetting");
        } else if ("设置".equals(text)) {

            Analytics.logEvent(AppContext.getContext(), "ClickSetup");
        }
    }
}
