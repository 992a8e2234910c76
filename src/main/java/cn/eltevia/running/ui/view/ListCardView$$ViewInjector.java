/*
 * Assigns each of ListCardView's nine injected view fields the child view that has the matching
 * resource id, and clears them again. inject fetches every view through the finder from the given
 * source and casts it to the field's declared type. Each lookup is required, so a layout missing
 * any of these ids fails the whole injection instead of leaving a null field. reset sets the same
 * nine fields to null so the target stops holding those views.
 */
package cn.eltevia.running.ui.view;

import android.view.View;

import butterknife.ButterKnife;

import cn.eltevia.running.R;

public class ListCardView$$ViewInjector<T extends ListCardView> implements ButterKnife.Injector<T> {
  /**
   * The quoted field name in each call only describes the field in the error raised when that view
   * is missing or has the wrong type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.run_start_btn, "field 'mStartRunBtn'");
    target.mStartRunBtn = finder.castView(view, R.id.run_start_btn, "field 'mStartRunBtn'");
    view = finder.findRequiredView(source, R.id.btn_trend, "field 'mTrendBtn'");
    target.mTrendBtn = finder.castView(view, R.id.btn_trend, "field 'mTrendBtn'");
    view = finder.findRequiredView(source, R.id.btn_setting, "field 'mSettingBtn'");
    target.mSettingBtn = finder.castView(view, R.id.btn_setting, "field 'mSettingBtn'");
    view = finder.findRequiredView(source, R.id.btn_message, "field 'mMessageBtn'");
    target.mMessageBtn = finder.castView(view, R.id.btn_message, "field 'mMessageBtn'");
    view = finder.findRequiredView(source, R.id.root, "field 'mRoot'");
    target.mRoot = finder.castView(view, R.id.root, "field 'mRoot'");
    view = finder.findRequiredView(source, R.id.wx_thumbnail, "field 'mWXThumbnail'");
    target.mWXThumbnail = finder.castView(view, R.id.wx_thumbnail, "field 'mWXThumbnail'");
    view = finder.findRequiredView(source, R.id.nickname, "field 'mNickName'");
    target.mNickName = finder.castView(view, R.id.nickname, "field 'mNickName'");
    view = finder.findRequiredView(source, R.id.user_id, "field 'mUserId'");
    target.mUserId = finder.castView(view, R.id.user_id, "field 'mUserId'");
  }

  @Override public void reset(T target) {
    target.mRecyclerView = null;
    target.mStartRunBtn = null;
    target.mTrendBtn = null;
    target.mSettingBtn = null;
    target.mMessageBtn = null;
    target.mRoot = null;
    target.mWXThumbnail = null;
    target.mNickName = null;
    target.mUserId = null;
  }
}
