/*
 * Provides an empty AuthAwareFragment screen that inflates the fragment_blank layout and leaves
 * the event bus hooks and view setup as no-ops.
 */
package cn.eltevia.running.ui.fragment;

import android.os.Bundle;
import android.view.View;

import cn.eltevia.running.R;

public class BlankFragment extends AuthAwareFragment {

    @Override
    public void registerEventBus() {

    }

    @Override
    public void unregisterEventBus() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_blank;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }
}
