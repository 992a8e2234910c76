/*
 * Binds the six views of the countdown screen into CountdownFragment's fields: the container
 * layout, the ring image, the three number labels and the go image. Each lookup is required, so a
 * layout that lacks any of these ids fails at inject time.
 */
package cn.eltevia.running.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.eltevia.running.R;

public class CountdownFragment$$ViewInjector<T extends CountdownFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl_count_down, "field 'mRlCountDown'");
        target.mRlCountDown = finder.castView(view, R.id.rl_count_down, "field 'mRlCountDown'");
        view = finder.findRequiredView(source, R.id.iv_countdown_drawable, "field 'mCountDownProgress'");
        // The ring image must cast to the field's type because the fragment later sets its
        // CircularProgressDrawable on it.
        target.mCountDownProgress = finder.castView(view, R.id.iv_countdown_drawable, "field 'mCountDownProgress'");
        view = finder.findRequiredView(source, R.id.tv_counddown_3, "field 'mCountDown3'");
        target.mCountDown3 = finder.castView(view, R.id.tv_counddown_3, "field 'mCountDown3'");
        view = finder.findRequiredView(source, R.id.tv_counddown_2, "field 'mCountDown2'");
        target.mCountDown2 = finder.castView(view, R.id.tv_counddown_2, "field 'mCountDown2'");
        view = finder.findRequiredView(source, R.id.tv_counddown_1, "field 'mCountDown1'");
        target.mCountDown1 = finder.castView(view, R.id.tv_counddown_1, "field 'mCountDown1'");
        view = finder.findRequiredView(source, R.id.iv_countdown_go, "field 'mCountDownGo'");
        target.mCountDownGo = finder.castView(view, R.id.iv_countdown_go, "field 'mCountDownGo'");
    }

    /**
     * Nulling all six fields on reset releases the old view hierarchy, so the fragment keeps no
     * views after they are torn down.
     */
    @Override public void reset(T target) {
        target.mRlCountDown = null;
        target.mCountDownProgress = null;
        target.mCountDown3 = null;
        target.mCountDown2 = null;
        target.mCountDown1 = null;
        target.mCountDownGo = null;
    }
}
