/*
 * Forwards a click on the phone-type text to the activity's spinner, opening its choices as if the
 * spinner itself were tapped.
 */
package cn.eltevia.running.logic.guide;

import android.view.View;

class PhoneTypeClickListener implements View.OnClickListener {

    final UserInstructionActivity activity;

    PhoneTypeClickListener(UserInstructionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.phoneSpinner.performClick();
    }
}
