/*
 * ButterKnife binder for ImageEditorBar: inject finds each of six required views by id in the
 * source and casts it into the matching field, and reset sets those fields back to null.
 */
package cn.eltevia.running.ui.view;

import android.view.View;

import butterknife.ButterKnife;

import cn.eltevia.running.R;

public class ImageEditorBar$$ViewInjector<T extends ImageEditorBar> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView fails on a missing id and names the field in its message; the target fields
     * are package-private so this class, in the same package, can assign them.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler_bar, "field 'mRecyclerBar'");
        target.mRecyclerBar = finder.castView(view, R.id.recycler_bar, "field 'mRecyclerBar'");
        view = finder.findRequiredView(source, R.id.edit_completed, "field 'mCompletedBtn'");
        target.mCompletedBtn = finder.castView(view, R.id.edit_completed, "field 'mCompletedBtn'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.edit_mode_operation_bar, "field 'mOperationBar'");
        target.mOperationBar = finder.castView(view, R.id.edit_mode_operation_bar, "field 'mOperationBar'");
        view = finder.findRequiredView(source, R.id.watermark, "field 'mWatermarkBtn'");
        target.mWatermarkBtn = finder.castView(view, R.id.watermark, "field 'mWatermarkBtn'");
        view = finder.findRequiredView(source, R.id.filter, "field 'mFilterBtn'");
        target.mFilterBtn = finder.castView(view, R.id.filter, "field 'mFilterBtn'");
    }

    /**
     * Clears every bound reference so a reset target holds no views from its old layout.
     */
    @Override public void reset(T target) {
        target.mRecyclerBar = null;
        target.mCompletedBtn = null;
        target.mRecyclerView = null;
        target.mOperationBar = null;
        target.mWatermarkBtn = null;
        target.mFilterBtn = null;
    }
}
