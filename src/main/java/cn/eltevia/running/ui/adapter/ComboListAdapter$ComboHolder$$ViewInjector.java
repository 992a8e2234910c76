/*
 * Lets ButterKnife fill a combo row holder's four fields: thumbnail, title, duration and
 * participant count. inject finds each required view by id under source and casts it to the
 * field's type, and reset nulls all four. The description strings name the fields as they are
 * declared, tvPaticipant included.
 */
package cn.eltevia.running.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.eltevia.running.R;

public class ComboListAdapter$ComboHolder$$ViewInjector<T extends ComboListAdapter.ComboHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.ivThumbnail = finder.castView((View) finder.findRequiredView(source, R.id.iv_thumb, "field 'ivThumbnail'"), R.id.iv_thumb, "field 'ivThumbnail'");
    target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvDuration = finder.castView((View) finder.findRequiredView(source, R.id.tv_duration, "field 'tvDuration'"), R.id.tv_duration, "field 'tvDuration'");
    target.tvPaticipant = finder.castView((View) finder.findRequiredView(source, R.id.tv_participant, "field 'tvPaticipant'"), R.id.tv_participant, "field 'tvPaticipant'");
  }

  @Override public void reset(T target) {
    target.ivThumbnail = null;
    target.tvTitle = null;
    target.tvDuration = null;
    target.tvPaticipant = null;
  }
}
