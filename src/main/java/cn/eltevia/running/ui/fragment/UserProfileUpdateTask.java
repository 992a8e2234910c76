/*
 * Loads the user profile on a background thread. It then overwrites the profile's totals with the
 * distance, duration and run count passed at construction, and shows the result in the profile
 * view.
 */
package cn.eltevia.running.ui.fragment;

import android.os.AsyncTask;

import cn.eltevia.running.model.UserProfileData;

class UserProfileUpdateTask extends AsyncTask {
    final UserProfileFragment fragment;
    final double totalDistance;
    final double totalDuration;
    final int totalTimes;

    UserProfileUpdateTask(UserProfileFragment fragment, double totalDistance, double totalDuration, int totalTimes) {
        this.fragment = fragment;
        this.totalDistance = totalDistance;
        this.totalDuration = totalDuration;
        this.totalTimes = totalTimes;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadUserProfile(params);
    }

    @Override
    protected void onPostExecute(Object o) {
        updateProfileView((UserProfileData) o);
    }

    protected UserProfileData loadUserProfile(Object... params) {
        return fragment.mProfile.loadProfileData();
    }

    protected void updateProfileView(UserProfileData userProfileData) {
        // The totals come from the caller rather than from the loaded profile, so they replace
        // whatever values loadProfileData returned before the view is updated.
        super.onPostExecute(userProfileData);
        userProfileData.setTotalDistance(totalDistance);
        userProfileData.setTotalDuration(totalDuration);
        userProfileData.setTotalTimes(totalTimes);
        fragment.mUserProfileView.updateUserProfileData(userProfileData);
    }
}
