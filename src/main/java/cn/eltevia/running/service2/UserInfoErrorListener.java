/*
 * Error listener for the profile upload. It does nothing, so a failed sync leaves the need-sync
 * flag as it was.
 */
package cn.eltevia.running.service2;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UserInfoErrorListener implements Response.ErrorListener {

    final UserInfoManager owner;

    UserInfoErrorListener(UserInfoManager owner) {
        this.owner = owner;

    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
