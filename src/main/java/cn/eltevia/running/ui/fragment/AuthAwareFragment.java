package cn.eltevia.running.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.eltevia.running.R;
import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.holder.AuthFailedHolder;
import cn.eltevia.running.ui.helper.CommonDialog;

/**
 * Base fragment: inflates the layout given by {@link #getLayoutId()}, injects its views,
 * registers for events while resumed and shows a login dialog once when authentication fails.
 */
public abstract class AuthAwareFragment extends Fragment {
    protected static final String TAG = AuthAwareFragment.class.getSimpleName();

    protected static boolean sEnabled = true;

    private boolean loaded = false;
    private boolean visible;
    private boolean destroyed = false;

    public void onFragmentShown() {
        // Template method.
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public boolean isLoaded() {
        return loaded;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Views are injected before initView, so subclasses can use injected fields there. The
        // background color is applied after initView returns.
        View parent = inflater.inflate(getLayoutId(), null);
        ButterKnife.inject(this, parent);
        initView(parent, savedInstanceState);
        parent.setBackgroundColor(getResources().getColor(R.color.black70));
        visible = true;
        return parent;
    }

    // Template method for controlling the back event of system.
    public boolean onBackPressed() {
        return true;
    }

    // Template method for subclasses.
    protected void onLazyLoad() {

    }

    /**
     * Subclasses receive events only between onResume and onPause, since registration happens here
     * and is undone in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        onFragmentShown();
        registerEventBus();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterEventBus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    // Whether the view has been created and the fragment is not hidden.
    protected boolean isVisibleToUser() {
        return visible;
    }

    /**
     * Showing the fragment again calls onResume, so onFragmentShown and registerEventBus run
     * again. Hiding only clears the visible flag.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            visible = true;
            onResume();
        } else {
            visible = false;
        }
    }

    // This section of code is used for displaying alert dialog while user auth failed.
    public void onEventMainThread(AuthFailedHolder holder) {
        Logger.debug("Avery", " auth failed event..");
        showAuthFailedDialog();
    }

    /**
     * Set when the dialog is shown and never reset in this class, so a fragment instance shows the
     * dialog at most once.
     */
    boolean authDialogShown = false;

    /**
     * The confirm and cancel handlers each receive this fragment and the dialog.
     */
    private void showAuthFailedDialog() {
        if (!authDialogShown) {
            CommonDialog dialog = new CommonDialog(getActivity(), 0);
            String tips = "发现账号异常登录, 请重新登录";
            dialog.setContent(tips);
            dialog.hideTitle();
            dialog.setConfirmButton("去登录", new LoginClickListener(this, dialog));
            dialog.setCancelButton(getString(R.string.cancel), new DialogDismissWithLoginFlagListener(this, dialog));
            authDialogShown = true;
            dialog.show();
        }
    }

    public abstract int getLayoutId();

    public abstract void registerEventBus();

    public abstract void unregisterEventBus();

    public abstract void initView(View parent, Bundle savedInstanceState);
}
