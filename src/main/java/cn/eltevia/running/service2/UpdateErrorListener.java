/*
 * Drops errors from the message-update request, so a failed check changes no flag and posts no
 * event.
 */
package cn.eltevia.running.service2;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class UpdateErrorListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
        }
    }
