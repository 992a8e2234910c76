/*
 * Binds the six child views of a SettingItem to its fields and later clears them. For each field,
 * ButterKnife's Finder looks up the required view by id in source and casts it to the field's
 * type. The quoted field name appears in the error if a view is absent or of the wrong type. reset
 * nulls the same six fields.
 */
package cn.eltevia.running.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.eltevia.running.R;

public class SettingItem$$ViewInjector<T extends SettingItem> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is followed by its own cast; the shared local view only carries the result from
    // one step to the next.
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.description, "field 'mDescription'");
    target.mDescription = finder.castView(view, R.id.description, "field 'mDescription'");
    view = finder.findRequiredView(source, R.id.slide_btn, "field 'mSlidingBtn'");
    target.mSlidingBtn = finder.castView(view, R.id.slide_btn, "field 'mSlidingBtn'");
    view = finder.findRequiredView(source, R.id.label_container, "field 'mLabelLayout'");
    target.mLabelLayout = finder.castView(view, R.id.label_container, "field 'mLabelLayout'");
    view = finder.findRequiredView(source, R.id.label, "field 'mLabel'");
    target.mLabel = finder.castView(view, R.id.label, "field 'mLabel'");
    view = finder.findRequiredView(source, R.id.label_state, "field 'mLabelState'");
    target.mLabelState = finder.castView(view, R.id.label_state, "field 'mLabelState'");
  }

  /**
   * Drops every reference set by inject, so the target no longer holds its child views.
   */
  @Override public void reset(T target) {
    target.mIcon = null;
    target.mDescription = null;
    target.mSlidingBtn = null;
    target.mLabelLayout = null;
    target.mLabel = null;
    target.mLabelState = null;
  }
}
