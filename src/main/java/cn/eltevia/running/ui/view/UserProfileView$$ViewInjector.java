/*
 * Binds the sixteen views of a UserProfileView layout to that view's package-private fields, and
 * clears them again. inject looks up each id under source through the ButterKnife Finder, which
 * throws an error naming the quoted field if a required id is missing or has the wrong type. reset
 * sets every field back to null. ButterKnife.inject(this) in UserProfileView.onFinishInflate finds
 * this class by the target's class name, so the ids and field names here must match the
 * @InjectView annotations there.
 */
package cn.eltevia.running.ui.view;

import android.view.View;

import butterknife.ButterKnife;

import cn.eltevia.running.R;

public class UserProfileView$$ViewInjector<T extends cn.eltevia.running.ui.view.UserProfileView> implements ButterKnife.Injector<T> {
  /**
   * For ButterKnife.inject(View), source is the view itself, so every id below must belong to a
   * descendant of the UserProfileView.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string is used only in the error message, so a missing cniv_profile_avatar fails
    // inflation with a message naming mProfileAvatar instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.cniv_profile_avatar, "field 'mProfileAvatar'");
    target.mProfileAvatar = finder.castView(view, R.id.cniv_profile_avatar, "field 'mProfileAvatar'");
    view = finder.findRequiredView(source, R.id.tv_profile_nickname, "field 'mProfileNickName'");
    target.mProfileNickName = finder.castView(view, R.id.tv_profile_nickname, "field 'mProfileNickName'");
    view = finder.findRequiredView(source, R.id.tv_profile_total_distance_value, "field 'mProfileTotalDistance'");
    target.mProfileTotalDistance = finder.castView(view, R.id.tv_profile_total_distance_value, "field 'mProfileTotalDistance'");
    view = finder.findRequiredView(source, R.id.btn_profile_back, "field 'mProfileBack'");
    // mProfileBack is declared as a plain View, so it is stored without castView and any view type
    // with this id is accepted.
    target.mProfileBack = view;
    view = finder.findRequiredView(source, R.id.tv_profile_total_times_value, "field 'mProfileTotalTimes'");
    target.mProfileTotalTimes = finder.castView(view, R.id.tv_profile_total_times_value, "field 'mProfileTotalTimes'");
    view = finder.findRequiredView(source, R.id.tv_profile_total_duration_value, "field 'mProfileTotalDuration'");
    target.mProfileTotalDuration = finder.castView(view, R.id.tv_profile_total_duration_value, "field 'mProfileTotalDuration'");
    view = finder.findRequiredView(source, R.id.tv_profile_fastest_pace_value, "field 'mProfileFastestPace'");
    target.mProfileFastestPace = finder.castView(view, R.id.tv_profile_fastest_pace_value, "field 'mProfileFastestPace'");
    view = finder.findRequiredView(source, R.id.tv_profile_average_pace_value, "field 'mProfileAveragePace'");
    target.mProfileAveragePace = finder.castView(view, R.id.tv_profile_average_pace_value, "field 'mProfileAveragePace'");
    view = finder.findRequiredView(source, R.id.tv_profile_longest_distance_value, "field 'mProfileLongestDistance'");
    target.mProfileLongestDistance = finder.castView(view, R.id.tv_profile_longest_distance_value, "field 'mProfileLongestDistance'");
    view = finder.findRequiredView(source, R.id.tv_profile_longest_duration_value, "field 'mProfileLongestDuration'");
    target.mProfileLongestDuration = finder.castView(view, R.id.tv_profile_longest_duration_value, "field 'mProfileLongestDuration'");
    // Fields are assigned directly, which is why the annotated fields cannot be private; renaming
    // one in UserProfileView needs the same rename here.
    view = finder.findRequiredView(source, R.id.tv_five_km_least_duration_value, "field 'mProileFiveLeastDuration'");
    target.mProileFiveLeastDuration = finder.castView(view, R.id.tv_five_km_least_duration_value, "field 'mProileFiveLeastDuration'");
    view = finder.findRequiredView(source, R.id.tv_ten_km_least_duration_value, "field 'mProileTenLeastDuration'");
    target.mProileTenLeastDuration = finder.castView(view, R.id.tv_ten_km_least_duration_value, "field 'mProileTenLeastDuration'");
    view = finder.findRequiredView(source, R.id.tv_half_marathon_least_duration_value, "field 'mProfileHalfMarathon'");
    target.mProfileHalfMarathon = finder.castView(view, R.id.tv_half_marathon_least_duration_value, "field 'mProfileHalfMarathon'");
    view = finder.findRequiredView(source, R.id.tv_one_marathon_least_duration_value, "field 'mProfileMarathon'");
    target.mProfileMarathon = finder.castView(view, R.id.tv_one_marathon_least_duration_value, "field 'mProfileMarathon'");
    // ll_profile_4 is cast to LinearLayout because UserProfileView changes its visibility once a
    // half-marathon time exists.
    view = finder.findRequiredView(source, R.id.ll_profile_4, "field 'mProfileMarathonLayout'");
    target.mProfileMarathonLayout = finder.castView(view, R.id.ll_profile_4, "field 'mProfileMarathonLayout'");
    // This must be an ObservableScrollView, since UserProfileView registers itself as its scroll
    // listener right after injection.
    view = finder.findRequiredView(source, R.id.scroll_profile, "field 'mProfileScroll'");
    target.mProfileScroll = finder.castView(view, R.id.scroll_profile, "field 'mProfileScroll'");
  }

  /**
   * After reset, any UserProfileView method that touches these fields, such as
   * updateUserProfileData, throws a NullPointerException until inject runs again.
   */
  @Override public void reset(T target) {
    target.mProfileAvatar = null;
    target.mProfileNickName = null;
    target.mProfileTotalDistance = null;
    target.mProfileBack = null;
    target.mProfileTotalTimes = null;
    target.mProfileTotalDuration = null;
    target.mProfileFastestPace = null;
    target.mProfileAveragePace = null;
    target.mProfileLongestDistance = null;
    target.mProfileLongestDuration = null;
    target.mProileFiveLeastDuration = null;
    target.mProileTenLeastDuration = null;
    target.mProfileHalfMarathon = null;
    target.mProfileMarathon = null;
    target.mProfileMarathonLayout = null;
    target.mProfileScroll = null;
  }
}
