/*
 * Binds the nine view fields of EventAdapter's row holder to the views of an item_runner_events
 * row, as ButterKnife's Injector for EventHolder, and clears them again. ButterKnife.inject in the
 * EventHolder constructor calls inject with the row view as source. reset undoes it by setting
 * each of those fields to null.
 */
package cn.eltevia.running.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.eltevia.running.R;

public class EventAdapter$EventHolder$$ViewInjector<T extends EventAdapter.EventHolder> implements ButterKnife.Injector<T> {
  /**
   * Each field takes two calls. findRequiredView looks the id up in source and throws, quoting the
   * field description, when the row lacks that view. castView then converts the view to the
   * field's type, throwing with the same description on a mismatch. One local view variable is
   * reused for every lookup.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cniv_runner_events, "field 'eventImage'");
    target.eventImage = finder.castView(view, R.id.cniv_runner_events, "field 'eventImage'");
    view = finder.findRequiredView(source, R.id.iv_new_events_marker, "field 'eventNewMarker'");
    target.eventNewMarker = finder.castView(view, R.id.iv_new_events_marker, "field 'eventNewMarker'");
    view = finder.findRequiredView(source, R.id.tv_events_title, "field 'eventTitle'");
    target.eventTitle = finder.castView(view, R.id.tv_events_title, "field 'eventTitle'");
    view = finder.findRequiredView(source, R.id.primary_desc, "field 'primaryDesc'");
    target.primaryDesc = finder.castView(view, R.id.primary_desc, "field 'primaryDesc'");
    view = finder.findRequiredView(source, R.id.secondary_desc, "field 'secondaryDesc'");
    target.secondaryDesc = finder.castView(view, R.id.secondary_desc, "field 'secondaryDesc'");
    view = finder.findRequiredView(source, R.id.stage_text, "field 'stageText'");
    target.stageText = finder.castView(view, R.id.stage_text, "field 'stageText'");
    view = finder.findRequiredView(source, R.id.type_name, "field 'typeName'");
    target.typeName = finder.castView(view, R.id.type_name, "field 'typeName'");
    view = finder.findRequiredView(source, R.id.type_content, "field 'typeContent'");
    target.typeContent = finder.castView(view, R.id.type_content, "field 'typeContent'");
    view = finder.findRequiredView(source, R.id.stage_text_container, "field 'stageTextContainer'");
    target.stageTextContainer = finder.castView(view, R.id.stage_text_container, "field 'stageTextContainer'");
  }

  /**
   * Nulls exactly the fields that inject set, so the holder no longer refers to the row's views.
   */
  @Override public void reset(T target) {
    target.eventImage = null;
    target.eventNewMarker = null;
    target.eventTitle = null;
    target.primaryDesc = null;
    target.secondaryDesc = null;
    target.stageText = null;
    target.typeName = null;
    target.typeContent = null;
    target.stageTextContainer = null;
  }
}
