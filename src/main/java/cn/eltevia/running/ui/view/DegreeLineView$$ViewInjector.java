/*
 * Binds the three line views of a DegreeLineView to plain View fields, needing no cast because the
 * fields are typed View; a missing id makes findRequiredView throw, and reset clears the fields.
 */
package cn.eltevia.running.ui.view;

import android.view.View;

import butterknife.ButterKnife;

import cn.eltevia.running.R;

public class DegreeLineView$$ViewInjector<T extends DegreeLineView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_line, "field 'mTopLine'");
    target.mTopLine = view;
    view = finder.findRequiredView(source, R.id.middle_line, "field 'mMiddleLine'");
    target.mMiddleLine = view;
    view = finder.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
    target.mBottomLine = view;
  }

  @Override public void reset(T target) {
    target.mTopLine = null;
    target.mMiddleLine = null;
    target.mBottomLine = null;
  }
}
