package cn.eltevia.vplayer.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.eltevia.vplayer.ui.view.ILifecycleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the player's fragments. Creating the view runs, in this order: inflate
 * getLayoutResId(), setupUI, registerListeners, onCreate of every lifecycle view (which registers
 * them on the bus), setupAfterRegesters. The fragment's resume, pause, stop and destroy are
 * passed on to the lifecycle views; on destroy the listeners are unregistered.
 */
public abstract class VBaseFragment extends Fragment {

    private List<ILifecycleView> lifecycleViews = new ArrayList<>();

    public abstract int getLayoutResId();

    public abstract void setupUI(View root, Bundle savedInstanceState);

    public void registerListeners() {
    }

    public void unregisterListeners() {
    }

    protected List<ILifecycleView> getLifecycleViews() {
        return new ArrayList<>();
    }

    protected void setupAfterRegesters() {
    }

    /**
     * The host activity finishes on back only when this returns true.
     */
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutResId(), container, false);
        setupUI(root, savedInstanceState);
        registerListeners();
        lifecycleViews = getLifecycleViews();
        for (ILifecycleView view : lifecycleViews) {
            view.onCreate();
        }
        setupAfterRegesters();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        for (ILifecycleView view : lifecycleViews) {
            view.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        for (ILifecycleView view : lifecycleViews) {
            view.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        for (ILifecycleView view : lifecycleViews) {
            view.onStop();
        }
    }

    @Override
    public void onDestroy() {
        for (ILifecycleView view : lifecycleViews) {
            view.onDestroy();
        }
        lifecycleViews.clear();
        unregisterListeners();
        super.onDestroy();
    }
}
