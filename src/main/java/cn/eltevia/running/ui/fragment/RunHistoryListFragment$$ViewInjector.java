/*
 * Binds the views of the run history layout to the fields of a RunHistoryListFragment and clears
 * them again. inject finds each required view by id in source through the ButterKnife finder,
 * casts it to the field's type and stores it on the target. reset nulls the same seven fields, so
 * the target stops holding those views.
 */
package cn.eltevia.running.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.eltevia.running.R;
import cn.eltevia.running.ui.view.DegreeLineView;
import cn.eltevia.running.ui.view.TitleHeader;

public class RunHistoryListFragment$$ViewInjector<T extends RunHistoryListFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, since each view is stored on the target right
        // after it is found.
        View view;
        view = finder.findRequiredView(source, R.id.recycler_run_history, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_run_history, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.tv_run_history_month, "field 'mRunMonth'");
        target.mRunMonth = finder.castView(view, R.id.tv_run_history_month, "field 'mRunMonth'");
        view = finder.findRequiredView(source, R.id.tv_run_history_month_times, "field 'mRunMonthTimes'");
        target.mRunMonthTimes = finder.castView(view, R.id.tv_run_history_month_times, "field 'mRunMonthTimes'");
        view = finder.findRequiredView(source, R.id.tv_run_history_month_total, "field 'mRunMonthTotalDistance'");
        target.mRunMonthTotalDistance = finder.castView(view, R.id.tv_run_history_month_total, "field 'mRunMonthTotalDistance'");
        view = finder.findRequiredView(source, R.id.history_title, "field 'mHeader'");
        target.mHeader = finder.castView(view, R.id.history_title, "field 'mHeader'");
        // mLevelLine is declared as a plain View, so this view is assigned without the castView
        // step the others use.
        view = finder.findRequiredView(source, R.id.level_line, "field 'mLevelLine'");
        target.mLevelLine = view;
        view = finder.findRequiredView(source, R.id.degree_view, "field 'mDegreeView'");
        target.mDegreeView = finder.castView(view, R.id.degree_view, "field 'mDegreeView'");
    }

    @Override
    public void reset(T target) {
        // Nulls exactly the fields that inject set, in the same order, so each binding made in
        // inject is also cleared here.
        target.mRecyclerView = null;
        target.mRunMonth = null;
        target.mRunMonthTimes = null;
        target.mRunMonthTotalDistance = null;
        target.mHeader = null;
        target.mLevelLine = null;
        target.mDegreeView = null;
    }
}
