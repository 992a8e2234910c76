package cn.eltevia.running.ui.fragment;

import android.os.Bundle;
import android.view.View;

/**
 * Placeholder fragment with no event-bus subscriptions and no views.
 */
public class BlankFragment extends AuthAwareFragment {

    @Override
    public void registerEventBus() {

    }

    @Override
    public void unregisterEventBus() {

    }

    @Override
    public int getLayoutId() {
        // 0 is never a valid resource ID.
        return 0;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }
}
