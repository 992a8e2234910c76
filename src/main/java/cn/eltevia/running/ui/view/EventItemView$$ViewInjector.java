/*
 * Binds the five child views of an EventItemView, an image, a marker image and three text views,
 * to its fields, and clears them in reset.
 */
package cn.eltevia.running.ui.view;

import android.view.View;

import butterknife.ButterKnife;

import cn.eltevia.running.R;

public class EventItemView$$ViewInjector<T extends EventItemView> implements ButterKnife.Injector<T> {
  /**
   * Ids and field names differ here: primary_desc fills eventMember and stage_text fills
   * eventDeadLine, so renaming either id in the layout means changing this mapping too. Any
   * missing id makes findRequiredView throw with the quoted field description.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cniv_runner_events, "field 'eventImage'");
    target.eventImage = finder.castView(view, R.id.cniv_runner_events, "field 'eventImage'");
    view = finder.findRequiredView(source, R.id.iv_new_events_marker, "field 'eventNewMarker'");
    target.eventNewMarker = finder.castView(view, R.id.iv_new_events_marker, "field 'eventNewMarker'");
    view = finder.findRequiredView(source, R.id.tv_events_title, "field 'eventTitle'");
    target.eventTitle = finder.castView(view, R.id.tv_events_title, "field 'eventTitle'");
    view = finder.findRequiredView(source, R.id.primary_desc, "field 'eventMember'");
    target.eventMember = finder.castView(view, R.id.primary_desc, "field 'eventMember'");
    view = finder.findRequiredView(source, R.id.stage_text, "field 'eventDeadLine'");
    target.eventDeadLine = finder.castView(view, R.id.stage_text, "field 'eventDeadLine'");
  }

  @Override public void reset(T target) {
    target.eventImage = null;
    target.eventNewMarker = null;
    target.eventTitle = null;
    target.eventMember = null;
    target.eventDeadLine = null;
  }
}
