/*
 * Binds the views of the run mode layout to the fields of a RunModeFragment and clears them again.
 * inject finds each of eight required views by id in source through the ButterKnife finder. It
 * then casts each one to its field's declared type, such as TextView, Button, RelativeLayout or
 * LoopView, and stores it on the target. reset sets all eight fields back to null, so the target
 * no longer refers to the views.
 */
package cn.eltevia.running.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.eltevia.running.R;
import cn.eltevia.running.ui.view.picker.LoopView;

public class RunModeFragment$$ViewInjector<T extends RunModeFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One View local is reused for all eight lookups, because each result is cast and stored
        // before the next find.
        View view;
        view = finder.findRequiredView(source, R.id.common_mode, "field 'mCommonModeView'");
        target.mCommonModeView = finder.castView(view, R.id.common_mode, "field 'mCommonModeView'");
        view = finder.findRequiredView(source, R.id.pace_mode, "field 'mPaceModeView'");
        target.mPaceModeView = finder.castView(view, R.id.pace_mode, "field 'mPaceModeView'");
        view = finder.findRequiredView(source, R.id.loop_view, "field 'mLoopView'");
        target.mLoopView = finder.castView(view, R.id.loop_view, "field 'mLoopView'");
        view = finder.findRequiredView(source, R.id.start_run, "field 'mStartRunBtn'");
        target.mStartRunBtn = finder.castView(view, R.id.start_run, "field 'mStartRunBtn'");
        view = finder.findRequiredView(source, R.id.train_enter_btn, "field 'mTrainBtn'");
        target.mTrainBtn = finder.castView(view, R.id.train_enter_btn, "field 'mTrainBtn'");
        view = finder.findRequiredView(source, R.id.tip_view, "field 'mTipView'");
        // mTipView is a RelativeLayout. It is the panel that RunModeFragment shows in free mode
        // and hides in pace mode.
        target.mTipView = finder.castView(view, R.id.tip_view, "field 'mTipView'");
        view = finder.findRequiredView(source, R.id.slogan, "field 'mSloganView'");
        target.mSloganView = finder.castView(view, R.id.slogan, "field 'mSloganView'");
        view = finder.findRequiredView(source, R.id.reference, "field 'mSloganReference'");
        target.mSloganReference = finder.castView(view, R.id.reference, "field 'mSloganReference'");
    }

    @Override
    public void reset(T target) {
        // Clears the same eight fields that inject set, so every view bound above is released
        // here.
        target.mCommonModeView = null;
        target.mPaceModeView = null;
        target.mLoopView = null;
        target.mStartRunBtn = null;
        target.mTrainBtn = null;
        target.mTipView = null;
        target.mSloganView = null;
        target.mSloganReference = null;
    }
}
