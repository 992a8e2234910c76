/*
 * Binds the fourteen annotated view fields of a RunnerDetailFragment to views from an inflated
 * layout, and later clears them again. inject looks up each view by resource id in the given
 * source, casts it to the field's type and assigns it. reset sets the same fields back to null, so
 * the fragment holds no views after its layout goes away. Both methods must cover the same set of
 * fields as the fragment's @InjectView declarations.
 */
package cn.eltevia.running.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.eltevia.running.R;
import cn.eltevia.running.ui.view.ReportInfoView;
import cn.eltevia.running.ui.view.TitleHeader;

import com.amap.api.maps.MapView;

/**
 * The type bound lets one injector serve RunnerDetailFragment and any subclass of it, because only
 * the inherited package-visible fields are written.
 */
public class RunnerDetailFragment$$ViewInjector<T extends RunnerDetailFragment> implements ButterKnife.Injector<T> {
  /**
   * Each pair of lines fetches one view and then casts it. findRequiredView fails when the id is
   * absent from source, and castView fails when the view is not of the field's type. Both name the
   * field through the description string, so the error points at the binding.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.map, "field 'mapView'");
    target.mapView = (MapView) finder.castView(view, R.id.map, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.distance, "field 'mDistanceView'");
    target.mDistanceView = (ReportInfoView) finder.castView(view, R.id.distance, "field 'mDistanceView'");
    view = finder.findRequiredView(source, R.id.speed, "field 'mSpeedView'");
    target.mSpeedView = (ReportInfoView) finder.castView(view, R.id.speed, "field 'mSpeedView'");
    view = finder.findRequiredView(source, R.id.pace, "field 'mPaceView'");
    target.mPaceView = (ReportInfoView) finder.castView(view, R.id.pace, "field 'mPaceView'");
    view = finder.findRequiredView(source, R.id.duration, "field 'mDurationView'");
    target.mDurationView = (ReportInfoView) finder.castView(view, R.id.duration, "field 'mDurationView'");
    view = finder.findRequiredView(source, R.id.calory, "field 'mCaloryView'");
    target.mCaloryView = (ReportInfoView) finder.castView(view, R.id.calory, "field 'mCaloryView'");
    view = finder.findRequiredView(source, R.id.title_header, "field 'mTitleHeader'");
    target.mTitleHeader = (TitleHeader) finder.castView(view, R.id.title_header, "field 'mTitleHeader'");
    view = finder.findRequiredView(source, R.id.fl_share_view, "field 'mShareView'");
    target.mShareView = (FrameLayout) finder.castView(view, R.id.fl_share_view, "field 'mShareView'");
    view = finder.findRequiredView(source, R.id.rl_run_detail_pannel, "field 'mDetailPannel'");
    target.mDetailPannel = (RelativeLayout) finder.castView(view, R.id.rl_run_detail_pannel, "field 'mDetailPannel'");
    view = finder.findRequiredView(source, R.id.tv_runner_share_time, "field 'mRunShareTime'");
    target.mRunShareTime = (TextView) finder.castView(view, R.id.tv_runner_share_time, "field 'mRunShareTime'");
    view = finder.findRequiredView(source, R.id.share_logo, "field 'mShareLogoView'");
    target.mShareLogoView = (ImageView) finder.castView(view, R.id.share_logo, "field 'mShareLogoView'");
    view = finder.findRequiredView(source, R.id.milestone_switcher, "field 'mMilestoneSwitcher'");
    target.mMilestoneSwitcher = (ImageView) finder.castView(view, R.id.milestone_switcher, "field 'mMilestoneSwitcher'");
    view = finder.findRequiredView(source, R.id.pace_detail, "field 'mPaceDetail'");
    target.mPaceDetail = (ImageView) finder.castView(view, R.id.pace_detail, "field 'mPaceDetail'");
    view = finder.findRequiredView(source, R.id.btn_badge, "field 'mBadgeImage'");
    target.mBadgeImage = (ImageView) finder.castView(view, R.id.btn_badge, "field 'mBadgeImage'");
  }

  /**
   * Nulls every field that inject set, in the same order. A field added to inject without a
   * matching line here would keep its view alive past reset.
   */
  @Override public void reset(T target) {
    target.mapView = null;
    target.mDistanceView = null;
    target.mSpeedView = null;
    target.mPaceView = null;
    target.mDurationView = null;
    target.mCaloryView = null;
    target.mTitleHeader = null;
    target.mShareView = null;
    target.mDetailPannel = null;
    target.mRunShareTime = null;
    target.mShareLogoView = null;
    target.mMilestoneSwitcher = null;
    target.mPaceDetail = null;
    target.mBadgeImage = null;
  }
}
